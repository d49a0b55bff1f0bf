package com.solritec.dubbing.utils;

import android.text.TextUtils;

import java.util.Locale;

public class TimeFormatter {

    /**
     * Milliseconds of a script time "hh:mm:ss.SSS" (also "mm:ss.SSS", and "," before the
     * fraction), e.g. "00:01:02.5" gives 62500; empty gives 0.
     */
    public static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // "01:02:03,45" splits into 01, 02 and 03.45. The loop folds hours into minutes: 1*60+2 =
        // 62. A non-numeric part throws NumberFormatException.
        String[] parts = time.trim().replace(',', '.').split(":");
        long millis = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            millis = millis * 60 + Long.parseLong(parts[i].trim());
        }
        String seconds = parts[parts.length - 1].trim();
        String fraction = "";
        int dot = seconds.indexOf('.');
        if (dot >= 0) {
            fraction = seconds.substring(dot + 1);
            seconds = seconds.substring(0, dot);
        }
        // (62*60+3) s = 3723 s, which gives 3723000 ms.
        millis = (millis * 60 + (seconds.isEmpty() ? 0 : Long.parseLong(seconds))) * 1000;
        if (!fraction.isEmpty()) {
            // Padded to three digits so ".5" means 500 ms and ".45" means 450. Digits past three
            // are cut, so ".1234" gives 123.
            fraction = (fraction + "00").substring(0, 3);
            millis += Long.parseLong(fraction);
        }
        return millis;
    }

    /**
     * Length in milliseconds from start to end, both script times.
     */
    public static long durationMillis(String start, String end) {
        return toMillis(end) - toMillis(start);
    }

    /**
     * A player position in milliseconds as "mm:ss".
     */
    public static String format(long millis) {
        // Negative values show 00:00. Minutes do not wrap, so 3723000 ms gives "62:03".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
