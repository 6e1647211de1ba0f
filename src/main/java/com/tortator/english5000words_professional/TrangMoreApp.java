/*
 * Shows the activity_trang_more_app layout and has no logic of its own.
 */
package com.tortator.english5000words_professional;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TrangMoreApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trang_more_app);
    }
}
