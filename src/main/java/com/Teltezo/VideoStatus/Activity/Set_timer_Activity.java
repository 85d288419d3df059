/*
 * Lets the user set a daily WhatsApp minute limit and start or stop MyService. Start saves the
 * limit under "use_limit" before calling startService, because the service reads that preference
 * in onStartCommand. Stop calls stopService, and the service's onDestroy then clears the saved
 * limit. The label shows the limit currently saved.
 */
package com.Teltezo.VideoStatus.Activity;

import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Teltezo.VideoStatus.R;
import com.Teltezo.VideoStatus.Utility.InterstitialAdManager;
import com.Teltezo.VideoStatus.Utility.PrefrenceMaster;

public class Set_timer_Activity extends AppCompatActivity {

    TextView startButton;
    TextView stopButton;
    EditText timeInput;
    TextView alertText;
    PackageManager packageManager;
    UsageStatsManager usageStatsManager;
    /**
     * Fallback limit in minutes when the typed text does not parse.
     */
    int selectedTime = 25;
    LinearLayout chartButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_set_timer);
        chartButton = (LinearLayout)findViewById(R.id.btn_chart);
        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Set_timer_Activity.this, LineChartActivity.class));
                InterstitialAdManager.showAd(Set_timer_Activity.this);
            }
        });

        packageManager = getPackageManager();
        usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        alertText = (TextView) findViewById(R.id.txt_alert_time_show);
        // Shows 0 after the service has stopped itself or been stopped, since both paths save 0.
        alertText.setText("Alert You After Cross Time : " + PrefrenceMaster.loadInt("use_limit") + "m");
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupViews() {
        startButton = (TextView) findViewById(R.id.btn_start_service);
        stopButton = (TextView) findViewById(R.id.btn_stop_service);
        timeInput = (EditText) findViewById(R.id.edt_time_set);

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),MyService.class);
                // MyService.onDestroy cancels its checks and saves 0 as the limit.
                stopService(intent);
                alertText.setText("Use Limit = 0");
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty input leaves the service and the saved limit untouched.
                if (timeInput.getText().toString().equals("")) {
                    return;
                }
                try {
                    // Text outside int range, such as "99999999999", throws here, so the limit
                    // falls back to 25 and a toast is shown.
                    selectedTime = Integer.parseInt(timeInput.getText().toString());
                } catch (Exception e) {
                    selectedTime = 25;
                    Toast.makeText(getApplicationContext(), "Please Select Smaller Time! (Ex.- 25)", Toast.LENGTH_SHORT).show();
                }
                Intent intent = new Intent(getApplicationContext(), MyService.class);
                // Saving must come before startService, or onStartCommand would read the old
                // limit.
                PrefrenceMaster.saveInt("use_limit", selectedTime);
                // If the service is already running, only onStartCommand runs again; it rereads
                // the limit while the existing timer keeps going.
                startService(intent);
                timeInput.setText("");
                alertText.setText("Alert You After Cross Time : " + selectedTime + "m");

            }
        });

    }
}
