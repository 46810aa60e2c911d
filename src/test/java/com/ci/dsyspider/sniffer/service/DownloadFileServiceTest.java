/*
 * Runs the download service directly through Robolectric's service controller and reads what it
 * queued from the shadow DownloadManager. One test passes a list of entries in the intent extra.
 * The other calls onStartCommand with a null intent, as happens when the system restarts a
 * service.
 */
package com.ci.dsyspider.sniffer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileServiceTest {

    @Test
    public void skipsEntriesWithoutAddressNamesNamelessOnesByTimeAndKeepsToDownloads() {
        ArrayList<DownloadFileInfo> files = new ArrayList<>();
        // An empty address gives no request; of these three entries, exactly one request is
        // expected.
        files.add(new DownloadFileInfo("no address", "", ".mp4"));
        files.add(new DownloadFileInfo("../../escape", "https://cdn.example.com/a.mp4", ".mp4"));
        files.add(new DownloadFileInfo(null, "https://cdn.example.com/b.mp4", ".mp4"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadFileService.class)
                .putExtra(DownloadFileService.KEY_PARAMS, files);
        long before = System.currentTimeMillis();

        Robolectric.buildService(DownloadFileService.class, intent).create().startCommand(0, 1);

        ShadowDownloadManager downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        File target = new File(shadowOf(downloads.getRequest(0)).getDestination().getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), target.getParentFile());
        String name = target.getName();
        assertTrue(name.endsWith(".mp4"));
        // The name must be a millisecond count plus the extension. Dropping the last four
        // characters of, say, 1234.mp4 leaves 1234, which must lie between the times read before
        // and after the run.
        long millis = Long.parseLong(name.substring(0, name.length() - 4));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
    }

    @Test
    public void restartWithNullIntentQueuesNothing() {
        DownloadFileService service = Robolectric.buildService(DownloadFileService.class).create().get();

        // A null intent must queue nothing rather than throw.
        service.onStartCommand(null, 0, 1);

        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class)).getRequestCount());
    }
}
