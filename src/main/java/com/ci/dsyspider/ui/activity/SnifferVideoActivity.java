/*
 * Screen that takes pasted share text, picks its first token starting with "http", and has a
 * pooled sniffing web view look for a playable video behind it. The start button takes a web view
 * from the pool, registers the activity as its listener, then routes processSniffer through
 * PermissionsAspect, which reaches processSnifferBody via ProcessSnifferClosure if it proceeds.
 * The body shows a dialog and starts sniffing; success stores and plays the VideoInfo, failed
 * shows the message, and both close the dialog. The stored VideoInfo is the state that copy, save
 * and isCaptureSucceed read.
 */
package com.ci.dsyspider.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ci.dsyspider.R;
import com.ci.dsyspider.aop.Permissions;
import com.ci.dsyspider.aop.PermissionsAspect;
import com.ci.dsyspider.app.AppActivity;
import com.ci.dsyspider.http.bean.VideoInfo;
import com.ci.dsyspider.sniffer.BasicSnifferWebView;
import com.ci.dsyspider.sniffer.helper.SnifferWebViewPool;
import com.ci.dsyspider.sniffer.helper.SnifferWebViewUtil;
import com.ci.dsyspider.sniffer.helper.listener.VideoSnifferListener;
import com.ci.dsyspider.sniffer.service.DownloadFileInfo;
import com.ci.dsyspider.sniffer.service.DownloadFileService;
import com.ci.dsyspider.widget.PlayerView;
import com.hjq.toast.ToastUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 嗅探视频
 */
public class SnifferVideoActivity extends AppActivity implements VideoSnifferListener {

    private static Annotation permissionsAnnotation;
    /**
     * Static description of processSniffer's execution, built once in the static initializer and
     * used to make each call's JoinPoint.
     */
    private static JoinPoint.StaticPart processSnifferJoinPoint = null;

    private PlayerView mPlayerView;
    private EditText mLinkEditText;
    private BasicSnifferWebView snifferWebView;

