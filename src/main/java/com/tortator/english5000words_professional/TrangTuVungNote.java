/*
 * Pages through the words noted for the current group, one per screen. onCreate finds the group in
 * globals.ListNhomTuVungDaLoad whose name equals globals.TenNhomTuVung, turns the positions from
 * ReadTextFile into TuVung objects in noteWords, and shows the first one with LoadData. Next and
 * Back move currentIndex within noteWords and call LoadData again; both play buttons share one
 * listener that passes US or UK to PhatAm. ChuyenCode builds the resource field name that is
 * looked up by reflection on R.drawable and R.raw.
 */
package com.tortator.english5000words_professional;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The noted words of the current group, one at a time, as TrangTuVungMoi shows all its words. The
 * notes come from the file named after globals.TenNhomTuVung, as on TrangNote.
 */
public class TrangTuVungNote extends AppCompatActivity {

    /**
     * The Application object, cast once in onCreate; it holds the loaded groups, the current group
     * name and CheckMoApp.
     */
    Globals globals;
    //danh sach tu vung da note, theo thu tu trong file
    List<TuVung> noteWords;
    // vị trí TuVung hiện tại
    short currentIndex;
    /**
     * Set only by LoadData. It stays null while noteWords is empty, and PhatAm's catch then
     * absorbs the failure.
     */
    TuVung currentWord;
    TextView wordNameText;
    TextView positionText;
    TextView usPhoneticText;
    TextView ukPhoneticText;
    TextView meaningText;
    ImageButton pictureButton;

    /**
     * Same resource name as in every other screen: "ta", characters 0–15 and 20–35 of the code,
     * with "5b" after char 15 for the picture, "6a" after char 0 for US audio, "4d" after char 9
     * for UK audio.
     */
    public String ChuyenCode(String str, boolean hinh, boolean usUK, boolean ukUK) {
        // str must hold at least 36 characters, or abc[i] throws. Example:
        // "0123456789abcdefWXYZghijklmnopqrstuv" with only hinh set gives
        // "ta0123456789abcdef5bghijklmnopqrstuv". That is 2 + 32 kept characters + 2, with "WXYZ"
        // dropped.
        String rStr = "ta";
        char[] abc = str.toCharArray();
        for (byte i = 0; i < 36; i++) {
            // Characters 16 to 19 are skipped; each added marker follows the kept character at its
            // index, so several flags can combine in one name.
            if (i <= 15 || i >= 20) {
                rStr = rStr + abc[i];
                if (hinh && i == 15) {
                    rStr = rStr + "5b";
                }
                if (usUK && i == 0) {
                    rStr = rStr + "6a";
                }
                if (ukUK && i == 9) {
                    rStr = rStr + "4d";
                }
            }
        }
        return rStr;
    }

    /**
     * Comma-separated word positions from tenBien + ".txt", kept below globals.ListTuVung.size().
     * A missing file gives an empty list.
     */
    public List<Short> ReadTextFile(String tenBien) {
        List<Short> tempList = new ArrayList<Short>();
        try {
            FileInputStream fis = openFileInput(tenBien + ".txt");
            InputStreamReader isr = new InputStreamReader(fis);
            // Reads in 100-character chunks and appends each chunk until read returns no more
            // data.
            char[] inputBuffer = new char[100];
            String string = "";
            int charRead;
            while ((charRead = isr.read(inputBuffer)) > 0) {
                string += String.copyValueOf(inputBuffer, 0, charRead);
            }
            isr.close();
            // An empty file yields an empty list without splitting, since splitting "" would give
            // one empty entry that parseShort rejects.
            if (!string.equals("")) {
                for (String value : string.split(",")) {
                    // A non-numeric entry throws NumberFormatException, which is not an
                    // IOException and so leaves this method. onCreate's catch then leaves
                    // noteWords empty.
                    short valueCheck = Short.parseShort(value);
                    // Example: with "2,6,9" and a list of between 3 and 6 words, only 2 is kept.
                    // The order in the file is kept.
                    if (valueCheck < globals.ListTuVung.size()) {
                        tempList.add(valueCheck);
                    }
                }
            }
        } catch (IOException e) {
            // A read failure part way through also yields an empty list, so no partial result
            // survives.
            tempList = new ArrayList<Short>();
        }
        return tempList;
    }

    public void LoadData(int pVitri) {
        // An index past the end changes nothing, so with no notes the views keep their layout
        // defaults.
        if (pVitri < noteWords.size()) {
            currentWord = noteWords.get(pVitri);
            // Example: the second of three notes shows "2/3".
            positionText.setText((pVitri + 1) + "/" + noteWords.size());
            wordNameText.setText(currentWord.Ten);
            usPhoneticText.setText("/" + currentWord.PhienAmUS + "/");
            ukPhoneticText.setText("/" + currentWord.PhienAmUK + "/");
            meaningText.setText(currentWord.Nghia);
            try {
                // The picture's drawable is found by field name through reflection. A missing
                // field or a failed read falls back to loadhinhbiloi in the catch.
                Field idField = R.drawable.class.getField(ChuyenCode(currentWord.Code, true, false, false));
                Picasso.with(getApplicationContext()).load(idField.getInt(null)).into(pictureButton);
            } catch (Exception e) {
                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(pictureButton);
            }
        }
    }

