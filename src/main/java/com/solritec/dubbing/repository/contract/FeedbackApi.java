/*
 * Contract for feedback: submitting a message with a type, replying to an id, and loading feedback
 * or the available types, all as raw Observables.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface FeedbackApi extends BaseApi {

    Observable submitFeedback(String msg, String type);

    Observable replyFeedback(String id,String msg);

    Observable loadFeedback();

    Observable loadFeedbackTypes();
}
