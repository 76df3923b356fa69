/*
 * Decides whether to prompt for an update by comparing a version code supplied by the caller with
 * the installed package's code. When the supplied code is larger, it shows a two-button dialog.
 * The confirm button opens the package URL under Global.NetwrokAddress in an outside viewer
 * through ACTION_VIEW, and the other button only closes the dialog.
 */
package com.selnolor.Model.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.selnolor.Common.Global;

/**
 * Compares the server's version code with the installed one and offers the download when the
 * server's is newer.
 */
public class UpdateManager {
    /**
     * Used for the package lookup, for building the dialog and for starting the view intent, so it
     * must be a context that can host a dialog.
     */
    private Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    public void checkUpdate(int serverVersion) {
        // Only a strictly greater code prompts, so an equal code shows nothing. If the installed
        // code cannot be read it counts as 0, so any positive server code prompts.
        if (serverVersion > getVersionCode()) {
            showNoticeDialog();
        }
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件更新");
        builder.setMessage("检测到新版本，立即更新吗？");
        // 更新: the backend serves the new package; the browser downloads it.
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The path is joined with no separator, so the base address must end in '/' for
                // the path to land under it.
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(Global.NetwrokAddress + "Uploads/app.apk"));
                mContext.startActivity(it);
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
