/*
 * Sends and checks SMS verification codes in two steps. Each public flow first asks the gen_sign
 * endpoint for a sign for the account and country code, then flatMaps that sign into the second
 * request. checkVerifyCode chains into requestSmsCode, and sendVerifyCode chains into
 * requestVerifyCode. If the sign request fails, the error passes downstream and the second request
 * never starts.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.VerifyApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.req.VerifyCodeReq;
import com.solritec.dubbing.mvp.model.entity.res.CheckVerifyCodeResponse;
import com.solritec.dubbing.mvp.model.entity.res.SignRes;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class VerifyCodeRepository implements VerifyApi {

    /**
     * A fresh sign is fetched on each call and used at once; no sign is stored between calls.
     */
    @Override
    public Observable checkVerifyCode(String account, String mc, String type) {
        return requestSign(account, mc)
                .flatMap(new Function<SignRes, ObservableSource<okhttp3.ResponseBody>>() {
                    @Override
                    public ObservableSource<okhttp3.ResponseBody> apply(SignRes signRes) throws Exception {
                        return requestSmsCode(account, signRes.getSign(), mc, type);
                    }
                });
    }

    @Override
    public Observable<CheckVerifyCodeResponse> sendVerifyCode(final String account, final String mc, String signCode, String type) {
        return requestSign(account, mc)
                .flatMap(new Function<SignRes, ObservableSource<CheckVerifyCodeResponse>>() {
                    @Override
                    public ObservableSource<CheckVerifyCodeResponse> apply(SignRes signRes) throws Exception {
                        return requestVerifyCode(account, signRes.getSign(), mc, signCode, type);
                    }
                });
    }

    /**
     * Returns a raw Observable; both flows above treat each item it emits as a SignRes.
     */
    public Observable requestSign(String account, String mc) {
        String apiUrl = AppConfig.getInstance().getApiUrl();
        String url = apiUrl + "sms/v1/gen_sign";
        return DevRing.k().a(UserApi.class).getSignCode(url, account, mc);
    }

    public Observable requestSmsCode(String account, String sign, String mc, String type) {
        String apiUrl = AppConfig.getInstance().getApiUrl();
        String url = apiUrl + "sms/v1/codes";
        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.setMobile(account);
        verifyCodeReq.setSign(sign);
        verifyCodeReq.setCountry_code(mc);
        verifyCodeReq.setType(type);
        // requestVerifyCode sends the same ttl of 30 and the same source, so a change to either
        // value here should be made there too.
        verifyCodeReq.setTtl(30);
        verifyCodeReq.setSource("readertheater");
        return DevRing.k().a(UserApi.class).postVerifyCodeAlt(url, verifyCodeReq);
    }

    /**
     * Sends the same fields as requestSmsCode plus the code to check, posts them to verify_code,
     * and is typed to emit CheckVerifyCodeResponse.
     */
    public Observable<CheckVerifyCodeResponse> requestVerifyCode(String account, String sign, String mc, String code, String type) {
        String apiUrl = AppConfig.getInstance().getApiUrl();
        String url = apiUrl + "sms/v1/verify_code";
        VerifyCodeReq checkVerifyCodeReq = new VerifyCodeReq();
        checkVerifyCodeReq.setMobile(account);
        checkVerifyCodeReq.setSign(sign);
        checkVerifyCodeReq.setCountry_code(mc);
        checkVerifyCodeReq.setCode(code);
        checkVerifyCodeReq.setType(type);
        checkVerifyCodeReq.setTtl(30);
        checkVerifyCodeReq.setSource("readertheater");
        return DevRing.k().a(UserApi.class).postVerifyCode(url, checkVerifyCodeReq);
    }
}
