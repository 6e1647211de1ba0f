/*
 * Runs a four-choice vocabulary quiz over a saved group of words: each question shows a word's
 * meaning and picture, and the player picks that word from four buttons. onCreate reads the
 * group's indexes with ReadTextFile, shuffles them, binds the views and handlers, then calls
 * LoadData for the first question. LoadData fills answerWords with the target word and three
 * neighbours and shuffles it, and each answer button reads its fixed slot of that list. Picture
 * and sound resource names come from ChuyenCode and are looked up by reflection on R.drawable and
 * R.raw. The next button scores the question from answeredCorrectFirst and calls LoadData until
 * totalWords questions are done, then shows a report dialog.
 */
package com.tortator.english5000words_professional;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * Both the back key and the home button leave for TrangTuVungNote with FLAG_ACTIVITY_CLEAR_TOP
 * instead of finishing this activity directly.
 */
public class TrangGame1Note extends AppCompatActivity {

    /**
     * Fetched from globals inside LoadData, so a screen view is sent once per question, not once
     * per visit.
     */
    private Tracker mTracker;
    /**
     * currentIndex is the position in wordIndexes of the question on screen; it starts at the
     * field default 0 and only the next button moves it. The two scores are shorts, like the
     * indexes read from file.
     */
    short currentIndex, correctCount, wrongCount;
    TextView remainingTextView, wordTextView, meaningTextView, correctTextView, wrongTextView;
    Button nextButton, answerButtonA, answerButtonB, answerButtonC, answerButtonD;
    Globals globals;
    /**
     * The word whose meaning is asked; answers are judged by comparing their Code with its Code.
     * It stays null until LoadData first finds a word, and every answer handler returns early
     * while it is null.
     */
    TuVung currentWord;
    ImageButton wordImageButton;
    /**
     * answeredCorrectFirst becomes true only when the very first tap on a question is the right
     * word, while any tap clears firstAttempt. The next button scores from answeredCorrectFirst,
     * so a wrong tap followed by the right one counts as wrong.
     */
    boolean answeredCorrectFirst, firstAttempt;
    /**
     * Indexes into globals.ListTuVung, in the shuffled order in which the questions are asked.
     */
    List<Short> wordIndexes;
    /**
     * The four candidate words of the current question after shuffling: slot 0 feeds button A, 1
     * feeds B, 2 feeds C and 3 feeds D.
     */
    List<TuVung> answerWords;
    /**
     * Number of questions, set by onCreate to the size of the list read from file.
     */
    int totalWords;
    /**
     * Builds a resource name from a word's Code: a fixed two-letter prefix, then 32 of the code's
     * first 36 characters, with a two-character tag inserted after a set position for image, US
     * audio or UK audio. Example: a 36-character code with only isImage set gives 2 + 32 + 2 = 36
     * characters. Characters past index 35 are ignored, and a code shorter than 36 characters
     * throws ArrayIndexOutOfBoundsException, which every caller in this class catches.
     */
    public String ChuyenCode(String Code, boolean isImage, boolean isUSAudio, boolean isUKAudio) {

        char[] chuCai = Code.toCharArray();
        String result = "ta";
        // The byte counter stops at 35, well inside its range; with the jump below it visits 32
        // positions: 0 to 15 and 20 to 35.
        for (byte i = 0; i < 36; i++) {

            // characters 16..19 are skipped
            if (i > 15 && i < 20)
                i = 20;

            // Appended before the tag checks, so each tag follows the character at its position
            // rather than preceding it.
            result += chuCai[i];

            // Character 15 is the last one kept before the skipped gap, so the image tag sits just
            // ahead of character 20.
            if (isImage && i == 15) {
                result += "5b";
            }

            // The US tag follows the very first character of the code.
            if (isUSAudio && i == 0)
                result += "6a";

            // The UK tag follows character 9. Each caller sets exactly one of the three flags, so
            // every call inserts exactly one tag.
            if (isUKAudio && i == 9) {
                result +=  "4d";
            }
        }
        return result;
    }


