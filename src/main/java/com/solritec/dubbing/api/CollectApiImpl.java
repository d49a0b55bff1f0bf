/*
 * Wraps comment, collection, praise, product-detail and source endpoints, and most methods hand
 * their arguments straight to UserApi or DubbingActivityApi. Calls that need a user id read it
 * from UserSession and send "0" when no id is stored. downloadCollect chains two requests and
 * records the returned source files in a ResourceDownloadManager between them.
 */
package com.solritec.dubbing.api;

import android.text.TextUtils;

import com.solritec.dubbing.repository.contract.CollectApi;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;
import com.solritec.dubbing.mvp.model.entity.req.SubmitCommentReq;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.SourceDetailRes;
import com.jalletia.devring.DevRing;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class CollectApiImpl implements CollectApi {

    @Override
    public Observable addCollectDetail(String id, int position, int pageSize, String userId) {
        return DevRing.k().a(DubbingActivityApi.class).getComments(id, position, pageSize, userId);
    }

    @Override
    public Observable removeCollect(CollectReq params) {
        return DevRing.k().a(UserApi.class).cancelCollection(params);
    }

    @Override
    public Observable checkCollect(String id, int type) {
        String userId = UserSession.getInstance().getUserId();
        // TextUtils.isEmpty covers both null and "", so getProductDetail receives either the
        // stored id or "0".
        if(TextUtils.isEmpty(userId))userId = "0";
        return DevRing.k().a(DubbingActivityApi.class).getProductDetail(id, type, userId);
    }

    @Override
    public Observable updateCollect(String id, String comment) {
        SubmitCommentReq params = new SubmitCommentReq();
        params.setDubbingStatId(id);
        params.setContent(comment);
        return DevRing.k().a(UserApi.class).submitComment(params);
    }

    @Override
    public Observable getCollect(String id) {
        return DevRing.k().a(UserApi.class).praise(id);
    }

    @Override
    public Observable addCollect(CollectReq params) {
        return DevRing.k().a(UserApi.class).addCollection(params);
    }

    /**
     * Fetches the source detail with type 0 and saves its video, original sound and background
     * audio entries in the manager as type 1. It then switches to the role list request.
     */
    @Override
    public Observable downloadCollect(String number, ResourceDownloadManager manager) {
        String userId = UserSession.getInstance().getUserId();
        if(TextUtils.isEmpty(userId))userId = "0";
        Observable<HttpResult<SourceDetailRes>> outerCall = DevRing.k().a(DubbingActivityApi.class).getSourceDetail(number, 0, userId);
        // This request is created up front but is only subscribed when flatMap returns it after
        // the detail response.
        final Observable<HttpResult<List<Role>>> nextCall = DevRing.k().a(DubbingActivityApi.class).getDubbingRoles(number);

        return outerCall.flatMap(new Function<HttpResult<SourceDetailRes>, ObservableSource<HttpResult<List<Role>>>>() {
            @Override
            public ObservableSource<HttpResult<List<Role>>> apply(HttpResult<SourceDetailRes> response) throws Exception {
                // A null body, or any exception thrown in this function, ends the stream with
                // onError, and the role request is never made.
                SourceDetailRes temp = response.getBody();
                manager.saveResource(Long.valueOf(temp.getId()),
                        1, temp.getAnimatedVideoFile(),
                        temp.getOriginalSoundFile(),
                        temp.getBackgroundAudioFile());
                return nextCall;
            }
        });
    }

    @Override
    public Observable checkCollectByName(String name, final String number) {
        // Note the argument order: number goes first and name second to getCooperateRoles.
        return DevRing.k().a(DubbingActivityApi.class).getCooperateRoles(number, name);
    }
}
