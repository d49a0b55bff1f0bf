package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface ScoreApi extends BaseApi {

    n fetchScore(int start, int end);
}
