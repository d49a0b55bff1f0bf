package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface HomeApi extends BaseApi {

    n loadHome();

    n loadHomeByTag(String id);

    /**
     * Section by int id with a range, while loadHomeByTag takes a String id.
     */
    n loadHomeSection(int id, int start, int end);

    n refreshHome();
}
