package com.solritec.dubbing.api;

import com.solritec.dubbing.api.ApiServices.UserApi;
import com.solritec.dubbing.api.ApiContracts.FeedbackApi;
import com.jalletia.devring.DevRing;

/**
 * Share and invitation lookups behind the feedback contract.
 */
public class OrderRepository implements FeedbackApi {
    @Override
    public io.reactivex.n submitFeedback(String type, String target) {
        // Type and target are passed on unchanged.
        return DevRing.k().a(UserApi.class).getShareActivityUrl(type, target);
    }

    @Override
    public io.reactivex.n replyFeedback(String type, String target) {
        return DevRing.k().a(UserApi.class).getShareDubbingInfo(type, target);
    }

    @Override
    public io.reactivex.n loadFeedback() {
        return DevRing.k().a(UserApi.class).getInvitationDownload();
    }

    @Override
    public io.reactivex.n loadFeedbackTypes() {
        return DevRing.k().a(UserApi.class).getShareAppInfo();
    }
}
