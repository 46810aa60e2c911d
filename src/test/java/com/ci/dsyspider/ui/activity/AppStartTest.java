/*
 * Starts the app's screens in Robolectric and checks the manifest's launcher entry, the views each
 * layout must provide and the title each screen shows. The title helper reads tv_title, so it
 * works for any screen whose layout includes that view.
 */
package com.ci.dsyspider.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.ci.dsyspider.R;
import com.ci.dsyspider.widget.PlayerView;
import com.ci.dsyspider.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheSniffScreenWithItsLayout() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Only the first match is checked, so the sniff screen must be the first launcher activity
        // in the app's package.
        assertEquals(SnifferVideoActivity.class.getName(), found.get(0).activityInfo.name);

        SnifferVideoActivity activity = Robolectric.setupActivity(SnifferVideoActivity.class);
        // Each id must resolve to a view in the laid-out screen; a renamed or removed id fails
        // here.
        int[] ids = {R.id.edit_link, R.id.btn_paste_link, R.id.btn_clear_link, R.id.btn_start_sniffer,
                R.id.btn_copy_video_link, R.id.btn_save_video, R.id.web_container};
        for (int id : ids) {
            assertNotNull(activity.findViewById(id));
        }
        assertTrue(activity.findViewById(R.id.video_play_view) instanceof PlayerView);
        // tv_title must sit two levels inside a TitleBar, so the title text comes from that
        // widget's layout.
        assertTrue(activity.findViewById(R.id.tv_title).getParent().getParent() instanceof TitleBar);
        assertEquals("视频嗅探", title(activity));
    }

    @Test
    public void aboutAndCopyScreensShowTheirTitles() {
        assertEquals("关于", title(Robolectric.setupActivity(AboutActivity.class)));
        assertEquals("便捷复制", title(Robolectric.setupActivity(CopyActivity.class)));
    }

    @Test
    public void backButtonFinishesTheSniffScreen() {
        SnifferVideoActivity activity = Robolectric.setupActivity(SnifferVideoActivity.class);
        // The back icon in the title bar must call finish on the screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }
}
