/*
 * Contract with one call that loads ratings for a peerId at a position.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface RatingApi extends BaseApi {

    Observable loadRating(int peerId, int position);
}
