/*
 * Returns the device brand, model and Android release string read straight from android.os.Build.
 */
package com.solritec.dubbing.utils;

import android.os.Build;

public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
