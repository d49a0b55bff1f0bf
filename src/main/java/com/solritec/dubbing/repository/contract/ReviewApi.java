package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface ReviewApi extends BaseApi {

    n loadReviews(String productId, int orderId, int peerId, int total);
}
