/*
 * Keeps the signed-in user's id, token, expiry and child profile, and derives login state and
 * request headers from them. Values sit in the preferences object for "sp_user", and id, token and
 * expiry are also written to a second store reached through DevRing.d().a(); getUserId and
 * getToken read preferences first and fall back to that store. saveLoginInfo and logout both end
 * by passing fresh getAuthHeaders output to DevRing.f().a and calling DevRing.k().a. checkLogin
 * and checkBabySelected start the login or grade screen when their check fails.
 */
package com.solritec.dubbing.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.solritec.dubbing.mvp.view.activity.LoginActivity;
import com.solritec.dubbing.mvp.view.activity.SelectGradeActivity;
import com.solritec.dubbing.utils.Base64Utils;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.d.e.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户会话
 */
public class UserSession {

    /**
     * Created with the singleton on the first getInstance call and shared by every method here.
     */
    b_2 preferences = DevRing.d().a("sp_user");

    private UserSession() {
    }

    private static class SingletonHolder{
        private static final UserSession instance = new UserSession();
    }

    /**
     * 获取用户会话的单例
     */
    public static UserSession getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * 检查登录
     */
    public boolean checkLogin(Context context) {
        if (isLoggedIn()) {//已登录
            return true;
        } else {//未登录
            //跳转到登录页
            context.startActivity(new Intent(context, LoginActivity.class));
            // On false the login screen has already been started, so the caller only has to stop
            // its own action.
            return false;
        }
    }

    /**
     * 检查是否选择宝宝等级
     */
    public boolean checkBabySelected(Context context) {
        if (hasBabyLevel()) {
            return true;
        } else {
            context.startActivity(new Intent(context, SelectGradeActivity.class));
            return false;
        }
    }

    /**
     * 是否存在宝宝等级
     */
    public boolean hasBabyLevel() {
        // A level id of 0, which is also the default passed here, counts as no level chosen.
        return preferences.a("user_baby_level_id", 0)!=0;
    }

    /**
     * 判断是否已登录
     */
    public boolean isLoggedIn() {
        // Both must hold: a non-empty token from either store and an expiry later than now. With
        // no stored expiry the default 0 is earlier than any current time, so a token alone never
        // counts as logged in.
        return !TextUtils.isEmpty(getToken()) && System.currentTimeMillis() < getUserExpiry();
    }

    /**
     * 获取用户Id
     */
    public String getUserId() {
        // The empty default makes a missing key fall through to the second store; getToken below
        // follows the same order.
        String userId = preferences.a("user_id", "");
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }

