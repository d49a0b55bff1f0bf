/*
 * Contract with one call that loads reviews by productId, orderId, peerId and total, returned as a
 * raw Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface ReviewApi extends BaseApi {

    Observable loadReviews(String productId, int orderId, int peerId, int total);
}
