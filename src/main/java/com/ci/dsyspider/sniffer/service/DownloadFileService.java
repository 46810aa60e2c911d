/*
 * Turns a start intent's list of DownloadFileInfo into system DownloadManager requests saved under
 * the public Downloads directory. onStartCommand reads the list, and executeDownloadService
 * handles each entry: it builds the file name, sets the notification and media scanning, then
 * enqueues. Before enqueueing, isInsideDirectory checks the destination. The service never binds,
 * and the system carries out the queued downloads.
 */
package com.ci.dsyspider.sniffer.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DownloadFileService extends Service {
    /**
     * Intent extra key for the ArrayList of DownloadFileInfo parcelables.
     */
    public static final String KEY_PARAMS = "KEY_PARAMS";

    /**
     * Replaced on every start command and read only within that call.
     */
    private ArrayList<DownloadFileInfo> fileInfoList;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which starts no downloads.
        fileInfoList = intent == null ? null : intent.getParcelableArrayListExtra(KEY_PARAMS);
        // An absent or empty list enqueues nothing, and the superclass's default start mode is
        // returned either way.
        if (fileInfoList == null || fileInfoList.isEmpty()) return super.onStartCommand(intent, flags, startId);
        for (DownloadFileInfo fileInfo : fileInfoList) {
            executeDownloadService(fileInfo);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void executeDownloadService(DownloadFileInfo fileInfo) {
        String fileUrl = fileInfo.getFileUrl();
        // Entries without a URL are skipped, and the rest of the list still downloads.
        if (TextUtils.isEmpty(fileUrl)) return;
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(fileUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String fileName = fileInfo.getFileName();
        // A missing name falls back to the current millisecond timestamp written as digits.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "" + System.currentTimeMillis();
        }
        // The suffix is appended as given, with no dot added, so name clip with suffix .mp4 gives
        // clip.mp4.
        if (!TextUtils.isEmpty(fileInfo.getSuffix())) {
            fileName += fileInfo.getSuffix();
        }
        request.setTitle(fileName + "下载中");
        request.setDescription("建议和问题修复联系QQ：100000000");
        //MediaScanner 是系统专门提供的用于访问多媒体文件的类，该语句表示将下载的文件可以被多媒体扫描，打开相册可以看到（但是音频不会显示）
        request.allowScanningByMediaScanner();
        // The idle and charging constraints exist only from API 24, and setting them false
        // requires neither condition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String filePath = downloadDir + File.separator +  fileName;
        File file = new File(filePath);
        // Skips any entry whose name, such as one containing ../, resolves outside Downloads.
        if (!isInsideDirectory(downloadDir, file)) return;
        request.setDestinationUri(Uri.fromFile(file));

        downloadManager.enqueue(request);
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The trailing separator stops a sibling such as Downloads2 from matching, and it also
            // rejects the directory itself.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
