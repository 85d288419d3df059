/*
 * Shows the how-to screen: one button sends the user to the system usage-access list, the other
 * finishes the activity, and onPause records that the first launch is over.
 */
package com.Teltezo.VideoStatus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Teltezo.VideoStatus.R;

/**
 * How to use the app. PACKAGE_USAGE_STATS is granted only in the system's usage-access settings,
 * which a button opens. Leaving the screen marks the first launch as done.
 */
public class IntroActivity extends AppCompatActivity {

    TextView usageAccessButton;
    TextView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_intro);
        usageAccessButton = (TextView) findViewById(R.id.btn_usage_access);
        closeButton = (TextView) findViewById(R.id.btn_intro_close);

        usageAccessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system screen on top of this one, so the user grants access there and
                // comes back with Back; this activity is not finished here.
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only on close, so opening the usage-access settings already
        // counts as having left the screen.
        new FirstLaunchPrefs(this).setFirstTimeLaunch(false);
    }
}
