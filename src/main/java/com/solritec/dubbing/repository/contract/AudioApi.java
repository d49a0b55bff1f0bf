package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import java.io.File;

import io.reactivex.n;

public interface AudioApi extends BaseApi {

    /**
     * Sends text alongside the file, while UploadApi.uploadFile sends a path.
     */
    n uploadAudio(String catalog, int peerId, String text, File file);
}
