/*
 * Runs a picture quiz over a saved list of word indices: ReadTextFile loads the indices, onCreate
 * shuffles them into questionOrder, and LoadData builds each question from them. Each question
 * takes one entry of Globals.ListTuVung as currentWord, adds three neighbouring entries as
 * distractors, shuffles the four into currentOptions, shows their pictures on buttons A to D and
 * plays currentWord's sound. The four tap handlers read currentOptions, currentWord, firstAttempt
 * and the toggle flags, which LoadData resets per question, and set answeredCorrectly. The next
 * button scores that flag and calls LoadData again, then shows a report after the last question.
 * ChuyenCode turns a word's Code into the raw or drawable resource name that every picture and
 * sound lookup resolves through reflection.
 */
package com.tortator.english5000words_professional;

import android.content.Intent;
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

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All quiz state lives in instance fields shared by LoadData and the listeners, so any handler
 * sees the question most recently loaded.
 */
public class TrangGame2Note extends AppCompatActivity {

    /**
     * Tapping this button replays currentWord's sound without judging anything.
     */
    ImageButton correctAnswerButton;
    Button answerButtonA;
    Button answerButtonB;
    Button answerButtonC;
    Button answerButtonD;
    /**
     * A true flag means the next tap on that button paints a colour overlay; false means the next
     * tap restores the picture. LoadData sets all four back to true for each question.
     */
    boolean toggleStateA = true;
    boolean toggleStateB=true;
    boolean toggleStateC=true;
    boolean toggleStateD=true;
    Button nextButton;
    private Tracker mTracker;
    /**
     * After a full LoadData this holds four entries whose indexes 0 to 3 map to buttons A to D; it
     * is null until the first LoadData gets past its index guard.
     */
    List<TuVung> currentOptions;
    TuVung currentWord;
    /**
     * Position in questionOrder of the question on screen; the next button advances it before
     * scoring.
     */
    short questionIndex;
    /**
     * Becomes true only when the first tap of a question hits the correct option; the next button
     * reads it to pick which counter to increase.
     */
    boolean answeredCorrectly;
    short correctCount;
    short wrongCount;
    TextView trueCountView;
    TextView falseCountView;
    TextView remainingCountView;
    /**
     * Equals questionOrder.size() narrowed to short, so LoadData and the next button stop at that
     * many questions.
     */
    short totalQuestions;
    Globals appGlobals;
    /**
     * Holds indices into appGlobals.ListTuVung, in shuffled order.
     */
    List<Short> questionOrder;
    /**
     * Stays true until any answer button is tapped for the current question; the first tap alone
     * decides answeredCorrectly.
     */
    boolean firstAttempt;

    /**
     * super is not called, so the back key does not finish this activity directly.
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above TrangTuVungNote when it is already on
     * the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,TrangTuVungNote.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Copies input_code indexes 0 to 15 and 20 to 35, 32 characters in all, behind the "ta"
     * prefix. Each enabled flag adds two characters, so one flag gives a 36-character name. Input
     * shorter than 36 characters throws ArrayIndexOutOfBoundsException, and every caller runs this
     * inside a try block.
     */
    public String ChuyenCode(String input_code, boolean checkTrueImages, boolean checkUsSound, boolean checkUkSound)
    {
        int i = 0;
        char[] listcode = input_code.toCharArray();
        // Builds a resource name: "ta" prefix, characters 16-19 skipped, optional markers inserted
        String text = "ta";

            while (i < 36) {
                // When i reaches 16 it jumps straight to 20, so characters 16, 17, 18 and 19 are
                // never appended.
                if (i > 15 && i < 20) {
                    i = 20;
                }

                text += listcode[i];

                    // Each marker goes right after the character of its index is appended: after
                    // index 15 for checkTrueImages, after index 0 for checkUsSound, after index 9
                    // for checkUkSound. Callers set one flag at a time; setting several inserts
                    // several markers.
                    if (checkTrueImages)
                    {
                        if(i==15){text += "5b";}
                    }

                    if (checkUsSound)
                    {
                        if(i==0){text += "6a";}
                    }

                    if (checkUkSound)
                    {
                        if(i==9){text += "4d";}
                    }

                    // The loop ends after index 35 is appended.
                    i++;

            }

            // Callers pass this string to getField on R.drawable or R.raw, so a name with no
            // matching resource ends in NoSuchFieldException.
            return text;
    }

