/*
 * Contract for chapters: loading a peerId's chapters in a start-to-end range, loading the whole
 * list, loading one chapter by String id, or counting them by type.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface ChapterApi extends BaseApi {

    Observable loadChapters(int peerId,int start,int end);

    Observable loadChapterList();

    Observable loadChapter(String id);

    Observable countChapters(int peerId, int type);
}