    /**
     * Null until a sniff succeeds; copy and save only act once it is set.
     */
    private VideoInfo videoResource = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SnifferVideoActivity.java", SnifferVideoActivity.class);
        // The signature and position values are kept as given; the join point only needs to
        // describe processSniffer to the aspect.
        processSnifferJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "processSniffer", "com.ci.dsyspider.ui.activity.SnifferVideoActivity", "",
                        "", "", "void"), 115);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sniffer_video;
    }

    @Override
    protected void initView() {
        mLinkEditText = findViewById(R.id.edit_link);
        mPlayerView = findViewById(R.id.video_play_view);
        setOnClickListener(R.id.iv_back);
        setOnClickListener(R.id.btn_paste_link, R.id.btn_clear_link, R.id.btn_start_sniffer);
        setOnClickListener(R.id.btn_copy_video_link, R.id.btn_save_video);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each branch below tests the id independently, so exactly one matching action runs per
        // click.
        super.onClick(v);

        if (v.getId() == R.id.iv_back) {
            this.finish();
        }

        // 获取粘贴板上的文本内容
        if (v.getId() == R.id.btn_paste_link) {
            // getSystemService(Class) needs API 23, so on older devices pasting does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
                ClipData clipData = clipboardManager.getPrimaryClip();
                // Only the first clip item is read, and items without text are ignored.
                if (clipData != null && clipData.getItemCount() > 0) {
                    CharSequence text = clipData.getItemAt(0).getText();
                    if (text != null) {
                        mLinkEditText.setText(text.toString());
                    }
                }
            }
        }

        // 清空输入框文本内容
        if (v.getId() == R.id.btn_clear_link) {
            mLinkEditText.setText("");
        }

        // 开启嗅探工作
        if (v.getId() == R.id.btn_start_sniffer) {
            rewardSnifferVideo();
        }

        // 复制视频地址
        if (v.getId() == R.id.btn_copy_video_link) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without a sniffed video there is nothing to copy, and no toast is shown.
                if (videoResource != null) {
                    ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("url", videoResource.getVideoUrl()));
                    ToastUtils.show("复制成功");
                }
            }
        }

        // 保存视频，必要参数：视频名称，视频地址，扩展名
        if (v.getId() == R.id.btn_save_video) {
            if (videoResource != null) {
                startDownloadService(videoResource);
            } else {
                ToastUtils.show("暂无视频可供下载");
            }
        }
    }

    /**
     * 悬赏视频嗅探
     */
    private void rewardSnifferVideo() {
        // A fresh pooled web view is taken on every start click and replaces the previous field
        // value.
        snifferWebView = SnifferWebViewPool.instance().getWebView(this);
        snifferWebView.setSnifferListener(this);
        // Attaches the web view to the layout's web_container so it can load the page.
        SnifferWebViewUtil.setContainer(snifferWebView, findViewById(R.id.web_container));
        // Must run after the field and listener are set, since the body reads snifferWebView and
        // results come back through this activity.
        processSniffer();
    }

    /**
     * 开启视频下载服务
     */
    private void startDownloadService(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }

        ToastUtils.show("正在准备下载，请稍候");
        // The service takes a list; a single entry is sent here.
        ArrayList<DownloadFileInfo> downloadFileInfos = new ArrayList<>();
        // The extension is always ".mp4", whatever the sniffed URL ends with.
        DownloadFileInfo downloadFileInfo = new DownloadFileInfo(videoInfo.getVideoName(),
                videoInfo.getVideoUrl(),
                ".mp4");
        downloadFileInfos.add(downloadFileInfo);

        Intent intent = new Intent(this, DownloadFileService.class);
        intent.putExtra(DownloadFileService.KEY_PARAMS, downloadFileInfos);
        this.startService(intent);
    }

    @Permissions({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    private void processSniffer() {
        // 交给 PermissionsAspect 先申请权限，再执行嗅探
        try {
            // Target and this-object are both the activity; the call has no arguments.
            JoinPoint joinPoint = Factory.makeJP(processSnifferJoinPoint, this, this);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            // The closure's state array is [activity, joinPoint], the order
            // ProcessSnifferClosure.run reads it in.
            ProceedingJoinPoint proceedingJoinPoint = new ProcessSnifferClosure(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionsAnnotation;
            // Cached after the first lookup to avoid repeated reflection.
            if (annotation == null) {
                annotation = SnifferVideoActivity.class.getDeclaredMethod("processSniffer")
                        .getAnnotation(Permissions.class);
                permissionsAnnotation = annotation;
            }
            // The body only runs if the aspect calls proceed, which invokes the closure's run.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static and taking the activity as a parameter so the closure can call it without an instance
     * reference.
     */
    static final void processSnifferBody(SnifferVideoActivity activity, JoinPoint joinPoint) {
        String linkUrl = activity.mLinkEditText.getText().toString();
        if (TextUtils.isEmpty(linkUrl)) {
            Toast.makeText(activity.getContext(), "请输入链接", Toast.LENGTH_SHORT).show();
            return;
        }
        // 取出输入文本中的链接地址
        String[] strArr = linkUrl.split(" ");
        // The text is split on single spaces; for "watch this httpX clip" the tokens are four and
        // "httpX", the first starting with "http", is chosen.
        String videoLink = "";
        for (String str : strArr) {
            if (str.startsWith("http")) {
                videoLink = str;
                break;
            }
        }
        // Input with no such token, e.g. only plain words, stops here with a toast.
        if (TextUtils.isEmpty(videoLink)) {
            Toast.makeText(activity.getContext(), "未检测到链接，请检查", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays until success or failed hides it.
        activity.showDialog();
        // 开始嗅探视频资源
        activity.snifferWebView.process(videoLink);
        // Pauses any video already playing while the new sniff runs.
        activity.mPlayerView.pause();
    }

    /**
     * 设置视频信息
     */
    private void setVideoResource(VideoInfo videoInfo) {
        // Setting this makes isCaptureSucceed return true and enables copy and save.
        this.videoResource = videoInfo;
        mPlayerView.setVideoTitle(videoInfo.getVideoName());
        mPlayerView.setVideoSource(videoInfo.getVideoUrl());
        mPlayerView.setGestureEnabled(true);
        mPlayerView.start();
    }

    @Override
    public boolean isCaptureSucceed() {
        // Reports capture success to the sniffing side by whether a video has been stored.
        return videoResource != null;
    }

    @Override
    public void success(VideoInfo videoInfo) {
        // The dialog opened in processSnifferBody is closed before the result is shown.
        hideDialog();
        setVideoResource(videoInfo);
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void startSniffer() {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
