/*
 * Default picture-sniffing behaviour: the injected DyPicturesScript returns a JSON array, which
 * becomes a list of PictureInfo. If the view is still busy, the list is reported as success and
 * the view goes back to the pool.
 */
package com.ci.dsyspider.sniffer.helper.listener;

import com.ci.dsyspider.http.bean.PictureInfo;
import com.ci.dsyspider.sniffer.BasicSnifferWebView;
import com.ci.dsyspider.sniffer.helper.SnifferWebViewPool;
import com.ci.dsyspider.sniffer.script.BaseScript;
import com.ci.dsyspider.sniffer.script.DyPicturesScript;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DyPicsSnifferListenerDefaults {
    public static List<PictureInfo> parseScriptResult(DyPicsSnifferListener dyPicsSnifferListener, String msg, BasicSnifferWebView webView) {
        return dyPicsSnifferListener.parse(msg, webView);
    }

    public static List<PictureInfo> parse(DyPicsSnifferListener dyPicsSnifferListener, String msg, BasicSnifferWebView webView) {
        List<PictureInfo> pics=new ArrayList<>();
        try {
            // Expects an array of objects. A missing picUrl or picName becomes an empty string,
            // while a non-object element throws and is reported through failed.
            JSONArray jsonArray=new JSONArray(msg);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj=jsonArray.optJSONObject(i);
                String picUrl=obj.optString("picUrl");
                String picName=obj.optString("picName");
                pics.add(new PictureInfo(picUrl,picName));
            }
            // The idle check keeps a second result for the same load from reporting success again,
            // because recycle marks the view idle.
            if (!webView.isIdle()) {
                dyPicsSnifferListener.success(pics);
                SnifferWebViewPool.instance().recycle(webView);
            }
        } catch (Exception e) {
            dyPicsSnifferListener.failed(e.toString());
        }
        return pics;
    }

    public static BaseScript getScript(DyPicsSnifferListener dyPicsSnifferListener) {
        return new DyPicturesScript();
    }
}
