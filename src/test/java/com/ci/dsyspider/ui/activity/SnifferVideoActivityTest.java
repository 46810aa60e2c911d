/*
 * Drives the sniff screen end to end with Robolectric. The tests click buttons, answer the
 * permission request, play page start and finish to the web view's client and answer its scripts
 * through LoadedWebViewShadow. Each test gets a fresh activity with storage permissions granted
 * and shadow progress at 100. The helpers click, sniff and answerPermissions stand for the steps
 * the framework would take, and assertPlaying reads the player's video and title children.
 */
package com.ci.dsyspider.ui.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.ci.dsyspider.R;
import com.ci.dsyspider.sniffer.BasicSnifferWebView;
import com.ci.dsyspider.sniffer.LoadedWebViewShadow;
import com.ci.dsyspider.sniffer.helper.SnifferWebViewPool;
import com.ci.dsyspider.sniffer.service.DownloadFileService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoadedWebViewShadow.class)
public class SnifferVideoActivityTest {
    private static final String PAGE = "https://v.example.com/s/abc";
    private static final String VIDEO = "https://cdn.example.com/v/cat.mp4";
    private static final String COMMON_SCRIPT = "window.jsSpider.commonSnifferVideo()";
    private static final String FOUND = "{\"videoName\":\"猫\",\"videoUrl\":\"" + VIDEO + "\"}";

    private SnifferVideoActivity activity;
    private EditText link;

    @Before
    public void setUp() {
        // Reset because the field is static and one test here lowers it to 50.
        LoadedWebViewShadow.progress = 100;
        // Granted up front so that start reaches the loading step without a permission request;
        // the refusal test denies them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        activity = Robolectric.setupActivity(SnifferVideoActivity.class);
        link = activity.findViewById(R.id.edit_link);
    }

