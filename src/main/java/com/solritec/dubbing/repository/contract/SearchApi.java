/*
 * Contract for search, either by keyword or for a page bounded by start and end, both returned as
 * raw Observables.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface SearchApi extends BaseApi {

    Observable searchByKeyword(String keyword);

    Observable searchPage(int start, int end);
}
