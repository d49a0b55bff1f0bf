/*
 * Contract for uploading one audio File together with a catalog, peerId and text, returned as a
 * raw Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import java.io.File;

import io.reactivex.Observable;

public interface AudioApi extends BaseApi {

    Observable uploadAudio(String catalog, int peerId, String text, File file);
}
