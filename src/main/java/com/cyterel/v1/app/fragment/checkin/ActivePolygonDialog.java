/*
 * Offers to continue researching an active polygon. newInstance packs the polygon and its task
 * into the fragment arguments, onCreate unpacks them, and onCreateDialog builds the alert.
 * Continue opens PolygonActivity for that polygon and task, while Close asks DataManager to
 * complete the polygon. DataManager is injected through the module returned by getModules.
 */
package com.cyterel.v1.app.fragment.checkin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cyterel.app.data.DataManager;
import com.cyterel.model.Polygon;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.v1.InjectingDialogFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.PolygonActivity;
import com.cyterel.v1.util.NextSubscriber;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ActivePolygonDialog extends InjectingDialogFragment {
    @Inject
    DataManager data;
    /**
     * Filled in onCreate from the arguments and null until then; onCreateDialog and the Continue
     * handler read it.
     */
    Polygon polygon;
    PolygonTask polygonTask;

    public static ActivePolygonDialog newInstance(Polygon polygon, PolygonTask polygonTask) {
        Bundle args = new Bundle();
        args.putParcelable("polygon", polygon);
        // These keys must match the ones onCreate reads back.
        args.putParcelable("polygon-task", polygonTask);
        ActivePolygonDialog f = new ActivePolygonDialog();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        polygon = getArguments().getParcelable("polygon");
        polygonTask = getArguments().getParcelable("polygon-task");
    }

    @Override
    protected List<Object> getModules() {
        // Supplies ActivePolygonDialogModule, whose injects entry is this class, to the base class
        // for injection.
        return Arrays.<Object>asList(
                new ActivePolygonDialogModule()
        );
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.continue_active_research))
                .setMessage(getString(R.string.continue_researching_polygon, polygon.name()))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.word_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the parent fragment, which is null when this dialog was not shown
                        // from inside another fragment; the subscriber only logs each emitted
                        // upload.
                        data.completePolygon(ActivePolygonDialog.this.getParentFragment(), new NextSubscriber<UploadWithLocalPhoto>() {
                            @Override
                            public void safeOnNext(UploadWithLocalPhoto uploadWithLocalPhoto) {
                                Timber.v("Completed polygon via dialog");
                            }
                        });
                    }
                })
                .setPositiveButton(getString(R.string.word_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against a detached fragment, where getActivity returns null and
                        // no activity could be started.
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(),PolygonActivity.class);
                            intent.putExtras(PolygonActivity.getExtras(polygon, polygonTask));
                            // An existing PolygonActivity in the task is reused, with the
                            // activities above it cleared, rather than a second copy being
                            // stacked.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            getActivity().startActivity(intent);

                            dialog.dismiss();
                        }
                    }
                })
                .create();
    }
}
