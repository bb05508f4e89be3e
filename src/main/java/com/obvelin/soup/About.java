package com.obvelin.soup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The about page opened from the home screen; back closes it.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // Called after setContentView, so this page slides in from the right when it opens.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        getSupportActionBar().hide();
    }
}
