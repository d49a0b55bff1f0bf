package com.solritec.dubbing.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;

import java.util.Locale;
import java.util.Random;

/**
 * Small helpers for text, input and tabs.
 */
public class CommonUtil {

    /**
     * 36 characters; randomString picks each with equal chance.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One shared instance; java.util.Random may be used from several threads.
     */
    private static final Random RANDOM = new Random();

    /**
     * Colours length characters of text from start in the theme colour.
     */
    public static SpannableString highlightText(String text, int start, int length) {
        return highlightText(text, start, length, ContextCompat.getColor(DevRing.b(), R.color.theme_color));
    }

    /**
     * Colours length characters of text from start in color. The range is clipped to the text.
     */
    public static SpannableString highlightText(String text, int start, int length, int color) {
        SpannableString spannable = new SpannableString(text);
        // Clipping example: text "abcde" with start 3 and length 10 colours 3 to 5, and start -2
        // with length 3 colours 0 to 1.
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(start + length, text.length()));
        spannable.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Alias of highlightText in the theme colour.
     */
    public static SpannableString highlight(String text, int start, int length) {
        return highlightText(text, start, length);
    }

    /**
     * Alias of highlightText in the theme colour.
     */
    public static SpannableString getSpannableText(String text, int start, int length) {
        return highlightText(text, start, length);
    }

    /**
     * Alias of highlightText in the theme colour.
     */
    public static SpannableString getHighlightText(String text, int start, int length) {
        return highlightText(text, start, length);
    }

    public static SpannableString getHighlightText(String text, int start, int length, int color) {
        return highlightText(text, start, length, color);
    }

    /**
     * A count for display: below 10000 as is, from 10000 on in units of ten thousand with one
     * decimal, e.g. 12345 gives "1.2w".
     */
    public static String formatCount(int count) {
        // Negative counts also stay as they are.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.US keeps "." as the separator. One decimal rounds, so 99999 gives "10.0w", not
        // "9.9w".
        return String.format(Locale.US, "%.1fw", count / 10000f);
    }

    /**
     * Focuses the input and opens the soft keyboard for it.
     */
    public static void showSoftInput(final EditText editText) {
        // requestFocus does nothing on a view that cannot take focus, so both flags are set first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Posted, because the keyboard does not open for a view that is not laid out yet.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was opened.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Prepares the launch screen window before its content is set: full screen, no status bar.
     */
    public static void initActivity(Activity activity) {
        // The flag goes in both value and mask; giving it in the mask alone would clear it.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * @return length random lower-case letters and digits
     */
    public static String randomString(int length) {
        // Length 0 gives an empty string, and a negative length throws NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Sets the left and right margins, in dp, of each tab, which narrows the selected-tab
     * indicator drawn under it.
     */
    public static void setIndicatorMargin(TabLayout tabLayout, int leftDp, int rightDp) {
        // Expects child 0 to be a ViewGroup of tab views with LinearLayout params; any other
        // layout makes the casts throw ClassCastException.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        // Converted once for all tabs.
        int left = ScreenUtil.dpToPx(tabLayout.getContext(), leftDp);
        int right = ScreenUtil.dpToPx(tabLayout.getContext(), rightDp);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            // setLayoutParams requests the relayout that makes the new margins take effect.
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}
