/*
 * Contract for counts, taken either across everything or over a start-to-end range, returned as
 * raw Observables.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface CountApi extends BaseApi {

    Observable countAll();

    Observable countRange(int start, int end);
}
