package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface SearchApi extends BaseApi {

    n searchByKeyword(String keyword);

    n searchPage(int start, int end);
}
