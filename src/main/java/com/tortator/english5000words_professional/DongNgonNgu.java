/*
 * Activity that inflates the activity_dong_ngon_ngu layout when created and adds no state or
 * behaviour of its own.
 */
package com.tortator.english5000words_professional;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DongNgonNgu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dong_ngon_ngu);


    }
}
