/*
 * Validates input by regular expression: a password of 6 to 16 ASCII letters or digits, and a
 * verification code of 4 to 6 digits.
 */
package com.solritec.dubbing.utils;

import android.text.TextUtils;

public class PasswordValidator {

    /**
     * 6 to 16 letters or digits.
     */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && password.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * 4 to 6 digits.
     */
    public static boolean isValidVerifyCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("[0-9]{4,6}");
    }
}
