package com.tortator.english5000words_professional;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the words saved for the current group, loaded from a file named after
 * globals.TenNhomTuVung. From here the user opens the detail view or a game for those words.
 */
public class TrangNote extends AppCompatActivity{

    private Tracker mTracker;
    ListView noteListView;
    //khai bao doi tuong TuVung
    ArrayList<TuVung> noteWords;
    //danh sach tu vung chinh cua nhom tu vung
    List<TuVung> groupWords;
    //danh sach cac index dc luu trong file
    List<Short> savedIndexes;

    //khai bao doi tuong gloab
    Globals globals;
    //khai bao thanh menu hien ra khi click vao note
    LinearLayout numberPadLayout;
    //danh dau xem thanh layout co dang hien ra hay ko
    Boolean padVisible = false;

    /**
     * Parses tenBien + ".txt" as comma-separated positions and keeps only those below
     * globals.ListTuVung.size(). With 5 words, "0,4,7" gives [0, 4]. A missing file gives an
     * empty list, and a non-numeric entry throws NumberFormatException to the caller. globals must
     * be assigned first.
     */
    public List<Short> ReadTextFile(String tenBien) {
        List<Short> tempList = new ArrayList<Short>();
        try {

            String filename = tenBien + ".txt";
            String string = ""; // result will be string
            FileInputStream fis = openFileInput(filename);
            InputStreamReader isr = new InputStreamReader(fis);
            char[] inputBuffer = new char[100];
            int charRead;
            while ((charRead = isr.read(inputBuffer)) > 0) {
                // char to string conversion
                String readString = String.copyValueOf(inputBuffer, 0, charRead);
                string += readString;
                inputBuffer = new char[100];
            }
            isr.close();
            // An empty file returns no indexes instead of failing to parse "".
            if (string != null && string.equals("") == true)
                return tempList;
            else {
                // list to store index
                String[] separated = string.split(",");

                if (separated.length > 0) {
                    for (short i = 0; i < separated.length; i++) {
                        short valueCheck = Short.parseShort(separated[i]);
                        if (valueCheck < globals.ListTuVung.size()) {
                            tempList.add(valueCheck);
                        }
                    }
                }
            }
        } catch (IOException e) {
            tempList = new ArrayList<Short>();
        }
        return tempList;
    }

