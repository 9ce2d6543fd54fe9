/*
 * Shows one place's observations as a list grouped under sticky date headers. Callers build the
 * launch Intent with newInstance, which packs a PlaceObservations parcelable and a showCoins flag.
 * onCreate reads both back, titles the screen with the place name and hands the data to the inner
 * adapter. Each row is a PlaceHistoryRowView set up with the observation, the coin flag and the
 * server config's cashout info, and consecutive rows whose dates format to the same string share
 * one header. Rows are display-only because the adapter disables every item.
 */
package com.cyterel.v1.app.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.app.data.DataManager;
import com.cyterel.model.AbbreviatedObservation;
import com.cyterel.model.local.PlaceObservations;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * An activity that displays the observations associated with a given MyPlace.
 * Only the abbreviated fields of the observations are available.
 */
public class MyPlaceHistoryActivity extends PremiseAuthenticatedActivity {

  @Inject
  DataManager dataManager;

  @Inject
  UpNavigator upNavigator;

  @InjectView(R.id.my_place_history_listview)
  StickyListHeadersListView listView;

  public static Intent newInstance(Context context, PlaceObservations placeObservations,
      boolean showCoins) {
    Intent intent = new Intent(context, MyPlaceHistoryActivity.class);
    // These extra keys must match the ones read back in onCreate.
    intent.putExtra("place_observations", placeObservations);
    intent.putExtra("show_coins", showCoins);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_place_history_activity);
    // Must run after setContentView, otherwise listView cannot be found in the inflated layout.
    ButterKnife.inject(this);
    PlaceObservations placeObservations = getIntent().getParcelableExtra("place_observations");
    // Assumes the extra is present and that its place and named location are non-null; otherwise
    // this throws.
    setTitle(placeObservations.place.namedLocation.name());
    // Defaults to showing coins when the extra is missing.
    final boolean showCoins = getIntent().getBooleanExtra("show_coins", true);
    PlaceHistoryAdapter adapter = new PlaceHistoryAdapter(showCoins,
        LayoutInflater.from(this));
    adapter.setPlace(placeObservations);
    listView.setAdapter(adapter);
  }

  @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
    return upNavigator.onOptionsItemSelected(menuItem) ||
        super.onOptionsItemSelected(menuItem);
  }

  @Override
  protected Object getActivityModule() {
    // Returns the module that lists this activity as an injection target.
    return new MyPlaceHistoryActivityModule();
  }

  private class PlaceHistoryAdapter extends BaseAdapter
      implements StickyListHeadersAdapter {

    private final boolean showCoins;

    private final int dateFormatFlags;

    private final LayoutInflater layoutInflater;

    private PlaceObservations obs;

    private PlaceHistoryAdapter(boolean showCoins, LayoutInflater layoutInflater) {
      this.showCoins = showCoins;
      // Shows the date only, without the time of day, so all observations from one calendar day
      // produce the same header string.
      this.dateFormatFlags = DateUtils.FORMAT_SHOW_DATE;
      this.layoutInflater = layoutInflater;
    }

    public void setPlace(PlaceObservations observations) {
      obs = observations;
      notifyDataSetChanged();
    }

    @Override public boolean areAllItemsEnabled() {
      return false;
    }

    /**
     * Returning false makes every row non-clickable, which is consistent with areAllItemsEnabled.
     */
    @Override public boolean isEnabled(int position) {
      return false;
    }

    @Override public int getCount() {
      return obs == null ? 0 : obs.observations.size();
    }

    @Override public AbbreviatedObservation getItem(int position) {
      return obs == null ? null : obs.observations.get(position);
    }

    @Override public long getItemId(int position) {
      // Ids are hash codes, so distinct observations can share an id.
      return obs == null ? 0 : obs.observations.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // This local shadows the adapter's obs field.
      AbbreviatedObservation obs = getItem(position);
      // A recycled view can be cast to PlaceHistoryRowView because getView inflates only that
      // layout.
      PlaceHistoryRowView rowView = (PlaceHistoryRowView) convertView;
      if (rowView == null) {
        rowView = PlaceHistoryRowView.class.cast(
            layoutInflater.inflate(R.layout.my_place_history_row_view, parent, false));
      }
      // Reads the server config on every bind, through the activity's injected DataManager.
      rowView.setupView(obs, showCoins, dataManager.getServerConfig().cashoutInfo);
      return rowView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
      AbbreviatedObservation abo = getItem(position);
      PlaceHistoryRowHeader header = (PlaceHistoryRowHeader) convertView;
      if (header == null) {
        header = PlaceHistoryRowHeader.class.cast(
            layoutInflater.inflate(R.layout.my_place_history_row_view_header, parent, false));
      }
      header.setupView(headerString(abo));
      return header;
    }

    @Override public long getHeaderId(int i) {
      String headerString = headerString(getItem(i));
      // The header id is the hash of the formatted date. For example, two observations made on the
      // same day yield equal strings and therefore equal ids, so consecutive rows from that day
      // sit under one header.
      return headerString.hashCode();
    }

    private String headerString(AbbreviatedObservation abo) {
      return DateUtils.formatDateTime(MyPlaceHistoryActivity.this.getApplicationContext(),
          abo.createdAt, dateFormatFlags);
    }
  }
}