    // phát âm US hoặc UK của từ hiện tại
    public void PhatAm(boolean us) {
        try {
            // us true puts "6a" after the first character, and false puts "4d" after the tenth, so
            // exactly one audio marker is added.
            Field rawId = R.raw.class.getField(ChuyenCode(currentWord.Code, false, us, !us));
            // MediaPlayer.create returns null when it cannot build a player. The null then fails
            // at setOnCompletionListener and is logged below, together with a missing raw field.
            MediaPlayer mp = MediaPlayer.create(this, rawId.getInt(null));
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each tap builds a new player, and this releases it once playback ends, so
                    // overlapping taps each free their own.
                    mp.release();
                }
            });
            mp.start();
        } catch (Exception de) {
            Log.e("MyTag", "Failure to get drawable id.", de);
        }
    }

    // mở trang, bỏ các trang nằm trên nó
    public void MoTrang(Class<?> trang) {
        Intent intent = new Intent(TrangTuVungNote.this, trang);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back always returns to TrangNote through MoTrang, instead of just finishing this screen.
        MoTrang(TrangNote.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trang_tu_vung_note);
        globals = ((Globals) getApplicationContext());
        // Runs before anything else. Under tests, the TestGlobals override makes it return at
        // once.
        globals.checkAppIntegrity();
        try {
            // With CheckMoApp false, or globals unreadable, the intro screen is started, but this
            // screen still goes on to set itself up below.
            if (!globals.CheckMoApp) {
                startActivity(new Intent(this, TrangGioiThieuMoi.class));
            }
        } catch (Exception e) {
            startActivity(new Intent(this, TrangGioiThieuMoi.class));
        }
        getSupportActionBar().hide();

        //lay ra danh sach tu vung cua nhom va cac tu da note
        noteWords = new ArrayList<TuVung>();
        try {
            // Only the first group whose name matches is used; a null name is skipped before
            // equals is called.
            for (NhomTuVung nhom : globals.ListNhomTuVungDaLoad) {
                if (nhom.getTen() != null && nhom.getTen().equals(globals.TenNhomTuVung)) {
                    for (Short index : ReadTextFile(globals.TenNhomTuVung)) {
                        // Note positions index this group's ListTuVung. If one is out of range,
                        // the empty catch below keeps the words added before it.
                        noteWords.add(nhom.ListTuVung.get(index));
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }

        wordNameText = (TextView) findViewById(R.id.textViewTenNew);
        usPhoneticText = (TextView) findViewById(R.id.textViewPhienAmUsNew);
        ukPhoneticText = (TextView) findViewById(R.id.textViewPhiemAmUkNew);
        positionText = (TextView) findViewById(R.id.txt);
        meaningText = (TextView) findViewById(R.id.textViewNghia);
        pictureButton = (ImageButton) findViewById(R.id.imageButtonHinhAnh);

        findViewById(R.id.imageButtonNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last note; with no notes, neither button changes anything.
                if (currentIndex + 1 < noteWords.size()) {
                    currentIndex++;
                    LoadData(currentIndex);
                }
            }
        });
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex > 0) {
                    currentIndex--;
                    LoadData(currentIndex);
                }
            }
        });
        View.OnClickListener phatAm = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons; only the US button's id selects US, so any
                // other id plays UK.
                PhatAm(v.getId() == R.id.imageButtonPlayUsNew);
            }
        };
        findViewById(R.id.imageButtonPlayUsNew).setOnClickListener(phatAm);
        findViewById(R.id.imageButtonPlayUkNew).setOnClickListener(phatAm);
        // Home về trang note, ba nút game mở ba game của các từ đã note
        View.OnClickListener moTrangKhac = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.left_button) {
                    MoTrang(TrangGame1Note.class);
                } else if (v.getId() == R.id.center_button) {
                    MoTrang(TrangGame2Note.class);
                } else if (v.getId() == R.id.right_button) {
                    MoTrang(TrangGame3Note.class);
                } else {
                    MoTrang(TrangNote.class);
                }
            }
        };
        // bntBackHome matches none of the game ids and so takes the else branch to TrangNote.
        for (int id : new int[] {R.id.bntBackHome, R.id.left_button, R.id.center_button, R.id.right_button}) {
            findViewById(id).setOnClickListener(moTrangKhac);
        }

        currentIndex = 0;
        // Shows the first note, or nothing when noteWords is empty, because LoadData checks the
        // bound.
        LoadData(currentIndex);
    }
}
