/*
 * Contract for video: uploading a File with cover, title, describe, level, tags, data and extra,
 * loading video info, and a void release call.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import java.io.File;

import io.reactivex.Observable;

public interface VideoApi extends BaseApi {

    Observable uploadVideo(File video, String cover,String title, String describe, int level, String tags, String data,String extra);

    Observable loadVideoInfo();

    void releaseVideo();
}
