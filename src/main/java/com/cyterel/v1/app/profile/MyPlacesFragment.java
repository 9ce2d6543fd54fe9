/*
 * Lists the places the user has visited and opens the history of a place when it is tapped. While
 * the fragment is started, it subscribes to DataManager's place-history observable and copies each
 * emitted list into the adapter; onStop unsubscribes. A tap shows a progress dialog and asks
 * DataManager to fetch that place's observations. Each result launches MyPlaceHistoryActivity with
 * the server's showCoins setting, and a failure shows an error toast. onCreateView must run before
 * onStart, because the subscriber writes into the adapter created there.
 */
package com.cyterel.v1.app.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.cyterel.app.data.DataManager;
import com.cyterel.model.MyPlace;
import com.cyterel.model.local.PlaceObservations;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.util.NextSubscriber;
import com.cyterel.v1.util.NotStupidScrollListener;
import com.cyterel.v1.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

/**
 * Displays the location that the user has been to previously, which can
 * be selected to load the actual history at that location.
 */
public class MyPlacesFragment extends InjectingFragment {
  private static final String TAG = MyPlacesFragment.class.getSimpleName();

  @InjectView(R.id.my_places_listview)
  ListView listView;

  @Inject
  DataManager data;

  @Inject
  TimeUtil timeUtil;

  private PlaceHistoryAdapter adapter;

  private Subscription placeHistorySubscription;

  public MyPlacesFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.my_places_fragment, container, false);
    ButterKnife.inject(this, v);
    adapter = new PlaceHistoryAdapter(inflater);
    listView.setAdapter(adapter);
    return v;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Assumes the parent fragment is a ProfileFragment; the listener is given that fragment's
    // swipe-refresh layout.
    listView.setOnScrollListener(new NotStupidScrollListener(
        ((ProfileFragment) getParentFragment()).getSwipeRefreshLayout()));
  }

  @Override
  public void onStart() {
    super.onStart();

    // Each emission replaces the whole list instead of appending to it.
    placeHistorySubscription = data.getPlaceHistoryObservable().subscribe(new NextSubscriber<List<MyPlace>>() {
          @Override
          public void safeOnNext(List<MyPlace> places) {
            adapter.setPlaceHistory(places);
          }
        });
  }

  @Override
  public void onStop() {
    super.onStop();
    // Clearing the reference lets a later onStart open a fresh subscription.
    if (placeHistorySubscription != null && !placeHistorySubscription.isUnsubscribed()) {
      placeHistorySubscription.unsubscribe();
      placeHistorySubscription = null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view references so the destroyed view hierarchy is not kept alive through this
    // fragment.
    ButterKnife.reset(this);
  }

  @Override
  protected List<Object> getModules() {
    return arrayFromModule(new MyPlacesFragmentModule());
  }

  @OnItemClick(R.id.my_places_listview)
  void myPlaceSelected(int position) {
    // Ignores clicks that arrive after the fragment has been detached from its activity.
    if (getActivity() != null) {
      final MyPlace place = adapter.getItem(position);
      final ProgressDialog progress = new ProgressDialog(getActivity());
      progress.setMessage(getString(R.string.fetching_history_at_place));
      progress.setIndeterminate(true);
      // The dialog is dismissed only in onNext or onError, and only while an activity is attached;
      // onCompleted leaves it showing.
      progress.setOwnerActivity(getActivity());
      progress.show();
      data.fetchHistoryAtPlace(this, place,
          new Subscriber<PlaceObservations>() {
            @Override
            public void onCompleted() {
              // NO OP
            }

            @Override
            public void onError(Throwable e) {
              // Callbacks can arrive after the fragment has lost its activity, so each one checks
              // for an activity before touching the UI.
              if (getActivity() != null) {
                progress.dismiss();
                Toast.makeText(getActivity(),
                    R.string.error_fetching_place_history,
                    Toast.LENGTH_LONG).show();
              }
            }

            @Override
            public void onNext(PlaceObservations placeObservations) {
              if (getActivity() != null) {
                Intent intent = MyPlaceHistoryActivity.newInstance(getActivity(),
                    placeObservations, data.getServerConfig().showCoins);
                getActivity().startActivity(intent);
                progress.dismiss();
              }
            }
          }
      );

    }
  }

  private class PlaceHistoryAdapter extends BaseAdapter {

    private final List<MyPlace> places = new ArrayList<>();

    private final LayoutInflater layoutInflater;

    private PlaceHistoryAdapter(LayoutInflater layoutInflater) {
      this.layoutInflater = layoutInflater;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach the
     * adapter; a null list would throw in addAll.
     */
    public void setPlaceHistory(List<MyPlace> places) {
      MyPlacesFragment.PlaceHistoryAdapter.this.places.clear();
      MyPlacesFragment.PlaceHistoryAdapter.this.places.addAll(places);
      MyPlacesFragment.PlaceHistoryAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return places.size();
    }

    @Override
    public MyPlace getItem(int i) {
      return places.get(i);
    }

    @Override
    public long getItemId(int i) {
      // Ids are the place's hash code, so equal places share an id.
      return getItem(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      MyPlace myPlace = getItem(i);
      MyPlaceRowView myPlaceRowView = (MyPlaceRowView) view;
      // A recycled view can be cast to MyPlaceRowView because getView inflates only that layout.
      if (myPlaceRowView == null) {
        myPlaceRowView = MyPlaceRowView.class.cast(layoutInflater.inflate(R.layout.my_place_row_view, viewGroup, false));
      }
      myPlaceRowView.setupView(myPlace, timeUtil);
      return myPlaceRowView;
    }
  }
}
