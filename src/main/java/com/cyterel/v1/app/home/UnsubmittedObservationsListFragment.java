/*
 * Lists the observations on the phone that are complete but not uploaded, rebuilding the list from
 * the data manager on every update. refresh runs on resume and after each delete, tearing down the
 * previous subscription first, and onPause tears it down. Each row gets its observation, the
 * points as money, this fragment as the listener for delete taps, and the current editing flag, so
 * setIsEditing only needs to redraw.
 */
package com.cyterel.v1.app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.points.Money;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.obstype.view.UnsubmittedObservationRowView;
import com.cyterel.v1.util.NextSubscriber;
import com.cyterel.v1.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The completed observations kept on the phone that are not uploaded yet; in edit mode each row
 * can be deleted.
 */
public class UnsubmittedObservationsListFragment extends InjectingFragment implements UnsubmittedObservationRowView.Listener {

    @Inject DataManager data;
    @Inject TimeUtil timeUtil;
    @Inject FrescoImageLoader imageLoader;

    private final List<UploadWithLocalPhoto> observations = new ArrayList<>();
    private final ObservationAdapter adapter = new ObservationAdapter();
    /**
     * Read by every row as it is drawn; changed only through setIsEditing.
     */
    private boolean isEditing;
    private Subscription subscription;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unsubmitted_observations_list, container, false);
        ListView list = (ListView) view.findViewById(R.id.unsubmitted_observation_list);
        emptyView = (TextView) view.findViewById(R.id.unsubmitted_observation_empty);
        emptyView.setText(R.string.no_unsubmitted_observations);
        list.setEmptyView(emptyView);
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        SubscriberUtil.tearDown(subscription);
    }

    private void refresh() {
        // Drops any earlier subscription so two subscriptions never both refill the list.
        SubscriberUtil.tearDown(subscription);
        subscription = data.subscribeToNotUploadedObservations(new NextSubscriber<List<UploadWithLocalPhoto>>() {
            @Override
            public void safeOnNext(List<UploadWithLocalPhoto> notUploaded) {
                observations.clear();
                for (UploadWithLocalPhoto observation : notUploaded) {
                    // Incomplete observations are left out: of 5 not uploaded with 2 still in
                    // progress, 3 rows show.
                    if (observation.complete()) {
                        observations.add(observation);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
        // Redraws so the visible rows pick up the new flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteButtonPressed(UploadWithLocalPhoto observation) {
        // Once the delete reports back, the list is rebuilt by subscribing again, whatever the
        // Boolean says.
        data.deleteObservation(observation, new NextSubscriber<Boolean>() {
            @Override
            public void safeOnNext(Boolean deleted) {
                refresh();
            }
        });
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new ObservationListFragmentModule());
    }

    private class ObservationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return observations.size();
        }

        @Override
        public UploadWithLocalPhoto getItem(int position) {
            return observations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the hash of the observation uuid.
            return observations.get(position).uuid().hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row of the right view type; otherwise a new one is inflated.
            UnsubmittedObservationRowView row = convertView instanceof UnsubmittedObservationRowView
                    ? (UnsubmittedObservationRowView) convertView
                    : (UnsubmittedObservationRowView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.unsubmitted_observation_row_view, parent, false);
            UploadWithLocalPhoto observation = getItem(position);
            ServerConfig config = data.getServerConfig();
            // Without cashout info the row gets a new Money() instead of an amount converted from
            // the observation's points.
            Money money = config.cashoutInfo != null ? Money.fromPoints(config.cashoutInfo, observation.getPoints()) : new Money();
            row.setupView(observation, money, UnsubmittedObservationsListFragment.this, timeUtil, imageLoader, isEditing,
                    config.showCoins);
            return row;
        }
    }
}
