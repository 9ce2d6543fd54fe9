/*
 * A cancelable dialog that shows a place's name and offers two actions, each tracked through
 * EventTracker. The primary action asks the host activity for a fresh check-in when the host
 * implements ConfirmCheckinDialogListener, then closes the dialog. The secondary action only
 * closes it. onCreate reads the place from the arguments, and onCreateDialog then inflates and
 * binds the layout, so placeNameText is set only after that.
 */
package com.cyterel.v1.app.fragment.checkin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.analytics.EventTracker;
import com.cyterel.model.Place;
import com.cyterel.v1.InjectingDialogFragment;
import com.cyterel.v1.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ConfirmCheckinDialog extends InjectingDialogFragment {
    private Place place;

    @InjectView(R.id.place_name)
    TextView placeNameText;

    @Inject
    EventTracker eventTracker;

    /**
     * Use this factory method to create a new instance of
     * this fragment with the specified object for the dialog to use.
     * @return A new instance of fragment ConfirmCheckinDialog.
     */
    public static ConfirmCheckinDialog newInstance(Place place) {
        Bundle b = new Bundle();
        b.putParcelable("place", place);
        ConfirmCheckinDialog fragment = new ConfirmCheckinDialog();
        fragment.setArguments(b);
        return fragment;
    }
    public ConfirmCheckinDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        place = (Place) getArguments().getParcelable("place");
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.asList(
            (Object) new ConfirmCheckinDialogModule()
        );
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // No parent is given because the AlertDialog supplies its own container through setView.
        View layout = inflater.inflate(R.layout.fragment_confirm_checkin, null);
        ButterKnife.inject(this, layout);

        // place was set in onCreate, which runs before onCreateDialog.
        placeNameText.setText(place.name());
        builder.setView(layout);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @OnClick(R.id.main_action)
    public void onButtonClicked() {
        eventTracker.trackEvent(CONFIRM_CHECKIN_DIALOG_PRIMARY_ACTION);

        AlertDialog dialog = (AlertDialog) getDialog();
        // If the host activity does not implement the listener, the click only tracks the event
        // and closes the dialog.
        if (getActivity() instanceof ConfirmCheckinDialogListener) {
            ((ConfirmCheckinDialogListener)getActivity()).triggerFreshCheckin();
        }
        dialog.dismiss();
    }

    @OnClick(R.id.secondary_action)
    public void onDismissClicked() {
        eventTracker.trackEvent(CONFIRM_CHECKIN_DIALOG_SECONDARY_ACTION);
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Implemented by a host activity that wants to start a new check-in when the primary action is
     * clicked.
     */
    public interface ConfirmCheckinDialogListener {
        void triggerFreshCheckin();
    }

    // Event tracker events
    public static final String CONFIRM_CHECKIN_DIALOG_SHOWN = "confirm-checkin-dialog-shown";
    public static final String CONFIRM_CHECKIN_DIALOG_PRIMARY_ACTION = "confirm-checkin-dialog-primary-action";
    public static final String CONFIRM_CHECKIN_DIALOG_SECONDARY_ACTION = "confirm-checkin-dialog-secondary-action";
}
