/*
 * Runs a four-choice vocabulary quiz: each round shows a word's meaning and picture, and the
 * player picks which of four word names matches it. onCreate reads the word list and the round
 * order from the shared Globals application object, finds the views and calls LoadData for the
 * first round. LoadData fills answerChoices with the asked word plus three neighbours, shuffles
 * them and writes them onto buttons A to D in that order. Each answer button tries to play the
 * chosen word's sound, shows its phonetics and meaning, then judges it by comparing Code strings
 * with currentWord. A wrong pick shows the chosen word's picture and locks the other buttons for
 * 1500 ms; a right pick enables the next button, which scores the round and either loads the next
 * one or, after the last, shows the report dialog.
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All fields are read and written on the main thread only: the wrong-answer timers post their view
 * and field work back through runOnUiThread, and LoadData runs only from onCreate and the next
 * button's handler.
 */
public class TrangGame1 extends AppCompatActivity {

    /**
     * wordCount is the size of app.ListTuVung taken in onCreate; it is both the number of rounds
     * and the bound used when LoadData picks neighbour words. currentIndex is the position in
     * wordIndexes of the round on screen, and the two counters grow by one per round, in the next
     * button's handler.
     */
    short wordCount, currentIndex = 0, correctCount, wrongCount;
    Globals app;
    /**
     * firstAttempt stays true until any answer button is clicked in a round; answeredCorrectly
     * becomes true only if that first click was right, so a round scores as correct only when
     * solved on the first try. LoadData resets both at the start of every round.
     */
    boolean firstAttempt,answeredCorrectly;

    /**
     * Round order: entry i is the index into app.ListTuVung asked in round i. onCreate replaces
     * this list with the application's own list object when that is non-null.
     */
    List<Short> wordIndexes = new ArrayList<>();
    /**
     * The options of the current round after shuffling; positions 0 to 3 are shown on buttons A to
     * D, and each click handler reads the position matching its button.
     */
    List<TuVung> answerChoices;

    /**
     * The word being asked; every answer is judged by comparing its Code with this word's Code,
     * and the wrong-answer timers restore this word's meaning and picture.
     */
    TuVung currentWord;
    TextView phoneticText;//Phonetic transcription
    TextView meaningText, progressText, trueCountText, falseCountText;
    Button answerButtonA, answerButtonB, answerButtonC, answerButtonD, nextButton;
    ImageButton wordImage;//Visual
    /**
     * Obtained from Globals at the end of onCreate and used only to send one screen view.
     */
    private Tracker mTracker;

    /**
     * Builds a resource field name from a word code: the result starts with "ta", then copies
     * characters 0 to 15 and 20 to 35 of code, dropping 16 to 19, and inserts a fixed
     * two-character suffix right after character 15, 0 or 9 when co5b, US or UK is set. Code must
     * have at least 36 characters, or indexing past its end throws, which every caller catches.
     * For a 36-character code with only co5b set, the result has 2 + 32 + 2 = 36 characters.
     * Pictures use co5b, sounds use US or UK.
     */
    public String ChuyenCode(String code, boolean co5b, boolean US, boolean UK) {
        char[] mang_code = code.toCharArray();
        String s = "ta";
        byte i = 0;
        // Runs 36 passes, i from 0 to 35; a byte holds up to 127, so the counter never wraps.
        while (i <= 35) {
            // Indices 16, 17, 18 and 19 fail this test, so those four characters never reach the
            // name.
            if (i <= 15 || i >= 20) {
                // Each test looks at a different index (15, 0, 9), so every flag that is set adds
                // its own suffix at its own place, even when several flags are true.
                if (co5b && i == 15) s = s + (mang_code[i] + "5b");
                else if (US && i == 0) s = s + (mang_code[i] + "6a");
                else if (UK && i == 9) s = s + (mang_code[i] + "4d");
                else s = s + mang_code[i];
            }
            i++;
        }
        return s;
    }

