/*
 * Activity that shows the activity_dong_tu_vung_note layout, the same layout
 * ListAdaptermTuVungNote inflates for each list row.
 */
package com.tortator.english5000words_professional;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DongTuVungNote extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dong_tu_vung_note);
    }
}
