/*
 * Pairs a list of avatar strings with a separate totalCount; the count is not taken from the list,
 * so it can exceed the number of avatars held.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import java.util.List;

/**
 * 功能描述：我的拍档头像数据
 */
public class HomeRequestCoRes {

    public List<String> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    private List<String> avatarList;
    private int totalCount;
}
