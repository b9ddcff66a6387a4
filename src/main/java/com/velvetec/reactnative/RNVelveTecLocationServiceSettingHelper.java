/*
 * Checks whether location is turned on system-wide through LocationManager. It also opens the
 * system location settings screen for a result, either at once or after the user confirms an
 * explanation dialog.
 */
package com.velvetec.reactnative;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the system location setting and sends the user to the system screen that changes it.
 */
public class RNVelveTecLocationServiceSettingHelper {

    public static boolean isLocationServiceSettingEnable(final Activity activity) {
        return activity.getSystemService(LocationManager.class).isLocationEnabled();
    }

    /**
     * The settings screen opens for a result with requestCode; with showExplanationDialog it opens
     * only from the positive button of a dialog showing content.
     */
    public static void showPopupEnableLocationServiceSetting(final Activity activity, final int requestCode, final boolean showExplanationDialog, final String content) {
        // With no dialog the screen opens at once. With a dialog, closing it without pressing OK
        // opens nothing, so no result ever comes back for requestCode.
        if (!showExplanationDialog) {
            openLocationSourceSettings(activity, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
            .setMessage(content)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> openLocationSourceSettings(activity, requestCode))
            .show();
    }

    private static void openLocationSourceSettings(final Activity activity, final int requestCode) {
        // The result for requestCode goes to the activity's onActivityResult once the user leaves
        // the settings screen.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
