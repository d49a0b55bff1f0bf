package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface CountApi extends BaseApi {

    n countAll();

    /**
     * Takes a start and end bound as ints; the contract does not fix whether end is inclusive.
     */
    n countRange(int start, int end);
}
