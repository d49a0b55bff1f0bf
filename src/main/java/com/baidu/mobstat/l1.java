/*
 * Renders bytes as hex text and computes an MD5 digest rendered the same way, in upper or lower
 * case.
 */
package com.baidu.mobstat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class l1 {
    // Two hex digits per byte, each followed by the given separator.
    public static String a(byte[] messageDigest, String str, boolean flag) {
        StringBuilder sb = new StringBuilder();
        for (byte converHex : messageDigest) {
            // Masking with 255 removes sign extension, so byte -1 gives "ff" rather than
            // "ffffffff".
            String hexString = Integer.toHexString(converHex & 255);
            if (flag) {
                hexString = hexString.toUpperCase();
            }
            // Values below 16 give a single digit, for example 10 gives "a", so a zero is
            // prepended to make "0a".
            if (hexString.length() == 1) {
                sb.append("0");
            }
            sb.append(hexString);
            // The separator follows every byte, including the last one.
            sb.append(str);
        }
        return sb.toString();
    }

    public static String a(byte[] s, boolean upCase) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(s);
            // An empty separator turns the 16-byte digest into exactly 32 hex characters.
            return a(messageDigest.digest(), "", upCase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
