/*
 * Passes sharing requests straight to UserApi. submitFeedback and replyFeedback forward type and
 * target to get the share activity URL and the share dubbing info. loadFeedback fetches invitation
 * download data, and loadFeedbackTypes fetches the app share info.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.FeedbackApi;
import com.jalletia.devring.DevRing;

public class OrderRepository implements FeedbackApi {
    @Override
    public io.reactivex.Observable submitFeedback(String type, String target) {
        return DevRing.k().a(UserApi.class).getShareActivityUrl(type, target);
    }

    @Override
    public io.reactivex.Observable replyFeedback(String type, String target) {
        return DevRing.k().a(UserApi.class).getShareDubbingInfo(type, target);
    }

    @Override
    public io.reactivex.Observable loadFeedback() {
        return DevRing.k().a(UserApi.class).getInvitationDownload();
    }

    @Override
    public io.reactivex.Observable loadFeedbackTypes() {
        return DevRing.k().a(UserApi.class).getShareAppInfo();
    }
}
