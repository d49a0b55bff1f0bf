/*
 * Contract for topics: listing them, loading detail by id with current and total as Strings,
 * posting one with title, msg, tags and desc, or deleting one by topicId.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface TopicApi extends BaseApi {

    Observable loadTopics();

    Observable loadTopicDetail(String id, String current, String total);

    Observable postTopic(String title, String msg, String tags, String desc);

    Observable deleteTopic(String topicId);
}
