package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.mvp.model.entity.res.CheckVerifyCodeResponse;

import io.reactivex.n;

public interface VerifyApi extends BaseApi {

    /**
     * The only method here whose n return is parameterized, carrying CheckVerifyCodeResponse.
     */
    n<CheckVerifyCodeResponse> sendVerifyCode(String type, String phone, String token, String tag);

    /**
     * Argument order differs from sendVerifyCode: here the code comes before the phone.
     */
    n checkVerifyCode(String type, String code, String phone);
}
