/*
 * Contract for following, keyed by userId: follow with a count, unfollow, or check the follow
 * state, each as a raw Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface FollowApi extends BaseApi {

    Observable followUser(String userId, int count);

    Observable unfollowUser(String userId);

    Observable checkFollow(String userId);
}