    /**
     * Prepares the round for position vi_tri of wordIndexes: resets the attempt flags, disables
     * next, picks the asked word and three others, loads the picture, then shuffles and labels the
     * four buttons. It never re-enables answer buttons; only the wrong-answer timers re-enable the
     * ones they locked.
     */
    public void LoadData(int vi_tri) {
        answeredCorrectly = false;
        firstAttempt = true;
        // Shows the round number counting from 1; for example vi_tri 0 with 20 words gives "1/20".
        progressText.setText((vi_tri + 1) + "/" + wordCount);
        // Next stays disabled until a correct answer is clicked in this round, so a round cannot
        // be skipped.
        nextButton.setEnabled(false);
        nextButton
                .setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
        try {

            // A fresh list each round, so choices from the previous round never carry over.
            answerChoices = new ArrayList<>();
            int v = 0;
            // A null entry leaves v at 0, so the first word of the list is asked. If vi_tri is
            // past the end of wordIndexes, get throws and the outer catch returns early.
            if (wordIndexes.get(vi_tri) != null)
                v = wordIndexes.get(vi_tri);
            // If the list entry is null, currentWord keeps the previous round's word, and the
            // asked word is missing from the choices.
            if (app.ListTuVung.get(v) != null) {
                currentWord = app.ListTuVung.get(v);
                answerChoices.add(currentWord);
            }
            if (currentWord.Nghia != null) {
                meaningText.setText(currentWord.Nghia);
            }
            // Clears any phonetics the previous round's clicks left on screen.
            phoneticText.setText("");
            try {
                // Neighbours serve as wrong options: the next three words when v < wordCount - 3,
                // otherwise the previous three. With wordCount 10, v 6 gives words 7, 8 and 9,
                // while v 7 gives 6, 5 and 4.
                if (v < wordCount - 3) {
                    answerChoices.add(app.ListTuVung.get(v + 1));
                    answerChoices.add(app.ListTuVung.get(v + 2));
                    answerChoices.add(app.ListTuVung.get(v + 3));
                } else {
                    answerChoices.add(app.ListTuVung.get(v - 1));
                    answerChoices.add(app.ListTuVung.get(v - 2));
                    answerChoices.add(app.ListTuVung.get(v - 3));
                }
            } catch (Exception e) {

                // Reached when a neighbour index is out of range, as with a list of fewer than
                // four words: the asked word is appended three times after whatever neighbours
                // were already added. Every button showing it counts as correct, because answers
                // are judged by Code.
                answerChoices.add(currentWord);
                answerChoices.add(currentWord);
                answerChoices.add(currentWord);
            }

            // The co5b name is resolved as a static field of R.drawable, and its int id is loaded
            // into the image by Picasso; a missing field or a too-short code lands in the catch,
            // which shows the loadhinhbiloi image instead.
            try {
                if (currentWord.Code != null) {
                    Field hinh_anh = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));

                    Picasso.with(getApplicationContext()).load(hinh_anh.getInt(null)).into(
                            wordImage);
                }
            } catch (Exception e) {
                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi)
                        .into(wordImage);
            }
        } catch (Exception e) {
            // A failure here leaves the round half set: flags, progress and next are reset, but
            // the buttons keep the previous round's labels and choices.
            return;
        }

        try {
            // Shuffling puts the asked word on a random button; the handlers find it again by
            // Code, not by position.
            if (answerChoices != null)
                Collections.shuffle(answerChoices);
        } catch (Exception e2) {
        }
        try {
            // Undoes the right or wrong marks setVien left on the previous round's buttons.
            setMauButton();
            // A null name leaves that button with its previous label. With fewer than four
            // choices, get throws and the catch skips the remaining labels and the resets below.
            if (answerChoices.get(0).Ten != null)
                answerButtonA.setText(answerChoices.get(0).Ten);
            if (answerChoices.get(1).Ten != null)
                answerButtonB.setText(answerChoices.get(1).Ten);
            if (answerChoices.get(2).Ten != null)
                answerButtonC.setText(answerChoices.get(2).Ten);
            if (answerChoices.get(3).Ten != null)
                answerButtonD.setText(answerChoices.get(3).Ten);
            // These resets run only when all four labels were set without an exception.
            phoneticText.setText("");
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
        } catch (Exception e) {
        }
    }

    /**
     * Back opens the TrangTuVungMoi screen instead of simply finishing; FLAG_ACTIVITY_CLEAR_TOP
     * brings an existing instance of that screen forward and closes the activities above it, this
     * quiz included.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, TrangTuVungMoi.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Puts all four answer buttons back to the vientrang background and #007aff text. R.layout ids
     * are passed to getDrawable, which the ResourceType suppression lets through lint.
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
     * Marks button vitri (1 is A, 2 is B, 3 is C, 4 is D) with white text and the vienxanh
     * background when dung is true, or viendo when false; any other value changes nothing. The
     * mark stays until setMauButton runs in the next LoadData.
     */
    @SuppressLint("ResourceType")
    public void setVien(byte vitri, boolean dung) {
        if (vitri == 1) {
            answerButtonA.setTextColor(Color.parseColor("#ffffff"));
            if (dung) {
                answerButtonA.setBackground(getResources().getDrawable(
                        R.layout.vienxanh));
            } else {
                answerButtonA.setBackground(getResources().getDrawable(
                        R.layout.viendo));
            }
        }
        if (vitri == 2) {
            answerButtonB.setTextColor(Color.parseColor("#ffffff"));
            if (dung) {
                answerButtonB.setBackground(getResources().getDrawable(
                        R.layout.vienxanh));
            } else {
                answerButtonB.setBackground(getResources().getDrawable(
                        R.layout.viendo));
            }
        }
        if (vitri == 3) {
            answerButtonC.setTextColor(Color.parseColor("#ffffff"));
            if (dung) {
                answerButtonC.setBackground(getResources().getDrawable(
                        R.layout.vienxanh));
            } else {
                answerButtonC.setBackground(getResources().getDrawable(
                        R.layout.viendo));
            }
        }
        if (vitri == 4) {
            answerButtonD.setTextColor(Color.parseColor("#ffffff"));
            if (dung) {
                answerButtonD.setBackground(getResources().getDrawable(
                        R.layout.vienxanh));
            } else {
                answerButtonD.setBackground(getResources().getDrawable(
                        R.layout.viendo));
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trang_game1);
        // The Globals application object holds the shared data this screen reads: ListTuVung,
        // listIndexTuVung, CheckMoApp, _LogIsXaoTron and _LogIsUsorUk.
        app = (Globals) getApplicationContext();
        try {
            // When CheckMoApp is false, or reading it throws, the TrangGioiThieuMoi screen is
            // started on top; this activity is not finished and goes on setting itself up
            // underneath.
            if (app.CheckMoApp == false) {
                Intent intent0 = new Intent(this, TrangGioiThieuMoi.class);
                startActivity(intent0);
            }
        } catch (Exception er) {
            Intent intent0 = new Intent(this, TrangGioiThieuMoi.class);
            startActivity(intent0);
        }
        app.checkAppIntegrity();
        // Scores and position are reset here, so recreating the activity starts the quiz over from
        // the first round.
        wordIndexes = new ArrayList<>();
        currentIndex = 0;
        correctCount = 0;
        wrongCount = 0;
        getSupportActionBar().hide();

        // The home button does the same as back: it opens TrangTuVungMoi with the activities above
        // it cleared.
        Button bntBackHom = (Button) findViewById(R.id.bntBackHome);
        bntBackHom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrangGame1.this, TrangTuVungMoi.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        try {
            if (app.ListTuVung != null) {
                // The short cast takes the list size as the round count; a missing list or any
                // failure gives 0.
                wordCount = (short) app.ListTuVung.size();
            } else wordCount = 0;
        } catch (Exception e) {
            wordCount = 0;
        }

        // With no words the intro screen is started, but setup goes on; with an empty wordIndexes,
        // LoadData(0) then returns early from its catch.
        if (wordCount == 0) {
            Intent intent = new Intent(this, TrangGioiThieuMoi.class);

            startActivity(intent);
        }

        // The field now points at the application's own list, not a copy, so the shuffle below
        // reorders that shared list too.
        if (app.listIndexTuVung != null) {
            wordIndexes = app.listIndexTuVung;
        }

        // When _LogIsXaoTron is set, rounds are asked in random order instead of list order.
        if (app._LogIsXaoTron) {
            try {
                if (wordIndexes != null)
                    Collections.shuffle(wordIndexes);
            } catch (Exception e) {
            }
        }
        answerButtonA = (Button) findViewById(R.id.buttonDapAnA);
        // Clearing the transformation method shows each word name exactly as stored, without a
        // theme-applied text transformation such as capitals.
        answerButtonA.setTransformationMethod(null);
        answerButtonB = (Button) findViewById(R.id.buttonDapAnB);
        answerButtonB.setTransformationMethod(null);
        answerButtonC = (Button) findViewById(R.id.buttonDapAnC);
        answerButtonC.setTransformationMethod(null);
        answerButtonD = (Button) findViewById(R.id.buttonDapAnD);
        answerButtonD.setTransformationMethod(null);
        phoneticText = (TextView) findViewById(R.id.textViewTen);
        trueCountText = (TextView) findViewById(R.id.txtTrue);
        falseCountText = (TextView) findViewById(R.id.txtFalse);
        progressText = (TextView) findViewById(R.id.textViewSoCauConLai);
        meaningText = (TextView) findViewById(R.id.txtDich);
        nextButton = (Button) findViewById(R.id.imageButtonNext);
        wordImage = (ImageButton) findViewById(R.id.imageButtonHinhAnh);
        // Tapping the picture opens a details dialog for the asked word, not for the clicked
        // choice, and only when its name, KieuTuVung and ChiTiet are all non-null; the title reads
        // "name (KieuTuVung)".
        wordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (currentWord.Ten != null && currentWord.KieuTuVung != null && currentWord.ChiTiet != null) {
                        ViewDialog alert = new ViewDialog();
                        alert.showDialog(TrangGame1.this, currentWord.Ten + " (" + currentWord.KieuTuVung + ")", currentWord.ChiTiet, app._LogIsUsorUk);
                    }
                } catch (Exception ex) {
                }
            }
        });
        try {
            // The first round needs every view found above, because LoadData writes to them; the
            // answer listeners come after it, which works because no click can arrive before
            // onCreate returns.
            LoadData(0);
        } catch (Exception e1) {
        }

        // Button A shows the steps all four handlers share, here with choice 0: play the chosen
        // word's sound in the selected accent, show its phonetics and meaning, then judge it.
        // Sound and phonetics failures are only logged, so judging still runs when a sound
        // resource is missing.
        answerButtonA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // _LogIsUsorUk true selects the US sound name and PhienAmUS; false selects the
                    // UK name and PhienAmUK.
                    if (app._LogIsUsorUk) {
                        if (answerChoices.get(0).Code != null) {
                            Field am = R.raw.class.getField(ChuyenCode(answerChoices.get(0).Code, false, true, false));
                            // A new player is created per click; the completion listener releases
                            // it when playback ends, so repeated clicks do not keep players alive.
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1.this, am.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();
                            // The phonetic spelling is shown between slashes.
                            if (answerChoices.get(0).PhienAmUS != null)
                                phoneticText.setText("/" + answerChoices.get(0).PhienAmUS + "/");
                        }
                    } else {
                        if (answerChoices.get(0).Code != null) {
                            Field am = R.raw.class.getField(ChuyenCode(answerChoices.get(0).Code, false, false, true));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1.this, am.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();
                            if (answerChoices.get(0).PhienAmUK != null)
                                phoneticText.setText("/" + answerChoices.get(0).PhienAmUK + "/");
                        }
                    }

                } catch (Exception e) {
                    Log.e("MyTag", "Failure to get drawable id.", e);
                }
                // The meaning line now shows the clicked word's meaning, so a wrong pick shows
                // what the picked word means.
                if (answerChoices.get(0).Nghia != null)
                    meaningText.setText(answerChoices.get(0).Nghia);
                if (answerChoices.get(0).Code != null) {
                    // Judged by equal Code strings, so any choice sharing the asked word's Code,
                    // such as LoadData's fallback copies, counts as correct.
                    if (answerChoices.get(0).Code.equals(currentWord.Code)) {

                        // Only the first click of a round can set answeredCorrectly; a right click
                        // after a wrong one enables next, but the round still scores as wrong.
                        if (firstAttempt) {
                            answeredCorrectly = true;
                            firstAttempt = false;
                        }
                        setVien((byte) 1, true);
                        // Next becomes usable only on a correct click, so every round ends with
                        // the right answer found.
                        nextButton.setEnabled(true);
                        nextButton
                                .setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    } else {
                        if (firstAttempt) {
                            firstAttempt = false;
                        }
                        setVien((byte) 1, false);
                        // The other three buttons are locked while the wrong word's picture is
                        // shown; button A itself stays clickable.
                        answerButtonB.setEnabled(false);
                        answerButtonC.setEnabled(false);
                        answerButtonD.setEnabled(false);

                        try {
                            if (answerChoices.get(0).Code != null) {
                                // Shows the picture of the wrongly picked word, so the player sees
                                // what it names.
                                Field hinh_anh = R.drawable.class.getField(ChuyenCode(answerChoices.get(0).Code, true, false, false));

                                Picasso.with(getApplicationContext()).load(hinh_anh.getInt(null)).into(
                                        wordImage);
                            }
                        } catch (Exception e) {
                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi)
                                    .into(wordImage);
                        }
                        try {
                            // A new Timer per wrong click runs one task after 1500 ms that
                            // re-enables the three locked buttons and restores the asked word's
                            // meaning, clears the phonetics and reloads its picture. Views may be
                            // touched only on the main thread, so the task posts this work with
                            // runOnUiThread from the timer's thread.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // The timer's one task has run, so its thread is ended.
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            answerButtonB.setEnabled(true);
                                            answerButtonC.setEnabled(true);
                                            answerButtonD.setEnabled(true);
                                            if (currentWord.Nghia != null)
                                                meaningText.setText(currentWord.Nghia);
                                            // Clears the wrong word's phonetics along with
                                            // restoring the asked word's meaning.
                                            phoneticText.setText("");
                                            try {
                                                if (currentWord.Code != null) {
                                                    Field hinh_anh = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));

                                                    Picasso.with(getApplicationContext()).load(hinh_anh.getInt(null)).into(
                                                            wordImage);
                                                }
                                            } catch (Exception e) {
                                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi)
                                                        .into(wordImage);
                                            }
                                        }
                                    });
                                }

                            }, 1500);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        // Same steps as button A with choice 1; here each accent branch has its own try block
        // around the sound lookup.
        answerButtonB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (app._LogIsUsorUk) {
                    try {
                        if (answerChoices.get(1).Code != null) {
                            Field am = R.raw.class.getField(ChuyenCode(answerChoices.get(1).Code, false, true, false));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1.this, am.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();
                            if (answerChoices.get(1).PhienAmUS != null)
                                phoneticText.setText("/" + answerChoices.get(1).PhienAmUS + "/");
                        }


                    } catch (Exception e) {
                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }
                } else {
                    try {
                        if (answerChoices.get(1).Code != null) {
                            Field am = R.raw.class.getField(ChuyenCode(answerChoices.get(1).Code, false, false, true));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1.this, am.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();
                            if (answerChoices.get(1).PhienAmUK != null)
                                phoneticText.setText("/" + answerChoices.get(1).PhienAmUK + "/");
                        }

                    } catch (Exception e) {
                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }
                }
                // Runs after the sound step whether or not playback worked.
                if (answerChoices.get(1).Nghia != null)
                    meaningText.setText(answerChoices.get(1).Nghia);
                if (answerChoices.get(1).Code != null) {
                    if (answerChoices.get(1).Code.equals(currentWord.Code)) {
                        // The mark is set before the flags here, the reverse of button A; setVien
                        // only touches views, so the result is the same.
                        setVien((byte) 2, true);
                        if (firstAttempt) {
                            answeredCorrectly = true;
                            firstAttempt = false;
                        }
                        nextButton.setEnabled(true);
                        nextButton
                                .setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    } else {
                        setVien((byte) 2, false);
                        if (firstAttempt) {
                            firstAttempt = false;
                        }
                        // Locks A, C and D while the wrong word's picture is on screen; B stays
                        // clickable.
                        answerButtonA.setEnabled(false);
                        answerButtonC.setEnabled(false);
                        answerButtonD.setEnabled(false);

                        try {
                            if (answerChoices.get(1).Code != null) {
                                Field hinh_anh = R.drawable.class.getField(ChuyenCode(answerChoices.get(1).Code, true, false, false));

                                Picasso.with(getApplicationContext()).load(hinh_anh.getInt(null)).into(
                                        wordImage);
                            }
                        } catch (Exception e) {
                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi)
                                    .into(wordImage);
                        }
                        try {
                            // Same 1500 ms restore as button A, re-enabling A, C and D.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            answerButtonA.setEnabled(true);
                                            answerButtonC.setEnabled(true);
                                            answerButtonD.setEnabled(true);
                                            if (currentWord.Nghia != null)
                                                meaningText.setText(currentWord.Nghia);
                                            phoneticText.setText("");
                                            try {
                                                if (currentWord.Nghia != null)
                                                    meaningText.setText(currentWord.Nghia);

                                                if (currentWord.Code != null) {
                                                    Field hinh_anh = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));

                                                    Picasso.with(getApplicationContext()).load(hinh_anh.getInt(null)).into(
                                                            wordImage);
                                                }
                                            } catch (Exception e) {
                                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi)
                                                        .into(wordImage);
                                            }
                                        }
                                    });
                                }

                            }, 1500);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        // Same steps as button A with choice 2.
        answerButtonC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (app._LogIsUsorUk) {
                    try {
                        if (answerChoices.get(2).Code != null) {
                            Field am = R.raw.class.getField(ChuyenCode(answerChoices.get(2).Code, false, true, false));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1.this, am.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();
                            if (answerChoices.get(2).PhienAmUS != null)
                                phoneticText.setText("/" + answerChoices.get(2).PhienAmUS + "/");
                        }
                    } catch (Exception e) {
                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }
                } else {
                    try {
                        if (answerChoices.get(2).Code != null) {
                            Field am = R.raw.class.getField(ChuyenCode(answerChoices.get(2).Code, false, false, true));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1.this, am.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();
                            if (answerChoices.get(2).PhienAmUK != null)
                                phoneticText.setText("/" + answerChoices.get(2).PhienAmUK + "/");
                        }

                    } catch (Exception e) {
                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }
                }
                if (answerChoices.get(2).Nghia != null)
                    meaningText.setText(answerChoices.get(2).Nghia);
                if (answerChoices.get(2).Code != null) {
                    // Correct when choice 2 has the asked word's Code.
                    if (answerChoices.get(2).Code.equals(currentWord.Code)) {
                        setVien((byte) 3, true);
                        if (firstAttempt) {
                            answeredCorrectly = true;
                            firstAttempt = false;
                        }
                        nextButton.setEnabled(true);
                        nextButton
                                .setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    } else {
                        setVien((byte) 3, false);
                        if (firstAttempt) {
                            firstAttempt = false;
                        }
                        // Locks A, B and D while the wrong word's picture is on screen; C stays
                        // clickable.
                        answerButtonA.setEnabled(false);
                        answerButtonB.setEnabled(false);
                        answerButtonD.setEnabled(false);

                        try {
                            if (answerChoices.get(2).Code != null) {
                                Field hinh_anh = R.drawable.class.getField(ChuyenCode(answerChoices.get(2).Code, true, false, false));

                                Picasso.with(getApplicationContext()).load(hinh_anh.getInt(null)).into(
                                        wordImage);
                            }
                        } catch (Exception e) {
                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi)
                                    .into(wordImage);
                        }
                        try {
                            // Same 1500 ms restore, re-enabling A, B and D.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            answerButtonA.setEnabled(true);
                                            answerButtonB.setEnabled(true);
                                            answerButtonD.setEnabled(true);
                                            if (currentWord.Nghia != null)
                                                meaningText.setText(currentWord.Nghia);
                                            phoneticText.setText("");
                                            try {
                                                if (currentWord.Code != null) {
                                                    Field hinh_anh = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));

                                                    Picasso.with(getApplicationContext()).load(hinh_anh.getInt(null)).into(
                                                            wordImage);
                                                }
                                            } catch (Exception e) {
                                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi)
                                                        .into(wordImage);
                                            }
                                        }
                                    });
                                }

                            }, 1500);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        // Same steps as button A with choice 3; a wrong pick locks A, B and C.
        answerButtonD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (app._LogIsUsorUk) {
                    try {
                        if (answerChoices.get(3).Code != null) {
                            Field am = R.raw.class.getField(ChuyenCode(answerChoices.get(3).Code, false, true, false));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1.this, am.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();
                            if (answerChoices.get(3).PhienAmUS != null)
                                phoneticText.setText("/" + answerChoices.get(3).PhienAmUS + "/");
                        }

                    } catch (Exception e) {
                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }
                } else {
                    try {
                        if (answerChoices.get(3).Code != null) {
                            Field am = R.raw.class.getField(ChuyenCode(answerChoices.get(3).Code, false, false, true));
                            MediaPlayer mediaPlayer = MediaPlayer.create(TrangGame1.this, am.getInt(null));
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mediaPlayer.start();
                            if (answerChoices.get(3).PhienAmUK != null)
                                phoneticText.setText("/" + answerChoices.get(3).PhienAmUK + "/");
                        }
                    } catch (Exception e) {
                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }
                }
                if (answerChoices.get(3).Nghia != null)
                    meaningText.setText(answerChoices.get(3).Nghia);
                if (answerChoices.get(3).Code != null) {
                    // Correct when choice 3 has the asked word's Code.
                    if (answerChoices.get(3).Code.equals(currentWord.Code)) {
                        setVien((byte) 4, true);
                        if (firstAttempt) {
                            answeredCorrectly = true;
                            firstAttempt = false;
                        }
                        nextButton.setEnabled(true);
                        nextButton
                                .setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                    } else {
                        setVien((byte) 4, false);
                        if (firstAttempt) {
                            firstAttempt = false;
                        }

                        answerButtonA.setEnabled(false);
                        answerButtonB.setEnabled(false);
                        answerButtonC.setEnabled(false);

                        try {
                            if (answerChoices.get(3).Code != null) {
                                Field hinh_anh = R.drawable.class.getField(ChuyenCode(answerChoices.get(3).Code, true, false, false));

                                Picasso.with(getApplicationContext()).load(hinh_anh.getInt(null)).into(
                                        wordImage);
                            }
                        } catch (Exception e) {
                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi)
                                    .into(wordImage);
                        }
                        try {
                            // Same 1500 ms restore, re-enabling A, B and C.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            answerButtonA.setEnabled(true);
                                            answerButtonB.setEnabled(true);
                                            answerButtonC.setEnabled(true);
                                            if (currentWord.Nghia != null)
                                                meaningText.setText(currentWord.Nghia);
                                            phoneticText.setText("");
                                            try {
                                                if (currentWord.Code != null) {
                                                    Field hinh_anh = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));

                                                    Picasso.with(getApplicationContext()).load(hinh_anh.getInt(null)).into(
                                                            wordImage);
                                                }
                                            } catch (Exception e) {
                                                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi)
                                                        .into(wordImage);
                                            }
                                        }
                                    });
                                }

                            }, 1500);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        // Scores the round that just ended, then loads the next round or ends the quiz; it can
        // only fire after a correct click has enabled it.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // The index moves on before the bound check, so after the last round it equals
                    // wordCount and the end branch runs.
                    currentIndex++;
                    // A round with a wrong first click counts once as wrong; for example a wrong
                    // click and then the right one adds 1 to wrongCount and 0 to correctCount.
                    if (answeredCorrectly){
                        correctCount++;
                    }else{
                        wrongCount++;
                    }
                    trueCountText.setText("" + correctCount);
                    falseCountText.setText("" + wrongCount);
                    // With 20 words, finishing round index 19 makes currentIndex 20, which is not
                    // below 20, so the quiz ends.
                    if (currentIndex < wordCount) {
                        LoadData(currentIndex);
                    } else {

                        // Everything is disabled so no more answers or score changes happen after
                        // the last round.
                        nextButton.setEnabled(false);
                        nextButton
                                .setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);
                        answerButtonA.setEnabled(false);
                        answerButtonB.setEnabled(false);
                        answerButtonC.setEnabled(false);
                        answerButtonD.setEnabled(false);
                        try {
                            // The report dialog receives the number of rounds solved on the first
                            // try and the total number of words.
                            ViewDialogBaoCao alert = new ViewDialogBaoCao();
                            alert.showDialog(TrangGame1.this, correctCount, wordCount);
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // Sends one analytics screen view named "Trang Game 1"; any failure, such as a missing
        // tracker, is swallowed so it never stops the quiz from working.
        try {
            // try to get connection to the tracker

            mTracker = app.getDefaultTracker();
            // Set screen name.
            mTracker.setScreenName("Trang Game 1");

            // Send a screen view.
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
        }
    }
}
