/*
 * Shows the home grid of vocabulary groups and loads the app's four stored setting flags. onCreate
 * takes the shared Globals application object, may start the intro screen, builds the group list,
 * runs LoadLogFile, then fills a GridView through MyAdapter. Tapping a cell copies that group's
 * Code and Name into Globals and opens TrangTuVungMoi. LoadLogFile reads "LogFile.txt" from
 * app-private storage through ReadTextFile, pads missing settings with 1 (or resets all four to 1
 * when the text cannot be parsed), copies each to a Globals flag and writes the list back with
 * WriteTextFile. A Back press exits only when repeated within two seconds.
 */
package com.tortator.english5000words_professional;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class TrangNhomTuVungNew extends AppCompatActivity {

    /**
     * Set from globals near the end of onCreate; it stays null if that lookup throws, because the
     * exception is swallowed there.
     */
    private Tracker mTracker;
    //khai bao doi tuong gloab
    Globals globals;

    // khai bao danh sach nhom tu vung
    public List<Item> mItems = new ArrayList<Item>();

    //gan file log
    List<Byte> logValues;

    //Khi nhan vao nut Back
    boolean exitPending = false;

    //ham xu ly doc file log
    public void LoadLogFile() {
        // Starts as an empty list so the catch below can append to it even when ReadTextFile threw
        // before the assignment.
        logValues = new ArrayList<Byte>();
        try {
            // ReadTextFile returns an empty list rather than null for a missing file, so this
            // check passes and the file is read a second time for the assignment. A non-numeric or
            // out-of-byte-range entry, e.g. "1,x" or "1,200", throws NumberFormatException into
            // the catch below.
            if (ReadTextFile("LogFile")!=null) {
                logValues = ReadTextFile("LogFile");
            }
        }
        catch(Exception ex) {
            // Reached when the stored text cannot be parsed: logValues is still the empty list
            // from above, so these four 1s form the whole list, overwrite the file and enable
            // every flag.
            logValues.add((byte) 1);
            logValues.add((byte) 1);
            logValues.add((byte) 1);
            logValues.add((byte) 1);
            try {
                WriteTextFile(logValues, "LogFile");
            } catch (Exception ex2) {}
            globals._LogIsPlaySound = true;
            globals._LogIsUsorUk = true;
            globals._LogIsPlayBinhThuong = true;
            globals._LogIsXaoTron = true;
        }

        // An empty list means the file was missing or blank, since openFileInput's
        // FileNotFoundException is an IOException that ReadTextFile turns into an empty list; this
        // writes the default "1,1,1,1".
        if (logValues.size()==0) {
            logValues.add((byte) 1);
            logValues.add((byte) 1);
            logValues.add((byte) 1);
            logValues.add((byte) 1);
            WriteTextFile(logValues, "LogFile");
            globals._LogIsPlaySound = true;
            globals._LogIsUsorUk = true;
            globals._LogIsPlayBinhThuong = true;
            globals._LogIsXaoTron = true;
        }
        //Co mo ra am thanh hay ko
        try{
            // Each position is true only for the byte 1. A shorter file throws
            // IndexOutOfBoundsException here and the catch appends a 1; because positions are
            // checked in order, each append lands at the missing index. Example: file "0,1" gives
            // sound off and position 1 true, then pads to [0,1,1,1].
            if (logValues.get(0)==1)
                globals._LogIsPlaySound = true;
            else
                globals._LogIsPlaySound = false;}
        catch (Exception ex){
            logValues.add((byte) 1);
            globals._LogIsPlaySound =true;
        }
        //Am thanh la US hay UK
        try{
            if (logValues.get(1)==1)
                globals._LogIsUsorUk = true;
            else
                globals._LogIsUsorUk = false;}
        catch (Exception ex){
            logValues.add((byte) 1);
            globals._LogIsUsorUk =true;
        }
        //May dang o che do nao: binh thuong hoac la che do game
        try{
            if (logValues.get(2)==1)
                globals._LogIsPlayBinhThuong = true;
            else
                globals._LogIsPlayBinhThuong = false;}
        catch (Exception ex){
            logValues.add((byte) 1);
            globals._LogIsPlayBinhThuong =true;
        }
        //Co xao tron tu vung o game 3 hay ko
        try{
            if (logValues.get(3)==1)
                globals._LogIsXaoTron = true;
            else
                globals._LogIsXaoTron = false;}
        catch (Exception ex){
            logValues.add((byte) 1);
            globals._LogIsXaoTron =true;
        }
        try {
            // Persists any padding, so a file read as "0,1" is rewritten as "0,1,1,1" and the next
            // load finds all four positions.
            WriteTextFile(logValues, "LogFile");
        }
        catch(Exception ex) {}
    }

    //ham xu ly doc file
    public List<Byte> ReadTextFile(String tenBien) {
        // Returns the comma-separated bytes of tenBien + ".txt" from app-private storage, e.g.
        // "1,0,1,1" gives [1,0,1,1]; a missing or unreadable file gives an empty list. Only
        // IOException is caught, so a bad entry throws NumberFormatException to the caller.
        List<Byte> tempList = new ArrayList<Byte>();
        try{byte i;
            String filename = tenBien + ".txt";
            String string = ""; // result will be string
            FileInputStream fis = openFileInput(filename);
            InputStreamReader isr = new InputStreamReader(fis);
            char[] inputBuffer = new char[100];
            int charRead;

            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 100 chars is appended in order.
            while ((charRead = isr.read(inputBuffer)) > 0) {
                // char to string conversion
                String readString = String.copyValueOf(inputBuffer, 0, charRead);
                string += readString;
                inputBuffer = new char[100];
            }
            isr.close();
            if (string.equals("")==true)
                return tempList;
            else {
                // list to store index
                String[] separated = string.split(",");

                // split drops trailing empty strings, so "1,1," yields two entries, but an empty
                // middle entry as in "1,,1" reaches Byte.valueOf and throws.
                if (separated.length > 0) {
                    for (i = 0; i < separated.length; i++) {
                        byte tempValue = Byte.valueOf(separated[i]);
                        tempList.add(tempValue);
                    }
                }
            }
        }catch(IOException e){
            tempList = new ArrayList<Byte>();
        }
        return tempList;
    }

    //xu ly ghi file
    public void WriteTextFile(List<Byte> vList, String tenBien){
        // Writes vList as comma-joined decimal bytes, e.g. [1,0,1,1] becomes "1,0,1,1", replacing
        // earlier content because MODE_PRIVATE does not append. An empty list leaves an empty
        // file, which LoadLogFile treats like a missing one. IOExceptions are swallowed, so a
        // failed write is silent.
        try{byte i;
            String filename = tenBien + ".txt";
            FileOutputStream outputStream;
            String string = "";
            outputStream = openFileOutput(filename, Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(outputStream);

            if (vList.size()==0){
                osw.write(string);
                osw.flush();
                osw.close();
            }
            else {
                if (vList.size() == 1) {
                    string += String.valueOf(vList.get(0));
                }
                if (vList.size() > 1) {
                    string += String.valueOf(vList.get(0));
                    for (i = 1; i < vList.size(); i++) {
                        string += "," + String.valueOf(vList.get(i));
                    }
                }
                osw.write(string);
                osw.flush();
                osw.close();
            }
        }catch(IOException e){}
    }

    @Override
    public void onBackPressed() {
        // The first press arms exitPending and shows a toast; only a second press before the 2000
        // ms reset below lets the activity close through super.onBackPressed().
        if (exitPending){
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this,"Please click BACK again to exit",Toast.LENGTH_SHORT).show();
            // Handler() binds to the looper of the calling thread, here the main thread, so the
            // reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            },2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Khoi tao globals de su dung cac bien trong Globals - de co the su dung duoc trong cac Activity khac
        globals = ((Globals) this.getApplicationContext());

        try{
            // The cast above requires the application class to be Globals. When CheckMoApp is
            // false the intro screen is started, but onCreate does not return, so this screen
            // still finishes building.
            if (globals.CheckMoApp==false) {
                Intent Appintent = new Intent(this, TrangGioiThieuMoi.class);
                Appintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Appintent);
            }}catch(Exception e){}

        globals.checkAppIntegrity();

        try {
            //khoi tao cac nhom tu vung
            globals.CreateListNhomTuVung();
            globals.setCheckLearm(false);
        }catch(Exception except){}

        //Xu ly doc file log
        LoadLogFile();

        //thuc hien dinh dang layout de lenh dau tien
        setContentView(R.layout.activity_trang_nhom_tu_vung_new);
        getSupportActionBar().hide();

        GridView gridview = (GridView) findViewById(R.id.gridview);
        // Item order here is the grid order: the click handler maps a cell's position directly to
        // this list's index.
        mItems = new ArrayList<Item>();

        mItems.add(new Item("parts0of0the0body0photos0vocabulary", "Body Parts", R.drawable.ta1bb0e4a36509e0de5b39ef957b3a30b5bb));
        mItems.add(new Item("disease0vocabulary", "Diseases", R.drawable.tae7c472ee8f66cf485b8160433e648e5012));
        mItems.add(new Item("animals0vocabulary", "Animals", R.drawable.ta0b3582ff17f54c565b1f27c5c371b38f92));
        mItems.add(new Item("fruits0vocabulary", "Fruits", R.drawable.taa9e8c6842edcbe165b7323a7450e088c05));
        mItems.add(new Item("vegetables0vocabulary", "Vegetables", R.drawable.ta1ac6a9ef87c44fbb5b2f11a9dc12b4ff1f));
        mItems.add(new Item("kitchen0room0vocabulary", "Kitchen room", R.drawable.ta0cbd10bc75e7cccd5b869fa8db69c245e4));
        mItems.add(new Item("living0room0vocabulary", "Living room", R.drawable.tacba492faf45e662c5b3f4bd4f19ca9afd4));
        mItems.add(new Item("bathroom0vocabulary", "Bathroom", R.drawable.taac4d3d1475ef52965b179e6f92cfbbd725));
        mItems.add(new Item("bedroom0vocabulary", "Bedroom", R.drawable.ta09e38d773d8f24725b7898cc989a617209));
        mItems.add(new Item("tools0english0vocabulary", "Tools", R.drawable.ta45fea94d62a518525b48b4077481e82e4d));
        mItems.add(new Item("vehicles0and0transportation", "Vehicles", R.drawable.ta661300445a3cf08a5bffbacd455a63ef9b));
        mItems.add(new Item("sports0vocabulary", "Sports", R.drawable.ta271716dccaeca0f15b7fcc1d10a59c0178));
        mItems.add(new Item("job0and0occupation0vocabulary", "Jobs", R.drawable.tabe4eda5e0ffb85b85ba05d292f55f7f46f));
        mItems.add(new Item("womens0and0mens0clothing0vocabulary", "Clothes", R.drawable.ta5fce6919684dfe9f5b394ad515ca9246d8));
        mItems.add(new Item("stores0and0public0buildings0vocabulary", "Buildings & Stores", R.drawable.ta8e66a7ca73b7f3f05b3f1420cacd07e043));
        mItems.add(new Item("school0subjects0vocabulary", "School Subjects", R.drawable.ta87a07c3d661fe1825bcbfbf243380c6194));
        mItems.add(new Item("school0supplies0stationery0vocabulary", "School Supplies", R.drawable.tab96682894fe583125b85c90b1193caaf80));
        mItems.add(new Item("daily0routines0and0activities", "Daily Activities", R.drawable.ta6786c29e6803c0415be1832ba8b5db8a6f));
        mItems.add(new Item("food0and0beverage0vocabulary", "Food & Beverage", R.drawable.ta36d2b957369895fb5bb4300ad9a520a526));
        mItems.add(new Item("at0the0airport0vocabulary", "At The Airport", R.drawable.ta3c33eb1dec505a2a5b71b98e0fe9ce8224));
        mItems.add(new Item("military0vocabulary", "Military", R.drawable.tabad8ab8f8b4b9df95bca9421f78ec533d4));
        mItems.add(new Item("musical0instrument0vocabulary", "Instruments", R.drawable.taa10c3dddbbff42ba5ba38487b119a81c94));
        mItems.add(new Item("astronomy0vocabulary", "Astronomy", R.drawable.tad9bc5c60cfabf3475ba4552d64c0c92ae0));
        mItems.add(new Item("flowers0vocabulary", "Flowers", R.drawable.ta5e1a9928de5d3f385bdd28b525af7fbebf));
        mItems.add(new Item("christmas0vocabulary", "Christmas", R.drawable.taa240993668cd02ea5bee79a19052a4f40f));
        mItems.add(new Item("feelings0and0emotions0vocabulary", "Emotions", R.drawable.tab60af5a79908b7145b95d42cc6b798b8f9));
        mItems.add(new Item("weather0vocabulary", "Weathers", R.drawable.ta4ee39840cc13d7485bb00fba392ec878b4));
        mItems.add(new Item("family0vocabulary", "Family", R.drawable.ta3417c4d35b492b165bab02fafde4ab0dbb));
        mItems.add(new Item("color0vocabulary", "Colors", R.drawable.ta68659aa5c6e86e7d5bc3cd4b6fe0995844));
        mItems.add(new Item("geometry0vocabulary", "Geometry", R.drawable.ta4119362c0f89d3f75b918e9b3c06e59726));
        mItems.add(new Item("number0vocabulary", "Number", R.drawable.tab31b24d30b9970875b0c699fec43a9a57f));
        mItems.add(new Item("the0english0aphabet", "The Alphabet", R.drawable.ta9395de00262bb7745b748a682f4906ad35));
        mItems.add(new Item("date0and0month", "Day & Month", R.drawable.tacefcf2727ae9076b5b1e2dec65996f29ce));

        gridview.setAdapter(new MyAdapter(this, mItems));

        // set up item click listener
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try{
                    // Groups with a null Code or Name are ignored, and any exception during the
                    // handoff is swallowed, so a failed tap does nothing.
                    if (mItems.get(position).Code!=null && mItems.get(position).Name!=null) {
                        //Chuyen ten nhom tu vung (Code) vao bien toan cuc globals
                        globals.setTenNhomTuVung(mItems.get(position).Code);
                        globals.setCodeNhomTuVung(mItems.get(position).Name);
                        Intent intent = new Intent(TrangNhomTuVungNew.this, TrangTuVungMoi.class);
                        // If TrangTuVungMoi is already in the task, the activities above it are
                        // closed rather than a second copy being stacked on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }catch(Exception except){}
            }
        });

        //khai bao cac bien
        Button nhomTuVungButton = (Button) findViewById(R.id.bntBackHome);
        //Thuc hien sua thuoc tinh cach button
        nhomTuVungButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Uses the same clear-top navigation, here back to TrangMenu.
                Intent intent = new Intent(TrangNhomTuVungNew.this, TrangMenu.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        //Khai bao log cua app
        try {
            // Get tracker.
            mTracker = globals.getDefaultTracker();
            // Set screen name.
            // Where path is a String representing the screen name.
            mTracker.setScreenName("Trang Nhom Tu Vung");
            // Send a screen view.
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }catch(Exception except){}
    }
}
