package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface ChapterApi extends BaseApi {

    /**
     * Range load by peerId; countChapters also takes an int type.
     */
    n loadChapters(int peerId,int start,int end);

    n loadChapterList();

    n loadChapter(String id);

    n countChapters(int peerId, int type);
}
