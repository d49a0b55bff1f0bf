package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.res.CommentRes;
import com.solritec.dubbing.mvp.model.entity.res.ProductDetailRes;

/**
 * Comment view.
 */
public interface CommentView extends Callback {
    /**
     * Show comments.
     *
     * @param total the total
     * @param res   the res
     */
    void showComments(int total, CommentRes res);

    /**
     * Show comment count.
     *
     * @param count the count
     * @param text  the text
     */
    void showCommentCount(int count, String text);

    /**
     * Hide comment loading.
     */
    void hideCommentLoading();

    /**
     * Show comment loading.
     */
    void showCommentLoading();

    /**
     * Show comment input.
     */
    void showCommentInput();

    /**
     * Show comment message.
     */
    void showCommentMessage();

    /**
     * Show praise success.
     */
    void showPraiseSuccess();

    /**
     * Show comment hint.
     *
     * @param text the text
     */
    void showCommentHint(String text);

    /**
     * Show product detail.
     *
     * @param detail the detail
     * @param hasNav the has nav
     * @param act    the act
     */
    void showProductDetail(ProductDetailRes detail, boolean hasNav, Act act);

    /**
     * Show comment empty.
     */
    void showCommentEmpty();

    /**
     * Show comment error.
     *
     * @param text the text
     */
    void showCommentError(String text);

    /**
     * Show message.
     *
     * @param text the text
     */
    void showMessage(String text);

    /**
     * Show loading.
     *
     * @param cancel whether a touch outside closes it
     */
    void showLoading(boolean cancel);

    /**
     * Dismiss loading.
     */
    void dismissLoading();
}
