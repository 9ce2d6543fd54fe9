/*
 * Asks whether to upload all data or only completed data, and reports the choice to a Listener set
 * through setListener. With no listener, either button only closes the dialog.
 */
package com.cyterel.v1.app.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cyterel.v1.InjectingDialogFragment;
import com.cyterel.v1.R;

import java.util.Arrays;
import java.util.List;

public class ForceUploadDialog extends InjectingDialogFragment {

    /**
     * Only setListener assigns this, so an instance recreated by the framework has it null until
     * it is set again.
     */
    private Listener listener;

    public static ForceUploadDialog newInstance() {
        return new ForceUploadDialog();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected List<Object> getModules() {
        // Supplies ForceUploadDialogModule, whose injects list covers this dialog.
        return Arrays.<Object>asList(new ForceUploadDialogModule());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.title_force_upload_dialog))
                .setMessage(getString(R.string.force_upload_dialog_message))
                .setPositiveButton(getString(R.string.all_data),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // When the fragment is detached, the positive button neither
                                // notifies the listener nor dismisses the dialog.
                                if (getActivity() != null) {
                                    if (listener != null) {
                                        listener.onSubmitAllData();
                                    }
                                    dialog.dismiss();
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.completed_data_only),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (listener != null) {
                                    listener.onSubmitOnlyCompletedData();
                                }
                                // cancel, unlike the dismiss above, also fires the dialog's cancel
                                // callback before closing it.
                                dialog.cancel();
                            }
                        })
                .create();
    }

    /**
     * One callback per choice: onSubmitAllData for the positive button and
     * onSubmitOnlyCompletedData for the negative one.
     */
    public interface Listener {
        void onSubmitAllData();

        void onSubmitOnlyCompletedData();
    }
}
