package com.cyterel.v1.app.onboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.InjectingDialogFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.HomeActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Final non-cancelable dialog; its button opens HomeActivity and finishes the current activity.
 */
public class OnboardingCompleteDialog extends InjectingDialogFragment {
    public static final String DIALOG_TAG = "onboarding_complete_dialog";

    private static final String WELCOME_MESSAGE = "onboarding_welcome_message";

    @Inject DataManager data;
    @Inject EventTracker eventTracker;

    @InjectView(R.id.welcome_message) TextView welcomeText;
    @InjectView(R.id.start_research_button) Button startResearchButton;

    /**
     * The message travels in the fragment arguments, so it is still there when the fragment is
     * recreated.
     */
    public static OnboardingCompleteDialog newInstance(String welcomeMessage) {
        Bundle args = new Bundle();

        // Put the data in there.
        args.putString(WELCOME_MESSAGE, welcomeMessage);

        // Create the dialog.
        OnboardingCompleteDialog dialog = new OnboardingCompleteDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The root is null because the AlertDialog supplies the parent for the view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.onboarding_complete_dialog, null);

        AlertDialog alertDialog = builder
                .setView(view)
                .setCancelable(false)
                .create();

        // Both the AlertDialog and the fragment are made non-cancelable; the fragment's flag is
        // the one applied to the dialog it shows.
        this.setCancelable(false);
        // Views must be bound before configureDialogUI writes to them.
        ButterKnife.inject(this, view);

        configureDialogUI();

        return alertDialog;
    }

    private void configureDialogUI() {
        // Read the welcome message passed in.
        Bundle args = getArguments();
        // This may be null or empty; both fall back to the no-location text below.
        String welcomeMessage = args.getString(WELCOME_MESSAGE);

        // Check the input, if empty we were probably unable to find a location, use the generic message.
        if (StringUtil.isNullOrEmpty(welcomeMessage)) {
            welcomeMessage = getResources().getString(R.string.onboarding_welcome_message_no_location);
        }

        welcomeText.setText(welcomeMessage);

        // Remove any all-caps transformation from the button text.
        startResearchButton.setTransformationMethod(null);
    }

    /// region Click Listeners

    @OnClick(R.id.start_research_button)
    public void onStartResearchClicked() {
        // The event is tracked even when the activity is already gone.
        eventTracker.trackEvent(PremiseEvent.ONBOARDING_COMPLETE.getEventName());

        // Trigger the `HomeActivity` to show and finish the current activity, then close this dialog.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // HomeActivity is started only while the host activity is alive and not finishing.
            Intent intent = new Intent(getActivity(), HomeActivity.class);

            startActivity(intent);

            getActivity().finish();
        }

        // The dialog is dismissed on every click, whether or not navigation happened.
        dismiss();
    }

    /// endregion

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new OnboardingCompleteDialogModule());
    }
}
