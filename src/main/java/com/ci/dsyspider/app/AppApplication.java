/*
 * Runs once at process start, before any screen, and prepares the toast helper and the sniffer web
 * view pool for later use.
 */
package com.ci.dsyspider.app;

import android.app.Application;

import com.ci.dsyspider.sniffer.helper.SnifferWebViewPool;
import com.hjq.toast.ToastUtils;

public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        SnifferWebViewPool.instance().init(this);
    }
}
