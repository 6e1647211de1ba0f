/*
 * Shows a dialog that offers to rate the app. Rate opens this package's store page, and No thanks
 * dismisses the dialog. The store intent is built twice if needed: first with the market scheme,
 * then with the web store address when no activity handles the first.
 */
package com.tortator.english5000words_professional;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Dialog asking the user to rate the app: Rate opens this package's store page, the other button
 * only closes it.
 */
public class ViewDialogRateApp {

    /**
     * "<url>?id=<package name>", kept out of the back stack and apart from this app's task, as
     * the menu's rate button does.
     */
    private Intent rateIntentForUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", url, activity.getPackageName())));
        // NO_HISTORY keeps the store page off the back stack. MULTIPLE_TASK, with the document
        // flag below, opens it apart from this app's task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        //noinspection deprecation
        flags |= Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT : Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        intent.addFlags(flags);
        return intent;
    }

    public void showDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set to true again just before showing, so the dialog shown can be cancelled with Back or
        // an outside tap.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialogbox_rate);
        // 70% of display width by 80% of height, as the share dialog.
        int width = (int) (ViewDialogShareApp.getScreenWidth(activity) * 0.7);
        int height = (int) (ViewDialogShareApp.getScreenHight(activity) * 0.8);
        dialog.getWindow().setLayout(width, height);

        Button buttonRate = (Button) dialog.findViewById(R.id.bntRate);
        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a store app this falls back to the web store URL.
                try {
                    activity.startActivity(rateIntentForUrl(activity, "market://details"));
                } catch (ActivityNotFoundException e) {
                    // Only ActivityNotFoundException leads to the web address; any other failure
                    // of the first start is not caught here.
                    activity.startActivity(rateIntentForUrl(activity, "https://play.google.com/store/apps/details"));
                }
            }
        });
        Button buttonNothanks = (Button) dialog.findViewById(R.id.buttonNothanks1);
        buttonNothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A transparent window background lets the layout's own background shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        try {
            // Any exception from show is swallowed, so the dialog may simply not appear.
            dialog.show();
        } catch (Exception e) {
        }
    }
}
