/*
 * Shows the activity_keyboard_ad layout and nothing else; it reads no intent extras and holds no
 * state.
 */
package com.example.bestcorrectspelling.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.bestcorrectspelling.R;

public class KeyboardAdActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_ad);
    }
}
