/*
 * Shows a result dialog with no title bar after a quiz. It prints the score and the true/false
 * counts, fills one to three star images by the share of correct answers, and wires buttons that
 * share the app, rate it in the store, open TrangMoreApp and close the dialog. showDialog stores
 * the activity in a field that rateIntentForUrl reads, so showDialog must run before the rate
 * button can be pressed.
 */
package com.tortator.english5000words_professional;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class ViewDialogBaoCao {
    /**
     * Set by showDialog and read by rateIntentForUrl for the package name; it stays null until
     * showDialog has run.
     */
    Activity activity;

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, activity.getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        } else {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

    public void showDialog(final Activity activity, int socdung, int tong) {
        final Dialog report_dialog = new Dialog(activity);
        this.activity = activity;
        report_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        report_dialog.setCancelable(false);
        report_dialog.setContentView(R.layout.activity_re_port);

        TextView txtThongBaoDiem = (TextView) report_dialog.findViewById(R.id.txtThongBaoDiem);
        // Each correct answer is worth ten points, so 7 correct shows "70 Points".
        txtThongBaoDiem.setText("Your score : " + socdung * 10 + " Points");

        TextView txtKetQua = (TextView) report_dialog.findViewById(R.id.txtKetQua);
        // The false count is derived as tong minus socdung, so socdung is expected not to exceed
        // tong.
        txtKetQua.setText("True : " + socdung + " , False : " + (tong - socdung));

        ImageView imgSao1 = (ImageView) report_dialog.findViewById(R.id.imgSao1);
        ImageView imgSao2 = (ImageView) report_dialog.findViewById(R.id.imgSao2);
        ImageView imgSao3 = (ImageView) report_dialog.findViewById(R.id.imgSao3);
        // Integer percentage, truncated, and tong must be above zero or the division throws
        // ArithmeticException. For 7 of 10, ptram is 70, which lands in the two-star band.
        int ptram = (socdung * 100) / tong;
        // Bands: under 50 fills only the first star, 50 to 79 fills the first two, and 80 and up
        // fills all three. Each band loads the same drawable, and stars left unfilled keep what
        // the layout gives them.
        if (ptram < 50) {
            Picasso.with(activity)
                    .load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416)
                    .into(imgSao1);
        }
        if (ptram > 49 && ptram < 80) {
            Picasso.with(activity)
                    .load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416)
                    .into(imgSao1);
            Picasso.with(activity)
                    .load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416)
                    .into(imgSao2);
        }
        if (ptram > 79) {
            Picasso.with(activity)
                    .load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416)
                    .into(imgSao1);
            Picasso.with(activity)
                    .load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416)
                    .into(imgSao2);
            Picasso.with(activity)
                    .load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416)
                    .into(imgSao3);
        }
        ImageButton imgClickShare = (ImageButton) report_dialog.findViewById(R.id.imgClickShare);
        imgClickShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The shared text carries the app's store page address. Any failure while
                    // building or launching the chooser is swallowed.
                    String shareBody = "\nThe best app to learn english vocabulary!\n\n" + "https://play.google.com/store/apps/details?id=com.tortator.english5000words_professional" + " \n\n";
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "English 5000 Words - Professional");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    activity.startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        ImageButton imgClickRate = (ImageButton) report_dialog.findViewById(R.id.imgClickRate);
        imgClickRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the market scheme first. When no app handles it, the
                    // ActivityNotFoundException branch opens the web store page with the same id
                    // query.
                    Intent intent = rateIntentForUrl("market://details");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = rateIntentForUrl("https://play.google.com/store/apps/details");
                    activity.startActivity(intent);
                }
            }
        });

        ImageButton bntMoreApp = (ImageButton) report_dialog.findViewById(R.id.bntMoreApp);
        bntMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TrangMoreApp.class);
                // CLEAR_TOP reuses an existing TrangMoreApp in the task and finishes the
                // activities above it instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        });

        Button buttonCancel = (Button) report_dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_dialog.dismiss();
            }
        });
        // The dialog starts non-cancelable but is made cancelable before it is shown, so the back
        // key can close it. An exception from show is swallowed and the dialog just does not
        // appear.
        report_dialog.setCancelable(true);
        try {
            report_dialog.show();
        } catch (Exception e) {
        }

        report_dialog.setCancelable(true);
    }
}
