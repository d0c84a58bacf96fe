/*
 * Shows activity_test and lets ButterKnife bind click handlers with the decor view as root,
 * through the matching TestActivitymApp_ViewBinding class.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import norvodex.patternlock.lockthemes.applock.R;

public class TestActivitymApp extends AppCompatActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this , getWindow().getDecorView());
    }
}
