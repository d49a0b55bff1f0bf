/*
 * Wraps activity endpoints of UserApi and DubbingActivityApi, and each method returns the call's
 * Observable unchanged. Two methods first copy their arguments into request objects; the rest pass
 * their arguments through in order.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.CourseApi;
import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.mvp.model.entity.req.SubmitAct1AddressReq;
import com.solritec.dubbing.mvp.model.entity.req.SubmitAct1ProductReq;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class ActivityApiImpl implements CourseApi {

    /**
     * loadCourse sends courseId to the praise endpoint, not to a lookup call.
     */
    @Override
    public Observable loadCourse(String courseId) {
        return DevRing.k().a(UserApi.class).praise(courseId);
    }

    /**
     * number and rankType are passed in this order to getAct1Ranking.
     */
    @Override
    public Observable updateCourseCount(String number, int rankType) {
        return DevRing.k().a(DubbingActivityApi.class).getAct1Ranking(number, rankType);
    }

    @Override
    public Observable findCourse(String activityId) {
        return DevRing.k().a(DubbingActivityApi.class).getActivityDetail(activityId);
    }

    /**
     * The phoney argument becomes userPhone in the SubmitAct1AddressReq body, next to activityId,
     * realName and address.
     */
    @Override
    public Observable submitCourse(String activityId, String realName, String phoney, String address) {
        SubmitAct1AddressReq params = new SubmitAct1AddressReq();
        params.setActivityId(activityId);
        params.setRealName(realName);
        params.setUserPhone(phoney);
        params.setAddress(address);
        return DevRing.k().a(UserApi.class).submitAct1Address(params);
    }

    /**
     * barCode is sent as the sid field of SubmitAct1ProductReq, alongside activityId.
     */
    @Override
    public Observable findCourseByName(String activityId, String barCode) {
        SubmitAct1ProductReq params = new SubmitAct1ProductReq();
        params.setActivityId(activityId);
        params.setSid(barCode);
        return DevRing.k().a(DubbingActivityApi.class).submitAct1Product(params);
    }
}
