package com.solritec.dubbing.utils;

import android.util.Base64;

public class Base64Utils {

    /**
     * Base64 of the bytes on one line (no line breaks), as a header value needs.
     */
    public static String a(byte[] bytes) {
        // Without NO_WRAP, the output gets a newline every 76 characters and another at the end.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
