/*
 * Sends profile edits as a multipart form through UserApi.addUserInfo; cancelUpload only fetches
 * user info again.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.UploadApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import java.io.File;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileApiImpl implements UploadApi {


    @Override
    public Observable uploadFile(String nickName, int sex, String birthday, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // With a null file, the form carries no headPortrait part. Otherwise the file is sent
        // under its own name with the image/jpg type, whatever its actual format.
        if(file!=null) {
            builder.addFormDataPart("headPortrait", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        }
        builder.addFormDataPart("realName", nickName);
        // sex is sent as its decimal text, so 1 becomes "1".
        builder.addFormDataPart("sex", ""+sex);
        builder.addFormDataPart("birthday", birthday);
        builder.setType(MultipartBody.FORM);
        //生成上传参数
        MultipartBody requestBody = builder.build();
        return DevRing.k().a(UserApi.class).addUserInfo(requestBody);
    }

    @Override
    public Observable cancelUpload() {
        return DevRing.k().a(UserApi.class).getUserInfo();
    }
}
