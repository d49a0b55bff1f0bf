/*
 * Thin wrappers over the remote APIs. loadChapters and countChapters page through source lists on
 * DubbingActivityApi. loadChapterList fetches the level test status from UserApi, and loadChapter
 * unlocks an item by id.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.ChapterApi;
import com.jalletia.devring.DevRing;

public class ContentRepository implements ChapterApi {
    @Override
    public io.reactivex.Observable loadChapters(int itemId, int pageSize, int pageNo) {
        // The arguments are reordered for getSourceList: page number first, then itemId, then page
        // size.
        return DevRing.k().a(DubbingActivityApi.class).getSourceList(pageNo, itemId, pageSize);
    }

    @Override
    public io.reactivex.Observable loadChapterList() {
        return DevRing.k().a(UserApi.class).getLevelTestStatus();
    }

    @Override
    public io.reactivex.Observable loadChapter(String id) {
        return DevRing.k().a(UserApi.class).unlockItem(id);
    }

    @Override
    public io.reactivex.Observable countChapters(int pageNo, int pageSize) {
        return DevRing.k().a(DubbingActivityApi.class).getAllSourceList(pageNo, pageSize);
    }
}
