// Stand-in for Crashlytics (com.crashlytics.android), which no registry serves here. Not the real
// library: crash-report keys are not sent anywhere, so each setter does nothing.
package com.crashlytics.android;

public class Crashlytics {

    public static void setInt(String key, int value) {
    }

    public static void setString(String key, String value) {
    }

    public static void setBool(String key, boolean value) {
    }
}
