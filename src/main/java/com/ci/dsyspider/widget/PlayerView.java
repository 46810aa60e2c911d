/*
 * Frame layout that stacks a full-size VideoView under a title bar and forwards the source, start
 * and pause calls to the video view. A click on the frame toggles playback only after
 * setGestureEnabled(true); gestures start out off.
 */
package com.ci.dsyspider.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays a video from its address, with its title shown on top. With gestures on, a tap pauses and
 * resumes.
 */
public class PlayerView extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleTextView;
    private boolean gestureEnabled;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black fills any area of the frame that the video does not cover.
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        // setPadding takes raw pixel values, not dp.
        titleTextView.setPadding(16, 8, 16, 8);
        // Added after the video view, so it is drawn above the video at the top edge.
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setOnClickListener(v -> {
            if (!gestureEnabled) return;
            // Toggles by the current state: while playing it pauses, and in any other state it
            // starts, including a video that has not started yet.
            if (videoView.isPlaying()) {
                pause();
            } else {
                start();
            }
        });
    }

    public void setVideoTitle(String title) {
        titleTextView.setText(title);
    }

    public void setVideoSource(String url) {
        videoView.setVideoURI(Uri.parse(url));
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }
}