    @Override
    public void onBackPressed() {
        // BACK always returns to TrangTuVungMoi instead of taking the default back step.
        Intent intent = new Intent(TrangNote.this, TrangTuVungMoi.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trang_note);

        globals = ((Globals) this.getApplicationContext());
        globals.setCheckLearm(true);
        groupWords = new ArrayList<TuVung>();

        //Hien thi an Title cua Activity
        getSupportActionBar().hide();

        //lay ra danh sach cac tu vung trong nhom tu vung
        for(short i = 0;i<globals.ListNhomTuVungDaLoad.size();i++){
            // Groups are matched by getTen() against globals.TenNhomTuVung. If none matches,
            // groupWords stays the empty list created above.
            if(globals.ListNhomTuVungDaLoad.get(i).getTen()!=null && globals.ListNhomTuVungDaLoad.get(i).getTen().equals(globals.TenNhomTuVung))
            {
                // This is the loaded group's own list, not a copy.
                groupWords = globals.ListNhomTuVungDaLoad.get(i).ListTuVung;
                break;
            }
        }

        //khong an thanh menu di dong
        padVisible = false;
        //khoi tao cac doi tuong
        noteWords = new ArrayList<TuVung>();
        // Kept as the fallback when reading throws, so a malformed file shows an empty note list.
        savedIndexes = new ArrayList<Short>();
        try {
            savedIndexes = ReadTextFile(globals.TenNhomTuVung);
        } catch (Exception ex) {
        }

        globals.checkAppIntegrity();

        //them cac phan tu vao trong note words
        if (savedIndexes.size() > 0) {
            for (short i = 0; i < savedIndexes.size(); i++) {
                // Each saved value is a position in groupWords. Saved [4, 1] gives noteWords =
                // [groupWords[4], groupWords[1]], in file order.
                noteWords.add(groupWords.get(savedIndexes.get(i)));
            }
        }

        noteListView = (ListView) findViewById(R.id.listViewNote);
        noteListView.setLongClickable(true);

        //lay ve panel menu
        numberPadLayout = (LinearLayout) findViewById(R.id.numberPadLayout);

        //Cho an cac nut trong thanh menu
        for (byte i = 0; i < numberPadLayout.getChildCount(); i++) {
            View child = numberPadLayout.getChildAt(i);
            child.setVisibility(View.GONE);
        }
        //set su kien khi click vao nut nhom tu vung
        Button dieuHuongButton = (Button) findViewById(R.id.bntDieuHuong);
        //Thuc hien sua thuoc tinh cach button
        dieuHuongButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                // Each tap toggles every child of the pad together.
                if (padVisible) {
                    padVisible = false;
                    for (byte i = 0; i < numberPadLayout.getChildCount(); i++) {
                        View child = numberPadLayout.getChildAt(i);
                        child.setVisibility(View.GONE);
                    }
                } else {
                    padVisible = true;
                    for (byte i = 0; i < numberPadLayout.getChildCount(); i++) {
                        View child = numberPadLayout.getChildAt(i);
                        child.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        //set su kien khi click vao nut xem chi tiet
        Button cachChoiButton = (Button) findViewById(R.id.bntChiTiet);
        //Thuc hien sua thuoc tinh cach button
        cachChoiButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                // The file is read again on each tap rather than reusing savedIndexes, so the
                // check follows what is stored now. With no saved words the share dialog opens
                // instead of the next screen, and the three game buttons below follow the same
                // rule.
                List<Short> indexList1 = ReadTextFile(globals.TenNhomTuVung);
                if (indexList1.size() > 0) {
                    Intent intent = new Intent(TrangNote.this, TrangTuVungNote.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    try {
                        ViewDialogShareApp alert = new ViewDialogShareApp();
                        alert.showDialog(TrangNote.this);
                    } catch (Exception ex) {
                    }
                }
            }
        });
        //set su kien khi click vao nut Back
        Button backHomeButton = (Button) findViewById(R.id.bntBackHome);
        //Thuc hien sua thuoc tinh cach button
        backHomeButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(TrangNote.this, TrangTuVungMoi.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        //set su kien khi click vao nut game 1
        Button game1Button = (Button) findViewById(R.id.left_button);
        //Thuc hien sua thuoc tinh cach button
        game1Button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                List<Short> indexList1 = ReadTextFile(globals.TenNhomTuVung);
                if (indexList1.size() > 0) {
                    Intent intent = new Intent(TrangNote.this, TrangGame1Note.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    try {
                        ViewDialogShareApp alert = new ViewDialogShareApp();
                        alert.showDialog(TrangNote.this);
                    } catch (Exception ex) {
                    }
                }
            }
        });
        //set su kien khi click vao nut game 2
        Button game2Button = (Button) findViewById(R.id.center_button);
        //Thuc hien sua thuoc tinh cach button
        game2Button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                List<Short> indexList1 = ReadTextFile(globals.TenNhomTuVung);
                if (indexList1.size() > 0) {
                    Intent intent = new Intent(TrangNote.this, TrangGame2Note.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    try {
                        ViewDialogShareApp alert = new ViewDialogShareApp();
                        alert.showDialog(TrangNote.this);
                    } catch (Exception ex) {
                    }
                }
            }
        });
        //set su kien khi click vao nut game 3
        Button game3Button = (Button) findViewById(R.id.right_button);
        //Thuc hien sua thuoc tinh cach button
        game3Button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                List<Short> indexList1 = ReadTextFile(globals.TenNhomTuVung);
                if (indexList1.size() > 0) {
                    Intent intent = new Intent(TrangNote.this, TrangGame3Note.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    try {
                        ViewDialogShareApp alert = new ViewDialogShareApp();
                        alert.showDialog(TrangNote.this);
                    } catch (Exception ex) {
                    }
                }
            }
        });

        //gan cho danh sach nhan dien viec click vao
        List<Short> randIndex = new ArrayList<Short>();
        // Identity positions 0..n-1 for the note list, e.g. three saved words give [0, 1, 2].
        for (short i = 0; i < noteWords.size(); i++) {
            randIndex.add(i);
        }
        //khai bao doi tuong addapter - bo dieu khien cua list noteword
        ListAdaptermTuVungNote listAdapter = new ListAdaptermTuVungNote(this, 0, noteWords, globals.TenNhomTuVung, savedIndexes, randIndex);
        noteListView.setAdapter(listAdapter);


        //Khai bao log cua app
        try {
            // Get tracker.
            mTracker = globals.getDefaultTracker();
            // Set screen name.
            // Where path is a String representing the screen name.
            mTracker.setScreenName("Trang Note");
            // Send a screen view.
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }catch(Exception except){}
    }
}
