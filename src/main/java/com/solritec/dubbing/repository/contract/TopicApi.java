package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface TopicApi extends BaseApi {

    n loadTopics();

    /**
     * Current and total are passed as strings, not ints.
     */
    n loadTopicDetail(String id, String current, String total);

    n postTopic(String title, String msg, String tags, String desc);

    n deleteTopic(String topicId);
}
