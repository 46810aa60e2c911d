/*
 * Drives one sniffing pass on a BasicSnifferWebView. Each navigation goes to the listener's URL
 * parser when its script intercepts URLs, and is then loaded in the same view. When a page
 * finishes, the helper asset is injected, followed by the listener's script, whose result goes to
 * parseScriptResult. A timeout is armed at the same point and startSniffer is called.
 * setSnifferListener must run before the first navigation or page finish, because those callbacks
 * call the listener without a null check.
 */
package com.ci.dsyspider.sniffer.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ci.dsyspider.sniffer.BasicSnifferWebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SnifferWebViewClient extends WebViewClient {

    private BaseSnifferListener snifferListener;
    /**
     * Holds one running timeout per client; it is replaced on each qualifying page finish.
     */
    private CountDownTimer countDownTimer;

    private CountDownTimer newTimer() {
        // Runs 30 seconds with a 1-second tick that does nothing. Only onFinish matters, and it
        // reports failure unless the listener reports a capture.
        return new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (snifferListener != null && !snifferListener.isCaptureSucceed()) {
                    snifferListener.failed("获取超时");
                }
            }
        };
    }

    public void setSnifferListener(BaseSnifferListener snifferListener) {
        this.snifferListener = snifferListener;
    }

    //shouldOverrideUrlLoading方法是用于回调通知应用将要加载某个URL了
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url=request.getUrl().toString();
        // The URL is offered to the listener before it loads, so interception sees every
        // navigation that passes through this callback.
        if (snifferListener.getScript().shouldIntercept()){
            snifferListener.parseInterceptedUrl(url, (BasicSnifferWebView) view);
        }

        // Returning true after loading the URL ourselves keeps every navigation in this view,
        // while still running it through the callbacks above.
        view.loadUrl(url );
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Clearing the idle flag here is what later lets the listener defaults deliver success.
        // The cast assumes this client is attached only to a BasicSnifferWebView.
        super.onPageStarted(view, url, favicon);
        ((BasicSnifferWebView) view).setIdle(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Pages that finish below 80 percent progress are skipped entirely: no injection, no
        // timeout and no startSniffer.
        if (view.getProgress() >= 80) {
            if (snifferListener.getScript().shouldRunCmd()) {
                injectSpiderJs((BasicSnifferWebView) view);
            }
            // Cancelling first means a second finish, for example after a redirect, restarts the
            // 30-second window rather than leaving two timers running.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = newTimer().start();
            if (snifferListener != null) {
                snifferListener.startSniffer();
            }
        }
    }

    private void injectSpiderJs(BasicSnifferWebView view) {
        // The script is run only in the callback of the helper evaluation, so anything the helper
        // asset defines already exists when the listener's script runs.
        view.evaluateJavascript(getSnifferJsString(view.getContext()), value -> {
            view.evaluateJavascript(snifferListener.getScript().script(), v -> {
                System.out.println("网页抓取结果：" + v);
                // evaluateJavascript hands back the result as JSON text, so a script that returns
                // nothing or an empty array arrives as "null" or "[]" and is not parsed.
                if (!TextUtils.isEmpty(v) && !"null".equals(v) && !"[]".equals(v)) {
                    snifferListener.parseScriptResult(v, view);
                }

            });

        });
    }


    private String getSnifferJsString(Context context) {
        StringBuilder jsStringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // The asset stream is closed on both the success and the error path.
        try (InputStream inputStream = assetManager.open("sniffer_helper.js")) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String jsLine;
            while ((jsLine = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, so the asset must not depend on line breaks.
                jsStringBuilder.append(jsLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If reading fails, whatever was read so far is returned, possibly an empty string, and
        // that text is still evaluated.
        return jsStringBuilder.toString();
    }
}