    /**
     * Needs questionOrder, totalQuestions, remainingCountView and nextButton set first. When
     * indexQuestion is not below totalQuestions the first block is skipped, and currentOptions and
     * currentWord keep their previous values. On the very first call with zero questions both are
     * null, so every picture block falls into its catch and shows loadhinhbiloi, and the sound
     * step logs a NullPointerException.
     */
    public void LoadData(int indexQuestion)
    {
        /*Load hinh và tra loi dung*/
        try
        {
            if(indexQuestion < totalQuestions)
            {
                // The counter is one-based: index 0 of 12 questions shows "1/12".
                remainingCountView.setText((indexQuestion + 1) + "/" + totalQuestions);
                // The next button stays disabled until a tap on the correct option enables it.
                nextButton.setEnabled(false);

                nextButton.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);

                // Per-question state is reset here so taps from the previous question do not carry
                // over.
                toggleStateA = true;
                toggleStateB=true;
                toggleStateC=true;
                toggleStateD=true;
                answeredCorrectly = false;
                firstAttempt =true;
                // A fresh list per question, so a question that fails midway keeps only the
                // entries added before the failure.
                currentOptions =new ArrayList<TuVung>();
                if(questionOrder.get(indexQuestion)!= null)
                {
                    // Unboxes the Short from questionOrder; ReadTextFile only adds values below
                    // ListTuVung.size().
                    int position = questionOrder.get(indexQuestion);
                    currentWord = appGlobals.ListTuVung.get(position);
                    currentOptions.add(currentWord);
                    // Distractors are the three entries next to position in ListTuVung: the
                    // following three when position < ListTuVung.size() - 3, otherwise the
                    // preceding three. With 20 words, position 5 uses 6, 7 and 8, and position 18
                    // uses 17, 16 and 15.
                    if(position < appGlobals.ListTuVung.size() - 3)
                    {
                        currentOptions.add(appGlobals.ListTuVung.get(position + 1));
                        currentOptions.add(appGlobals.ListTuVung.get(position + 2));
                        currentOptions.add(appGlobals.ListTuVung.get(position + 3));
                    }
                    else
                    {
                        currentOptions.add(appGlobals.ListTuVung.get(position - 1));
                        currentOptions.add(appGlobals.ListTuVung.get(position - 2));
                        currentOptions.add(appGlobals.ListTuVung.get(position - 3));
                    }
                }

            }
        }
        catch(Exception ex)
        {

        }
        /*Trộn danh sách từ*/
        try
        {
            // Shuffling only a complete list means a partial list keeps currentWord at index 0. In
            // that case button A shows its picture and B to D fall to the error image because
            // get(1) to get(3) throw.
            if(currentOptions != null && currentOptions.size() == 4 )
            Collections.shuffle(currentOptions);
        }
        catch (Exception e) {
        }

