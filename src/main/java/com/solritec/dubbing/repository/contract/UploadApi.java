/*
 * Contract for uploading a File with a catalog, peerId and path, and for cancelling the upload,
 * both returned as raw Observables.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import java.io.File;

import io.reactivex.Observable;

public interface UploadApi extends BaseApi {

    Observable uploadFile(String catalog, int peerId, String path, File file);

    Observable cancelUpload();
}
