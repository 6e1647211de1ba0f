/*
 * Shows the words of the selected vocabulary group one at a time: name, meaning, US and UK
 * phonetics, a picture, optional automatic pronunciation, and a note marker. onCreate loads the
 * group's words, either from a cache kept in Globals or by parsing a raw JSON resource. It then
 * reads this group's saved note indices and four settings flags from private text files, wires
 * every button, may shuffle the display order, and shows position 0. Display positions map through
 * listIndexTuVungHienThi to word indices, and currentIndex is the shared cursor that Next, Back
 * and AutoPlay move before calling LoadData. Each manual action first stops auto play by
 * cancelling autoPlayTimer and clearing runauto; speech recognition results are compared with the
 * current word.
 */
package com.tortator.english5000words_professional;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives in fields shared by onCreate's click handlers, LoadData and the timer callback. All
 * of them touch views on the UI thread, because the timer's work is posted back with
 * runOnUiThread.
 */
public class TrangTuVungMoi extends AppCompatActivity {
    /**
     * Word now on screen. LoadData sets it from the current display position, and the sound,
     * picture, dialog and speech handlers read it. It is null until LoadData succeeds once, which
     * is why those handlers use it inside try blocks.
     */
    TuVung currentWord;
    /**
     * Words of the selected group in file order, either the cached list from
     * globals.ListNhomTuVungDaLoad or a freshly parsed one. This list is never reordered here;
     * shuffling acts on listIndexTuVungHienThi instead.
     */
    private List<TuVung> ListTuVungHienThi;
    // gọi audio
    ImageButton autoPlayButton;
    ImageButton backButton ;
    ImageButton nextButton;
    ImageButton noteButton;
    ImageButton recorderButton;
    ImageButton playUsButton;
    ImageButton playUkButton;
    ImageButton pictureButton;
    TextView wordNameText;
    TextView positionText;
    TextView usPhoneticText;
    TextView ukPhoneticText;
    TextView meaningText;
    TextView noteCountText;
    /**
     * Number of loaded words, cast to short. It bounds every move of currentIndex (declared next,
     * range 0 to wordCount - 1) and is the denominator of the position text.
     */
    short wordCount;
    // vị trí TuVung hiện tại
    short currentIndex;
    // check xem nhom tu vung
    private Boolean checkNhomTuVungDaLoad;
    // note
    public List<Short> ListNote;
    /**
     * True when the word at the current position is in ListNote. LoadData sets it, the note button
     * flips it, and it picks which of two icons the note button shows. ListNote holds word indices
     * rather than display positions, so a note stays attached to its word when the order is
     * shuffled.
     */
    public boolean checkNote;
    // check ẩn hiện bantphim
    LinearLayout numberPadLayout;
    Button detailButton;
    /**
     * Tracks whether numberPadLayout's children are visible; onCreate starts with them all hidden
     * and the direction button toggles them.
     */
    boolean isNumberPadShown;
    // checked xem dang auto hay khong
    public boolean runauto;
    public boolean isAutoPlay;
    /**
     * Application object cast to Globals. It holds the selected group name, the cache of parsed
     * groups, the settings flags LoadLogFile fills and the display-order list.
     */
    Globals globals;
    /**
     * Parsed array of the group's raw JSON resource; each element becomes one TuVung.
     */
    JSONArray wordsJson;

