/*
 * Contract with one call that uploads a list of image Files under a catalog, returned as a raw
 * Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;

public interface ImageApi extends BaseApi {

    Observable uploadImages(String catalog, List<File> images);
}
