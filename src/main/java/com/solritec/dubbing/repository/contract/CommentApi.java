/*
 * Contract for comments: loading a start-to-end range for an int id, posting a message, and
 * querying with no arguments, each as a raw Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface CommentApi extends BaseApi {

    Observable loadComments(int id, int start, int end);

    Observable postComment(String msg);

    Observable queryComments();
}
