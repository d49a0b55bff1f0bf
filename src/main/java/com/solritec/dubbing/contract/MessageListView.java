package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.MessageItem;

import java.util.List;

/**
 * The interface Message list view.
 */
public interface MessageListView extends Callback {
    /**
     * Show messages.
     *
     * @param page     the page
     * @param messages the messages
     */
    void showMessages(int page, List<MessageItem> messages);

    /**
     * Show message count.
     *
     * @param page  the page
     * @param total the total
     */
    void showMessageCount(int page, String total);

    /**
     * Show message list error.
     *
     * @param message the message
     */
    void showMessageListError(String message);

    /**
     * Show message list empty.
     */
    void showMessageListEmpty();
}