        //SP中没有时从缓存中读取
        return DevRing.d().a().a("user_id", String.class);
    }

    /**
     * 获取用户Token
     */
    public String getToken() {
        String token = preferences.a("user_token", "");
        if (!TextUtils.isEmpty(token)) {
            return token;
        }

        //SP中没有时从缓存中读取
        return DevRing.d().a().a("user_token", String.class);
    }

    public long getUserExpiry() {
        return preferences.a("user_expiry", 0L);
    }


    /**
     * 获取请求签名
     */
    public String getAuthorization() {
        String userId = getUserId();
        String token = getToken();
        String authorization = "";
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            // For userId 42 and token abc, the bytes of "42:abc" go to Base64Utils.a and its
            // result follows the prefix "HBAPI "; if either part is empty the result stays empty.
            authorization = "HBAPI " + Base64Utils.a((userId + ":" + token).getBytes());
        }
        return authorization;
    }

    /**
     * 获取认证信息请求头
     */
    public Map<String, String> getAuthHeaders() {
        Map<String, String> headerMap = new HashMap();
        // The two client-type headers are always present; Authorization is added only when
        // getAuthorization is non-empty, so a logged-out session sends just the two.
        headerMap.put("X-HB-Client-Type", "brightpage-android");
        headerMap.put("X-HB-Client-New-Type", "ReaderTheater-android");
        String authorization = getAuthorization();
        if (!TextUtils.isEmpty(authorization)) {
            headerMap.put("Authorization", authorization);
        }
        return headerMap;
    }

    /**
     * 获取用户信息实体
     */
    public UserInfo getBabyInfo(){
        UserInfo userInfo = new UserInfo();
        // Each field falls back to its default when unset: 0 for numbers, an empty string for
        // text, and 宝宝 for the name.
        userInfo.setGrade(preferences.a("user_baby_grade", 0));
        userInfo.setLevel(preferences.a("user_baby_level", ""));
        userInfo.setLevelId(preferences.a("user_baby_level_id", 0));
        userInfo.setScore(preferences.a("user_baby_score", 0));
        userInfo.setRealName(preferences.a("user_baby_name", "宝宝"));
        userInfo.setSex(preferences.a("user_baby_sex", 0));
        userInfo.setBirthday(preferences.a("user_baby_birthday", ""));
        userInfo.setAge(preferences.a("user_baby_age", ""));
        userInfo.setHeadPortraitUrl(preferences.a("user_avatar", ""));
        userInfo.setMobilePhone(preferences.a("user_phone", ""));
        userInfo.setUnReadCount(preferences.a("user_unread_count", 0));
        userInfo.setBooksLinks(preferences.a("user_buy_book_url", ""));
        userInfo.setIsBought(preferences.a("user_is_bought_book", 0));
        return userInfo;
    }

    /**
     * 恢复会话
     */
    public void restoreSession() {
        // Expiry is read as a boxed Long so a null value can be skipped below; each value is
        // copied only when present.
        String userId = (String) DevRing.d().a().a("user_id");
        String token = (String) DevRing.d().a().a("user_token");
        Long expiry = (Long) DevRing.d().a().a("user_expiry");

        if (!TextUtils.isEmpty(userId)) {
            preferences.b("user_id", userId);
        }
        if (!TextUtils.isEmpty(token)) {
            preferences.b("user_token", token);
        }
        if (expiry != null) {
            preferences.b("user_expiry", expiry.longValue());
        }

        // The event is posted after the copies, so listeners reading this session see the restored
        // values.
        DevRing.c().c(new CommonEvent(21));

        // This runs even when userId was empty.
        PushManager.getInstance().addAlias2(userId, "ALIAS_TYPE_USER_ID");
    }

    /**
     * 保存登录信息
     */
    public void saveLoginInfo(LoginRegisterRes loginRegisterRes) {
        // Writes the id and token to both stores but the expiry only to the cache, so isLoggedIn
        // stays false until restoreSession copies the expiry into this store.
        DevRing.d().a().a("user_id", loginRegisterRes.getUser_id());
        DevRing.d().a().a("user_token", loginRegisterRes.getToken());
        preferences.b("user_id", loginRegisterRes.getUser_id());
        preferences.b("user_token", loginRegisterRes.getToken());
        // ttl is taken as seconds: a ttl of 7200 gives now plus 7,200,000 ms, two hours ahead.
        DevRing.d().a().a("user_expiry", System.currentTimeMillis() + Long.valueOf(loginRegisterRes.getTtl()) * 1000);

        // Headers are built only after id and token are written, so getAuthorization can include
        // them.
        DevRing.f().a(getAuthHeaders());
        DevRing.k().a();
    }

    /**
     * 注销
     */
    public void logout() {
        //删除推送别名
        PushManager.getInstance().removeAlias(getUserId(), "ALIAS_TYPE_USER_ID");
        //清除SP数据
        preferences.a();
        //清除本地数据
        DevRing.d().a().a();
        //重设请求头
        DevRing.f().a(getAuthHeaders());
        // The alias to remove comes from getUserId before any store call, and the headers are
        // rebuilt only after those calls, so they reflect the state logout leaves behind.
        DevRing.k().a();
    }

    /**
     * 保存用户信息
     */
    public void saveBabyInfo(UserInfo userInfo) {
        // Writes the same keys getBabyInfo reads, including user_baby_level_id, which hasBabyLevel
        // checks.
        preferences.b("user_baby_grade", userInfo.getGrade());
        preferences.b("user_baby_level_id", userInfo.getLevelId());
        preferences.b("user_baby_level", userInfo.getLevel());
        preferences.b("user_baby_score", userInfo.getScore());
        preferences.b("user_baby_name", userInfo.getRealName());
        preferences.b("user_baby_sex", userInfo.getSex());
        preferences.b("user_baby_birthday", userInfo.getBirthday());
        preferences.b("user_baby_age", userInfo.getAge());
        preferences.b("user_avatar", userInfo.getHeadPortraitUrl());
        preferences.b("user_phone", userInfo.getMobilePhone());
        preferences.b("user_unread_count", userInfo.getUnReadCount());
        preferences.b("user_buy_book_url", userInfo.getBooksLinks());
        preferences.b("user_is_bought_book", userInfo.getIsBought());
    }
}
