/*
 * Holds a language picker that fills its list from the raw JSON resource ngonngu and saves the
 * tapped entry's code to myFile.txt, the file that TrangGioiThieuMoi and TrangMenu read when they
 * start. onCreate sets up the item click first, then loads the list, then sets the adapter. The
 * click handler reads languages only when an item is tapped, so the list exists by then. The image
 * button reads the file again and opens TrangNhomTuVungNew only when the saved code has 2 or 3
 * characters.
 */
package com.tortator.english5000words_professional;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrangNgonNguMoi extends AppCompatActivity {

    ListView languageListView;
    ArrayList<NgonNgu> languages;


    Globals globals;

    /**
     * Reads a raw resource line by line and adds "\n" after every line, including the last, so
     * "a\nb" comes back as "a\nb\n".
     */
    private static String readText(Context context, int resId) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resId);

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line);
            builder.append("\n");
        }
        reader.close();

        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trang_ngon_ngu_moi);

        globals= ((Globals)getApplicationContext());
        globals.setNhacNho(true);

        getSupportActionBar().hide();

        globals.checkAppIntegrity();

        setTitle("Select your language");
        languageListView = (ListView) findViewById(R.id.listViewNgonNgu);

        languageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    try {
                        // MODE_PRIVATE overwrites the file on each tap, so only the latest choice
                        // is kept. The code also goes into globals, so it is there at once without
                        // reading the file again.
                        FileOutputStream fOut = openFileOutput("myFile.txt", MODE_PRIVATE);
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fOut);

                        String ngonngu = languages.get(position).Code;
                        globals.setNgonNgu(ngonngu);
                        outputStreamWriter.write(ngonngu);
                        outputStreamWriter.flush();
                        outputStreamWriter.close();
                        Toast.makeText(getBaseContext(), "Your language " + languages.get(position).TenQuocGia, Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        // If the write fails after setNgonNgu has run, globals already holds the
                        // new code even though the file does not.
                        Toast.makeText(getBaseContext(), "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }



            }

        });

        languages = new ArrayList<NgonNgu>();


        try {
            String jsonString = readText(this, R.raw.ngonngu);
            JSONArray jsonArray = new JSONArray(jsonString);
            // Both the index and the bound are bytes, so lists of up to 127 entries load. A count
            // of 130 casts to -126, and the loop does not run.
            for (byte i = 0; i < (byte)jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                String code = jsonObject.getString("code");

                NgonNgu ngonNgu = new NgonNgu(name, code);
                languages.add(ngonNgu);
            }
        } catch (IOException ioe) {
            // A read or parse error keeps whatever entries were added before it, possibly none,
            // and the list shows only those.
            ioe.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        }

        try {

            // Built after parsing, so the adapter starts with every entry that was loaded.
            ListAdapterNgonNgu adapter = new ListAdapterNgonNgu(this, R.layout.activity_dong_ngon_ngu, languages);
            languageListView.setAdapter(adapter);
        }
        catch (Exception e)
        {

        }


        ImageButton imageButtonTrangNgonNgu = (ImageButton) findViewById(R.id.imageButtonTrangNgonNgu);

        imageButtonTrangNgonNgu.setOnClickListener(new View.OnClickListener() {

            // Last language code read from the file; kept between clicks
            String savedLanguage;

            @Override
            public void onClick(View v) {

                try {
                    FileInputStream fIn = openFileInput("myFile.txt");
                    InputStreamReader isr = new InputStreamReader(fIn);
                    char[] inputBuffer = new char[100];

                    int charRead;
                    while ((charRead = isr.read(inputBuffer))>0) {

                        String readstring1 = String.copyValueOf(inputBuffer, 0, charRead);

                        savedLanguage = readstring1;
                        inputBuffer = new char[100];

                    }
                    isr.close();

                    // Uses the same 2-to-3 length rule as KhoiTaoNgonNgu: "vi" passes, while
                    // longer text shows a toast and stays on this screen.
                    if ((savedLanguage.length()>=2 && savedLanguage.length()<=3)) {

                        Intent intent = new Intent(TrangNgonNguMoi.this, TrangNhomTuVungNew.class);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        Toast.makeText(getBaseContext(), "error", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (IOException ie)
                {
                    // When no language has been tapped yet, the file is missing and
                    // FileNotFoundException shows this toast.
                    Toast.makeText(getBaseContext(), "Error", Toast.LENGTH_SHORT).show();
                }



            }
        });

    }




}
