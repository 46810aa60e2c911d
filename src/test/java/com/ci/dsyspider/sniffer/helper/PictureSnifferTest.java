/*
 * Checks that the picture and note sniffers turn a page's script result into listener calls. Each
 * test takes a view from the shared pool, puts it in a container and plays a full page load. It
 * then returns a script result through LoadedWebViewShadow.answer. The listeners record into the
 * results and failures lists, and the assertions read those lists by position.
 */
package com.ci.dsyspider.sniffer.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.ci.dsyspider.http.bean.PictureInfo;
import com.ci.dsyspider.http.bean.VideoInfo;
import com.ci.dsyspider.sniffer.BasicSnifferWebView;
import com.ci.dsyspider.sniffer.LoadedWebViewShadow;
import com.ci.dsyspider.sniffer.helper.listener.DyPicsSnifferListener;
import com.ci.dsyspider.sniffer.helper.listener.VideoSnifferListener;
import com.ci.dsyspider.sniffer.script.BaseScript;
import com.ci.dsyspider.sniffer.script.XhsPicturesScript;
import com.ci.dsyspider.sniffer.script.XhsScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadedWebViewShadow.class)
public class PictureSnifferTest {
    private static final String PAGE = "https://www.example.com/note/1";

    /**
     * Holds every success in order, either a List of PictureInfo from picture listeners or a
     * VideoInfo from video ones, so each read has to cast.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    private class Pictures implements DyPicsSnifferListener {
        private final BaseScript script;

        Pictures(BaseScript script) {
            this.script = script;
        }

        @Override
        public BaseScript getScript() {
            // A null script falls back to the interface's default, which the first test expects to
            // evaluate jsSnifferDyPictures.
            return script == null ? DyPicsSnifferListener.super.getScript() : script;
        }

        @Override public List<PictureInfo> parseInterceptedUrl(String url, BasicSnifferWebView webView) { return null; }
        @Override public void failed(String msg) { failures.add(msg); }
        @Override public void onProgressChanged(int newProgress) { }
        @Override public void success(List<PictureInfo> msg) { results.add(msg); }
        @Override public void startSniffer() { }
    }

    @Test
    public void albumScriptResultBecomesPicturesAndMalformedOnesFail() {
        BasicSnifferWebView view = load(new Pictures(null));
        // Two album entries must arrive as two PictureInfo objects in the same order, each with
        // its picUrl and picName copied across.
        LoadedWebViewShadow.answer(view, "window.jsSpider.jsSnifferDyPictures()",
                "[{\"picUrl\":\"https://img.example.com/1.jpg\",\"picName\":\"相册_1\"},"
                        + "{\"picUrl\":\"https://img.example.com/2.jpg\",\"picName\":\"相册_2\"}]");
        @SuppressWarnings("unchecked")
        List<PictureInfo> pictures = (List<PictureInfo>) results.get(0);
        assertEquals(2, pictures.size());
        assertEquals("https://img.example.com/2.jpg", pictures.get(1).getPicUrl());
        assertEquals("相册_2", pictures.get(1).getPicName());
        // The view must report idle once the success has been delivered.
        assertTrue(view.isIdle());

        // Text that is not valid JSON must end in exactly one failed call and add nothing to
        // results, which still holds only the album list.
        LoadedWebViewShadow.answer(load(new Pictures(new XhsPicturesScript())), "window.jsSpider.jsSnifferXhsPictures()", "{oops");
        assertEquals(1, results.size());
        assertEquals(1, failures.size());
    }

    @Test
    public void xhsVideoComesFromItsScriptAndNotFromNavigation() {
        VideoSnifferListener listener = new VideoSnifferListener() {
            @Override public BaseScript getScript() { return new XhsScript(); }
            @Override public void failed(String msg) { failures.add(msg); }
            @Override public void onProgressChanged(int newProgress) { }
            @Override public void success(VideoInfo msg) { results.add(msg); }
            @Override public void startSniffer() { }
        };
        BasicSnifferWebView view = load(listener);
        // A navigation to an mp4 address must not produce a VideoInfo under the note script; only
        // the script's answer does.
        view.getCustomWebViewClient().shouldOverrideUrlLoading(view,
                LoadedWebViewShadow.navigation("https://cdn.example.com/x.mp4"));
        assertTrue(results.isEmpty());

        LoadedWebViewShadow.answer(view, "window.jsSpider.jsSnifferXhs()", "{\"videoName\":\"笔记\",\"videoUrl\":\"https://cdn.example.com/x.mp4\"}");
        assertEquals("笔记", ((VideoInfo) results.get(0)).getVideoName());
    }

    /** A pooled view in a container loads the page, as a screen would hand it out. */
    private static BasicSnifferWebView load(BaseSnifferListener<?> listener) {
        // Views come from the singleton pool, which SnifferVideoActivityTest shows keeps up to
        // three views on recycle.
        BasicSnifferWebView view = SnifferWebViewPool.instance().getWebView(RuntimeEnvironment.getApplication());
        view.setSnifferListener(listener);
        SnifferWebViewUtil.setContainer(view, new FrameLayout(RuntimeEnvironment.getApplication()));
        // process must come before the client callbacks. onPageFinished then runs the helper and
        // the script only because the shadow's progress is 100, and this class does not reset that
        // static value.
        view.process(PAGE);
        view.getCustomWebViewClient().onPageStarted(view, PAGE, null);
        view.getCustomWebViewClient().onPageFinished(view, PAGE);
        return view;
    }
}
