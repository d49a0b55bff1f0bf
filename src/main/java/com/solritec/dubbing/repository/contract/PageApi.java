/*
 * Contract with one call that loads a single int page as a raw Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface PageApi extends BaseApi {

    Observable loadPage(int page);
}
