/*
 * Lets the logged-in worker edit their display name and phone number and then posts the updated
 * profile. onCreate fills the name and picture from the cached profile. Each onStart subscribes to
 * the last known location, and every location it delivers fills the phone and country code fields;
 * onStop cancels that subscription. Saving first validates the phone entry, then builds a profile
 * from the current cached one plus the inputs. It shows a progress dialog while posting and closes
 * the screen only when the post completes.
 */
package com.cyterel.v1.app.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.location.util.CountryCodeUtil;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.PhoneNumber;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.util.PhoneNumberUtil;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.NextSubscriber;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

public class ProfileEditActivity extends PremiseAuthenticatedActivity {

    @Inject FrescoImageLoader imageLoader;
    @Inject UpNavigator upNavigator;
    @Inject PhoneNumberUtil phoneNumberUtil;
    @Inject CountryCodeUtil countryCodeUtil;

    @Inject DataManager data;
    /**
     * Read only in onCreate. Later steps re-read the profile from data instead of using this
     * field.
     */
    private WorkerProfile loggedInProfile;

    @InjectView(R.id.profile_pic) SimpleDraweeView profilePictureView;
    @InjectView(R.id.user_display_name_edit) EditText displayNameEdit;
    @InjectView(R.id.country_code) EditText countryCodeEdit;
    @InjectView(R.id.phone_number_edit) EditText phoneNumberEdit;
    /**
     * Handle for the location request started in onStart, kept so that onStop can cancel it.
     */
    private Subscription lastKnownLocation;
    /**
     * Stays null until the location callback runs, and is passed unchanged to
     * getUserIntCountryCode.
     */
    LocationMeasurement location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        // Must come after setContentView, which creates the views, and before
        // updateLocalProfileFields and setFocus, which use them.
        ButterKnife.inject(this);
        setTitle(getString(R.string.title_activity_profile));
        loggedInProfile = data.getLoggedInWorkerProfile();
        updateLocalProfileFields(loggedInProfile);
        // The phone fields are not filled here. displayPhoneNumber fills them from the location
        // callback started in onStart.
        setFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lastKnownLocation = data.getLastKnownLocation(this, new NextSubscriber<LocationMeasurement>() {
            @Override
            public void safeOnNext(LocationMeasurement loc) {
                location = loc;
                // Each delivered location rewrites both phone fields from the cached profile,
                // replacing whatever they hold at that moment.
                displayPhoneNumber(data.getLoggedInWorkerProfile());
            }
        }, PremiseEvent.PROFEDIT_LOCATION_ACQUISITION);
    }

    @Override protected void onStop() {
        super.onStop();
        // Only a subscription that is still active is cancelled. onStart assigns a new handle each
        // time the activity starts.
        if (lastKnownLocation != null && !lastKnownLocation.isUnsubscribed()) {
            lastKnownLocation.unsubscribe();
            lastKnownLocation = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up navigator handles the item first, and the base class sees it only when the
        // navigator returns false.
        return upNavigator.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private void setFocus() {
        // Moves the cursor to the end of any existing text instead of the start. For an empty
        // field the position is 0.
        if (displayNameEdit.getText() != null) {
            displayNameEdit.setSelection(displayNameEdit.getText().toString().length());
        }
        if (countryCodeEdit.getText() != null) {
            countryCodeEdit.setSelection(countryCodeEdit.getText().toString().length());
        }
        if (phoneNumberEdit.getText() != null) {
            phoneNumberEdit.setSelection(phoneNumberEdit.getText().toString().length());
        }
    }

    @OnClick(R.id.save_button) void onClickSave(View button) {
        // Validation runs before anything is built or tracked, so an invalid number only shows a
        // toast and leaves the screen open.
        if (!isPhoneNumberValid()) {
            showInvalidPhoneNumberMessage();
            return;
        }

        WorkerProfile userProfile = getProfileFromInputFields();
        eventTracker.trackEvent(PremiseEvent.PROFILE_SAVE_EDIT.getEventName());
        postNewProfileAndFinishIfSuccessful(userProfile);
    }

    private WorkerProfile getProfileFromInputFields() {
        // Starts from the cached profile so that fields not edited here keep their values. Only
        // the phone number and display name are overridden.
        WorkerProfile startingProfile = data.getLoggedInWorkerProfile();
        WorkerProfile.Builder builder = new WorkerProfile.Builder(startingProfile);
        // The location-based code is the default, and a typed code replaces it only if it parses.
        // For example, "44" gives 44, while "4x" throws and the default stays.
        int countryCode = countryCodeUtil.getUserIntCountryCode(location);
        if (isCountryCodeSpecified()) {
            try {
                countryCode = Integer.parseInt(countryCodeEdit.getText().toString());
            } catch (NumberFormatException ex) {
                Timber.i(ex, "Error parsing country code");
            }
        }
        PhoneNumber phoneNumber = phoneNumberUtil.makePhoneNumberFromString(phoneNumberEdit.getText().toString(),
                countryCode);
        // Set even when the phone field is empty, using whatever makePhoneNumberFromString returns
        // for that input.
        builder.setPhoneNumber(phoneNumber);

        // An empty name is stored as null rather than as an empty string.
        builder.setDisplayName(getStringOrNull(displayNameEdit.getText()));
        return builder.build();
    }

    /**
     * Checks the phone number the user entered.
     * @return true if no phone number is entered or the entered number is valid,
     * or false otherwise.
     */
    private boolean isPhoneNumberValid() {
        // An empty phone field skips every check and counts as valid. With a number present, the
        // country code must be non-empty and parse as an int, and makePhoneNumberFromString must
        // return non-null. For example, a code of "abc" throws and yields false.
        if (isPhoneNumberSpecified()) {
            if (!isCountryCodeSpecified()) {
                return false;
            }
            try {
                int countryCode = Integer.parseInt(countryCodeEdit.getText().toString());
                PhoneNumber phoneNumber = phoneNumberUtil.makePhoneNumberFromString(phoneNumberEdit.getText().toString(),
                        countryCode);
                return phoneNumber != null;
            } catch (NumberFormatException ex) {
                Timber.i(ex, "Error parsing country code");
                return false;
            }
        }
        return true;
    }

    private boolean isPhoneNumberSpecified() {
        // Only emptiness is checked, so a field holding just spaces counts as specified.
        return phoneNumberEdit.getText() != null && !phoneNumberEdit.getText().toString().isEmpty();
    }

    private boolean isCountryCodeSpecified() {
        return countryCodeEdit.getText() != null && !countryCodeEdit.getText().toString().isEmpty();
    }

    private void showInvalidPhoneNumberMessage() {
        Toast.makeText(this, getString(R.string.toast_invalid_phone_number),
                Toast.LENGTH_SHORT).show();
    }

    private void updateLocalProfileFields(WorkerProfile userProfile) {
        displayNameEdit.setText(userProfile.displayName());
        imageLoader.loadProfileImage(userProfile, profilePictureView);
    }

    private void displayPhoneNumber(WorkerProfile userProfile) {
        // Prefers the profile's stored number and falls back to the device number for the
        // location-derived country code. If neither exists, only the country code field is set and
        // the phone field keeps its text.
        PhoneNumber number = userProfile.phoneNumber();
        int userCountryCode = countryCodeUtil.getUserIntCountryCode(location);
        if(number == null){
            number = phoneNumberUtil.getDevicePhoneNumber(userCountryCode);
        }

        if (number != null) {
            // Shows the national part only, since the country code has its own field.
            phoneNumberEdit.setText(number.getNationalNumber().toString());
            countryCodeEdit.setText(String.valueOf(number.getCountryCode()));
        } else {
            countryCodeEdit.setText(String.valueOf(userCountryCode));
        }
    }

    private void postNewProfileAndFinishIfSuccessful(final WorkerProfile userProfile) {
        // Shown before posting and dismissed on both completion and error. The Boolean from onNext
        // is ignored.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.notice_updating_profile));
        progress.setIndeterminate(true);
        progress.setOwnerActivity(this);
        progress.show();

        data.postUpdatedProfile(this, userProfile, new BubbleWrapSubscriber<Boolean>() {
            @Override
            public void safeOnNext(Boolean aBoolean) {
            }

            @Override
            public void safeOnCompleted() {
                progress.dismiss();
                // The screen closes only after a completed post, so on error the user stays here
                // with their input.
                finish();
            }

            @Override
            public void safeOnError(Throwable e) {
                Timber.e(e, "Error updating profile");
                progress.dismiss();
                // Skips the toast when the activity is already finishing.
                if (!isFinishing()) {
                    Toast.makeText(ProfileEditActivity.this,
                            getString(R.string.error_profile_update_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns null for a null editable or for text that StringUtil.isNullOrEmpty accepts. Any
     * other text, spaces included, is returned unchanged.
     */
    private static String getStringOrNull(Editable editable) {
        if (editable == null) {
            return null;
        }

        String editableString = editable.toString();
        if (StringUtil.isNullOrEmpty(editableString)) {
            return null;
        }

        return editableString;
    }

    @Override
    protected Object getActivityModule() {
        // Supplies the module that this activity's injections are resolved against.
        return new ProfileEditActivityModule();
    }
}