        /*Load hình đáp án A*/
        try
        {
            // When Code is null neither branch runs, so the button keeps the background and text
            // it had before.
            if (currentOptions.get(0).Code != null)
            {
                // The true flag selects the picture marker after index 15; a missing drawable
                // field throws and the catch shows loadhinhbiloi instead.
                Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(0).Code, true,false,false));
                answerButtonA.setBackgroundResource(field.getInt(null));
                // Clears the name and transcription a tap may have written during the previous
                // question.
                answerButtonA.setText("");
            }

        } catch (Exception e) {
            answerButtonA.setBackgroundResource(R.drawable.loadhinhbiloi);
            answerButtonA.setText("");
        }

        /*Load hình đáp án B*/
        try
        {
            if (currentOptions.get(1).Code != null)
            {
                Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(1).Code, true,false,false));
                answerButtonB.setBackgroundResource(field.getInt(null));
                answerButtonB.setText("");
            }

        } catch (Exception e) {
            answerButtonB.setText("");
            answerButtonB.setBackgroundResource(R.drawable.loadhinhbiloi);
        }

        /*Load hình đáp án C*/
        try
        {
            if (currentOptions.get(2).Code != null)
            {
                Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(2).Code, true,false,false));
                answerButtonC.setBackgroundResource(field.getInt(null));
                answerButtonC.setText("");
            }

        } catch (Exception e) {
            answerButtonC.setText("");
            answerButtonC.setBackgroundResource(R.drawable.loadhinhbiloi);
        }

        /*Load hình đáp án D*/
        try
        {
            // Button D clears its text before the null check, so its text is cleared even when
            // Code is null.
            answerButtonD.setText("");

            if (currentOptions.get(3).Code != null)
            {
                Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(3).Code, true,false,false));
                answerButtonD.setBackgroundResource(field.getInt(null));
            }

        } catch (Exception e) {
            answerButtonD.setText("");
            answerButtonD.setBackgroundResource(R.drawable.loadhinhbiloi);
        }

        /*Load âm thanh US/UK*/

        if(appGlobals._LogIsUsorUk)
        {
            // When appGlobals._LogIsUsorUk is true the checkUsSound marker is used; otherwise the
            // else branch uses checkUkSound. The same split appears in every sound lookup in this
            // class.
            try
            {
                if(currentWord.Code!=null)
                {

                    Field field = R.raw.class.getField(ChuyenCode(currentWord.Code,false,true,false));
                    // MediaPlayer.create returns null when it cannot build a player. The next line
                    // then throws, and the catch logs it.
                    MediaPlayer mp = MediaPlayer.create(this,field.getInt(null));
                    // Each play gets its own player, released on completion, so repeated plays can
                    // overlap without reusing a player.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.release();
                        }
                    });
                    mp.start();

                }

            } catch (Exception e){
                // The log message names a drawable even though this block resolves a raw sound.
                Log.e("MyTag", "Failure to get drawable id.", e);
            }
        }
        else
        {
            try
            {
                if(currentWord.Code!=null)
                {

                    Field field = R.raw.class.getField(ChuyenCode(currentWord.Code,false,false,true));
                    MediaPlayer mp = MediaPlayer.create(this,field.getInt(null));
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.release();
                        }
                    });
                    mp.start();

                }

            } catch (Exception e){
                Log.e("MyTag", "Failure to get drawable id.", e);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must exist before they are looked up, so setContentView has to come before the
        // findViewById calls further down.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trang_game2_note);
        this.getSupportActionBar().hide();

        wrongCount = 0;
        correctCount = 0;
        toggleStateA = true;
        toggleStateB=true;
        toggleStateC=true;
        toggleStateD=true;
        // The application object must be a Globals instance, or this cast throws
        // ClassCastException.
        appGlobals = (Globals)getApplicationContext();
        questionOrder = new ArrayList<Short>();

        if(ReadTextFile(appGlobals.TenNhomTuVung)!=null)
        {
            // ReadTextFile opens the file again here and returns a new list; each call rebuilds
            // the list from the file.
            questionOrder = ReadTextFile(appGlobals.TenNhomTuVung);

            // The order is reshuffled on every launch: saved indices "3,7,12" may become [12, 3,
            // 7].
            Collections.shuffle(questionOrder);

            // A missing file gives an empty list from ReadTextFile, so totalQuestions is 0 and
            // LoadData skips building a question.
            totalQuestions =(short) questionOrder.size();
        }
        else
        {
            totalQuestions = 0;
            /*Go to trang gioi thieu*/
            Intent intent = new Intent(TrangGame2Note.this, TrangGioiThieuMoi.class);
            startActivity(intent);
        }

        questionIndex = 0;

        /*Nếu chưa mở app  xong thì phải vào trang gioi thieu lại*/
        try
        {
            // When CheckMoApp is false the intro page is started. This activity is not finished
            // and keeps setting itself up underneath it.
            if(!appGlobals.CheckMoApp)
            {
                Intent intent = new Intent(TrangGame2Note.this, TrangGioiThieuMoi.class);
                startActivity(intent);
            }
        }
        catch(Exception ex)
        {
            // Any exception from the check also sends the user to the intro page.
            Intent intent = new Intent(TrangGame2Note.this, TrangGioiThieuMoi.class);
            startActivity(intent);
        }

        appGlobals.checkAppIntegrity();

        correctAnswerButton=(ImageButton)findViewById(R.id.imageButtonDapAnDung);
        answerButtonA=(Button)findViewById(R.id.bntA);
        answerButtonA.setTransformationMethod(null); // Remove all-caps

        answerButtonB=(Button)findViewById(R.id.bntB);
        answerButtonB.setTransformationMethod(null); // Remove all-caps

        answerButtonC=(Button)findViewById(R.id.bntC);
        answerButtonC.setTransformationMethod(null); // Remove all-caps

        answerButtonD=(Button)findViewById(R.id.bntD);
        answerButtonD.setTransformationMethod(null); // Remove all-caps

        /*Phát âm thanh US/UK của từ đúng*/
        correctAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This block makes the same sound lookup as LoadData for currentWord, but swallows
                // failures without logging. Before any question loads, currentWord is null and the
                // tap does nothing.
                try
                {
                    if(appGlobals._LogIsUsorUk)
                    {
                        if(currentWord.Code!=null)
                        {
                            Field field = R.raw.class.getField(ChuyenCode(currentWord.Code,false,true,false));
                            MediaPlayer mp = MediaPlayer.create(TrangGame2Note.this,field.getInt(null));
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                            mp.start();
                        }
                    }
                    else
                    {
                        if(currentWord.Code!=null)
                        {
                            Field field = R.raw.class.getField(ChuyenCode(currentWord.Code,false,false,true));
                            MediaPlayer mp = MediaPlayer.create(TrangGame2Note.this,field.getInt(null));
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                            mp.start();
                        }
                    }

                } catch (Exception e){}
            }
        });

        // These four views are bound before LoadData runs below, which writes to
        // remainingCountView and nextButton.
        remainingCountView =(TextView) findViewById(R.id.textViewSoCauConLai);
        nextButton=(Button) findViewById(R.id.imageButtonNext);
        trueCountView =(TextView) findViewById(R.id.txtTrue);
        falseCountView =(TextView) findViewById(R.id.txtFalse);

        try
        {
            // Loads the first question, index 0 of the shuffled order.
            LoadData(questionIndex);
        }
        catch(Exception ex)
        {

        }

        /*Hiện hộp thoại chi tiết*/
        ImageButton bntChiTiet=(ImageButton)findViewById(R.id.bntChiTiet);
        bntChiTiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // The title joins name and word type: Ten "run" with KieuTuVung "v" gives "run
                    // (v)". ChiTiet is passed through even when null.
                    if(currentWord.Ten!=null && currentWord.KieuTuVung!=null) {
                        ViewDialog alert = new ViewDialog();
                        String tieuDe = currentWord.Ten + " (" + currentWord.KieuTuVung + ")";
                        alert.showDialog(TrangGame2Note.this, tieuDe, currentWord.ChiTiet,appGlobals._LogIsUsorUk);
                    }
                }
                catch(Exception ex)
                {

                }
            }
        });

        /*Nhảy về trang từ vựng*/
        Button bntBackHome=(Button)findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same navigation as onBackPressed.
                Intent intent = new Intent(TrangGame2Note.this, TrangTuVungNote.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        /*Trả lời các câu tiếp theo*/
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // The index moves first; scoring below still uses answeredCorrectly from the
                    // question just left, because LoadData has not yet reset it.
                    questionIndex++;

                    // Next is enabled only after a correct tap, so each question is counted once.
                    // It counts as correct only if its first tap was right: 7 first-try hits out
                    // of 10 questions end at 7 and 3.
                    if (answeredCorrectly)
                    {
                        correctCount++;
                    }
                    else
                    {
                        wrongCount++;
                    }

                    trueCountView.setText(correctCount + "");
                    falseCountView.setText(wrongCount + "");

                    // After the last question questionIndex equals totalQuestions; with 5
                    // questions the fifth press makes it 5, and 5 < 5 fails.
                    if(questionIndex < totalQuestions)
                    {
                        LoadData(questionIndex);
                    }
                    else
                    {
                        // Next goes back to its disabled state and drawable, the same pair
                        // LoadData sets at the start of a question.
                        nextButton.setEnabled(false);
                        nextButton.setBackgroundResource(R.drawable.taec73e4150df3fb955b8d43983304dc2620);

                        // Disabling the answers stops later taps from changing the finished quiz.
                        answerButtonA.setEnabled(false);
                        answerButtonB.setEnabled(false);
                        answerButtonC.setEnabled(false);
                        answerButtonD.setEnabled(false);

                        ViewDialogBaoCao alert = new ViewDialogBaoCao();
                        // The report receives the final correct count and the question total.
                        alert.showDialog(TrangGame2Note.this, correctCount, totalQuestions);
                    }
                }
                catch (Exception e) {

                }
            }
        });

        answerButtonA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Stays empty unless the sound step reaches the transcription check. If the player
                // or resource lookup throws first, only the name is shown.
                String showPhienAm="";

                try
                {
                    if(appGlobals._LogIsUsorUk)
                    {
                        if(currentOptions.get(0).Code!=null)
                        {

                            // Plays the tapped option's own sound, not currentWord's, using the
                            // same marker choice as LoadData.
                            Field field = R.raw.class.getField(ChuyenCode(currentOptions.get(0).Code,false,true,false));
                            MediaPlayer mp = MediaPlayer.create(TrangGame2Note.this,field.getInt(null));
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                            mp.start();

                            if(currentOptions.get(0).PhienAmUS!=null)
                            {
                                // A transcription "abc" is shown as "/abc/" on the second text
                                // line.
                                showPhienAm="/"+currentOptions.get(0).PhienAmUS+"/";
                            }

                        }

                    }
                    else
                    {
                        if(currentOptions.get(0).Code!=null)
                        {
                            Field field = R.raw.class.getField(ChuyenCode(currentOptions.get(0).Code,false,false,true));

                            MediaPlayer mp = MediaPlayer.create(TrangGame2Note.this,field.getInt(null));
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                            mp.start();

                            if(currentOptions.get(0).PhienAmUK!=null)
                            {
                                showPhienAm="/"+currentOptions.get(0).PhienAmUK+"/";
                            }

                        }

                    }

                } catch (Exception e){
                    Log.e("MyTag", "Failure to get drawable id.", e);
                }

                try
                {
                    if(currentOptions.get(0).Ten!=null)
                    {
                        // Writes the name and transcription over the picture, e.g. "apple\n/abc/".
                        // The reset branch below clears it again.
                        answerButtonA.setText(currentOptions.get(0).Ten + "\n" + showPhienAm);
                    }

                    if(currentOptions.get(0).Code!=null) {
                        // The test is == on the Code values. The entry in currentOptions that is
                        // currentWord itself always matches.
                        if (currentOptions.get(0).Code == currentWord.Code) {
                            // Only a correct tap enables next and switches it to the active
                            // drawable.
                            nextButton.setEnabled(true);
                            nextButton.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                            // Repeated taps alternate: the first paints iconanhmauxanh, the second
                            // restores the picture through ChuyenCode and clears the text, and the
                            // third paints the overlay again.
                            if (toggleStateA) {
                                answerButtonA.setBackgroundResource(R.drawable.iconanhmauxanh);
                                toggleStateA = false;
                            } else {
                                toggleStateA = true;
                                try
                                {
                                    if (currentOptions.get(0).Code != null)
                                    {
                                        Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(0).Code, true,false,false));
                                        answerButtonA.setBackgroundResource(field.getInt(null));
                                        answerButtonA.setText("");
                                    }

                                } catch (Exception e) {
                                    answerButtonA.setBackgroundResource(R.drawable.loadhinhbiloi);
                                    answerButtonA.setText("");
                                }

                            }

                            // A correct tap counts only if it is the first tap of the question.
                            // Tapping a wrong button and then this one leaves answeredCorrectly
                            // false.
                            if (firstAttempt) {
                                answeredCorrectly = true;
                                firstAttempt = false;
                            }
                        } else {
                            // A wrong first tap uses up firstAttempt, so no later tap can set
                            // answeredCorrectly for this question.
                            if (firstAttempt) {
                                firstAttempt = false;
                            }

                            // Wrong taps alternate the same way but with the iconmaudo overlay.
                            // They never enable next.
                            if (toggleStateA) {
                                answerButtonA.setBackgroundResource(R.drawable.iconmaudo);
                                toggleStateA = false;
                            } else {
                                toggleStateA = true;
                                try
                                {
                                    if (currentOptions.get(0).Code != null)
                                    {
                                        Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(0).Code, true,false,false));
                                        answerButtonA.setBackgroundResource(field.getInt(null));
                                        answerButtonA.setText("");
                                    }

                                } catch (Exception e) {
                                    answerButtonA.setBackgroundResource(R.drawable.loadhinhbiloi);
                                    answerButtonA.setText("");
                                }

                            }
                        }
                    }
                }
                catch(Exception ex)
                {

                }

            }
        });

        answerButtonB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Button B runs the same two steps as button A on currentOptions index 1, with
                // toggleStateB. Here next is enabled after the overlay toggle rather than before.
                String showPhienAm="";

                try
                {
                    if(appGlobals._LogIsUsorUk)
                    {
                        if(currentOptions.get(1).Code!=null)
                        {
                            // B's sound lookup; a failure skips the transcription but the
                            // judgement block below still runs.
                            Field field = R.raw.class.getField(ChuyenCode(currentOptions.get(1).Code,false,true,false));
                            MediaPlayer mp = MediaPlayer.create(TrangGame2Note.this,field.getInt(null));
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }

                            });
                            mp.start();

                            if(currentOptions.get(1).PhienAmUS!=null)
                            {
                                showPhienAm="/"+currentOptions.get(1).PhienAmUS+"/";
                            }
                        }

                    }
                    else
                    {
                        if(currentOptions.get(1).Code!=null)
                        {
                            Field field = R.raw.class.getField(ChuyenCode(currentOptions.get(1).Code,false,false,true));

                            MediaPlayer mp = MediaPlayer.create(TrangGame2Note.this,field.getInt(null));
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                            mp.start();

                            if(currentOptions.get(1).PhienAmUK!=null)
                            {
                                showPhienAm="/"+currentOptions.get(1).PhienAmUK+"/";
                            }
                        }

                    }

                } catch (Exception e){
                    Log.e("MyTag", "Failure to get drawable id.", e);
                }

                try
                {
                    if(currentOptions.get(1).Ten!=null)
                    {
                        answerButtonB.setText(currentOptions.get(1).Ten + "\n" + showPhienAm);
                    }

                    if(currentOptions.get(1).Code!=null)
                    {
                        // Same == test on Code as button A.
                        if (currentOptions.get(1).Code == currentWord.Code)
                        {
                            if (toggleStateB) {
                                toggleStateB = false;
                                answerButtonB.setBackgroundResource(R.drawable.iconanhmauxanh);
                            } else {
                                toggleStateB = true;
                                try
                                {
                                    if (currentOptions.get(1).Code != null)
                                    {
                                        Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(1).Code, true,false,false));
                                        answerButtonB.setBackgroundResource(field.getInt(null));
                                        answerButtonB.setText("");
                                    }

                                } catch (Exception e) {
                                    answerButtonB.setBackgroundResource(R.drawable.loadhinhbiloi);
                                    answerButtonB.setText("");
                                }

                            }

                            nextButton.setEnabled(true);
                            nextButton.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                            // The first tap on B decides the score exactly as for button A.
                            if (firstAttempt) {
                                answeredCorrectly = true;
                                firstAttempt = false;
                            }
                        }
                        else
                        {
                            if (firstAttempt)
                            {
                                firstAttempt = false;
                            }

                            // B's wrong-answer overlay alternates with its picture, like A's.
                            if (toggleStateB)
                            {
                                toggleStateB = false;
                                answerButtonB.setBackgroundResource(R.drawable.iconmaudo);
                            } else {
                                toggleStateB = true;

                                try
                                {
                                    if (currentOptions.get(1).Code != null)
                                    {
                                        Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(1).Code, true,false,false));
                                        answerButtonB.setBackgroundResource(field.getInt(null));
                                        answerButtonB.setText("");
                                    }

                                } catch (Exception e) {
                                    answerButtonB.setBackgroundResource(R.drawable.loadhinhbiloi);
                                    answerButtonB.setText("");
                                }

                            }
                        }
                    }
                }
                catch(Exception ex)
                {

                }

            }
        });

        answerButtonC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Button C repeats button A's steps on currentOptions index 2, with toggleStateC.
                String showPhienAm="";

                try
                {
                    if(appGlobals._LogIsUsorUk)
                    {
                        if(currentOptions.get(2).Code!=null)
                        {
                            // C's sound lookup; on failure the name is still written without a
                            // transcription.
                            Field field = R.raw.class.getField(ChuyenCode(currentOptions.get(2).Code,false,true,false));
                            MediaPlayer mp = MediaPlayer.create(TrangGame2Note.this,field.getInt(null));
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                            mp.start();

                            if(currentOptions.get(2).PhienAmUS!=null)
                            {
                                showPhienAm="/"+currentOptions.get(2).PhienAmUS+"/";
                            }

                        }
                    }
                    else
                    {
                        if(currentOptions.get(2).Code!=null)
                        {
                            Field field = R.raw.class.getField(ChuyenCode(currentOptions.get(2).Code,false,false,true));
                            MediaPlayer mp = MediaPlayer.create(TrangGame2Note.this,field.getInt(null));
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                            mp.start();

                            if(currentOptions.get(2).PhienAmUK!=null)
                            {
                                showPhienAm="/"+currentOptions.get(2).PhienAmUK+"/";
                            }

                        }
                    }

                } catch (Exception e){
                    Log.e("MyTag", "Failure to get drawable id.", e);
                }

                try
                {
                    if(currentOptions.get(2).Ten!=null)
                    {
                        answerButtonC.setText(currentOptions.get(2).Ten + "\n" + showPhienAm);
                    }

                    if(currentOptions.get(2).Code!=null)
                    {
                        // Same == test on Code as button A.
                        if (currentOptions.get(2).Code == currentWord.Code)
                        {
                            if (toggleStateC)
                            {
                                toggleStateC = false;
                                answerButtonC.setBackgroundResource(R.drawable.iconanhmauxanh);

                            } else {
                                toggleStateC = true;

                                try
                                {
                                    if (currentOptions.get(2).Code != null)
                                    {
                                        Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(2).Code, true,false,false));
                                        answerButtonC.setBackgroundResource(field.getInt(null));
                                        answerButtonC.setText("");
                                    }

                                } catch (Exception e) {
                                    answerButtonC.setBackgroundResource(R.drawable.loadhinhbiloi);
                                    answerButtonC.setText("");
                                }

                            }

                            nextButton.setEnabled(true);
                            nextButton.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);

                            // The first tap on C decides the score exactly as for button A.
                            if (firstAttempt)
                            {
                                answeredCorrectly = true;
                                firstAttempt = false;
                            }
                        }
                        else
                        {
                            if (firstAttempt)
                            {
                                firstAttempt = false;
                            }


                            // C's wrong-answer overlay alternates with its picture, like A's.
                            if (toggleStateC) {
                                toggleStateC = false;
                                answerButtonC.setBackgroundResource(R.drawable.iconmaudo);

                            } else {
                                toggleStateC = true;

                                try
                                {
                                    if (currentOptions.get(2).Code != null)
                                    {
                                        Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(2).Code, true,false,false));
                                        answerButtonC.setBackgroundResource(field.getInt(null));
                                        answerButtonC.setText("");
                                    }

                                } catch (Exception e) {
                                    answerButtonC.setBackgroundResource(R.drawable.loadhinhbiloi);
                                    answerButtonC.setText("");
                                }

                            }

                        }
                    }
                }
                catch(Exception ex)
                {

                }

            }
        });

        answerButtonD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Button D repeats button A's steps on currentOptions index 3, with toggleStateD.
                String showPhienAm="";

                try
                {
                    if(appGlobals._LogIsUsorUk)
                    {
                        if(currentOptions.get(3).Code!=null)
                        {
                            // D's sound lookup; on failure the name is still written without a
                            // transcription.
                            Field field = R.raw.class.getField(ChuyenCode(currentOptions.get(3).Code,false,true,false));
                            MediaPlayer mp = MediaPlayer.create(TrangGame2Note.this,field.getInt(null));
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                            mp.start();

                            if(currentOptions.get(3).PhienAmUS!=null)
                            {
                                showPhienAm="/"+currentOptions.get(3).PhienAmUS+"/";
                            }
                        }

                    }
                    else
                    {
                        if(currentOptions.get(3).Code!=null)
                        {
                            Field field = R.raw.class.getField(ChuyenCode(currentOptions.get(3).Code,false,false,true));
                            MediaPlayer mp = MediaPlayer.create(TrangGame2Note.this,field.getInt(null));
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.release();
                                }
                            });
                            mp.start();

                            if(currentOptions.get(3).PhienAmUK!=null)
                            {
                                showPhienAm="/"+currentOptions.get(3).PhienAmUK+"/";
                            }

                        }
                    }

                } catch (Exception e){
                    Log.e("MyTag", "Failure to get drawable id.", e);
                }

                try
                {
                    if(currentOptions.get(3).Ten!=null)
                    {
                        answerButtonD.setText(currentOptions.get(3).Ten + "\n" + showPhienAm);
                    }

                    if (currentOptions.get(3).Code != null)
                    {
                        // Same == test on Code as button A.
                        if (currentOptions.get(3).Code== currentWord.Code)
                        {
                            if (toggleStateD)
                            {
                                toggleStateD = false;
                                answerButtonD.setBackgroundResource(R.drawable.iconanhmauxanh);

                            } else {
                                toggleStateD = true;
                                try
                                {
                                    if (currentOptions.get(3).Code != null)
                                    {
                                        Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(3).Code, true,false,false));
                                        answerButtonD.setBackgroundResource(field.getInt(null));
                                        answerButtonD.setText("");
                                    }

                                } catch (Exception e) {
                                    answerButtonD.setBackgroundResource(R.drawable.loadhinhbiloi);
                                    answerButtonD.setText("");
                                }

                            }

                            nextButton.setEnabled(true);
                            nextButton.setBackgroundResource(R.drawable.ta804238c1a8cec8575b81a0f230276bbfe1);
                            // The first tap on D decides the score exactly as for button A.
                            if (firstAttempt)
                            {
                                answeredCorrectly = true;
                                firstAttempt = false;
                            }
                        }
                        else
                        {
                            if (firstAttempt)
                            {
                                firstAttempt = false;
                            }

                            // D's wrong-answer overlay alternates with its picture, like A's.
                            if (toggleStateD)
                            {
                                toggleStateD = false;
                                answerButtonD.setBackgroundResource(R.drawable.iconmaudo);

                            } else {
                                toggleStateD = true;

                                try
                                {
                                    if (currentOptions.get(3).Code != null)
                                    {
                                        Field field = R.drawable.class.getField(ChuyenCode(currentOptions.get(3).Code, true,false,false));
                                        answerButtonD.setBackgroundResource(field.getInt(null));
                                        answerButtonD.setText("");
                                    }

                                } catch (Exception e) {
                                    answerButtonD.setBackgroundResource(R.drawable.loadhinhbiloi);
                                    answerButtonD.setText("");
                                }

                            }

                        }
                    }
                }
                catch(Exception ex)
                {

                }

            }
        });

        // Sends one analytics screen-view hit per onCreate; any failure, such as a null tracker,
        // is ignored.
        try {
            // Obtain the shared Tracker instance.
            mTracker = appGlobals.getDefaultTracker();
            mTracker.setScreenName("Trang Game 2 Note");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
        catch(Exception ex)
        {

        }
    }

    /**
     * Reads "<name>.txt" from the app's private files via openFileInput, splits the text on commas
     * and parses each part as a short. Only values below ListTuVung.size() are kept: "4,250,9"
     * with 100 words gives [4, 9]. Every return path yields a list; a part that is not a plain
     * number, such as " 9" or an empty part between two commas, throws NumberFormatException,
     * which is not caught here.
     */
    public List<Short> ReadTextFile(String strTenNhomTuVung)
    {
        List<Short> listNumber = new ArrayList<Short>();
        try
        {
            String filename1 = strTenNhomTuVung + ".txt";
            FileInputStream fileIn = openFileInput(filename1);
            InputStreamReader InputRead = new InputStreamReader(fileIn);

            // The file is read in chunks of up to 100 characters, appended to s until read returns
            // -1 at end of file.
            char[] inputBuffer = new char[100];
            String s = "";
            int charRead = 0;
            while ((charRead = InputRead.read(inputBuffer)) > 0) {
                // char to string conversion
                String readstring = String.copyValueOf(inputBuffer, 0, charRead);
                s += readstring;
                inputBuffer = new char[100];
            }
            InputRead.close();

            // An empty file returns the empty list before split runs.
            if(s!= null && s.equals(""))
            {
                return listNumber;
            }

            // String.split drops trailing empty parts, so "4,9," gives two entries.
            String[] strArray = s.split(",");

            // The length check matters for input like ",", which split turns into an empty array.
            if(strArray.length>0)
            {
                for(short i = 0; i< strArray.length;i++)
                {
                    short index=Short.parseShort(strArray[i]);

                    // Keeps indices below ListTuVung.size(). With 100 words the kept range is
                    // 0 to 99.
                    if(index < appGlobals.ListTuVung.size())
                    {
                        listNumber.add(index);
                    }
                }
            }

            return listNumber;

        }
        catch (IOException ioe) {
            // Any IOException, including FileNotFoundException when the file was never written,
            // gives an empty list, so the caller ends up with zero questions.
            listNumber = new ArrayList<Short>();
        }

        return listNumber;
    }
}
