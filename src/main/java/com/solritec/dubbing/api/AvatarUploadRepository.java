/*
 * Sends a profile update as a multipart form through UserApi.updateUserInfo. The nickname goes in
 * the realName field, sex as its decimal text, the birthday as given, and an optional image file
 * in headPortrait.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.AudioApi;
import com.jalletia.devring.DevRing;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AvatarUploadRepository implements AudioApi {

    @Override
    public io.reactivex.Observable uploadAudio(String nickname, int sex, String birthday, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The image part is added only when a file is given, so a text-only update still posts the
        // other three fields.
        if (null != file) {
            builder.addFormDataPart("headPortrait", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        }
        builder.addFormDataPart("realName", nickname);
        builder.addFormDataPart("sex", sex + "");
        builder.addFormDataPart("birthday", birthday);
        // FORM sets the multipart/form-data type; without it OkHttp's builder sends
        // multipart/mixed.
        builder.setType(MultipartBody.FORM);
        MultipartBody requestBody = builder.build();
        return DevRing.k().a(UserApi.class).updateUserInfo(requestBody);
    }


}
