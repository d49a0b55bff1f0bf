package com.solritec.dubbing.app.constant;

/**
 * Process-wide and mutable; null until a detail screen sets it.
 */
public class AppConstants {

    /**
     * Title of the current source or work, set by the detail screens and shown by the dubbing
     * screens.
     */
    public static String defaultValue;
}
