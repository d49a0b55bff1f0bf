package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface LevelApi extends BaseApi {

    n loadLevels(int peerId, int position);
}
