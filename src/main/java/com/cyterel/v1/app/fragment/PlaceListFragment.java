/*
 * Shows a list of places and polygons from a PlaceTaskListAdapter handed in before display, and
 * opens the matching detail activity when a row is tapped. newInstance or setAdapter stores the
 * adapter, and onResume attaches it to the list view bound in onCreateView, so the adapter must be
 * set before the fragment resumes. The return bar pops the fragment back stack.
 */
package com.cyterel.v1.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cyterel.model.local.PlaceWithTasks;
import com.cyterel.model.local.PolygonWithTasks;
import com.cyterel.model.local.TaskListItem;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.PlaceSpecificCategoryActivity;
import com.cyterel.v1.app.home.PolygonActivity;
import com.cyterel.v1.app.place.PlaceTaskListAdapter;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class PlaceListFragment extends InjectingFragmentWithVisibility {

    /**
     * Set only through newInstance or setAdapter; nothing in this class restores it when the
     * fragment is recreated through the empty constructor.
     */
    PlaceTaskListAdapter adapter;


    @InjectView(R.id.place_list) ListView placeListView;

    /**
     * Creates a new instance of the fragment with the given adapter.
     *
     * @param adapter the adapter shown in the list
     */
    public static PlaceListFragment newInstance(PlaceTaskListAdapter adapter) {
        PlaceListFragment fragment = new PlaceListFragment();
        fragment.setAdapter(adapter);
        return fragment;
    }

    public PlaceListFragment() {
        // Required empty public constructor
    }

    public void setAdapter(PlaceTaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_place_list, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override public void onResume() {
        super.onResume();
        // Attached on every resume, so the list shows whichever adapter was set last.
        placeListView.setAdapter(adapter);
    }

    @Override protected void onNewlyVisible() {

    }

    @Override protected List<Object> getModules() {
        return Arrays.<Object>asList(new PlaceListFragmentModule());
    }

    @OnClick(R.id.return_to_map_view_bar) public void onClickReturnToMapView() {
        // Pops the top back-stack entry, returning to the screen shown before this list.
        getFragmentManager().popBackStack();
    }

    @OnItemClick(R.id.place_list) public void onClickItem(int position) {
        TaskListItem item = adapter.getItem(position);
        // A row the adapter reports as disabled is handled like a missing item and only logged.
        if (item != null && adapter.isEnabled(position)) {
            Class classToLaunch;
            Bundle extras;
            // Each branch pairs an item type with the activity to open and the extras that
            // activity's getExtras builds from the item.
            if (item.getClass().isAssignableFrom(PlaceWithTasks.class)) {
                PlaceWithTasks placeWithTasks = (PlaceWithTasks) item;
                extras = PlaceSpecificCategoryActivity.getExtras(placeWithTasks.getPlaceWithRestrictions());
                classToLaunch = PlaceSpecificCategoryActivity.class;
            } else if (item.getClass().isAssignableFrom(PolygonWithTasks.class)) {
                PolygonWithTasks polygonWithTasks = (PolygonWithTasks) item;
                extras = PolygonActivity.getExtras(polygonWithTasks.polygon, polygonWithTasks.polygonTask);
                classToLaunch = PolygonActivity.class;
            } else {
                // Any other item type is logged and nothing is launched.
                Timber.e("Found an item that wasn't place or polygon [" + item.getClass().getName() + "]");
                return;
            }
            Intent newIntent = new Intent(getActivity(), classToLaunch);
            // The check allows a getExtras call that returns no bundle.
            if (extras != null) {
                newIntent.putExtras(extras);
            }
            getActivity().startActivity(newIntent);
        } else {
            Timber.e("Found null item at position [" + position + "]");
        }
    }

}
