/*
 * Contract with one call that loads levels for a peerId at a position.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface LevelApi extends BaseApi {

    Observable loadLevels(int peerId, int position);
}
