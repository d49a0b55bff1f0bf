/*
 * Search history and search calls on UserApi for the session user. loadMessages reads the history,
 * queryMessages runs a search, clearMessages clears the history, and readMessage unlocks an item
 * by id. The user id is read from UserSession on each call, and "0" is sent when none is set.
 */
package com.solritec.dubbing.api;

import android.text.TextUtils;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.MessageApi;
import com.jalletia.devring.DevRing;

public class StudyRecordRepository implements MessageApi {

    @Override
    public io.reactivex.Observable loadMessages() {
        String userId = UserSession.getInstance().getUserId();
        userId = TextUtils.isEmpty(userId) ? "0" : userId;
        return DevRing.k().a(UserApi.class)
                .getSearchHistory(userId);
    }

    @Override
    public io.reactivex.Observable queryMessages(String keyword, String genre, int size, int page) {
        String userId = UserSession.getInstance().getUserId();
        userId = TextUtils.isEmpty(userId) ? "0" : userId;
        // Arguments go to searchWorks in the order keyword, genre, size, page, then the user id.
        return DevRing.k().a(UserApi.class)
                .searchWorks(keyword, genre, size, page, userId);
    }

    @Override
    public io.reactivex.Observable readMessage(String msgId) {
        return DevRing.k().a(UserApi.class).unlockItem(msgId);
    }

    @Override
    public io.reactivex.Observable clearMessages() {
        String userId = UserSession.getInstance().getUserId();
        userId = TextUtils.isEmpty(userId) ? "0" : userId;
        return DevRing.k().a(UserApi.class)
                .clearSearchHistory(userId);
    }


}
