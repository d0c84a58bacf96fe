/*
 * Shows activity_test2. Only when the intent extra "hao" is 2 does it inflate the view stub and
 * toast whether the inflated view is a SurfaceView.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import norvodex.patternlock.lockthemes.applock.R;

public class TestActivityApp2 extends AppCompatActivity{
    public ViewStub viewStub;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(norvodex.patternlock.lockthemes.applock.R.layout.activity_test2);
        // A missing extra defaults to 1, so nothing is inflated; the binding class sends either 1
        // or 2.
        if(getIntent().getIntExtra("hao" , 1) == 2){
            viewStub = (ViewStub) findViewById(R.id.view_stub);
            View inflatedView = viewStub.inflate();
            String message = "not, good";
            if(inflatedView instanceof SurfaceView){
                message = "ok, good";
            }
            Toast.makeText(getApplicationContext() , message , Toast.LENGTH_SHORT).show();
        }
    }
}
