/*
 * Fetches one page of cooperation requests for an activity from DubbingActivityApi, passing
 * activityId, page number and page size straight through.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.repository.contract.VoiceApi;
import com.jalletia.devring.DevRing;

public class ResourceListRepository implements VoiceApi {

    @Override
    public io.reactivex.Observable loadVoices(String activityId, int pageNo, int pageSize) {
        return DevRing.k().a(DubbingActivityApi.class).getCooperateRequests(activityId, pageNo, pageSize);
    }


}
