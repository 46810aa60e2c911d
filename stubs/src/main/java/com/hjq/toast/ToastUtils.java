/*
 * Stand-in for the com.hjq.toast ToastUtils library, which no registry here serves: shows a plain
 * Android toast with the application's context. Only the calls this project makes are here.
 */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
    }
}
