/*
 * Makes three pass-through calls: loadComments gets a source list page, queryComments gets the
 * level list, and postComment sends an unlock call for the id.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.CommentApi;
import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class RecordApiImpl implements CommentApi {


    /**
     * typeId is passed first to getSourceList, ahead of position and pageSize.
     */
    @Override
    public Observable loadComments(int position, int pageSize, int typeId) {
        return DevRing.k().a(DubbingActivityApi.class).getSourceList(typeId, position, pageSize);
    }

    @Override
    public Observable queryComments() {
        return DevRing.k().a(UserApi.class).getLevelList();
    }

    @Override
    public Observable postComment(String id) {
        return DevRing.k().a(UserApi.class).unlockItem(id);
    }
}
