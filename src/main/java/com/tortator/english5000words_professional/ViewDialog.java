package com.tortator.english5000words_professional;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Locale;

/**
 * Popup showing a word's meaning with US and UK speak buttons. Each shown dialog creates its own
 * TextToSpeech engine.
 */
public class ViewDialog{

    TextToSpeech tts;
    String text;

    //doc noi dung bang tts
    private void ConvertTextToSpeech() {
        // Null or empty text is replaced by a fallback phrase, which then stays in text for later
        // taps. QUEUE_FLUSH drops any speech still playing or queued.
        if(text == null||"".equals(text))
        {
            text = "Content not available";
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }else
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    //Ham lay ve chieu rong, chieu cao cua man hinh hien tai
    public static int getScreenHight(Activity activity) {
        // Display size in pixels.
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.y;
    }

    public static int getScreenWidth(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Stops speech and releases the engine. Every dismissal of the dialog calls this.
     */
    protected void stopSpeech(){
        if(tts != null){
            tts.stop();
            tts.shutdown();
        }
    }

    public void showDialog(Activity activity, String tenTuVung, String chiTiet, final boolean US){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_test_dia_log);

        if (dialog != null)
        {
            // The dialog takes 80% of each screen dimension, e.g. 1080 x 1920 gives 864 x 1536.
            int dialogWidth = (int)(getScreenWidth(activity)*0.80);
            int dialogHeight = (int)(getScreenHight(activity)*0.80);

            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
        // The window background is transparent, so only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Set dialog title
        TextView textViewTen = ((TextView) dialog.findViewById(R.id.textViewTen));
        textViewTen.setText(tenTuVung);

        //phan loai noi ung
        text = chiTiet.replace("Meaning:","").trim();

        //Khoi tao doi tuong tts
        tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {
                    int result;
                    if (US)
                        result=tts.setLanguage(Locale.US);
                    else
                        result=tts.setLanguage(Locale.UK);

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    }
                } else {
                    Log.e("error", "Initilization Failed!");
                }
            }
        });

        // set values for custom dialog components - text, image and button
        TextView textViewChiTiet = ((TextView) dialog.findViewById(R.id.textViewChiTiet));
        // Shows chiTiet with "Meaning:" removed but not trimmed, while text is also trimmed.
        // "Meaning: a dog" shows " a dog" and speaks "a dog". The label is set separately below
        // and underlined.
        textViewChiTiet.setText(chiTiet.replace("Meaning:",""));
        //khai bao text View chi tiet
        TextView textViewChiTiet1 = ((TextView) dialog.findViewById(R.id.textViewChiTiet1));
        textViewChiTiet1.setText("Meaning:");
        textViewChiTiet1.setPaintFlags(textViewChiTiet1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        //khai bao imageButton loa US
        ImageButton loaUsButton = (ImageButton)dialog.findViewById(R.id.imageButton2);
        //set su kien cho loa US
        loaUsButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Each speaker button sets its locale before speaking, overriding the one chosen
                // in onInit.
                tts.setLanguage(Locale.US);
                ConvertTextToSpeech();
            }
        });

        //khai bao Button loa UK
        ImageButton loaUkButton = (ImageButton)dialog.findViewById(R.id.imageButton3);
        //set su kien cho loa UK
        loaUkButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                tts.setLanguage(Locale.UK);
                ConvertTextToSpeech();
            }
        });

        Button declineButton = (Button) dialog.findViewById(R.id.buttonCancel);
        // if decline button is clicked, close the custom dialog
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog; the dismissal stops speech

                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        // Back, a tap outside and the cancel button all dismiss the dialog, and each releases
        // the engine.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                stopSpeech();
            }
        });

        // A failure to show, for example when the activity is finishing, is ignored.
        try {
            // now that the dialog is set up, it's time to show it
            dialog.show();
        }
        catch(Exception ex) {}
    }
}
