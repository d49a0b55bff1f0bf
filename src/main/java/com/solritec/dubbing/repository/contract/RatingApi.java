package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface RatingApi extends BaseApi {

    n loadRating(int peerId, int position);
}
