package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface FollowApi extends BaseApi {

    /**
     * Follow takes a count; unfollow and check take only the user id.
     */
    n followUser(String userId, int count);

    n unfollowUser(String userId);

    n checkFollow(String userId);
}