    /**
     * Prepares question Number, a position in wordIndexes rather than in ListTuVung: resets the
     * attempt flags, shows the counter, disables next, builds and shuffles answerWords, labels the
     * buttons and shows the meaning and picture. Example: Number 0 with 20 words shows "1/20". The
     * views must already be bound, since the first lines write to them outside any try.
     */
    public void LoadData(int Number) {

        answeredCorrectFirst = false;
        firstAttempt = true;
        remainingTextView.setText((Number + 1) + "/" + totalWords);
        nextButton.setEnabled(false);
        // This drawable is the next button's inactive look; a correct tap swaps in the active one.
        nextButton.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);

        // Labelled so that a failure while building the answer list jumps past the shuffle and
        // button setup straight to the analytics hit, leaving the buttons as the previous question
        // left them.
        loadWords: {

            try {

                // A new list each call, so no slot keeps a word from the previous question.
                answerWords = new ArrayList<>();
                int wordIndex = wordIndexes.get(Number);

                // When the entry is null, currentWord keeps the previous question's word.
                if (globals.ListTuVung.get(wordIndex) != null) {

                    currentWord = globals.ListTuVung.get(wordIndex);
                    answerWords.add(currentWord);
                }

                if (currentWord.Nghia != null)
                    meaningTextView.setText(currentWord.Nghia);

                // Clears the pronunciation that an answer tap on the previous question may have
                // shown.
                wordTextView.setText("");

                // Takes three distractors next to the word in ListTuVung: the three after it when
                // there is room, else the three before. Example with 500 words: index 496 is below
                // 497, so 497, 498 and 499 are used; index 497 is not, so 496, 495 and 494 are
                // used. A list of fewer than four words throws here, and the outer catch turns
                // that into the break.
                if (wordIndex < globals.ListTuVung.size() - 3) {
                    answerWords.add(globals.ListTuVung.get(wordIndex + 1));
                    answerWords.add(globals.ListTuVung.get(wordIndex + 2));
                    answerWords.add(globals.ListTuVung.get(wordIndex + 3));
                } else {
                    answerWords.add(globals.ListTuVung.get(wordIndex - 1));
                    answerWords.add(globals.ListTuVung.get(wordIndex - 2));
                    answerWords.add(globals.ListTuVung.get(wordIndex - 3));
                }

                // A missing picture only shows the error image; the question still loads.
                try {

                    if (currentWord.Code != null) {

                        // The name from ChuyenCode is read as a static field of R.drawable, and
                        // its int value is the resource id given to Picasso. getField throws
                        // NoSuchFieldException for an unknown name, which leads to the error
                        // image.
                        Field field = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));
                        Picasso.with(getApplicationContext()).load(field.getInt(null)).into(wordImageButton);
                    }

                } catch (Exception e) {

                    Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(wordImageButton);
                }

            } catch (Exception e) {

                break loadWords;
            }

            // Shuffling moves the target word out of slot 0 into a random slot, so its button
            // changes from question to question; the handlers find it by Code, not by position.
            try { if (answerWords != null) Collections.shuffle(answerWords); } catch (Exception e) { }

            try {

                // Clears the green or red border and white text that setVien left on the previous
                // question.
                setMauButton();

                // A null Ten leaves the button's earlier label in place.
                if (answerWords.get(0).Ten != null)
                    answerButtonA.setText(answerWords.get(0).Ten);

                if (answerWords.get(1).Ten != null)
                    answerButtonB.setText(answerWords.get(1).Ten);


                if (answerWords.get(2).Ten != null)
                    answerButtonC.setText(answerWords.get(2).Ten);


                if (answerWords.get(3).Ten != null)
                    answerButtonD.setText(answerWords.get(3).Ten);


                wordTextView.setText("");
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);

            } catch (Exception e) { }
        }

        // Reached on the break path too, so each call sends one screen view; any failure to get or
        // use the tracker is ignored.
        try {

            mTracker = globals.getDefaultTracker();
            mTracker.setScreenName("Trang Game 1 Note");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        } catch (Exception e) { }
    }

    /**
     * Reads a comma-separated list of word indexes from the private app file
     * "<tenNhomTuVung>.txt". It returns an empty list if the name is null, the file is empty or an
     * IOException occurs.
     */
    public List<Short> ReadTextFile(String tenNhomTuVung) {

        // Returned as is when the name is null, so this method never hands back null.
        List<Short> listTemp = new ArrayList<>();

        try {

            String temp = "";

            if (tenNhomTuVung != null) {

                // openFileInput reads from the app's private files directory and throws
                // FileNotFoundException, an IOException, when the group has no file yet; that case
                // yields an empty list.
                FileInputStream fin = openFileInput(tenNhomTuVung + ".txt");

                InputStreamReader inputStreamReader = new InputStreamReader(fin);
                char[] inputBuffer = new char[100];
                int charRead;

                // Reads chunks of up to 100 chars until read returns -1 at the end of the stream;
                // a 250-char file takes reads of 100, 100 and 50.
                while ((charRead = inputStreamReader.read(inputBuffer)) > 0) {

                    // char to string conversion
                    temp += String.copyValueOf(inputBuffer, 0, charRead);
                    inputBuffer = new char[100];
                }
                inputStreamReader.close();

                if (temp != null) {
                    if (temp.equals("")) {
                        return listTemp;
                    }
                }

                // split drops trailing empty strings, so "3,17,42," gives three parts. An empty
                // part in the middle, or a part with spaces, makes parseShort throw
                // NumberFormatException, which is not an IOException and so leaves this method.
                String parts[] = temp.split(",");

                if (parts.length > 0) {

                    for (short i = 0; i < parts.length; i++) {

                        // Values outside -32768..32767 also throw NumberFormatException here.
                        short value = Short.parseShort(parts[i]);

                        // Only indexes of ListTuVung are kept. With 500 words, indexes 0..499 pass.
                        if (value < globals.ListTuVung.size())
                            listTemp.add(value);
                    }
                }
            }

        } catch (IOException e) {

            listTemp = new ArrayList<>();
        }

        return listTemp;
    }

    /**
     * Starts TrangTuVungNote with FLAG_ACTIVITY_CLEAR_TOP instead of calling super, so if that
     * screen is already in the task, every activity above it, this one included, is closed.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(TrangGame1Note.this, TrangTuVungNote.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Binds every view and handler before loading the first question, because LoadData and the
     * handlers write to those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trang_game1_note);
        // The application object is cast to Globals, which supplies the word list, the group name,
        // the accent flag and the tracker used throughout.
        globals = ((Globals) getApplicationContext());

        try {

            // When the flag is false, or reading it throws, the intro screen is started on top;
            // the rest of onCreate still runs either way.
            if (globals.CheckMoApp == false) {

                Intent myIntent = new Intent(TrangGame1Note.this, TrangGioiThieuMoi.class);
                startActivity(myIntent);

            }

        } catch (Exception e) {

            Intent myIntent = new Intent(TrangGame1Note.this, TrangGioiThieuMoi.class);
            startActivity(myIntent);
        }

        // An empty list by default, so wordIndexes is never null.
        wordIndexes = new ArrayList<>();

        // ReadTextFile returns an empty list rather than null, so for a missing or empty file
        // totalWords is 0, LoadData finds no word and the answer taps return early on a null
        // currentWord.
        if (ReadTextFile(globals.TenNhomTuVung) != null) {

            wordIndexes = ReadTextFile(globals.TenNhomTuVung);
            // Shuffled on each visit, so the group's words come in a new order every time.
            Collections.shuffle(wordIndexes);
            totalWords = wordIndexes.size();

        } else {

            totalWords = 0;
        }

        getSupportActionBar().hide();

        globals.checkAppIntegrity();
        correctCount = 0;
        wrongCount = 0;

        Button bntBackHome = (Button) findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(TrangGame1Note.this, TrangTuVungNote.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        });

        answerButtonA = (Button) findViewById(R.id.buttonDapAnA);
        // Setting the transformation method to null removes the button's default all-caps display,
        // so each word keeps its own case.
        answerButtonA.setTransformationMethod(null);
        answerButtonB = (Button) findViewById(R.id.buttonDapAnB);
        answerButtonB.setTransformationMethod(null);
        answerButtonC = (Button) findViewById(R.id.buttonDapAnC);
        answerButtonC.setTransformationMethod(null);
        answerButtonD = (Button) findViewById(R.id.buttonDapAnD);
        answerButtonD.setTransformationMethod(null);
        wordTextView = (TextView) findViewById(R.id.textViewTen);
        correctTextView = (TextView) findViewById(R.id.txtTrue);
        wrongTextView = (TextView) findViewById(R.id.txtFalse);
        meaningTextView = (TextView) findViewById(R.id.txtDich);
        remainingTextView = (TextView) findViewById(R.id.textViewSoCauConLai);
        nextButton = (Button) findViewById(R.id.imageButtonNext);
        wordImageButton = (ImageButton) findViewById(R.id.imageButtonHinhAnh);

        // Tapping the picture opens a dialog with the word, its type in brackets and its details,
        // along with the accent flag; when currentWord, its Ten or its KieuTuVung is null, no
        // dialog opens.
        wordImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    if (currentWord.Ten != null) {
                        if (currentWord.KieuTuVung != null) {

                            ViewDialog alert = new ViewDialog();
                            alert.showDialog(TrangGame1Note.this, currentWord.Ten + " (" + currentWord.KieuTuVung + ")", currentWord.ChiTiet, globals._LogIsUsorUk);
                        }
                    }
                } catch (Exception e) { }
            }
        });

        // Loaded only after all views are bound; any error is swallowed so the screen still opens.
        try { LoadData(0); } catch (Exception e) { }
        correctCount = 0;

        // Handles a tap on slot 0: plays the word's recording, shows its transcription and
        // meaning, then judges it. A right word gets a green border and enables next; a wrong one
        // gets a red border and its own picture, and locks the other buttons for 1500 ms. The
        // other three handlers follow the same steps for their own slot.
        answerButtonA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no word loaded, as after an empty saved file, a tap does nothing.
                if (currentWord == null) {
                    return;
                }

                try {

                    // True selects the US recording and transcription, false the UK ones, and the
                    // same choice decides which flag ChuyenCode receives.
                    if (globals._LogIsUsorUk) {

                        if (answerWords.get(0).Code != null) {

                            Field field = R.raw.class.getField(ChuyenCode(answerWords.get(0).Code, false, true, false));
                            // MediaPlayer.create returns null when the sound cannot be opened; the
                            // next call then throws, and the catch only logs it, so the meaning
                            // and scoring below still run.
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1Note.this, field.getInt(null));
                            // Each tap makes a new player, and releasing it in the completion
                            // callback frees it once the clip has finished.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();

                            if (answerWords.get(0).PhienAmUS != null) {

                                String phienam = "/" + answerWords.get(0).PhienAmUS + "/";

                                wordTextView.setText(phienam);
                            }
                        }

                    } else {

                        if (answerWords.get(0).Code != null) {

                            Field field = R.raw.class.getField(ChuyenCode(answerWords.get(0).Code, false, false, true));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1Note.this, field.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();

                            if (answerWords.get(0).PhienAmUK != null) {

                                String phienam = "/" + answerWords.get(0).PhienAmUK + "/";

                                wordTextView.setText(phienam);
                            }
                        }
                    }

                } catch (Exception e) {

                    Log.e("MyTag", "Failure to get drawable id.", e);
                }

                // The tapped word's meaning replaces the question's meaning, right or wrong, so
                // the player sees what they picked.
                if (answerWords.get(0).Nghia != null)
                    meaningTextView.setText(answerWords.get(0).Nghia);

                // An answer whose Code is null is judged neither right nor wrong; the tap only
                // plays sound and shows text.
                if (answerWords.get(0).Code != null) {

                    // Correctness is Code equality with the target word, whatever slot the shuffle
                    // put it in.
                    if (answerWords.get(0).Code.equals(currentWord.Code)) {

                        setVien((byte) 1, true);

                        // Only the first tap on a question can earn the point; later taps leave
                        // the score alone.
                        if (firstAttempt) {

                            answeredCorrectFirst = true;
                            firstAttempt = false;
                        }

                        // Next stays disabled until a correct tap, so the player must find the
                        // right word before moving on.
                        nextButton.setEnabled(true);
                        nextButton.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    } else {

                        setVien((byte) 1, false);

                        if (firstAttempt) {

                            firstAttempt = false;
                        }

                        // The other three buttons are locked while the wrong word's picture is
                        // shown; the tapped button itself stays enabled.
                        answerButtonB.setEnabled(false);
                        answerButtonC.setEnabled(false);
                        answerButtonD.setEnabled(false);

                        try {

                            if (answerWords.get(0).Code != null) {

                                // Shows the picture of the wrong word just picked.
                                Field field = R.drawable.class.getField(ChuyenCode(answerWords.get(0).Code, true, false, false));
                                Picasso.with(getApplicationContext()).load(field.getInt(null)).into(wordImageButton);
                            }

                        } catch (Exception e) {

                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(wordImageButton);
                        }

                        try {

                            // java.util.Timer runs its task on its own background thread, hence
                            // the move to the UI thread below before any view is touched.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // The timer's one task has run, so its thread is ended.
                                    timer.cancel();

                                    // Views may only be changed on the UI thread.
                                    TrangGame1Note.this.runOnUiThread(new Runnable() {
                                        public void run() {

                                            answerButtonB.setEnabled(true);
                                            answerButtonC.setEnabled(true);
                                            answerButtonD.setEnabled(true);

                                            // Puts the question's meaning, blank transcription and
                                            // picture back after the wrong word's were shown,
                                            // reading currentWord as it stands when the timer
                                            // fires.
                                            if (currentWord.Nghia != null)
                                                meaningTextView.setText(currentWord.Nghia);

                                            wordTextView.setText("");

                                            try {

                                                if (currentWord.Code != null) {

                                                    Field field = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));
                                                    Picasso.with(getApplicationContext()).load(field.getInt(null)).into(wordImageButton);
                                                }

                                            } catch (Exception e) {

                                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(wordImageButton);
                                            }
                                        }
                                    });
                                }
                            }, 1500);

                        } catch (Exception e) { }
                    }
                }
            }
        });

        // Slot 1's handler, with the same steps as button A; here the audio lookup has a separate
        // try for each accent.
        answerButtonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentWord == null) {
                    return;
                }

                if (globals._LogIsUsorUk) {

                    try {

                        if (answerWords.get(1).Code != null) {

                            Field field = R.raw.class.getField(ChuyenCode(answerWords.get(1).Code, false, true, false));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1Note.this, field.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();

                            if (answerWords.get(1).PhienAmUS != null) {

                                String phienam = "/" + answerWords.get(1).PhienAmUS + "/";
                                wordTextView.setText(phienam);
                            }
                        }

                    } catch (Exception e) {

                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }

                } else {

                    try {

                        if (answerWords.get(1).Code != null) {

                            Field field = R.raw.class.getField(ChuyenCode(answerWords.get(1).Code, false, false, true));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1Note.this, field.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();

                            if (answerWords.get(1).PhienAmUK != null) {

                                String phienam = "/" + answerWords.get(1).PhienAmUK + "/";
                                wordTextView.setText(phienam);
                            }
                        }

                    } catch (Exception e) {

                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }
                }

                if (answerWords.get(1).Nghia != null)
                    meaningTextView.setText(answerWords.get(1).Nghia);

                if (answerWords.get(1).Code != null) {

                    // Right when this slot holds the target word's Code, whatever word it shows.
                    if (answerWords.get(1).Code.equals(currentWord.Code)) {

                        setVien((byte) 2, true);

                        if (firstAttempt) {

                            answeredCorrectFirst = true;
                            firstAttempt = false;
                        }

                        nextButton.setEnabled(true);
                        nextButton.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    } else {

                        setVien((byte) 2, false);

                        if (firstAttempt) {

                            firstAttempt = false;
                        }

                        // Locks A, C and D, the three buttons other than this one.
                        answerButtonA.setEnabled(false);
                        answerButtonC.setEnabled(false);
                        answerButtonD.setEnabled(false);

                        try {

                            if (answerWords.get(1).Code != null) {

                                Field field = R.drawable.class.getField(ChuyenCode(answerWords.get(1).Code, true, false, false));
                                Picasso.with(getApplicationContext()).load(field.getInt(null)).into(wordImageButton);
                            }

                        } catch (Exception e) {

                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(wordImageButton);
                        }

                        try {

                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // As in handler A, cancelling ends the timer's thread after
                                    // its single run.
                                    timer.cancel();

                                    TrangGame1Note.this.runOnUiThread(new Runnable() {
                                        public void run() {

                                            answerButtonA.setEnabled(true);
                                            answerButtonC.setEnabled(true);
                                            answerButtonD.setEnabled(true);

                                            if (currentWord.Nghia != null)
                                                meaningTextView.setText(currentWord.Nghia);

                                            wordTextView.setText("");

                                            try {

                                                if (currentWord.Nghia != null)
                                                    meaningTextView.setText(currentWord.Nghia);

                                                if (currentWord.Code != null) {

                                                    Field field = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));
                                                    Picasso.with(getApplicationContext()).load(field.getInt(null)).into(wordImageButton);
                                                }

                                            } catch (Exception e) {

                                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(wordImageButton);
                                            }
                                        }
                                    });
                                }
                            }, 1500);

                        } catch (Exception e) { }
                    }
                }
            }
        });

        // Slot 2's handler, with the same steps as button A.
        answerButtonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentWord == null) {
                    return;
                }

                if (globals._LogIsUsorUk) {

                    try {

                        if (answerWords.get(2).Code != null) {

                            Field field = R.raw.class.getField(ChuyenCode(answerWords.get(2).Code, false, true, false));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1Note.this, field.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();

                            if (answerWords.get(2).PhienAmUS != null) {

                                String phienam = "/" + answerWords.get(2).PhienAmUS + "/";
                                wordTextView.setText(phienam);
                            }
                        }

                    } catch (Exception e) {

                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }

                } else {

                    try {

                        if (answerWords.get(2).Code != null) {

                            Field field = R.raw.class.getField(ChuyenCode(answerWords.get(2).Code, false, false, true));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1Note.this, field.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();

                            if (answerWords.get(2).PhienAmUK != null) {

                                String phienam = "/" + answerWords.get(2).PhienAmUK + "/";
                                wordTextView.setText(phienam);
                            }
                        }

                    } catch (Exception e) {

                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }
                }

                if (answerWords.get(2).Nghia != null)
                    meaningTextView.setText(answerWords.get(2).Nghia);

                if (answerWords.get(2).Code != null) {

                    if (answerWords.get(2).Code.equals(currentWord.Code)) {

                        setVien((byte) 3, true);

                        if (firstAttempt) {

                            answeredCorrectFirst = true;
                            firstAttempt = false;
                        }

                        nextButton.setEnabled(true);
                        nextButton.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    } else {

                        setVien((byte) 3, false);

                        if (firstAttempt) {

                            firstAttempt = false;
                        }

                        // Locks A, B and D, the three buttons other than this one.
                        answerButtonA.setEnabled(false);
                        answerButtonB.setEnabled(false);
                        answerButtonD.setEnabled(false);

                        try {

                            if (answerWords.get(2).Code != null) {

                                Field field = R.drawable.class.getField(ChuyenCode(answerWords.get(2).Code, true, false, false));
                                Picasso.with(getApplicationContext()).load(field.getInt(null)).into(wordImageButton);
                            }

                        } catch (Exception e) {

                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(wordImageButton);
                        }

                        try {

                            Timer timer = new Timer();
                            // Unlocks the others and restores the question after 1500 ms.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();

                                    TrangGame1Note.this.runOnUiThread(new Runnable() {
                                        public void run() {

                                            answerButtonA.setEnabled(true);
                                            answerButtonB.setEnabled(true);
                                            answerButtonD.setEnabled(true);

                                            if (currentWord.Nghia != null)
                                                meaningTextView.setText(currentWord.Nghia);

                                            wordTextView.setText("");

                                            try {

                                                if (currentWord.Code != null) {

                                                    Field field = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));
                                                    Picasso.with(getApplicationContext()).load(field.getInt(null)).into(wordImageButton);
                                                }

                                            } catch (Exception e) {

                                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(wordImageButton);
                                            }
                                        }
                                    });
                                }
                            }, 1500);

                        } catch (Exception e) { }
                    }
                }
            }
        });

        // Slot 3's handler, with the same steps as button A.
        answerButtonD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentWord == null) {
                    return;
                }

                if (globals._LogIsUsorUk) {

                    try {

                        if (answerWords.get(3).Code != null) {

                            Field field = R.raw.class.getField(ChuyenCode(answerWords.get(3).Code, false, true, false));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1Note.this, field.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();

                            if (answerWords.get(3).PhienAmUS != null) {

                                String phienam = "/" + answerWords.get(3).PhienAmUS + "/";
                                wordTextView.setText(phienam);
                            }
                        }

                    } catch (Exception e) {

                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }

                } else {

                    try {

                        if (answerWords.get(3).Code != null) {

                            Field field = R.raw.class.getField(ChuyenCode(answerWords.get(3).Code, false, false, true));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1Note.this, field.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();

                            if (answerWords.get(3).PhienAmUK != null) {

                                String phienam = "/" + answerWords.get(3).PhienAmUK + "/";
                                wordTextView.setText(phienam);
                            }
                        }

                    } catch (Exception e) {

                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }
                }

                if (answerWords.get(3).Nghia != null)
                    meaningTextView.setText(answerWords.get(3).Nghia);

                if (answerWords.get(3).Code != null) {

                    if (answerWords.get(3).Code.equals(currentWord.Code)) {

                        setVien((byte) 4, true);

                        if (firstAttempt) {

                            answeredCorrectFirst = true;
                            firstAttempt = false;
                        }

                        nextButton.setEnabled(true);
                        nextButton.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    } else {

                        setVien((byte) 4, false);

                        if (firstAttempt) {

                            firstAttempt = false;
                        }

                        // Locks A, B and C, the three buttons other than this one.
                        answerButtonA.setEnabled(false);
                        answerButtonB.setEnabled(false);
                        answerButtonC.setEnabled(false);

                        try {

                            if (answerWords.get(3).Code != null) {

                                Field field = R.drawable.class.getField(ChuyenCode(answerWords.get(3).Code, true, false, false));
                                Picasso.with(getApplicationContext()).load(field.getInt(null)).into(wordImageButton);
                            }

                        } catch (Exception e) {

                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(wordImageButton);
                        }

                        try {

                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Ends the timer's thread after its single run.
                                    timer.cancel();

                                    TrangGame1Note.this.runOnUiThread(new Runnable() {
                                        public void run() {

                                            answerButtonA.setEnabled(true);
                                            answerButtonB.setEnabled(true);
                                            answerButtonC.setEnabled(true);

                                            if (currentWord.Nghia != null)
                                                meaningTextView.setText(currentWord.Nghia);

                                            wordTextView.setText("");

                                            try {

                                                if (currentWord.Code != null) {

                                                    Field field = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));
                                                    Picasso.with(getApplicationContext()).load(field.getInt(null)).into(wordImageButton);
                                                }

                                            } catch (Exception e) {

                                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(wordImageButton);
                                            }
                                        }
                                    });
                                }
                            }, 1500);

                        } catch (Exception e) { }
                    }
                }
            }
        });

        // Scores the finished question and moves on. It can only be tapped after a correct answer
        // has enabled it.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Incremented first, so it is the position of the question about to load.
                    // Example with totalWords 10: after the tenth question it becomes 10, fails
                    // the test below and the game ends.
                    currentIndex++;

                    // One point goes to exactly one of the two scores per question, so after the
                    // last question they add up to totalWords.
                    if (answeredCorrectFirst) {

                        correctCount++;

                    } else {

                        wrongCount++;
                    }

                    // The score views show the counts with an empty string appended to turn them
                    // into text.
                    correctTextView.setText(correctCount + "");
                    wrongTextView.setText(wrongCount + "");

                    if (currentIndex < totalWords) {

                        LoadData(currentIndex);

                    } else {

                        // Everything is disabled at the end, so no later tap can change the score
                        // while the report is open.
                        nextButton.setEnabled(false);
                        nextButton.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
                        answerButtonA.setEnabled(false);
                        answerButtonB.setEnabled(false);
                        answerButtonC.setEnabled(false);
                        answerButtonD.setEnabled(false);

                        try {

                            // The report gets the correct count and the total; the wrong count is
                            // not passed.
                            ViewDialogBaoCao alert = new ViewDialogBaoCao();
                            alert.showDialog(TrangGame1Note.this, correctCount, totalWords);

                        } catch (Exception e) { }
                    }

                } catch (Exception e) { }
            }
        });
    }

    /**
     * Restores all four buttons to the vientrang background and blue text, the look before any
     * answer; LoadData calls it for each question. The backgrounds are loaded through R.layout
     * ids, and the annotation stops lint from flagging that resource type.
     */
    @SuppressLint("ResourceType")
    public void setMauButton() {

        answerButtonA.setBackground(getResources().getDrawable(R.layout.vientrang));
        answerButtonB.setBackground(getResources().getDrawable(R.layout.vientrang));
        answerButtonC.setBackground(getResources().getDrawable(R.layout.vientrang));
        answerButtonD.setBackground(getResources().getDrawable(R.layout.vientrang));

        answerButtonA.setTextColor(Color.parseColor("#007aff"));
        answerButtonB.setTextColor(Color.parseColor("#007aff"));
        answerButtonC.setTextColor(Color.parseColor("#007aff"));
        answerButtonD.setTextColor(Color.parseColor("#007aff"));
    }

    /**
     * Marks one button after a tap: Kieu 1 to 4 selects A to D, and any other value changes
     * nothing. isDungSai true gives the vienxanh background and false the viendo one, and the text
     * turns white either way. Only the tapped button changes, and setMauButton resets it when the
     * next question loads.
     */
    @SuppressLint("ResourceType")
    public void setVien(byte Kieu, boolean isDungSai) {

        if (Kieu == 1) {

            answerButtonA.setTextColor(Color.parseColor("#ffffff"));

            if (isDungSai) {

                answerButtonA.setBackground(getResources().getDrawable(R.layout.vienxanh));

            } else {

                answerButtonA.setBackground(getResources().getDrawable(R.layout.viendo));
            }
        }

        if (Kieu == 2) {

            answerButtonB.setTextColor(Color.parseColor("#ffffff"));

            if (isDungSai) {

                answerButtonB.setBackground(getResources().getDrawable(R.layout.vienxanh));

            } else {

                answerButtonB.setBackground(getResources().getDrawable(R.layout.viendo));
            }
        }

        if (Kieu == 3) {

            answerButtonC.setTextColor(Color.parseColor("#ffffff"));

            if (isDungSai) {

                answerButtonC.setBackground(getResources().getDrawable(R.layout.vienxanh));

            } else {

                answerButtonC.setBackground(getResources().getDrawable(R.layout.viendo));
            }
        }

        if (Kieu == 4) {

            answerButtonD.setTextColor(Color.parseColor("#ffffff"));

            if (isDungSai) {

                answerButtonD.setBackground(getResources().getDrawable(R.layout.vienxanh));

            } else {

                answerButtonD.setBackground(getResources().getDrawable(R.layout.viendo));
            }
        }
    }
}
