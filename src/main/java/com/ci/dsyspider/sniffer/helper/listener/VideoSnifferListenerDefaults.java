/*
 * Static workers behind VideoSnifferListener's defaults. Each one takes the listener so it can
 * call back into the listener's overridable methods. Script results and intercepted URLs both
 * become VideoInfo, and on success the view is recycled.
 */
package com.ci.dsyspider.sniffer.helper.listener;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ci.dsyspider.http.bean.VideoInfo;
import com.ci.dsyspider.sniffer.BasicSnifferWebView;
import com.ci.dsyspider.sniffer.helper.SnifferWebViewPool;
import com.ci.dsyspider.sniffer.script.BaseScript;
import com.ci.dsyspider.sniffer.script.CommonVideoScript;

public final class VideoSnifferListenerDefaults {
    public static VideoInfo parseScriptResult(VideoSnifferListener videoSnifferListener,String msg, BasicSnifferWebView webView) {
        return videoSnifferListener.parse(msg, webView);
    }

    public static VideoInfo parse(VideoSnifferListener videoSnifferListener,String msg, BasicSnifferWebView webView) {
        VideoInfo videoInfo=null;
        try {
            JSONObject jsonObject=JSON.parseObject(msg);
            String videoName=jsonObject.getString("videoName");
            String videoUrl=jsonObject.getString("videoUrl");
            if (videoUrl.startsWith("http") ||videoUrl.startsWith("https")){
                videoInfo=new VideoInfo(videoUrl,videoName);
                if (!webView.isIdle()) {
                    videoSnifferListener.success(videoInfo);
                    SnifferWebViewPool.instance().recycle(webView);
                }
            }
        } catch (Exception e) {
            videoSnifferListener.failed(e.toString());
        }
        return videoInfo;
    }

    public static VideoInfo parseInterceptedUrl(VideoSnifferListener videoSnifferListener,String msg, BasicSnifferWebView webView) {
        return videoSnifferListener.interceptParse(msg, webView);
    }

    /**
     * The video name is the title of whatever page the view shows at the moment the navigation is
     * intercepted. A URL that is not a video returns null and reports nothing.
     */
    public static VideoInfo interceptParse(VideoSnifferListener videoSnifferListener,String url, BasicSnifferWebView webView) {
        VideoInfo videoInfo=null;
        if (videoSnifferListener.isVideoFileFromUrl(url)) {
            videoInfo=new VideoInfo();
            videoInfo.setVideoUrl(url);
            videoInfo.setVideoName(webView.getTitle());
            if (!webView.isIdle()) {
                videoSnifferListener.success(videoInfo);
                SnifferWebViewPool.instance().recycle(webView);
            }
        }
        return videoInfo;
    }

    public static boolean isVideoFileFromUrl(VideoSnifferListener videoSnifferListener,String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return extension.equals("mp4")
                || extension.equals("avi")
                || extension.equals("flv")
                || extension.equals("mpeg")
                || extension.equals("rmvb")
                || extension.equals("f4v")
                || extension.equals("m3u8");
    }



    public static String getMimeTypeFromUrl(VideoSnifferListener videoSnifferListener,String url) {
        try {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (TextUtils.isEmpty(extension) || "null".equals(extension)) {
                return "*/*";
            }
            // json is mapped here directly rather than through MimeTypeMap.
            if (extension.equals("json")) {
                return "application/json";
            }
            // This lookup can return null for an extension that MimeTypeMap does not know, and
            // that null is returned as is.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "*/*";
    }

    public static BaseScript getScript(VideoSnifferListener videoSnifferListener) {
        return new CommonVideoScript();
    }
}
