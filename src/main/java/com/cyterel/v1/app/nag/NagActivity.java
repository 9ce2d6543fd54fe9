package com.cyterel.v1.app.nag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseActivity;

/**
 * The hard nag: the server no longer accepts this version of the app, so the worker can only go
 * to the store to upgrade.
 */
public class NagActivity extends PremiseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nag);
        ((TextView) findViewById(R.id.nag_message)).setText(R.string.upgrade_required_message);
        TextView upgrade = (TextView) findViewById(R.id.upgrade_button);
        upgrade.setText(R.string.upgrade);
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for this app's own package. The screen offers no other
                // way on.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });
    }

    @Override
    protected Object getActivityModule() {
        return new NagActivityModule();
    }
}
