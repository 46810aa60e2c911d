/*
 * Keeps a small process-wide pool of BasicSnifferWebView instances, each built on a
 * MutableContextWrapper so that its Context can be swapped. init fills the pool; getWebView takes
 * out an idle view or creates a new one, and recycle resets a view and either returns it to the
 * pool or destroys it. A view is out of the list while it is in use, and it goes back only through
 * recycle.
 */
package com.ci.dsyspider.sniffer.helper;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;

import com.ci.dsyspider.sniffer.BasicSnifferWebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SnifferWebViewPool {

    /**
     * Caps both the number of views created by init and the number kept by recycle.
     */
    private int maxPoolSize = 3;
    private List<BasicSnifferWebView> pool = new ArrayList<>();
    private static SnifferWebViewPool webViewPool;

    private SnifferWebViewPool() {
    }

    public static SnifferWebViewPool instance() {
        if (webViewPool == null) {
            synchronized (SnifferWebViewPool.class) {
                if (webViewPool == null) {
                    webViewPool = new SnifferWebViewPool();
                }
            }
        }
        return webViewPool;
    }

    public void init(Context context) {
        pool.clear();
        for (int i = 0; i < maxPoolSize; i++) {
            // The wrapper allows getWebView to point the view at the caller's Context later
            // without rebuilding it.
            BasicSnifferWebView webView = new BasicSnifferWebView(new MutableContextWrapper(context));
            webView.setCustomWebViewClient(new SnifferWebViewClient());
            webView.setCustomWebChromeClient(new SnifferWebChromeClient());
            pool.add(webView);
        }
    }


    /**
     * The idle view is removed from the list so it cannot be handed out twice. With none idle, a
     * new view is made; either way the view gets fresh custom clients, so setSnifferListener works.
     */
    public BasicSnifferWebView getWebView(Context context) {
        BasicSnifferWebView webView = null;
        // Takes the first idle view. Views created by init start idle, and release marks recycled
        // views idle.
        for (Iterator<BasicSnifferWebView> iterator = pool.iterator(); iterator.hasNext(); ) {
            BasicSnifferWebView next = iterator.next();
            if (next.isIdle()) {
                webView = next;
                iterator.remove();
                break;
            }
        }
        // When no idle view is left, for example with all three handed out, a fourth call builds a
        // fresh view instead of waiting.
        if (webView == null) {
            webView = new BasicSnifferWebView(new MutableContextWrapper(context));
        } else {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        }
        webView.setCustomWebViewClient(new SnifferWebViewClient());
        webView.setCustomWebChromeClient(new SnifferWebChromeClient());
        return webView;
    }

    public void recycle(BasicSnifferWebView webView) {
        // release detaches and resets the view. The base context is then pointed at the
        // application context, so a pooled view keeps no reference to the caller's Context.
        webView.release();
        ((MutableContextWrapper) webView.getContext()).setBaseContext(webView.getContext().getApplicationContext());
        // With 3 views already pooled, a fourth returned view is destroyed rather than kept.
        if (pool.size() < maxPoolSize) {
            pool.add(webView);
        } else {
            // release() has already detached the view from its parent
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeAllViews();
            }
            webView.destroy();
        }
    }
}
