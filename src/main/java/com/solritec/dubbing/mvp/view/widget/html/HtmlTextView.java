/*
 * TextView that renders an HTML string with clickable links. Its img tags load through
 * HtmlImageGetter, which re-sets this view's text as each image arrives.
 */
package com.solritec.dubbing.mvp.view.widget.html;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @desc 可以加载url图片的TextView
 */

public class HtmlTextView
        extends TextView {
    private HtmlImageGetter imageGetter;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHtmlFromString(String text) {
        // A new getter is made on each call, bound to this view and its current screen width.
        imageGetter = new HtmlImageGetter(this, getContext());
        // Html.fromHtml有第二参数ImageGetter就可以提供网络图片的加载功能
        setText(Html.fromHtml(text, imageGetter, null));
        // LinkMovementMethod makes the link spans built by fromHtml respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
