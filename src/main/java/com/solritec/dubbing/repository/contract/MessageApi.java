/*
 * Contract for messages: load them all, query by userId and status with a count and a total, mark
 * one read by messageId, or clear them.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface MessageApi extends BaseApi {

    Observable loadMessages();

    Observable queryMessages(String userId, String status, int count, int total);

    Observable readMessage(String messageId);

    Observable clearMessages();
}
