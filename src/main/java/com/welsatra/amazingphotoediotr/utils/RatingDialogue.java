/*
 * Shows an alert asking the user to rate the app; Rate opens the store's details page for this
 * app's own package name and Later only closes the dialog.
 */
package com.welsatra.amazingphotoediotr.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class RatingDialogue {
    Activity activity;

    public RatingDialogue(Activity activity) {
        this.activity = activity;
    }

    public void getDialogue() {
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("Enjoying the art effects? Please rate us.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package name is read at click time from the activity, so the same
                        // code points at whichever package it is built into.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
