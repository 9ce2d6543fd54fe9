/*
 * Subscribes while resumed to the not-uploaded observations, counts the complete ones and shows
 * that count in a plural string. The bar starts hidden and appears only once an update brings a
 * count above zero. A tap opens UnsubmittedObservationsActivity.
 */
package com.cyterel.v1.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.util.NextSubscriber;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The bar that says how many finished observations wait to upload; it hides when none wait, and a
 * tap opens the list of them.
 */
public class UploadBarFragment extends InjectingFragment {

    @Inject DataManager data;

    private View bar;
    private TextView countText;
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bar = inflater.inflate(R.layout.fragment_upload_bar, container, false);
        countText = (TextView) bar.findViewById(R.id.upload_bar_text);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UnsubmittedObservationsActivity.class));
            }
        });
        // Hidden until the first update, so no placeholder count shows.
        bar.setVisibility(View.GONE);
        return bar;
    }

    @Override
    public void onResume() {
        super.onResume();
        subscription = data.subscribeToNotUploadedObservations(new NextSubscriber<List<UploadWithLocalPhoto>>() {
            @Override
            public void safeOnNext(List<UploadWithLocalPhoto> observations) {
                int waiting = 0;
                for (UploadWithLocalPhoto observation : observations) {
                    // Only complete observations count, the same filter
                    // UnsubmittedObservationsListFragment applies.
                    if (observation.complete()) {
                        waiting++;
                    }
                }
                // The count is passed twice, once to choose the plural form and once as the format
                // argument, so 1 gives the singular text.
                countText.setText(getResources().getQuantityString(R.plurals.observations_waiting_to_upload, waiting, waiting));
                bar.setVisibility(waiting > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Torn down here so updates stop changing the views while paused; onResume subscribes
        // again.
        SubscriberUtil.tearDown(subscription);
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new UploadBarFragmentModule());
    }
}
