package com.quexin.pickmedialib.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hjq.permissions.XXPermissions;

/**
 * Stand-in for pickmedialib's permission helper, which the registry does not serve. With every
 * permission granted the callback runs at once; else a dialog shows the reason and its confirm
 * turns to the app's page in the system settings.
 */
public class MyPermissionsUtils {
    private static boolean turned;

    public interface HavePermissionListener {
        void havePermission();
    }

    public static void requestPermissionsTurn(Activity activity, String reason,
                                              HavePermissionListener listener, String... permissions) {
        if (XXPermissions.isGranted(activity, permissions)) {
            listener.havePermission();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(reason)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    turned = true;
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                })
                .show();
    }

    /**
     * True once after the settings page was opened, for the resume that returns from it.
     */
    public static boolean isTurnBack() {
        boolean back = turned;
        turned = false;
        return back;
    }
}
