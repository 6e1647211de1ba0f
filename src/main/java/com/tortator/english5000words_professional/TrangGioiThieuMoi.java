/*
 * Holds the screen that reads the saved language code when it starts and offers four buttons:
 * rate, share, open TrangMenu, or go on. onCreate takes the application-wide Globals object, calls
 * setCheckMoApp(true), then runs KhoiTaoNgonNgu, which reads myFile.txt and sets languageChosen.
 * The start button later reads that field to choose between TrangNhomTuVungNew and
 * TrangNgonNguMoi. TrangMenu starts this screen when globals.CheckMoApp is false.
 */
package com.tortator.english5000words_professional;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TrangGioiThieuMoi extends AppCompatActivity {

    Button moreAppButton;
    Button rateButton;
    Button shareButton;
    Button startButton;

    Globals globals;
    Boolean languageChosen= true;

    private Intent rateIntentForUrl(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        }
        else
        {
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }

    /**
     * Reads myFile.txt in chunks of up to 100 chars and passes each chunk to globals.setNgonNgu,
     * so each chunk replaces the one before. A final value of 2 or 3 chars, for example "en", sets
     * languageChosen true, while an empty file leaves "" and sets it false.
     */
    public void KhoiTaoNgonNgu()
    {
        String ngonngu = "";
        try {
            FileInputStream fIn = openFileInput("myFile.txt");
            InputStreamReader isr = new InputStreamReader(fIn);
            char[] inputBuffer = new char[100];
            int charRead;
            while ((charRead = isr.read(inputBuffer)) > 0) {

                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                ngonngu = readstring;
                globals.setNgonNgu(ngonngu);
                inputBuffer = new char[100];

            }
            isr.close();


            if ((ngonngu.length()>=2 && ngonngu.length()<=3)) {
                languageChosen=true;
            }
            else{
                languageChosen=false;
            }

        }
        catch (IOException ie)
        {
            // A missing file makes openFileInput throw FileNotFoundException, which is an
            // IOException, so a first run with nothing saved ends here.
            languageChosen=false;
        }




    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must be assigned before KhoiTaoNgonNgu, which calls globals.setNgonNgu.
        globals = ((Globals)getApplicationContext());

        try{
            globals.setCheckMoApp(true);
        }catch (Exception e)
        {
        }

        setContentView(R.layout.activity_trang_gioi_thieu_moi);

        getSupportActionBar().hide();

        globals.checkAppIntegrity();

        try {
            // Exceptions other than IOException are swallowed here, and languageChosen keeps its
            // last value, true by default.
            KhoiTaoNgonNgu();
        }
        catch (Exception ex)
        {
        }

        moreAppButton = (Button) findViewById(R.id.bntMoreApp);
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TrangGioiThieuMoi.this, TrangMenu.class);
                startActivity(intent);
                // Finishing here lets TrangMenu replace this screen instead of stacking on top of
                // it.
                finish();

            }
        });

        rateButton= (Button) findViewById(R.id.bntRate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {
                    // The market: scheme targets a store app. If no activity handles it,
                    // ActivityNotFoundException switches to the web address of the same page.
                    Intent rateAppIntent = rateIntentForUrl("market://details");
                    startActivity(rateAppIntent);
                }
                catch (ActivityNotFoundException e)
                {
                    Intent rateAppIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
                    startActivity(rateAppIntent);
                }
            }
        });

        shareButton = (Button) findViewById(R.id.bntShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try
                {
                    Intent intentShare = new Intent(Intent.ACTION_SEND);
                    intentShare.setType("text/plain");
                    intentShare.putExtra(Intent.EXTRA_SUBJECT, "English 5000 Words - Professional");
                    intentShare.putExtra(Intent.EXTRA_TEXT, "\nThe best app to learn english vocabulary!\n\n" +
                            "https://play.google.com/store/apps/details?id=com.tortator.english5000words_professional \n\n");
                    // Any exception from building or starting the share chooser is swallowed, and
                    // the screen stays as it was.
                    startActivity(Intent.createChooser(intentShare, "choose one"));
                }
                catch (Exception e)
                {

                }


            }
        });

        startButton= (Button) findViewById(R.id.bntStart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Both branches finish this activity, so back from the next screen does not
                    // return here.
                    if (languageChosen) {

                        Intent intent = new Intent(TrangGioiThieuMoi.this, TrangNhomTuVungNew.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(TrangGioiThieuMoi.this, TrangNgonNguMoi.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception e)
                {
                }
            }
        });


    }
}
