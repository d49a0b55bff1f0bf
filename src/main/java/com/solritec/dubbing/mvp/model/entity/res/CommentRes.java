/*
 * Pairs a list of CommentItem with totalCount; the count is stored separately, so it can differ
 * from the list size, for example a list of 10 with a total of 57.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.CommentItem;

import java.util.List;

/**
 * 功能描述：评论
 */
public class CommentRes {

    private int totalCount;
    private List<CommentItem> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CommentItem> getList() {
        return list;
    }

    public void setList(List<CommentItem> list) {
        this.list = list;
    }


}
