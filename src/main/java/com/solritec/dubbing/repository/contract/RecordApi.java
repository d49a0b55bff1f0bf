/*
 * Contract with one call that saves a record along with its txt and an audioId.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface RecordApi extends BaseApi {

    Observable saveRecord(String record, String txt,String audioId);
}
