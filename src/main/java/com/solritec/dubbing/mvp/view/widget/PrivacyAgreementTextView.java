/*
 * Turns two resource-defined phrases in any text set on this view into coloured, tappable links.
 * setText wraps the text in a SpannableStringBuilder. It marks the first occurrence of each phrase
 * with a ForegroundColorSpan and a ClickableSpan; the ClickableSpan opens AgentWebActivity with
 * "title" and "loadUrl" extras. It then enables LinkMovementMethod and hands the result to the
 * superclass as spannable text.
 */
package com.solritec.dubbing.mvp.view.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.AgentWebActivity;

/**
 * 隐私声明TextView
 */
public class PrivacyAgreementTextView extends AppCompatTextView {
    public PrivacyAgreementTextView(Context context) {
        super(context);
    }

    public PrivacyAgreementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivacyAgreementTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        String span1 = getResources().getString(R.string.privacy_agreement_dialog_span_1);
        // Only the first occurrence is linked, because indexOf returns the earliest match. Text
        // without the phrase passes through uncoloured.
        if (text.toString().contains(span1)) {
            int index1 = text.toString().indexOf(span1);
            // The colour and the ClickableSpan below cover exactly the same range, the phrase
            // itself.
            style.setSpan(new ForegroundColorSpan(0xFF5885B5), index1, index1 + span1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), AgentWebActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.user_agreement));
                    intent.putExtra("loadUrl", "https://app.example/u/articles/921/pure?noJumpStore=1");
                    getContext().startActivity(intent);
                }

                // Not calling super stops ClickableSpan from applying the link colour and
                // underline. The ForegroundColorSpan colour shows instead, with no underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, index1, index1 + span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String span2 = getResources().getString(R.string.privacy_agreement_dialog_span_2);
        // The second phrase gets the same treatment but opens the page titled with the privacy
        // agreement string.
        if (text.toString().contains(span2)) {
            int index2 = text.toString().indexOf(span2);
            style.setSpan(new ForegroundColorSpan(0xFF5885B5), index2, index2 + span2.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), AgentWebActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.privacy_agreement));
                    intent.putExtra("loadUrl", "https://app.example/u/articles/920/pure?noJumpStore=1");
                    getContext().startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, index2, index2 + span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans draw but
        // onClick never runs.
        setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans. Calling super rather than this.setText avoids
        // re-entering this override.
        super.setText(style, BufferType.SPANNABLE);
    }

}
