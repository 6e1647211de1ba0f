/*
 * Runs the same typing quiz as the main game, but only over the word indices saved in the
 * app-private file named by globals.TenNhomTuVung. onCreate reads that file with ReadTextFile,
 * always shuffles the indices, sets totalWords to their count, wires the buttons and calls
 * LoadData(0). Each correct Next press advances currentIndex and loads the next word; after the
 * last word ViewDialogBaoCao shows the score. LoadData and the Next handler share the two per-word
 * flags, which decide whether a word counts as correct or wrong. ChuyenCode turns a word's Code
 * into the R field names used to find its audio and image.
 */
package com.tortator.english5000words_professional;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrangGame3Note extends AppCompatActivity {
    /**
     * LoadData sets firstTryOnWord true and countsAsCorrect false for each word. The first Next
     * press clears firstTryOnWord, and sets countsAsCorrect only when that press matches.
     */
    boolean countsAsCorrect, firstTryOnWord;
    short correctCount = 0, wrongCount = 0;
    EditText answerInput;
    Button nextButton;
    ImageButton imageButton;
    /**
     * totalWords is the number of indices read from the saved file. currentIndex starts at the
     * field default 0 and only grows.
     */
    short totalWords, currentIndex;
    /**
     * Indices into globals.ListTuVung, in the shuffled asking order read from the saved file.
     */
    List<Short> wordIndices;
    TextView trueText, falseText, remainingText, phoneticText;
    TuVung currentWord;
    Globals globals;
    private Tracker mTracker;

    // Builds the resource name from a word code: hinh for the image, us / uk for the audio
    public String ChuyenCode(String code, boolean hinh, boolean us, boolean uk) {

        // A code shorter than 36 characters throws ArrayIndexOutOfBoundsException, which every
        // caller catches. The output is "ta" plus characters 0–15 and 20–35, with the tag inserted
        // after character 15 (hinh), 0 (us) or 9 (uk); one flag gives 36 characters.
        char[] chars = code.toCharArray();
        String result = "ta";

        for (byte i = 0; i < 36; i++) {

            if (i <= 15 || i >= 20) {
                result = result + chars[i];
                if (hinh) {
                    if (i == 15) {
                        result = result + "5b";
                    }

                }
                if (us) {
                    if (i == 0) {
                        result = result + "6a";
                    }

                }
                if (uk) {
                    if (i == 9) {
                        result = result + "4d";
                    }
                }
            }


        }

        return result;
    }

    public void LoadData(int viTri) {
        firstTryOnWord = true;
        countsAsCorrect = false;
        try
        {
            // After onCreate, wordIndices.size() equals totalWords, so this bound matches the Next
            // handler's end test.
            if (viTri < wordIndices.size()) {
                // When the lookup fails, currentWord keeps its old value and the steps below still
                // run. For example, with currentWord still null, currentWord.Code throws
                // NullPointerException: the audio catch logs it and the image catch loads
                // loadhinhbiloi.
                try
                {
                    remainingText.setText((viTri + 1) + "/" + totalWords);

                    if (globals.ListTuVung.get(wordIndices.get(viTri)) != null) {
                        currentWord = globals.ListTuVung.get(wordIndices.get(viTri));
                    }
                }
                catch(Exception ex){}


                // When _LogIsUsorUk is true, the US transcription and the us tag are used;
                // otherwise the UK ones are.
                if (globals._LogIsUsorUk) {
                    try {

                        if (currentWord.PhienAmUS != null) {

                            phoneticText.setText("/" + currentWord.PhienAmUS + "/");
                        }
                        if (currentWord.Code != null) {
                            // A missing R.raw field, or a null player from MediaPlayer.create,
                            // throws into the catch below, so the image still loads.
                            MediaPlayer player = MediaPlayer.create(this, (R.raw.class.getField(ChuyenCode(currentWord.Code, false, true, false))).getInt(null));
                            // The player is released when playback ends, because nothing else
                            // holds it.
                            player.setOnCompletionListener(
                                    new MediaPlayer.OnCompletionListener() {
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.release();
                                        }

                                    }
                            );

                            player.start();
                        }

                    } catch (Exception e) {
                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }

                } else {
                    try {
                        if (currentWord.PhienAmUK != null) {

                            phoneticText.setText("/" + currentWord.PhienAmUK + "/");
                        }
                        if (currentWord.Code != null) {
                            MediaPlayer player = MediaPlayer.create(this, (R.raw.class.getField(ChuyenCode(currentWord.Code, false, false, true))).getInt(null));
                            player.setOnCompletionListener(
                                    new MediaPlayer.OnCompletionListener() {
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.release();
                                        }

                                    }
                            );

                            player.start();
                        }

                    } catch (Exception e) {
                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }

                }

                // The image has its own try, so an audio failure does not block it. When Code is
                // null, the previous image stays.
                try {
                    if (currentWord.Code != null) {
                        Field field = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));
                        int imageId = field.getInt(null);
                        Picasso.with(getApplicationContext())
                                .load(imageId)
                                .into(imageButton);
                    }
                } catch (Exception e) {
                    Picasso.with(getApplicationContext())
                            .load(R.drawable.loadhinhbiloi)
                            .into(imageButton);
                }

                // Clears the input so the new word starts with an empty answer.
                answerInput.setText("");

            }
        } catch (Exception ex) {
        }

    }

    /**
     * Reads the app-private file fileName + ".txt", holding comma-separated word indices such as
     * "4,0,12". A missing or unreadable file gives an empty list. An entry that is not a plain
     * short (spaces, a newline, an empty item from a leading or doubled comma) throws
     * NumberFormatException. That exception is not caught here and reaches the caller. A trailing
     * comma is harmless, because split drops trailing empty strings.
     */
    public List<Short> ReadTextFile(String fileName) {
        List<Short> returnData = new ArrayList<Short>();
        try {
            String tempValue = "";
            // openFileInput reads from the app's private files directory. A missing file throws
            // FileNotFoundException, which is an IOException and so reaches the catch below.
            FileInputStream fis = openFileInput(fileName + ".txt");
            InputStreamReader isr=new InputStreamReader(fis);

            char[] inputBuffer=new char[100];
            int charRead;

            // Reads the file in 100-character chunks and appends each chunk; read returns -1 at
            // the end of the stream, which ends the loop.
            while ((charRead=isr.read(inputBuffer))>0)
            {
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                tempValue=tempValue+readstring;
                inputBuffer= new char[100];
            }
            isr.close();

            if (tempValue.equals(""))
            {
                return returnData;
            }
            else {
                // A file holding only commas, such as ",,", splits into an empty array because
                // trailing empty strings are dropped, so the list stays empty.
                String[] sub = tempValue.split(",");

                if (sub.length >0)
                {
                    for(short i =0; i < sub.length; i++)
                    {
                        // parseShort accepts only -32768 to 32767, so larger values also throw
                        // NumberFormatException.
                        short tempData = Short.parseShort(sub[i]);

                        // Keeps only values below size; with 10 words, 0–9 pass. Negative values
                        // and duplicates are kept.
                        if(tempData < (globals.ListTuVung.size()))
                        {
                            returnData.add(tempData);
                        }

                    }
                }
            }
        }
        catch(IOException e){
            // An IOException can only come from opening, reading or closing the file, all before
            // parsing starts, so the list is empty anyway.
            returnData = new ArrayList<Short>();
        }

        return returnData;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings an existing TrangTuVungNote in this task forward and closes the
        // activities above it, including this quiz.
        Intent intent = new Intent(TrangGame3Note.this, TrangTuVungNote.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trang_game3_note);
        getSupportActionBar().hide();
        globals = (Globals) getApplicationContext();
        // An empty default keeps wordIndices non-null when reading the file fails.
        wordIndices = new ArrayList<Short>();
        try
        {
            // When CheckMoApp is false, or reading it throws, the intro page opens. Setup is not
            // stopped and continues below.
            if (!globals.CheckMoApp) {
                startActivity(new Intent(TrangGame3Note.this, TrangGioiThieuMoi.class));
            }
        } catch (Exception e) {
            startActivity(new Intent(TrangGame3Note.this, TrangGioiThieuMoi.class));
        }
        globals.checkAppIntegrity();

        try
        {
            // ReadTextFile runs twice here; the second list is the one kept. A malformed entry
            // throws NumberFormatException into the catch, which opens the intro page and leaves
            // wordIndices empty and totalWords 0.
            if (ReadTextFile(globals.TenNhomTuVung) != null) {
                wordIndices = ReadTextFile(globals.TenNhomTuVung);
                // Unlike the main game, this quiz always shuffles the saved words.
                Collections.shuffle(wordIndices);
                totalWords = (short) wordIndices.size();
            } else {
                startActivity(new Intent(TrangGame3Note.this, TrangGioiThieuMoi.class));
            }
        } catch (Exception e) {
            startActivity(new Intent(TrangGame3Note.this, TrangGioiThieuMoi.class));
        }


        setTitle("");
        correctCount = 0;
        wrongCount = 0;
        answerInput = (EditText) findViewById(R.id.editTextTen);
        // With no saved words the intro page opens, but setup continues. LoadData(0) then changes
        // nothing because 0 < 0 is false.
        if (totalWords == 0) {
            startActivity(new Intent(TrangGame3Note.this, TrangGioiThieuMoi.class));
        }

        remainingText = (TextView) findViewById(R.id.textViewSoCauConLai);
        trueText = (TextView) findViewById(R.id.txtTrue);
        falseText = (TextView) findViewById(R.id.txtFalse);
        Button btnBack = (Button) findViewById(R.id.bntBackHome);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TrangGame3Note.this, TrangTuVungNote.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        imageButton = (ImageButton) findViewById(R.id.imageButtonHinhAnh);
        // Tapping the image replays the audio and opens a ViewDialog with the word and its
        // details. The separate try blocks let the dialog open even when the audio lookup fails.
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    if (globals._LogIsUsorUk) {
                        if (currentWord.Code != null) {
                            Field rawId = R.raw.class.getField(ChuyenCode(currentWord.Code, false, true, false));
                            MediaPlayer player = MediaPlayer.create(TrangGame3Note.this, rawId.getInt(null));
                            player.setOnCompletionListener(
                                    new MediaPlayer.OnCompletionListener() {
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.release();
                                        }

                                    }
                            );

                            player.start();
                        }

                    } else {
                        if (currentWord.Code != null) {
                            Field rawId = R.raw.class.getField(ChuyenCode(currentWord.Code, false, false, true));
                            MediaPlayer player = MediaPlayer.create(TrangGame3Note.this, rawId.getInt(null));
                            player.setOnCompletionListener(
                                    new MediaPlayer.OnCompletionListener() {
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.release();
                                        }

                                    }
                            );

                            player.start();
                        }
                    }
                } catch (Exception e) {
                    Log.e("MyTag", "Failure to get drawable id.", e);
                }

                try
                {
                    // The dialog needs both Ten and KieuTuVung; ChiTiet is passed as it is.
                    if (currentWord.Ten != null && currentWord.KieuTuVung != null) {
                        ViewDialog alert = new ViewDialog();
                        alert.showDialog(TrangGame3Note.this, currentWord.Ten + " (" + currentWord.KieuTuVung + ")", currentWord.ChiTiet, globals._LogIsUsorUk);
                    }
                }
                catch(Exception ex){}


            }
        });
        phoneticText = (TextView) findViewById(R.id.textViewPhienAmUsNew);
        nextButton = (Button) findViewById(R.id.imageButtonNext);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With no word loaded, as after an empty saved file, Next does nothing.
                if(currentWord != null && answerInput.getText().toString() != null) {
                    // The typed text is trimmed and lowercased, and Ten only lowercased: " HOUSE "
                    // matches "house".
                    if (answerInput.getText().toString().trim().toLowerCase().equals(currentWord.Ten.toLowerCase())) {
                        // Trace: a correct first press finds firstTryOnWord true, sets
                        // countsAsCorrect and adds to correctCount. After a wrong first press,
                        // firstTryOnWord is already false, countsAsCorrect stays false, and the
                        // later correct press adds to wrongCount. Each word adds one to one
                        // counter.
                        if (firstTryOnWord) {
                            countsAsCorrect = true;
                            firstTryOnWord = false;
                        }

                        if (countsAsCorrect) {
                            correctCount++;
                        } else {
                            wrongCount++;
                        }

                        trueText.setText(correctCount + "");
                        falseText.setText(wrongCount + "");

                        try {

                            // With 5 saved words, the fifth correct answer raises currentIndex to
                            // 5. That fails the test, so Next is disabled and the report shows
                            // correctCount out of 5.
                            currentIndex += 1;
                            if (currentIndex < totalWords) {
                                LoadData(currentIndex);
                            } else {
                                nextButton.setEnabled(false);
                                ViewDialogBaoCao alert = new ViewDialogBaoCao();
                                alert.showDialog(TrangGame3Note.this, correctCount, totalWords);

                            }
                        } catch (Exception ex) {

                        }

                    } else {
                        // A wrong answer marks the word as missed. It shows the word in place of
                        // the transcription, clears the input and replays the audio; the word
                        // stays until it is typed correctly.
                        firstTryOnWord = false;

                        try {

                            if (currentWord.Ten != null) {
                                phoneticText.setText(currentWord.Ten);
                            }
                            answerInput.setText("");
                            if (globals._LogIsUsorUk) {
                                if (currentWord.Code != null) {
                                    Field rawId = R.raw.class.getField(ChuyenCode(currentWord.Code, false, true, false));
                                    MediaPlayer player = MediaPlayer.create(TrangGame3Note.this, rawId.getInt(null));
                                    player.setOnCompletionListener(
                                            new MediaPlayer.OnCompletionListener() {
                                                public void onCompletion(MediaPlayer mp) {
                                                    mp.release();
                                                }

                                            }
                                    );

                                    player.start();
                                }

                            } else {
                                if (currentWord.Code != null) {
                                    Field rawId = R.raw.class.getField(ChuyenCode(currentWord.Code, false, false, true));
                                    MediaPlayer player = MediaPlayer.create(TrangGame3Note.this, rawId.getInt(null));
                                    player.setOnCompletionListener(
                                            new MediaPlayer.OnCompletionListener() {
                                                public void onCompletion(MediaPlayer mp) {
                                                    mp.release();
                                                }

                                            }
                                    );

                                    player.start();
                                }
                            }


                        } catch (Exception e) {
                            Log.e("MyTag", "Failure to get drawable id.", e);
                        }
                    }
                }
            }
        });
        try {
            // Shows the first word of the shuffled list, or nothing when the list is empty.
            LoadData(0);
        } catch (Exception ex) {
        }

        // Sends an analytics screen view; any failure is ignored.
        try {
            // Get tracker.
            mTracker = globals.getDefaultTracker();

            // Set screen name.
            mTracker.setScreenName("Trang Game 3 Note");

            // Send a screen view.
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception ex) {
        }
    }
}
