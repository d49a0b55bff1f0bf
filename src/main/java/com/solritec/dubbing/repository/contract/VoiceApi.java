package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface VoiceApi extends BaseApi {

    n loadVoices(String id, int start, int end);
}
