/*
 * Holds the menu screen, which routes to TrangNhomTuVungNew or TrangNgonNguMoi, the store page, a
 * share sheet, TrangMoreApp and a settings dialog. onCreate sets languageChosen to true, then
 * KhoiTaoNgonNgu reads myFile.txt and may set it false; the home button and the back key both
 * branch on that field. If globals.CheckMoApp is false, TrangGioiThieuMoi is started on top of
 * this menu.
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
import java.util.ArrayList;
import java.util.List;

public class TrangMenu extends AppCompatActivity {

    /**
     * True when the saved code has 2 or 3 characters. It is set in onCreate and read by the home
     * button and the back key.
     */
    Boolean languageChosen = true;
    Globals globals;

    /**
     * Four on/off bytes, one per setting, created by the settings button on first use and passed
     * to the dialog.
     */
    List<Byte> settingFlags;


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
     * Reads the file the same way as in TrangGioiThieuMoi: each chunk of up to 100 chars replaces
     * the one before it and goes to globals.setNgonNgu, and only a final length of 2 or 3 counts
     * as a chosen language. Here onCreate calls it outside any try, so only IOException is
     * handled.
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
            // When nothing has been saved yet, FileNotFoundException ends up here, so back and
            // home both lead to TrangNgonNguMoi.
            languageChosen=false;
        }




    }

    /**
     * super.onBackPressed is not called, so back never finishes the menu. CLEAR_TOP closes any
     * activities above an existing instance of the target in the task.
     */
    @Override
    public void onBackPressed() {

        if (languageChosen) {

            Intent intent = new Intent(TrangMenu.this, TrangNhomTuVungNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else{
            Intent intent = new Intent(TrangMenu.this, TrangNgonNguMoi.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trang_menu);
        getSupportActionBar().hide();

        languageChosen=true;
        // Must be assigned before KhoiTaoNgonNgu, which calls globals.setNgonNgu.
        globals = ((Globals)getApplicationContext());
        globals.checkAppIntegrity();
        KhoiTaoNgonNgu();


        try {

            // TrangGioiThieuMoi is stacked above the menu without finishing it. That screen calls
            // setCheckMoApp(true) in its own onCreate.
            if (!globals.CheckMoApp)
            {
                Intent intent = new Intent(TrangMenu.this, TrangGioiThieuMoi.class);

                startActivity(intent);
            }
        }catch (Exception e)
        {
        }



        Button bntHome = (Button)findViewById(R.id.bntHome);
        bntHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {


                    if (languageChosen) {

                        Intent intent = new Intent(TrangMenu.this, TrangNhomTuVungNew.class);
                        // NEW_TASK combined with CLEAR_TASK empties the task first, so the target
                        // becomes its only activity and back from it does not return to this menu.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TrangMenu.this, TrangNgonNguMoi.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }catch(Exception e)
                {

                }
            }
        });

        Button buttonRate = (Button) findViewById(R.id.bntRate);
        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {
                    // If no app handles market: links, the catch retries with the web address of
                    // the same store page.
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
        Button addShare = (Button) findViewById(R.id.bntShare);
        addShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {

                    Intent intentShare = new Intent(Intent.ACTION_SEND);
                    intentShare.setType("text/plain");
                    intentShare.putExtra(Intent.EXTRA_SUBJECT, "English 5000 Words with Pictures");
                    intentShare.putExtra(Intent.EXTRA_TEXT, "\nThe best app to learn english vocabulary!\n\n" +
                            "https://play.google.com/store/apps/details?id=com.english1.english15000wordwithpicture \n\n");
                    // Any exception while starting the share chooser is ignored.
                    startActivity(Intent.createChooser(intentShare, "choose one"));
                }

                catch (Exception e)
                {

                }
            }

        });

        Button btnMoreApp = (Button) findViewById(R.id.bntMoreApp);
        btnMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the home button, this keeps the menu on the back stack, so back returns
                // here.
                Intent intent = new Intent(TrangMenu.this,TrangMoreApp.class);
                startActivity(intent);
            }

        });

        Button btnInfo = (Button) findViewById(R.id.bntInfo);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }

        });

        //Setting button
        Button btnSetting = (Button) findViewById(R.id.bntSetting);
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The list is built only on the first click. Later clicks pass the same list
                    // again for as long as this activity lives, so the dialog sees any changes
                    // made to it earlier.
                    if (settingFlags==null) {
                        settingFlags = new ArrayList<Byte>();

                        byte Audio=1;
                        byte Picture=1;
                        byte OfflineMode=1;
                        byte Notification=1;


                        settingFlags.add(Audio); //0
                        settingFlags.add(Picture); //1
                        settingFlags.add(OfflineMode); //2
                        settingFlags.add(Notification); //3
                    }
                    ViewDialogLogFile alert = new ViewDialogLogFile(TrangMenu.this);
                    // The first argument is the click listener itself; the activity is passed
                    // second.
                    alert.showDialog(this,TrangMenu.this, settingFlags);
                }catch (Exception e)
                {

                }
            }

        });
    }

}
