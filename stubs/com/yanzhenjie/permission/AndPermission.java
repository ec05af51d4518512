/*
 * Stand-in for the AndPermission library (com.yanzhenjie.permission), which no registry here
 * serves. It keeps the fluent calls the app makes and does the work itself: it reads the grants
 * from the platform and reports them. The system's own permission prompt is the host's part.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {
    private final Activity activity;
    private List<String> permissions = new ArrayList<>();
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public AndPermission runtime() {
        return this;
    }

    public AndPermission permission(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public AndPermission rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public AndPermission onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public AndPermission onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public AndPermission setting() {
        return this;
    }

    /** Opens this app's details in the system settings; the result comes back under requestCode. */
    public void start(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public void start() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            report(granted, permissions);
        } else if (rationale != null) {
            rationale.showRationale(activity, missing, new RequestExecutor() {
                @Override
                public void execute() {
                    // In AndPermission, execute() goes on to request the permissions from the
                    // system. Here it shows no prompt and only checks the grants again, so
                    // anything still missing is reported as denied.
                    List<String> stillMissing = missing();
                    if (stillMissing.isEmpty()) {
                        report(granted, permissions);
                    } else {
                        report(denied, stillMissing);
                    }
                }

                @Override
                public void cancel() {
                    report(denied, missing());
                }
            });
        } else {
            report(denied, missing);
        }
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private static void report(Action<List<String>> action, List<String> permissions) {
        if (action != null) {
            action.onAction(permissions);
        }
    }
}
