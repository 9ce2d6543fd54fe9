/*
 * Shows a description and a message, both read from the launching intent's extras, with the action
 * bar hidden.
 */
package com.cyterel.v1.app.auth;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseActivity;

public class TerminatedAccountActivity extends PremiseActivity {

    private static final String DESCRIPTION = "description";
    private static final String MESSAGE = "message";
    @InjectView(R.id.description) TextView descriptionText;
    @InjectView(R.id.message) TextView messageText;
    private String description;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }
        // getStringExtra returns null for a missing key, and that null is what the text view
        // receives below.
        description= getIntent().getStringExtra(DESCRIPTION);
        message= getIntent().getStringExtra(MESSAGE);
        setContentView(R.layout.activity_terminated_account);
        // Must follow setContentView, since the views are looked up in the content set just above.
        ButterKnife.inject(this);
        descriptionText.setText(description);
        messageText.setText(message);
    }

    @Override
    protected Object getActivityModule() {
        // Supplies the module that adds this activity to the auth activity graph.
        return new TerminatedAccountActivityModule();
    }
}
