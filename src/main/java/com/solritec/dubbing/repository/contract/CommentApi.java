package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface CommentApi extends BaseApi {

    /**
     * Takes an id plus a start/end range; postComment and queryComments take no id.
     */
    n loadComments(int id, int start, int end);

    n postComment(String msg);

    n queryComments();
}
