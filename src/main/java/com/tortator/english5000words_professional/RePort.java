/*
 * Activity that only inflates the activity_re_port layout when created; it keeps no state and
 * handles no input.
 */
package com.tortator.english5000words_professional;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RePort extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_port);
    }
}
