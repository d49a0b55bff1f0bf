package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface ReportApi extends BaseApi {

    n submitReport(String catalog, String url, String content);
}
