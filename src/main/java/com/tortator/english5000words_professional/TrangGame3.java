/*
 * Runs a typing quiz over the word list in Globals. For each word it shows the image and phonetic
 * transcription, plays the US or UK audio, and waits for the player to type the word and press
 * Next. onCreate takes the asking order from globals.listIndexTuVung, shuffled when _LogIsXaoTron
 * is set, wires the buttons and calls LoadData(0). Each correct answer advances currentIndex and
 * calls LoadData again until totalWords rounds are done, when ViewDialogBaoCao reports
 * correctCount. Audio and image ids are looked up by reflection on R fields whose names ChuyenCode
 * builds from the word's Code.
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrangGame3 extends AppCompatActivity {

    /**
     * correctCount and wrongCount are the score shown in trueText and falseText. totalWords is set
     * once in onCreate from globals.ListTuVung.size() and bounds both the round index and the
     * "n/total" label.
     */
    short correctCount = 0, wrongCount = 0, totalWords;
    /**
     * LoadData resets both flags for each word. firstAttempt stays true until the first Next press
     * on the word. firstTryOnWord is set only when that first press matches, and it decides which
     * counter the word's final correct answer increments.
     */
    boolean firstAttempt, firstTryOnWord = true;
    EditText answerInput;
    Button nextButton;
    TextView remainingText, trueText, falseText, phoneticText;
    ImageButton imageButton;
    /**
     * Position in wordIndices of the word on screen. It is a boxed Short, so currentIndex++
     * unboxes, adds one and boxes again.
     */
    Short currentIndex;
    /**
     * Asking order; each entry is an index into globals.ListTuVung. After onCreate it refers to
     * the same list object as globals.listIndexTuVung, so the shuffle also reorders that shared
     * list.
     */
    List<Short> wordIndices;
    /**
     * The word on screen. It keeps its previous value when the list entry at a new position is
     * null.
     */
    TuVung currentWord;
    Globals globals;
    private Tracker mTracker;

    // Builds the resource name from a word code: hinh for the image, us / uk for the audio
    public String ChuyenCode(String code, boolean hinh, boolean us , boolean uk)
    {

        // The code needs at least 36 characters; a shorter one throws
        // ArrayIndexOutOfBoundsException, which every caller catches. The result is "ta", then
        // characters 0–15 and 20–35 (16–19 are dropped). The chosen flag's tag goes after
        // character 15 (hinh), 0 (us) or 9 (uk), so one flag gives 2 + 32 + 2 = 36 characters. The
        // "ta" prefix keeps the name starting with a letter, as an R field name must.
        char[] chars = code.toCharArray();
        String result = "ta";

        for(byte i =0; i<36;i++)
        {

            if(i<=15||i>=20)
            {
                result = result + chars[i];
                // The tag tests sit inside the kept-range test, so a tag lands right after its
                // character. With us set, the result is "ta", c0, "6a", c1…c15, c20…c35.
                if(hinh)
                {
                    if(i == 15)
                    {
                        result = result +"5b";
                    }

                }
                if(us)
                {
                    if(i == 0)
                    {
                        result = result +"6a";
                    }

                }
                if(uk)
                {
                    if(i == 9)
                    {
                        result = result +"4d";
                    }
                }
            }


        }

        return result;
    }

    /**
     * Shows the word at position viTri of wordIndices: updates the counter label, shows the
     * transcription, plays the audio, loads the image and clears the input. For viTri at or past
     * totalWords only the two flags change. Any exception outside the inner try blocks is
     * swallowed.
     */
    public void LoadData(int viTri)
    {
        firstAttempt = true;
        firstTryOnWord = false;
        try{

            if(viTri< totalWords)
            {
                // The label counts from 1: viTri 0 with 20 words shows "1/20".
                remainingText.setText((viTri+1) + "/" + totalWords);

                // If the entry is null, currentWord still holds the previous word, and the steps
                // below show that word again.
                if(globals.ListTuVung.get(wordIndices.get(viTri)) != null)
                {
                    currentWord = globals.ListTuVung.get(wordIndices.get(viTri));
                }

                // When _LogIsUsorUk is true, the US transcription and the us resource tag are
                // used; otherwise the UK ones are.
                if (globals._LogIsUsorUk)
                {
                    try
                    {
                        if(currentWord.PhienAmUS != null) {

                            phoneticText.setText("/" + currentWord.PhienAmUS + "/");
                        }

                        if(currentWord.Code != null) {

                            // A name with no matching R.raw field throws NoSuchFieldException.
                            // MediaPlayer.create returns null when it cannot prepare the resource,
                            // and the next call then throws. Both cases end in the catch below, so
                            // the image step still runs.
                            MediaPlayer player = MediaPlayer.create(this, (R.raw.class.getField(ChuyenCode(currentWord.Code, false, true, false))).getInt(null));
                            // Each player is released when it finishes playing, because no field
                            // keeps a reference to it.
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
                    catch (Exception e)
                    {
                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }

                }
                else
                {
                    try
                    {

                        if(currentWord.PhienAmUK != null) {

                            phoneticText.setText("/" + currentWord.PhienAmUK + "/");
                        }
                        if(currentWord.Code != null) {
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



                    }
                    catch (Exception e)
                    {
                        Log.e("MyTag", "Failure to get drawable id.", e);
                    }

                }

                // The image lookup has its own try, so a failed audio lookup does not stop the
                // picture from loading.
                try
                {
                    if(currentWord.Code != null)
                    {
                        Field field = R.drawable.class.getField(ChuyenCode(currentWord.Code,  true, false, false));
                        int imageId = field.getInt(null);
                        Picasso.with(getApplicationContext())
                                .load(imageId)
                                .into(imageButton);
                    }


                }


                catch (Exception e)
                {
                    // Any failure, such as no drawable with that name or a Code shorter than 36
                    // characters, shows the loadhinhbiloi image. When Code is null, nothing is
                    // loaded and the previous image stays.
                    Picasso.with(getApplicationContext())
                            .load(R.drawable.loadhinhbiloi)
                            .into(imageButton);
                }

                answerInput.setText("");

            }
        }
        catch(Exception e){}

    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing TrangTuVungMoi in this task forward and
        // closes the activities above it, including this quiz. super.onBackPressed is not called.
        Intent intent = new Intent(TrangGame3.this, TrangTuVungMoi.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trang_game3);


        // The word list, index list and settings all live on the Globals application object, which
        // this activity only reads and shuffles.
        globals = (Globals) getApplicationContext();
        globals.checkAppIntegrity();

        try
        {
            // When CheckMoApp is false, or reading it throws, the intro page opens. The activity
            // is not finished, so the setup below still runs.
            if(!globals.CheckMoApp)
            {
                startActivity(new Intent(TrangGame3.this, TrangGioiThieuMoi.class));
            }
        }

        catch (Exception e)
        {
            startActivity(new Intent(TrangGame3.this, TrangGioiThieuMoi.class));
        }


        getSupportActionBar().hide();

        // Starts as an empty list so wordIndices is not null when globals.listIndexTuVung is null.
        wordIndices = new ArrayList<Short>();
        currentIndex = 0;


        setTitle("");

        correctCount = 0;
        wrongCount = 0;

        answerInput = (EditText) findViewById(R.id.editTextTen);
        Button btnBack = (Button) findViewById(R.id.bntBackHome);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TrangGame3.this, TrangTuVungMoi.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        try {
            // The round count comes from ListTuVung, not from wordIndices, so the quiz runs
            // ListTuVung.size() rounds whatever the length of the index list.
            totalWords = (short) globals.ListTuVung.size();
            if (globals.listIndexTuVung != null)
            {
                wordIndices = globals.listIndexTuVung;
                if(globals._LogIsXaoTron) {
                    Collections.shuffle(wordIndices);
                }
            }
            else
            {
                startActivity(new Intent(TrangGame3.this, TrangGioiThieuMoi.class));
            }
        }
        catch (Exception e)
        {
            startActivity(new Intent(TrangGame3.this, TrangGioiThieuMoi.class));
        }


        // An empty word list also opens the intro page while setup continues. LoadData(0) then
        // changes nothing because 0 < 0 is false.
        if(totalWords==0)
        {
            startActivity(new Intent(TrangGame3.this, TrangGioiThieuMoi.class));
        }

        remainingText = (TextView) findViewById(R.id.textViewSoCauConLai);
        trueText = (TextView) findViewById(R.id.txtTrue);
        falseText = (TextView) findViewById(R.id.txtFalse);
        phoneticText = (TextView) findViewById(R.id.textViewPhienAmUsNew);
        imageButton = (ImageButton) findViewById(R.id.imageButtonHinhAnh);
        // Tapping the image replays the current word's audio and opens a ViewDialog with the word,
        // its KieuTuVung and ChiTiet. The two steps have separate try blocks, so a missing audio
        // resource does not stop the dialog.
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try
                {
                    if(globals._LogIsUsorUk)
                    {
                        if(currentWord.Code != null) {
                            Field rawId = R.raw.class.getField(ChuyenCode(currentWord.Code, false, true, false));
                            MediaPlayer player = MediaPlayer.create(TrangGame3.this, rawId.getInt(null));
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
                    else
                    {
                        if(currentWord.Code != null) {
                            Field rawId = R.raw.class.getField(ChuyenCode(currentWord.Code, false, false, true));
                            MediaPlayer player = MediaPlayer.create(TrangGame3.this, rawId.getInt(null));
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
                }
                catch (Exception e)
                {
                    Log.e("MyTag", "Failure to get drawable id.", e);
                }

                try
                {
                    // The dialog opens only when both Ten and KieuTuVung are set. ChiTiet is
                    // passed even when null.
                    if(currentWord.Ten != null && currentWord.KieuTuVung != null)
                    {
                        ViewDialog alert = new ViewDialog();
                        alert.showDialog(TrangGame3.this, currentWord.Ten + " (" + currentWord.KieuTuVung + ")" ,currentWord.ChiTiet ,globals._LogIsUsorUk);
                    }

                }
                catch(Exception e){}

            }
        });

        nextButton = (Button) findViewById(R.id.imageButtonNext);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(answerInput.getText().toString() != null) {
                    // The typed text is trimmed and lowercased, and Ten is only lowercased: "
                    // Apple " matches "apple".
                    if (answerInput.getText().toString().trim().toLowerCase().equals(currentWord.Ten.toLowerCase())) {
                        // Trace for one word: a correct first press finds firstAttempt true, sets
                        // firstTryOnWord and adds to correctCount. If the first press is wrong,
                        // the else branch clears firstAttempt, firstTryOnWord stays false from
                        // LoadData, and the later correct press adds to wrongCount. Each word adds
                        // exactly one to one counter.
                        if (firstAttempt) {
                            firstTryOnWord = true;
                            firstAttempt = false;
                        }

                        if (firstTryOnWord) {
                            correctCount++;
                        } else {
                            wrongCount++;
                        }

                        trueText.setText(correctCount + "");
                        falseText.setText(wrongCount + "");

                        try
                        {
                            // After the last word (currentIndex equals totalWords), Next is
                            // disabled so the count cannot advance again, and the report shows
                            // correctCount out of totalWords.
                            currentIndex++;

                            if (currentIndex < totalWords) {
                                LoadData(currentIndex);
                            } else {
                                nextButton.setEnabled(false);
                                ViewDialogBaoCao alert = new ViewDialogBaoCao();
                                alert.showDialog(TrangGame3.this, correctCount, totalWords);
                            }
                        }

                        catch(Exception ex){}
                    } else {
                        // A wrong answer marks the word as missed. It puts the word itself in
                        // place of the transcription, clears the input and replays the audio; the
                        // player stays on the word until it is typed correctly.
                        firstAttempt = false;

                        try
                        {
                            if(currentWord.Ten != null)
                            {
                                phoneticText.setText(currentWord.Ten);
                            }

                            answerInput.setText("");
                            if (globals._LogIsUsorUk)
                            {
                                if(currentWord.Code != null) {
                                    Field rawId = R.raw.class.getField(ChuyenCode(currentWord.Code, false, true, false));
                                    MediaPlayer player = MediaPlayer.create(TrangGame3.this, rawId.getInt(null));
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
                            else
                            {
                                if(currentWord.Code != null) {
                                    Field rawId = R.raw.class.getField(ChuyenCode(currentWord.Code, false, false, true));
                                    MediaPlayer player = MediaPlayer.create(TrangGame3.this, rawId.getInt(null));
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


                        }
                        catch (Exception e)
                        {
                            Log.e("MyTag", "Failure to get drawable id.", e);
                        }
                    }
                }
            }
        });



        try
        {
            // Shows the first word in wordIndices order; the shuffle above has already run.
            LoadData(0);
        }
        catch (Exception ex){}

        // Records a screen view with the app's analytics tracker; any failure is ignored so the
        // quiz still opens.
        try {
            // Get tracker.
            mTracker = globals.getDefaultTracker();

            // Set screen name.
            mTracker.setScreenName("Trang Game 3");

            // Send a screen view.
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception ex) {
        }
    }
}
