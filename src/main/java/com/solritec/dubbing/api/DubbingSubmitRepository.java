/*
 * Publishes a recorded dub as a multipart form through DubbingActivityApi.publishWork and reports
 * dubbing completion through UserApi. releaseVideo passes AppConfig's temporary dubbing directory
 * and false to a helper.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.repository.contract.VideoApi;
import com.jalletia.devring.DevRing;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DubbingSubmitRepository implements VideoApi {
    @Override
    public io.reactivex.Observable uploadVideo(File file, String workId, String activityId, String musicId, int videoFileSize, String videoSentence, String describe, String musicType) {

        // Parameters map to form fields by position, not by name. workId goes to id, activityId to
        // itemId, musicId to itemRoleId, videoFileSize to publicType, videoSentence to score,
        // describe to sentenceCount and musicType to activityId.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", workId);
        builder.addFormDataPart("itemId", activityId);
        builder.addFormDataPart("itemRoleId", musicId);
        builder.addFormDataPart("publicType", videoFileSize + "");
        builder.addFormDataPart("score", videoSentence);
        builder.addFormDataPart("sentenceCount", describe);
        builder.addFormDataPart("activityId", musicType);
        // The audio part is optional; without a file the text fields are still posted.
        if (null != file) {
            builder.addFormDataPart("audioFile", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        builder.setType(MultipartBody.FORM);
        MultipartBody requestBody = builder.build();
        return DevRing.k().a(DubbingActivityApi.class).publishWork(requestBody);
    }

    @Override
    public io.reactivex.Observable loadVideoInfo() {
        return DevRing.k().a(UserApi.class).completeDubbing();
    }

    @Override
    public void releaseVideo() {
        com.jalletia.devring.i.e_2.a(AppConfig.getInstance().getMakeDubTempDir(), false);
    }
}
