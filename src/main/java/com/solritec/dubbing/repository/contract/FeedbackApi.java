package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface FeedbackApi extends BaseApi {

    n submitFeedback(String msg, String type);

    n replyFeedback(String id,String msg);

    n loadFeedback();

    n loadFeedbackTypes();
}
