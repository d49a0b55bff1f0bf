package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.mvp.model.entity.res.CheckVerifyCodeResponse;

import io.reactivex.Observable;

public interface VerifyApi extends BaseApi {

    /**
     * The only method here whose Observable return is parameterized, carrying CheckVerifyCodeResponse.
     */
    Observable<CheckVerifyCodeResponse> sendVerifyCode(String type, String phone, String token, String tag);

    /**
     * Argument order differs from sendVerifyCode: here the code comes before the phone.
     */
    Observable checkVerifyCode(String type, String code, String phone);
}
