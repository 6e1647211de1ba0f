/*
 * Shows a dialog with no title bar from the custom_dialogbox_share layout, sized to 70% of screen
 * width and 80% of height. Its one wired button, buttonNothanks1, dismisses it.
 */
package com.tortator.english5000words_professional;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class ViewDialogShareApp {
    /**
     * Display height in pixels from Display.getSize, the same computation as in ViewDialogLogFile.
     */
    public static int getScreenHight(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    public static int getScreenWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    public void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialogbox_share);
        if (dialog != null) {
            // Truncated fractions: a 1080 by 1920 display gives 756 by 1536.
            int width = (int) (getScreenWidth(activity) * 0.7);
            int height = (int) (getScreenHight(activity) * 0.8);
            dialog.getWindow().setLayout(width, height);
        }

        Button buttonNothanks = (Button) dialog.findViewById(R.id.buttonNothanks1);
        buttonNothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
        // The transparent background leaves only the layout's drawn area visible. The dialog is
        // made cancelable before show, and an exception from show is swallowed.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }
}