    @Test
    public void pastePutsTheClipboardTextIntoTheField() {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clip holds text around the link, and paste must copy all of it, not just the link.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "看看 " + PAGE));
        click(R.id.btn_paste_link);
        assertEquals("看看 " + PAGE, link.getText().toString());

        // With an empty clipboard, paste must leave the field as it was.
        clipboard.clearPrimaryClip();
        click(R.id.btn_paste_link);
        assertEquals("看看 " + PAGE, link.getText().toString());
    }

    @Test
    public void clearEmptiesTheField() {
        link.setText(PAGE);
        click(R.id.btn_clear_link);
        assertEquals("", link.getText().toString());
    }

    @Test
    public void sniffLoadsTheLinkAndPlaysTheVideoTheScriptFinds() {
        // The link is picked out of the surrounding text, so the view loads PAGE alone, and a
        // dialog stays up while sniffing runs.
        BasicSnifferWebView view = sniff("复制打开 " + PAGE + " 看视频");
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        LoadedWebViewShadow.answer(view, COMMON_SCRIPT, FOUND);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertPlaying(VIDEO, "猫");
        // Once a video is found, the web view must leave the container and report idle.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.web_container)).getChildCount());
        assertTrue(view.isIdle());

        ViewGroup player = activity.findViewById(R.id.video_play_view);
        // A click on the player pauses the video that was started.
        player.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf((VideoView) player.getChildAt(0)).getCurrentVideoState());
    }

    @Test
    public void emptyFieldOrTextWithoutLinkOnlyToasts() {
        // Empty text and text without a link each give their own toast and never show the sniff
        // dialog.
        click(R.id.btn_start_sniffer);
        assertEquals("请输入链接", ShadowToast.getTextOfLatestToast());

        link.setText("没有 链接");
        click(R.id.btn_start_sniffer);
        assertEquals("未检测到链接，请检查", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void finishBelowEightyRunsNothingAndThirtySecondsWithoutVideoTimeOut() {
        // With progress at 50, the finished page evaluates no script, and the 31 seconds that
        // follow bring no timeout toast.
        LoadedWebViewShadow.progress = 50;
        BasicSnifferWebView view = sniff(PAGE);
        assertNull(shadowOf(view).getLastEvaluatedJavascript());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(ShadowToast.getTextOfLatestToast());

        LoadedWebViewShadow.progress = 100;
        // A second finish at 100 runs the helper and the common script. The null result finds
        // nothing, so 31 seconds later, past the 30-second limit, the timeout toast shows and the
        // dialog closes.
        view.getCustomWebViewClient().onPageFinished(view, PAGE);
        LoadedWebViewShadow.answer(view, COMMON_SCRIPT, "null");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取超时", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedPermissionStartsNothingAndAGrantProceeds() {
        // With permissions denied, start asks for them, and each answer is fed back through
        // answerPermissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        link.setText(PAGE);

        click(R.id.btn_start_sniffer);
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertEquals("权限被拒绝，无法继续", ShadowToast.getTextOfLatestToast());
        // The container already holds a view after the refused start, but no URL was loaded into
        // it.
        assertNull(shadowOf(lastWebView()).getLastLoadedUrl());

        click(R.id.btn_start_sniffer);
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        assertEquals(PAGE, shadowOf(lastWebView()).getLastLoadedUrl());
    }

    @Test
    public void navigationToAVideoAddressIsTakenWithThePageTitle() {
        BasicSnifferWebView view = sniff(PAGE);
        // A navigation to a page address is loaded in the same view, and sniffing goes on.
        view.getCustomWebViewClient().shouldOverrideUrlLoading(view, LoadedWebViewShadow.navigation("https://v.example.com/next.html"));
        assertEquals("https://v.example.com/next.html", shadowOf(view).getLastLoadedUrl());
        assertFalse(view.isIdle());

        String title = view.getTitle();
        // An address ending in a video file is played as it stands, query included, under the
        // view's current title.
        view.getCustomWebViewClient().shouldOverrideUrlLoading(view, LoadedWebViewShadow.navigation(VIDEO + "?t=1"));
        assertPlaying(VIDEO + "?t=1", title);
    }

    @Test
    public void copyPutsTheVideoAddressOnTheClipboard() {
        LoadedWebViewShadow.answer(sniff(PAGE), COMMON_SCRIPT, FOUND);
        click(R.id.btn_copy_video_link);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(VIDEO, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveStartsTheServiceThatQueuesTheVideoIntoDownloads() {
        // Without a found video, save only shows a toast and starts no service.
        click(R.id.btn_save_video);
        assertEquals("暂无视频可供下载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());

        LoadedWebViewShadow.answer(sniff(PAGE), COMMON_SCRIPT, FOUND);
        click(R.id.btn_save_video);
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), intent.getComponent().getClassName());

        // Robolectric records started services without running them, so the test builds the
        // service from the recorded intent itself.
        Robolectric.buildService(DownloadFileService.class, intent).create().startCommand(0, 1);
        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(VIDEO), request.getUri());
        // The file name is the video name plus .mp4, here 猫 giving 猫.mp4 in Downloads.
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "猫.mp4");
        assertEquals(Uri.fromFile(target), request.getDestination());
    }

    @Test
    public void fourthSniffAfterThreeThatFoundNothingStillRunsAndThePoolKeepsThree() {
        BasicSnifferWebView[] views = new BasicSnifferWebView[4];
        // None of the four sniffs gets an answer, so each one leaves its view in the container;
        // the fourth must still load PAGE.
        for (int i = 0; i < views.length; i++) {
            views[i] = sniff(PAGE);
        }
        assertEquals(PAGE, shadowOf(views[3]).getLastLoadedUrl());
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.web_container)).getChildCount());

        for (BasicSnifferWebView view : views) {
            // All four views are recycled; the pool keeps the first three and destroys the one
            // past that limit.
            SnifferWebViewPool.instance().recycle(view);
        }
        assertFalse(shadowOf(views[2]).wasDestroyCalled());
        assertTrue(shadowOf(views[3]).wasDestroyCalled());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, so its toasts and loads are visible
        // right after the click.
        shadowOf(getMainLooper()).idle();
    }

    private BasicSnifferWebView lastWebView() {
        ViewGroup container = activity.findViewById(R.id.web_container);
        // Each start adds its view as the container's last child, so the newest view is read from
        // the end.
        return (BasicSnifferWebView) container.getChildAt(container.getChildCount() - 1);
    }

    /** Taps start with the text, then plays the page's start and finish to the view's client. */
    private BasicSnifferWebView sniff(String text) {
        link.setText(text);
        click(R.id.btn_start_sniffer);
        BasicSnifferWebView view = lastWebView();
        // The callbacks use the address the view actually loaded, which is the link pulled from
        // the text.
        String url = shadowOf(view).getLastLoadedUrl();
        view.getCustomWebViewClient().onPageStarted(view, url, null);
        view.getCustomWebViewClient().onPageFinished(view, url);
        return view;
    }

    /** Answers the permission request as the system's dialog would. */
    private void answerPermissions(int result) {
        // Robolectric turns requestPermissions into an activity start for result. Returning the
        // names, with one equal result per name, through receiveResult routes the answer to the
        // activity's permission callback.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, answer);
    }

    private void assertPlaying(String url, String title) {
        ViewGroup player = activity.findViewById(R.id.video_play_view);
        // Child 0 of the player is the VideoView and child 1 is the title TextView; a layout
        // change that reorders them breaks these reads.
        ShadowVideoView video = shadowOf((VideoView) player.getChildAt(0));
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(title, ((TextView) player.getChildAt(1)).getText().toString());
    }
}
