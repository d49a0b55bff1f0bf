package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface MessageApi extends BaseApi {

    n loadMessages();

    /**
     * Takes count and total as ints together with the user id and status.
     */
    n queryMessages(String userId, String status, int count, int total);

    n readMessage(String messageId);

    n clearMessages();
}
