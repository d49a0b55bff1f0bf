package com.solritec.dubbing.api;

import com.solritec.dubbing.api.ApiServices.DubbingActivityApi;
import com.solritec.dubbing.api.ApiContracts.VoiceApi;
import com.jalletia.devring.DevRing;

/**
 * Pages of cooperation requests for one activity.
 */
public class ResourceListRepository implements VoiceApi {

    @Override
    public io.reactivex.n loadVoices(String activityId, int pageNo, int pageSize) {
        return DevRing.k().a(DubbingActivityApi.class).getCooperateRequests(activityId, pageNo, pageSize);
    }


}
