package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface TagApi extends BaseApi {

    n loadTags(int peerId, int position);
}
