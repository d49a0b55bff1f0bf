/*
 * Contract with one call that fetches a url into destPath under fileName, returned as a raw
 * Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface FileApi extends BaseApi {

    Observable fetchFile(String url, String destPath, String fileName);
}
