/*
 * Asks whether to resume an unfinished observation. newInstance stores the observation in the
 * fragment arguments, onCreate reads it back, and onCreateDialog builds an alert from it. The
 * alert's Continue button opens FlexCreateActivity on that observation, and its Close button
 * clears the stored work-in-progress setting. The setting field is filled by injection, using the
 * module that getModules returns.
 */
package com.cyterel.v1.app.fragment.categories;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cyterel.model.ObservationUuid;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.preferences.WorkInProgressParentObservation;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.v1.InjectingDialogFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexCreateActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * A dialog that requests if the user would like to continue their work in progress observation or
 * to discard it.
 */

public class WipObservationDialog extends InjectingDialogFragment {
    /**
     * Package-private so the adapter class in this package can assign it directly.
     */
    @WorkInProgressParentObservation
    @Inject
    JacksonLocalSetting<ObservationUuid> wipObservationPref;
    private UploadWithLocalPhoto wipObservation;

    public static WipObservationDialog newInstance(UploadWithLocalPhoto observation) {
        Bundle args = new Bundle();
        // Kept in the arguments Bundle rather than only in a field, so the value is still there
        // when the system recreates the fragment.
        args.putParcelable("observation", observation);
        WipObservationDialog f = new WipObservationDialog();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateDialog, which reads wipObservation; the fragment lifecycle
        // calls onCreate first.
        wipObservation = getArguments().getParcelable("observation");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.incomplete_task))
                .setMessage(getString(R.string.continue_wip_observation,
                        wipObservation.itemTask().workItem().shortPrompt()))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.word_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only clears the stored setting; AlertDialog dismisses itself after a
                        // button click, so no explicit dismiss is needed here.
                        wipObservationPref.remove();
                    }
                })
                .setPositiveButton(getString(R.string.word_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Skips the launch if the fragment is already detached, when getActivity
                        // returns null.
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), FlexCreateActivity.class);
                            intent.putExtras(FlexCreateActivity.getExtras(wipObservation));
                            // If FlexCreateActivity is already in the task, activities above it
                            // are cleared and the existing instance receives the intent instead of
                            // a new one starting.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            getActivity().startActivity(intent);

                            dialog.dismiss();
                        }
                    }
                })
                .create();
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new WipObservationDialogModule());
    }
}
