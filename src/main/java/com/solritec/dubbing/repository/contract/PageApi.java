package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface PageApi extends BaseApi {

    /**
     * Takes a page number as a plain int, with no page size parameter.
     */
    n loadPage(int page);
}
