/*
 * Lets the worker edit their profile's phone number. onCreate pre-fills the field from the
 * logged-in profile. save parses the trimmed entry with libphonenumber against the worker's
 * country, and only a valid number is set on a rebuilt profile and posted. Success returns
 * RESULT_OK and closes the screen. A failed post shows a toast and stays. A number that cannot be
 * parsed or is invalid puts an error on the field without posting.
 */
package com.cyterel.v1.app.phone_number;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cyterel.model.PhoneNumber;
import com.cyterel.model.WorkerProfile;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.util.BubbleWrapSubscriber;

/**
 * The worker enters the phone number that top-ups go to; a valid number is saved in their profile
 * at the server and the screen returns OK.
 */
public class PhoneNumberEditActivity extends PremiseAuthenticatedActivity {

    private EditText phoneNumberInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_edit);
        setTitle(R.string.phone_number);
        phoneNumberInput = (EditText) findViewById(R.id.phone_number);
        WorkerProfile profile = data.getLoggedInWorkerProfile();
        if (profile != null && profile.phoneNumber() != null) {
            phoneNumberInput.setText(profile.phoneNumber().toString());
        }
        TextView save = (TextView) findViewById(R.id.save_phone_number);
        save.setText(R.string.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String entered = phoneNumberInput.getText().toString().trim();
        // The country is the default region for numbers typed without a leading plus; with no
        // country, only numbers in international form can parse.
        String region = data.getCountry() != null ? data.getCountry().string() : null;
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber parsed = util.parse(entered, region);
            // A number can parse yet be invalid, e.g. too few digits for its region; throwing here
            // sends it down the same error path as a parse failure.
            if (!util.isValidNumber(parsed)) {
                throw new NumberParseException(NumberParseException.ErrorType.NOT_A_NUMBER, entered);
            }
            PhoneNumber number = new PhoneNumber(parsed);
            // Starts from the logged-in profile and sets only the phone number on the builder.
            WorkerProfile profile = new WorkerProfile.Builder(data.getLoggedInWorkerProfile()).setPhoneNumber(number).build();
            data.postUpdatedProfile(this, profile, new BubbleWrapSubscriber<Boolean>() {
                @Override
                public void safeOnCompleted() {
                }

                @Override
                public void safeOnError(Throwable e) {
                    Toast.makeText(PhoneNumberEditActivity.this, R.string.generic_error_message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void safeOnNext(Boolean saved) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } catch (NumberParseException e) {
            phoneNumberInput.setError(getString(R.string.invalid_phone_number));
        }
    }

    @Override
    protected Object getActivityModule() {
        return new PhoneNumberEditActivityModule();
    }
}
