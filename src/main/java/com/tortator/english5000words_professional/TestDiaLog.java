/*
 * Activity that only inflates the activity_test_dia_log layout on creation, with no state or input
 * handling.
 */
package com.tortator.english5000words_professional;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TestDiaLog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_dia_log);



    }
}
