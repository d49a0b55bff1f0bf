/*
 * Contract for home content: a full load, a load by tag id, a start-to-end range of one section,
 * or a refresh, all returned as raw Observables.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface HomeApi extends BaseApi {

    Observable loadHome();

    Observable loadHomeByTag(String id);

    Observable loadHomeSection(int id, int start, int end);

    Observable refreshHome();
}
