/*
 * Hosts a check-in fragment above a task list for one category and passes along an optional place
 * and deep link referrer. newInstance stores these under string keys, and onCreateView reads them
 * back to build the children. Each child is created only when the child fragment manager does not
 * already hold one in its container, and onDetach clears the child manager field by reflection.
 */
package com.cyterel.v1.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.CategoryUid;
import com.cyterel.model.DeepLinkReferrer;
import com.cyterel.model.Place;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.fragment.categories.TaskListFragment;
import com.cyterel.v1.app.fragment.checkin.CheckinFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class TaskFragment extends InjectingFragmentWithVisibility {
    public static TaskFragment newInstance(CategoryUid categoryUid, Optional<Place> place,
                                           Optional<DeepLinkReferrer> deepLinkReferrer) {
        TaskFragment fragment = new TaskFragment();
        Bundle args =  new Bundle();
        // The category is stored as a string and rebuilt with CategoryUid.create; an absent place
        // or referrer is stored as null and becomes absent again through fromNullable.
        args.putString("category-uuid", categoryUid.toString());
        args.putParcelable("place", place.orNull());
        args.putParcelable("referrer", deepLinkReferrer.orNull());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.work_home_fragment, container, false);
        ButterKnife.inject(this, view);

        CheckinFragment checkinFragment = null;
        TaskListFragment fragment = null;

        Optional<Place> place =
                Optional.fromNullable((Place) getArguments().getParcelable("place"));

        // Looking up by container id lets a recreated view reuse the check-in fragment restored by
        // the child manager instead of adding a second one.
        checkinFragment = CheckinFragment.class.cast(
                getChildFragmentManager().findFragmentById(R.id.checkin_container));

        if (checkinFragment == null) {
            checkinFragment = CheckinFragment.newInstance(place.orNull());
            getChildFragmentManager().beginTransaction().replace(R.id.checkin_container,
                                                                checkinFragment).commit();
        }

        fragment = TaskListFragment.class.cast(
                getChildFragmentManager().findFragmentById(R.id.work_item_list_fragment_container));

        if (fragment == null) {
            // The task list receives the same category, place and referrer that were stored in the
            // arguments.
            fragment = TaskListFragment.newInstance(CategoryUid
                    .create((String)getArguments().getString("category-uuid")),
                    Optional.<Place>fromNullable(getArguments().<Place>getParcelable("place")),
                    Optional.fromNullable(getArguments().<DeepLinkReferrer>getParcelable("referrer")));

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.work_item_list_fragment_container, fragment).commit();
        }

        return view;
    }

    /**
     * Becoming visible triggers no work in this fragment.
     */
    @Override
    protected void onNewlyVisible() { }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override public void onDetach() {
        super.onDetach();

        // Clears the support library's private child fragment manager field via reflection.
        try {
            // The lookup depends on the field name inside Fragment; if it fails, the exception is
            // printed and detach still finishes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies TaskFragmentModule, whose injects entry names this fragment.
     */
    @Override protected List<Object> getModules() {
        return Arrays.<Object>asList(new TaskFragmentModule());
    }
}