    // check sự hiện diện của 1 vị trí trong list
    public boolean CheckInListNote(short pvitri, List<Short> PListNote) {
        // Scans the list, comparing each stored Short with pvitri by value through unboxing, and
        // returns at the first match. An empty list gives false, and so does a null list, because
        // size() throws inside the try.
        boolean check = false;
        try {
            for (short i = 0; i < PListNote.size(); i++) {
                if (PListNote.get(i) == pvitri) {
                    check = true;
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return check;
    }
    /**
     * Maps display position to word index: position p shows
     * ListTuVungHienThi.get(listIndexTuVungHienThi.get(p)). onCreate replaces it with the same
     * list object as globals.listIndexTuVung when that is set. While it is empty, LoadData's
     * lookup throws and is caught.
     */
    private List<Short> listIndexTuVungHienThi = new ArrayList<Short>();
    /**
     * One auto play step: advance currentIndex, show that word, and schedule the next step 3000 ms
     * later. Example with wordCount 3 at currentIndex 1: the index moves to 2, that word loads and
     * a step is scheduled. That step makes the index 3, which fails the bound, so it goes back to
     * 2 and nothing more is scheduled, with runauto left set. Any exception is swallowed.
     */
    public void AutoPlay() {
        try {
            //  auto play
            // The previous step's timer has fired, so it is cancelled to end its thread. A new
            // Timer is made each step, even past the last word, and kept in autoPlayTimer, so a
            // manual action always has one to cancel and cancel() stops the pending step.
            if (autoPlayTimer != null) {
                autoPlayTimer.cancel();
            }
            autoPlayTimer = new Timer();
            currentIndex++;
            if (currentIndex < wordCount) {
                LoadData(currentIndex);
                autoPlayTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the Timer's own thread, so it posts to the UI thread
                        // before touching views. It re-checks runauto there because a tap may have
                        // stopped auto play in the meantime.
                        TrangTuVungMoi.this.runOnUiThread(new Runnable() {
                            public void run() {
                                if (currentIndex < wordCount && runauto) {
                                    AutoPlay();
                                }
                            }
                        });
                    }
                }, 3000);
            } else {
                // Past the end: undo the increment so currentIndex stays on the last position.
                currentIndex--;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Timer holding the pending auto play step. AutoPlay creates it; onDestroy and every handler
     * that stops auto play cancel it. It is null until auto play first starts, which is why the
     * handlers cancel it only when runauto is set.
     */
    Timer autoPlayTimer;
    /**
     * Builds a resource field name from a word code. The result is the prefix "ta", then
     * characters 0 to 35 of str except 16 to 19. It inserts "6a" after character 0 when usUK is
     * set, "4d" after character 9 when ukUK is set, and "5b" after character 15 when hinh is set.
     * A 36-character code with one flag set yields 2 + 32 + 2 = 36 characters. A null str returns
     * just "ta". A code shorter than 36 characters throws ArrayIndexOutOfBoundsException, which
     * each caller catches.
     */
    public String ChuyenCode(String str, boolean hinh, boolean usUK, boolean ukUK) {
        String rStr = "ta";
        if (str != null) {
            char[] abc = str.toCharArray();
            for (byte i = 0; i < 36; i++) {
                if (i > 15 && i < 20) {
                } else {
                    rStr = rStr + abc[i];
                    if (hinh) {
                        if (i == 15) {
                            rStr = rStr + "5b";
                        }
                    }
                    if (usUK) {
                        if (i == 0) {
                            rStr = rStr + "6a";
                        }
                    }
                    if (ukUK) {
                        if (i == 9) {
                            rStr = rStr + "4d";
                        }
                    }
                }
            }
        }
        return rStr;
    }
    /**
     * Shows the word at display position pVitri: position text, note icon, name and meaning,
     * picture, optional sound, and phonetics. The position text and note check use pVitri, but the
     * word itself comes from currentIndex, so callers set currentIndex to the same value first.
     * Positions at or past wordCount are ignored, and any exception ends the update silently.
     */
    public void LoadData(int pVitri) {
        try {
            if (pVitri < wordCount) {
                // Shown 1-based, so position 0 of 20 reads "1/20".
                positionText.setText((pVitri + 1) + "/" + wordCount);
                if (listIndexTuVungHienThi.get(pVitri) != null) {
                    if (ListNote != null) {
                        checkNote = CheckInListNote(listIndexTuVungHienThi.get(pVitri), ListNote);
                    }
                }
                // The note button's icon follows checkNote, with one drawable for noted and
                // another for not noted.
                if (checkNote) {
                    try {
                        Picasso.with(getApplicationContext())
                                .load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416)
                                .into(noteButton);
                    } catch (Exception de) {
                    }
                } else {
                    try {
                        Picasso.with(getApplicationContext())
                                .load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a)
                                .into(noteButton);
                    } catch (Exception de) {
                    }
                }
                try {
                    if (listIndexTuVungHienThi.get(currentIndex) != null) {
                        // Two-step lookup: display position, then word index, then word.
                        currentWord = ListTuVungHienThi.get(listIndexTuVungHienThi.get(currentIndex));
                    }
                    // A null name or meaning leaves the previous word's text on screen. Exceptions
                    // are caught here so the picture and sound steps still run.
                    if (this.currentWord.Ten != null) {
                        this.wordNameText.setText(this.currentWord.Ten);
                    }
                    if (this.currentWord.Nghia != null) {
                        this.meaningText.setText(this.currentWord.Nghia);
                    }
                } catch (Exception e) {
                }
                try {
                    if (this.currentWord.Code != null) {
                        Field idField;
                        // The picture is found by reflection, as the drawable field named by
                        // ChuyenCode with the picture flag. A missing field throws
                        // NoSuchFieldException, and the catch loads the fallback image instead.
                        idField =  R.drawable.class.getField(ChuyenCode(this.currentWord.Code, true, false, false));
                        Picasso.with(this.getApplicationContext()).load(idField.getInt(null)).into(this.pictureButton);
                    }
                } catch (Exception e) {
                    Picasso.with(this.getApplicationContext()).load(R.drawable.loadhinhbiloi).into(this.pictureButton);
                }
                // thiết lập âm thanh
                if (this.globals._LogIsPlaySound) {
                    // The flags come from LoadLogFile: _LogIsPlaySound turns on automatic
                    // pronunciation, and _LogIsUsorUk true picks the US file (usUK flag) over the
                    // UK one.
                    try {
                        if (this.globals._LogIsUsorUk) {
                            if (this.currentWord.Code != null) {
                                Field rawId = R.raw.class.getField(ChuyenCode(this.currentWord.Code, false, true, false));
                                // MediaPlayer.create returns null when it can't prepare the
                                // resource; the exception that follows is caught and logged. Each
                                // player releases itself on completion and is not stopped when the
                                // next word loads.
                                MediaPlayer mp1 = MediaPlayer.create(TrangTuVungMoi.this, rawId.getInt(null));
                                mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                                mp1.start();
                            }
                        } else {
                            if (this.currentWord.Code != null) {
                                Field rawId = R.raw.class.getField(ChuyenCode(this.currentWord.Code, false, false, true));
                                {
                                    MediaPlayer mp2 = MediaPlayer.create(TrangTuVungMoi.this, rawId.getInt(null));
                                    mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.release();
                                        }
                                    });
                                    mp2.start();
                                }
                            }
                        }
                    } catch (Exception de) {
                        Log.e("MyTag", "Failure to get drawable id.", de);
                    }
                }
                if (this.currentWord.PhienAmUS != null) {
                    // Phonetics are wrapped in slashes, so a PhienAmUS of "rʌn" shows as "/rʌn/";
                    // a null value keeps the previous word's text.
                    this.usPhoneticText.setText("/" + this.currentWord.PhienAmUS + "/");
                }
                if (this.currentWord.PhienAmUK != null) {
                    this.ukPhoneticText.setText("/" + this.currentWord.PhienAmUK + "/");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads four settings flags from LogFile.txt, where positions 0 to 3 hold _LogIsPlaySound,
     * _LogIsUsorUk, _LogIsPlayBinhThuong and _LogIsXaoTron, and 1 means true. A missing, empty or
     * unparsable file is replaced with "1,1,1,1" and all four flags become true. A shorter list is
     * padded with one 1 per missing position and written back. For example, "0,1" gives sound off
     * and US on, then pads twice, and the file becomes "0,1,1,1".
     */
    public void LoadLogFile() {
        List<Short> LogInformation = new ArrayList<Short>();
        // đọc file Log
        try {
            // ReadTextFile never returns null, so this reads the file a second time for the
            // assignment. It drops values not below globals.ListTuVung.size(), so a stored 1
            // survives only when that list holds at least two words; dropped entries are then
            // padded back with 1.
            if (ReadTextFile("LogFile") != null) {
                LogInformation = ReadTextFile("LogFile");
            }
        } catch (Exception ce) {

            LogInformation.add((short) 1);
            LogInformation.add((short) 1);
            LogInformation.add((short) 1);
            LogInformation.add((short) 1);
            WriteTextFile(LogInformation, "LogFile");
            this.globals._LogIsPlaySound = true;
            this.globals._LogIsUsorUk = true;
            this.globals._LogIsPlayBinhThuong = true;
            this.globals._LogIsXaoTron = true;

        }
        if (LogInformation.size() == 0) {
            LogInformation.add((short) 1);
            LogInformation.add((short) 1);
            LogInformation.add((short) 1);
            LogInformation.add((short) 1);
            WriteTextFile(LogInformation, "LogFile");
            this.globals._LogIsPlaySound = true;
            this.globals._LogIsUsorUk = true;
            this.globals._LogIsPlayBinhThuong = true;
            this.globals._LogIsXaoTron = true;
        }
        try {
            if (LogInformation.get(0) == 1) {
                this.globals._LogIsPlaySound = true;
            } else {
                this.globals._LogIsPlaySound = false;
            }
        } catch (Exception ce) {
            LogInformation.add((short) 1);
            this.globals._LogIsPlaySound = true;
        }
        try {
            if (LogInformation.get(1) == 1) {
                this.globals._LogIsUsorUk = true;
            } else {
                this.globals._LogIsUsorUk = false;
            }
        } catch (Exception ce) {
            LogInformation.add((short) 1);
            this.globals._LogIsUsorUk = true;
        }
        try {
            if (LogInformation.get(2) == 1) {
                this.globals._LogIsPlayBinhThuong = true;
            } else {
                this.globals._LogIsPlayBinhThuong = false;
            }
        } catch (Exception ce) {
            LogInformation.add((short) 1);
            this.globals._LogIsPlayBinhThuong = true;
        }
        try {
            if (LogInformation.get(3) == 1) {
                this.globals._LogIsXaoTron = true;
            } else {
                this.globals._LogIsXaoTron = false;
            }
        } catch (Exception ce) {
            LogInformation.add((short) 1);
            this.globals._LogIsXaoTron = true;
        }
        try {
            WriteTextFile(LogInformation, "LogFile");
        } catch (Exception ce) {
        }
    }

    /**
     * Reads <fileName>.txt from app-private storage in 100-character chunks, splits it on commas
     * and parses each piece as a short, keeping only values below the current word count. A
     * missing file (FileNotFoundException is an IOException) or an empty file gives an empty list.
     * A non-numeric piece throws NumberFormatException, which is not caught here and reaches the
     * caller.
     */
    public List<Short> ReadTextFile(String fileName) {
        List<Short> result = new ArrayList<Short>();
        try {
            FileInputStream fIn = openFileInput(fileName + ".txt");
            InputStreamReader isr = new InputStreamReader(fIn);
            char[] inputBuffer = new char[100];
            String data = "";
            int charRead;
            while ((charRead = isr.read(inputBuffer)) > 0) {
                String readString = String.copyValueOf(inputBuffer, 0, charRead);
                data += readString;
                inputBuffer = new char[100];
            }
            isr.close();
            if (data != null && data.equals("")) {
            } else {
                String[] separated = data.split(",");
                if (separated.length > 0) {
                    for (short i = 0; i < separated.length; i++) {
                        short value = Short.parseShort(separated[i]);
                        // Only values below globals.ListTuVung.size() are kept. For a list of
                        // 50 words, that keeps 0..49.
                        if (value < (this.globals.ListTuVung.size())) {
                            result.add(value);
                        }
                    }
                }
            }

        } catch (IOException ie) {
            result = new ArrayList<Short>();
        }
        return result;
    }

    /**
     * Overwrites <fileName>.txt in private mode with the values joined by commas and no spaces,
     * the format ReadTextFile splits. For example, [3, 7, 12] becomes "3,7,12", a single value is
     * written alone, and an empty list empties the file. IOException is swallowed.
     */
    public void WriteTextFile(List<Short> dataArray, String fileName) {
        try {
            FileOutputStream fOut = openFileOutput(fileName + ".txt", MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            String str = "";
            if (dataArray.size() == 0) {
                osw.write(str);
                osw.flush();
                osw.close();
            } else {
                if (dataArray.size() == 1) {
                    str = str + dataArray.get(0);
                }
                if (dataArray.size() > 1) {
                    str = str + dataArray.get(0);
                    for (short i = 1; i < dataArray.size(); i++) {
                        str = str + "," + dataArray.get(i);
                    }
                }
                osw.write(str);
                osw.flush();
                osw.close();
            }
        } catch (IOException ie) {
        }
    }

    // tìm kiếm id của nhóm
    public int getIdNhomTuVung(String pName) {
        // Finds by reflection the raw resource id whose field name equals pName. It returns 0 when
        // no such field exists or pName is null, and onCreate takes 0 to mean there is no resource
        // to read.
        int id=0;
        try{
            Field rawId;
            rawId = R.raw.class.getField(pName);
            try {
                id = rawId.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        catch (Exception ee){
        }
        return id;
    }
    /**
     * Request code that routes the speech recognizer's result to its case in onActivityResult.
     */
    private final short REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Launches the system speech recognizer in free-form mode, in US or UK English to match
     * _LogIsUsorUk, with a prompt showing the current word and its US phonetics. The result
     * returns through onActivityResult. On a device without a recognizer, a short toast appears
     * instead.
     */
    private void BTnopenMic() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            if (this.globals._LogIsUsorUk) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US.toLanguageTag());
            } else {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.UK.toLanguageTag());
            }
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    "Please speak the word!\n\n" + this.currentWord.Ten + "\n/" + this.currentWord.PhienAmUS + "/");
            //  doan nay de chay app khong bi crash
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(TrangTuVungMoi.this,
                        "Sorry! Speech recognition is not supported in this device."
                        , Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Compares the recognizer's first, most likely result, lowercased and trimmed, with the
     * current word lowercased, so "Apple " matches "apple". A match shows a custom toast with one
     * icon and message; a mismatch shows another icon plus the text that was heard. Results whose
     * resultCode is not RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result.get(0) != null) {
                        if (result.get(0).toLowerCase().trim().equals(
                                this.currentWord.Ten.toLowerCase())) {
                            try {
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.custom_toast,
                                        (ViewGroup) findViewById(R.id.custom_toast_container));
                                layout.setBackgroundColor(Color.parseColor("#dd4acbce"));
                                ImageButton bgIcon = (ImageButton) layout.findViewById(R.id.imageButtonMatIcon);
                                bgIcon.setBackgroundColor(Color.parseColor("#ffffff"));
                                Picasso.with(this.getApplicationContext())
                                        .load(R.drawable.iconmatcuoi)
                                        .into(bgIcon);
                                TextView text;
                                text = (TextView) layout.findViewById(R.id.textViewThongBaoKetQua);
                                text.setText("Congratulated, You have spoken properly");
                                Toast toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast.show();
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.custom_toast,
                                        (ViewGroup) findViewById(R.id.custom_toast_container));
                                layout.setBackgroundColor(Color.parseColor("#dd4acbce"));
                                ImageButton bgIcon = (ImageButton) layout.findViewById(R.id.imageButtonMatIcon);
                                bgIcon.setBackgroundColor(Color.parseColor("#ffffff"));
                                Picasso.with(this.getApplicationContext())
                                        .load(R.drawable.iconmatkhoc)
                                        .into(bgIcon);
                                TextView text;
                                text = (TextView) layout.findViewById(R.id.textViewThongBaoKetQua);
                                text.setText("Incorrect, You have spoken a word like");
                                TextView text1;
                                text1 = (TextView) layout.findViewById(R.id.textViewTuMoi);
                                if (result.get(0) != null) {
                                    text1.setText(result.get(0));
                                }
                                Toast toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layout);
                                toast.show();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                break;
            }

        }
    }

    /**
     * Back does not finish this screen the usual way. It starts the group list screen with
     * CLEAR_TOP, which removes the activities above an existing instance of that screen in the
     * task.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent(this, TrangNhomTuVungNew.class);
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(returnIntent);
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends auto play, so no step runs after it is gone.
        if (runauto) {
            autoPlayTimer.cancel();
            runauto = false;
        }
        super.onDestroy();
    }

    /**
     * Analytics tracker from Globals; the last step of onCreate sends one screen view through it.
     */
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters here. The word list is loaded before the note and log files are
        // read, because their filter uses globals.ListTuVung. The flags are set before the shuffle
        // check, and the views are found before LoadData(0) fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trang_tu_vung_moi);
        listIndexTuVungHienThi = new ArrayList<Short>();
        ListNote = new ArrayList<Short>();
        this.runauto = false;
        this.globals = ((Globals) this.getApplicationContext());
        isNumberPadShown = false;
        globals.checkAppIntegrity();
        try {
            // startActivity does not end this method, so the rest of onCreate still runs when this
            // redirect fires.
            if (this.globals.CheckMoApp){
            }
            else
            {
                Intent i = new Intent(this, TrangGioiThieuMoi.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }
        catch (Exception e){
            Intent i = new Intent(this, TrangGioiThieuMoi.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        // Keeps the display on while this screen is showing, so it doesn't time out between auto
        // play steps.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.checkNote = false;
        this.isAutoPlay = false;
        // ẩn thanh bar
        getSupportActionBar().hide();

        currentIndex = 0;
        // khởi tạo các giá trị
        checkNhomTuVungDaLoad = false;
        ListTuVungHienThi = new ArrayList<TuVung>();
        // load lên
        try {
            if (this.globals.TenNhomTuVung != null) {
                if (this.globals.TenNhomTuVung.equals("")) {
                    Intent i = new Intent(this, TrangGioiThieuMoi.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            }
        } catch (Exception e) {
            Intent i = new Intent(this, TrangGioiThieuMoi.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        // kịch bản nhom tu vung da down chưa
        try {
            // Searches the groups already parsed in this process by name; a hit reuses that word
            // list and skips the resource.
            for (byte i = 0; i < this.globals.ListNhomTuVungDaLoad.size(); i++) {
                if (this.globals.ListNhomTuVungDaLoad.get(i).getTen() != null) {
                    if (this.globals.ListNhomTuVungDaLoad.get(i).getTen().equals(this.globals.TenNhomTuVung)) {
                        checkNhomTuVungDaLoad = true;
                        ListTuVungHienThi = this.globals.ListNhomTuVungDaLoad.get(i).ListTuVung;
                        break;
                    }
                }
            }
        } catch (Exception de) {
        }
        if (checkNhomTuVungDaLoad == false) {
            StringBuilder builder;
            builder = new StringBuilder();
            InputStream inputStream = null;
            // The raw resource carries the group's own name. An id of 0 leaves builder empty, so
            // the JSONArray constructor below throws and the word list stays empty, giving
            // wordCount 0.
            int idNhom=getIdNhomTuVung(this.globals.TenNhomTuVung);
            if (idNhom!=0){
                try {
                    inputStream = getResources().openRawResource(idNhom);
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(inputStream, "UTF-8"));
                    String line;
                    while ((line = in.readLine()) != null) {
                        builder.append(line);
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            List<TuVung> tuVungList = new ArrayList<TuVung>();
            try {
                wordsJson = new JSONArray(builder.toString());
                for (short i = 0; i < wordsJson.length(); i++) {
                    try {
                        JSONObject row = wordsJson.getJSONObject(i);
                        if (row != null) {
                            // Each row needs all seven keys, the meaning key being the language
                            // name returned by getNgonNgu(). A row missing any key throws
                            // JSONException and only that row is skipped, so 50 rows with one bad
                            // row yield 49 words.
                            tuVungList.add(new TuVung(row.getString("code"), row.getString("Ten"),
                                    row.getString("ChiTiet"), row.getString("PhienAmUS"),
                                    row.getString("PhienAmUK"), row.getString(this.globals.getNgonNgu()),row.getString("KieuTuVung")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only a non-empty result is stored: in globals.ListTuVung and as a NhomTuVung
                // cache entry named after the group, which the search above finds on a later
                // visit.
                if (tuVungList.size() > 0) {
                    NhomTuVung updateGroup = new NhomTuVung(this.globals.TenNhomTuVung, "1");
                    if (tuVungList != null) {
                        ListTuVungHienThi = tuVungList;
                        this.globals.setListTuVung(tuVungList);
                        updateGroup.setListTuVung(tuVungList);
                    }
                    if (updateGroup != null) {
                        this.globals.AddListNhomTuVungDaLoad(updateGroup);
                    }
                }
            } catch (JSONException e) {
            }
        }
        try {
            // The note file is read once this group's words are loaded above, so its index
            // filter uses this group's globals.ListTuVung.
            if (ReadTextFile(this.globals.TenNhomTuVung) != null) {
                ListNote = ReadTextFile(this.globals.TenNhomTuVung);
            }
        } catch (Exception en) {
        }
        // Fills the four settings flags in globals before the handlers and the shuffle check below
        // read them.
        LoadLogFile();
        // đinh nghĩa lại các components
        this.noteButton = (ImageButton) findViewById(R.id.imageButtonNote);
        noteButton.setEnabled(true);
        // cập nhật lại số lượng
        if (ListTuVungHienThi != null) {
            // With no words, wordCount stays 0, so LoadData shows nothing and Next goes straight
            // to the rate dialog.
            wordCount = (short) ListTuVungHienThi.size();
        }
        this.noteCountText = (TextView) findViewById(R.id.textView14);
        if (ListNote != null) {
            // Note count is shown with a trailing plus, so 5 notes read "5+"; the note button
            // refreshes it after each change.
            this.noteCountText.setText(ListNote.size() + "+");
        }
        this.wordNameText = (TextView) findViewById(R.id.textViewTenNew);
        this.usPhoneticText = (TextView) findViewById(R.id.textViewPhienAmUsNew);
        this.ukPhoneticText = (TextView) findViewById(R.id.textViewPhiemAmUkNew);
        this.positionText = (TextView) findViewById(R.id.txt);
        this.meaningText = (TextView) findViewById(R.id.textViewNghia);
        this.pictureButton = (ImageButton) findViewById(R.id.imageButtonHinhAnh);
        // After stopping auto play, shows a dialog titled with the word and its type in
        // parentheses, such as "run (verb)", with ChiTiet as the body. Nothing happens when the
        // word name or its type is null.
        this.pictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0)
                            .into(autoPlayButton);
                    runauto = false;
                }
                try{
                if (TrangTuVungMoi.this.currentWord.Ten==null){
                    // ko lam gi ca
                }
                else{
                    if (TrangTuVungMoi.this.currentWord.KieuTuVung==null){
                    }
                    else{
                        ViewDialog alert = new ViewDialog();
                        String tenTuVung=TrangTuVungMoi.this.currentWord.Ten +" ("+TrangTuVungMoi.this.currentWord.KieuTuVung+")";
                        alert.showDialog(TrangTuVungMoi.this, tenTuVung,
                                TrangTuVungMoi.this.currentWord.ChiTiet, TrangTuVungMoi.this.globals._LogIsUsorUk);
                    }
                }
                }catch (Exception ee){}
            }
        });
        // ten nhom tu vung
        TextView txtNhomTuVung;
        txtNhomTuVung = (TextView) findViewById(R.id.txtTenNTV);
        if (this.globals.CodeNhomTuVung != null) {
            txtNhomTuVung.setText(this.globals.CodeNhomTuVung);
        }
        // quay ve trang chu
        Button bntBackHome;
        bntBackHome = (Button) findViewById(R.id.bntBackHome);
        // Stops auto play, then returns to the group list the same way as the back key.
        bntBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0)
                            .into(autoPlayButton);
                    runauto = false;
                }
                Intent returnIntent = new Intent(TrangTuVungMoi.this, TrangNhomTuVungNew.class);
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(returnIntent);
            }
        });
        // trang game số 1
        Button btnGame1;
        btnGame1 = (Button) findViewById(R.id.left_button);
        // Each of the three game buttons stops auto play and opens its own game screen with
        // CLEAR_TOP.
        btnGame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.tacfdf26b29c02a1ee5b4621d0f7235eff44)
                            .into(autoPlayButton);
                    runauto = false;
                }
                Intent returnIntent = new Intent(TrangTuVungMoi.this, TrangGame1.class);
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(returnIntent);
            }
        });
        // trang game số 2
        Button btnGame2;
        btnGame2 = (Button) findViewById(R.id.center_button);
        btnGame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.tacfdf26b29c02a1ee5b4621d0f7235eff44)
                            .into(autoPlayButton);
                    runauto = false;
                }
                Intent returnIntent = new Intent(TrangTuVungMoi.this, TrangGame2Moi.class);
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(returnIntent);
            }
        });
        //  trang game số 3
        Button btnGame3;
        btnGame3 = (Button) findViewById(R.id.right_button);
        btnGame3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.tacfdf26b29c02a1ee5b4621d0f7235eff44)
                            .into(autoPlayButton);
                    runauto = false;
                }
                Intent returnIntent = new Intent(TrangTuVungMoi.this, TrangGame3.class);
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(returnIntent);
            }
        });
        playUsButton = (ImageButton) findViewById(R.id.imageButtonPlayUsNew);
        // Plays the current word's US recording on demand, whatever the sound setting is; the UK
        // button below does the same with the UK flag.
        playUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0)
                            .into(autoPlayButton);
                    runauto = false;
                }
                try {
                    if (TrangTuVungMoi.this.currentWord.Code != null) {
                        Field rawId = R.raw.class.getField(ChuyenCode(TrangTuVungMoi.this.currentWord.Code, false, true, false));
                        {
                            MediaPlayer mp1 = MediaPlayer.create(TrangTuVungMoi.this, rawId.getInt(null));
                            mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mp1.start();
                        }
                    }
                } catch (Exception de) {
                    Log.e("MyTag", "Failure to get drawable id.", de);
                }
            }
        });
        playUkButton = (ImageButton) findViewById(R.id.imageButtonPlayUkNew);
        playUkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0)
                            .into(autoPlayButton);
                    runauto = false;
                }
                try {
                    if (TrangTuVungMoi.this.currentWord.Code != null) {
                        Field rawId = R.raw.class.getField(ChuyenCode(TrangTuVungMoi.this.currentWord.Code, false, false, true));
                        {
                            MediaPlayer mp1 = MediaPlayer.create(TrangTuVungMoi.this, rawId.getInt(null));
                            mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.release();
                                }
                            });
                            mp1.start();
                        }
                    }
                } catch (Exception de) {
                    Log.e("MyTag", "Failure to get drawable id.", de);
                }
            }
        });
        nextButton = (ImageButton) findViewById(R.id.imageButtonNext);
        // Next steps forward, and at the last word it undoes the step and offers the rate dialog
        // instead. Example with wordCount 10 at position 9: currentIndex becomes 10, fails the
        // bound, returns to 9, and the dialog shows.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0)
                            .into(autoPlayButton);
                    runauto = false;
                }
                try {
                    currentIndex++;
                    if (currentIndex < wordCount) {
                        LoadData(currentIndex);
                    } else {
                        currentIndex--;
                        // đánh giá ứng dụng
                        try{
                            ViewDialogRateApp alert = new ViewDialogRateApp();
                            alert.showDialog(TrangTuVungMoi.this);
                        }
                        catch (Exception e){}
                    }
                } catch (Exception ee) {
                }
            }
        });
        backButton = (ImageButton) findViewById(R.id.imageButtonBack);
        // Back steps one position. At position 0 the index becomes -1, fails the check and returns
        // to 0, so nothing changes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0)
                            .into(autoPlayButton);
                    runauto = false;
                }
                currentIndex--;
                if (currentIndex >= 0) {
                    LoadData(currentIndex);
                } else {
                    currentIndex++;
                }
            }
        });
        //  dinh nghia lai bien
        numberPadLayout = (LinearLayout) findViewById(R.id.numberPadLayout);
        // Hides every child of the number pad so the layout starts matching isNumberPadShown being
        // false.
        byte p = 0;
        while (p < numberPadLayout.getChildCount()) {
            View v = numberPadLayout.getChildAt(p);
            v.setVisibility(View.GONE);
            p++;
        }

        // nút ẩn hiện bàn phím --dieuHuongButton
        Button dieuHuongButton;
        dieuHuongButton = (Button) findViewById(R.id.bntDieuHuong);
        // Shows or hides all number pad children together and flips isNumberPadShown to match.
        dieuHuongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNumberPadShown) {
                    isNumberPadShown = false;
                    byte p = 0;
                    while (p < numberPadLayout.getChildCount()) {
                        View v1 = numberPadLayout.getChildAt(p);
                        v1.setVisibility(View.GONE);
                        p++;
                    }
                } else {
                    isNumberPadShown = true;
                    byte p = 0;
                    while (p < numberPadLayout.getChildCount()) {
                        View v1 = numberPadLayout.getChildAt(p);
                        v1.setVisibility(View.VISIBLE);
                        p++;
                    }
                }
            }
        });
        detailButton = (Button) findViewById(R.id.bntChiTiet);
        // Opens the notes screen only when this group's saved note file holds at least one index,
        // and otherwise shows the share dialog. It reads the file rather than ListNote, but the
        // note button writes the file on every change, so the two agree.
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0)
                            .into(autoPlayButton);
                    runauto = false;
                }
                if (ReadTextFile(TrangTuVungMoi.this.globals.TenNhomTuVung) != null) {
                    if (ReadTextFile(TrangTuVungMoi.this.globals.TenNhomTuVung).size() > 0) {
                        Intent returnIntent = new Intent(TrangTuVungMoi.this, TrangNote.class);
                        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(returnIntent);
                    } else {
                        // chia sẻ ứng dụng
                        try{
                            ViewDialogShareApp alert = new ViewDialogShareApp();
                            alert.showDialog(TrangTuVungMoi.this);
                        }
                        catch (Exception e){}
                    }
                }
            }
        });
        autoPlayButton = (ImageButton) findViewById(R.id.imageButtonAutoPlay);
        // Toggles auto play. A running session stops and its icon is restored. Otherwise the
        // running icon and runauto are set, and AutoPlay below advances at once: the next word
        // appears immediately and later ones follow every 3000 ms.
        autoPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0)
                            .into(autoPlayButton);
                    runauto = false;
                } else {
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.tacfdf26b29c02a1ee5b4621d0f7235eff44)
                            .into(autoPlayButton);
                    runauto = true;
                }
                try {
                    // Only starting auto play moves on; stopping keeps the current word.
                    if (runauto) {
                        AutoPlay();
                    }
                } catch (Exception e) {
                }
            }
        });
        // xử lý sự kiện cho các nút
        noteButton = (ImageButton) findViewById(R.id.imageButtonNote);
        // Toggles the current word in ListNote and saves the whole list to the group's file right
        // away. ListNote.remove receives a Short, so the remove(Object) overload runs and drops
        // the matching value, not the element at that position. For example, with ListNote [4, 9]
        // and word index 9, the list becomes [4].
        noteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0)
                            .into(autoPlayButton);
                    runauto = false;
                }
                if (checkNote) {
                    try {
                        if (listIndexTuVungHienThi.get(currentIndex) != null) {
                            // index cua tu vung hien hanh
                            ListNote.remove(listIndexTuVungHienThi.get(currentIndex));
                            WriteTextFile(ListNote, TrangTuVungMoi.this.globals.TenNhomTuVung);
                            Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                                    .load(R.drawable.ta7456d545bb5449155b7ca38d85b00ebf6a)
                                    .into(noteButton);
                            checkNote = false;
                        }
                    } catch (Exception e) {
                        Toast.makeText(getBaseContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        if (listIndexTuVungHienThi.get(currentIndex) != null) {
                            // index cua tu vung hien hanh
                            ListNote.add(listIndexTuVungHienThi.get(currentIndex));
                            WriteTextFile(ListNote, TrangTuVungMoi.this.globals.TenNhomTuVung);
                            checkNote = true;
                            Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                                    .load(R.drawable.tae0d263e6c76eb7a35b8ad12c3e7f228416)
                                    .into(noteButton);
                        }
                    } catch (Exception e) {
                    }
                }
                // cap nhat lai so luong trong o otto
                if (ListNote != null) {
                    TrangTuVungMoi.this.noteCountText.setText(ListNote.size() + "+");
                }
            }
        });
        recorderButton = (ImageButton) findViewById(R.id.imageButtonRecorder);
        // After stopping auto play: while globals.NhacNhoApi is set, a tap shows voice-input setup
        // steps in a dialog and calls setNhacNho(false) instead of listening. Otherwise it opens
        // the recognizer.
        recorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runauto) {
                    autoPlayTimer.cancel();
                    Picasso.with(TrangTuVungMoi.this.getApplicationContext())
                            .load(R.drawable.ta660d51b77485c8505bf21a755a1b5910d0)
                            .into(autoPlayButton);
                    runauto = false;
                }
                if (TrangTuVungMoi.this.globals.NhacNhoApi) {
                    try {
                        ViewDialog alert = new ViewDialog();
                        alert.showDialog(TrangTuVungMoi.this, "",
                                "SETTING YOUR API GOOGLE VOICE (important)\n" +
                                        "1 >Open Phone Settings\n" +
                                        "2 > Tap 'Language & Keyboard'\n" +
                                        "3 > Tap 'Google Voice Typing'\n" +
                                        "4 > Tap 'Languages'\n" +
                                        "5 > Select :\n" +
                                        "English (UK) : if you study British English\n" +
                                        "English (US) : if you study American English ", TrangTuVungMoi.this.globals._LogIsUsorUk);
                        TrangTuVungMoi.this.globals.setNhacNho(false);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        BTnopenMic();
                    } catch (Exception e) {
                    }
                }
            }
        });
        try {
            // Display order comes from globals.listIndexTuVung when it is set. The variable refers
            // to that same list object, so the shuffle below also reorders
            // globals.listIndexTuVung.
            if (this.globals.listIndexTuVung!=null){
                listIndexTuVungHienThi=this.globals.listIndexTuVung;
            }
            if (this.globals.TenNhomTuVung != null) {
                // Three named groups keep their stored order, and every group does when
                // _LogIsXaoTron is off. Otherwise the order is shuffled each time this screen is
                // created.
                if (!this.globals.TenNhomTuVung.equals("the0english0aphabet") &&
                        !this.globals.TenNhomTuVung.equals("date0and0month") &&
                        !this.globals.TenNhomTuVung.equals("number0vocabulary")
                        && this.globals._LogIsXaoTron) {
                    if (listIndexTuVungHienThi!=null){
                        if (listIndexTuVungHienThi.size() >0){
                            Collections.shuffle(listIndexTuVungHienThi);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        try{
            // The first word is shown only after every view and the order are ready; currentIndex
            // is already 0, matching the position passed.
            LoadData(0);
        }catch (Exception e){}
        try{
            // Sends one screen view hit to Google Analytics; any failure is ignored.
            mTracker = this.globals.getDefaultTracker();
            mTracker.setScreenName("Trang Tu Vung");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        catch (Exception e){}


    }
}
