package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface ProgressApi extends BaseApi {

    n fetchProgress(int start, int end);
}
