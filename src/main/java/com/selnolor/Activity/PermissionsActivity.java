/*
 * Requests the permissions passed in its intent as soon as it is created, then finishes with
 * PERMISSIONS_GRANTED or PERMISSIONS_DENIED as its result, according to the system's answer.
 * Callers start it through the static startActivityForResult helper, which packs the permissions
 * into EXTRA_PERMISSIONS.
 */
package com.selnolor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the permissions MainActivity lacks and finishes with result 0 when all are granted,
 * 1 when any is refused.
 */
public class PermissionsActivity extends Activity {

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    private static final String EXTRA_PERMISSIONS = "com.selnolor.permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * The varargs array becomes the string-array extra that onCreate reads; the requestCode
     * belongs to the caller and comes back with the result.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request (no results) counts as refused.
        int result = grantResults.length > 0 ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED;
        // A single refused entry is enough to set DENIED; e.g. results {granted, denied} give 1.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result = PERMISSIONS_DENIED;
            }
        }
        setResult(result);
        finish();
    }
}
