package com.cyterel.v1.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.cyterel.v1.R;
import com.cyterel.v1.ViewServerEnabledActivity;

/**
 * Tells the worker that the phone's clock is far from the server's and takes them to the date
 * settings. It is not a nagging screen itself, so it does not start itself again.
 */
public class InaccurateClockActivity extends ViewServerEnabledActivity {

    /**
     * Extends ViewServerEnabledActivity, not PremiseActivity, so the checks that would open this
     * screen do not run on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inaccurate_clock);
        ((TextView) findViewById(R.id.inaccurate_clock_message)).setText(R.string.inaccurate_clock_message);
        TextView settings = (TextView) findViewById(R.id.open_date_settings);
        settings.setText(R.string.open_date_settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system date and time settings.
                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                // Finishing removes this screen, so returning from the settings does not land on
                // it again.
                finish();
            }
        });
    }
}
