/*
 * Sends user feedback with optional images through UserApi.submitFeedback as two maps of request
 * bodies, one for plain-text fields and one for image files.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.ImageApi;
import com.jalletia.devring.DevRing;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackRepository implements ImageApi {
    @Override
    public io.reactivex.Observable uploadImages(String feedback, List<File> images) {
        Map<String, RequestBody> partMap = new HashMap<>();
        // The phone number comes from the session's baby info and the version from AppConfig's
        // version name. Each text field is sent as text/plain.
        partMap.put("content", RequestBody.create(MediaType.parse("text/plain"), feedback));
        partMap.put("phone", RequestBody.create(MediaType.parse("text/plain"), UserSession.getInstance().getBabyInfo().getMobilePhone()));
        partMap.put("appType", RequestBody.create(MediaType.parse("text/plain"), "Android"));
        partMap.put("versionCode", RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getVersionName()));
        Map<String, RequestBody> fileMap = new HashMap<>();
        // Null entries are skipped. Keys are built from file names, so two images with the same
        // name share one HashMap key and only the last one is kept.
        for (File f : images) {
            if (null != f) {
                // The key holds the field name image followed by a quoted filename attribute, so
                // the written part name also carries the file's name.
                fileMap.put("image\"; filename=\"" + f.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), f));
            }
        }
        return DevRing.k().a(UserApi.class).submitFeedback(partMap, fileMap, "");
    }

}
