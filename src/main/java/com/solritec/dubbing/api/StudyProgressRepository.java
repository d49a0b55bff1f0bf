/*
 * Reports study progress and cooperation heartbeats. followUser submits an unfinished type 2 study
 * record, with position as the duration and userId as the item id. unfollowUser sends a
 * cooperation heartbeat and checkFollow ends it, both through DubbingActivityApi.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.mvp.model.entity.req.SubmitStudyReq;
import com.solritec.dubbing.repository.contract.FollowApi;
import com.jalletia.devring.DevRing;

public class StudyProgressRepository implements FollowApi {
    @Override
    public io.reactivex.Observable followUser(String userId, int position) {
        SubmitStudyReq req = new SubmitStudyReq();
        req.setDuration(position);
        req.setIsCompleted(0);
        req.setItemId(userId);
        req.setType(2);
        return DevRing.k().a(UserApi.class).submitStudyDetail(req);
    }

    @Override
    public io.reactivex.Observable unfollowUser(String user) {
        return DevRing.k().a(DubbingActivityApi.class).sendCooperateHeartbeat(user);
    }

    @Override
    public io.reactivex.Observable checkFollow(String user) {
        return DevRing.k().a(DubbingActivityApi.class).endCooperateHeartbeat(user);
    }
}
