/*
 * An alert dialog fragment whose OK button calls freeUpMemory on the injected RuntimeUtil;
 * HomeActivity looks it up by TAG so that only one shows at a time.
 */
package com.cyterel.v1.app.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cyterel.v1.InjectingDialogFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.util.RuntimeUtil;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Warns that the phone is short of memory, which puts photos and uploads at risk; dismissing it
 * frees what memory it can.
 */
public class LowMemoryDialog extends InjectingDialogFragment {

    /**
     * Fragment tag shared with HomeActivity, which checks for it before showing another dialog.
     */
    public static final String TAG = "low_memory_dialog";

    @Inject RuntimeUtil runtimeUtil;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.low_memory_title)
                .setMessage(R.string.low_memory_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on OK; dismissing the dialog any other way does not free
                        // memory.
                        runtimeUtil.freeUpMemory();
                    }
                })
                .create();
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new LowMemoryAlertDialogModule());
    }
}
