/*
 * Checks the annotated method's permissions. It either runs the method at once, or asks the system
 * and holds the join point until the activity forwards the answer. aspectOf hands out one shared
 * instance, so the advice and the result callback see the same pending field. Only one call can
 * wait at a time: another request before the answer overwrites the held one.
 */
package com.ci.dsyspider.aop;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hjq.toast.ToastUtils;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Around advice for methods marked with Permissions: the method proceeds once the activity behind
 * the join point holds every permission; a refusal proceeds nothing.
 */
public class PermissionsAspect {

    /**
     * Tags the request so that the result callback ignores answers to other requests.
     */
    private static final int REQUEST_CODE = 1024;
    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    /** The join point that waits for the user's answer. */
    private ProceedingJoinPoint pendingJoinPoint;

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) throws Throwable {
        // The advised method must be declared on an Activity, or this cast throws
        // ClassCastException.
        Activity activity = (Activity) joinPoint.getThis();
        List<String> denied = new ArrayList<>();
        // Before M every permission is granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions.value()) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            // Nothing is missing, so the method runs now on the caller's thread, and its
            // exceptions propagate to the caller.
            joinPoint.proceed();
            return;
        }
        // Kept because the answer arrives later, through onRequestPermissionsResult.
        pendingJoinPoint = joinPoint;
        activity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * The activity hands on the user's answer; the waiting method runs only if all are granted.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingJoinPoint == null) {
            return;
        }
        ProceedingJoinPoint joinPoint = pendingJoinPoint;
        // Cleared before proceeding, so a repeated callback cannot run the method twice.
        pendingJoinPoint = null;
        // An empty answer means the request was cancelled, which counts as a refusal.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // One refusal clears the flag; e.g. results {0, -1} leave granted false, so nothing
            // runs.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            ToastUtils.show("权限被拒绝，无法继续");
            return;
        }
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            // proceed declares Throwable, which this callback cannot throw, so it is wrapped in an
            // unchecked exception.
            throw new RuntimeException(throwable);
        }
    }
}
