package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface RecordApi extends BaseApi {

    n saveRecord(String record, String txt,String audioId);
}
