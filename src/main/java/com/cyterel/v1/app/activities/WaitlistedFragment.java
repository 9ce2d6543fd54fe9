package com.cyterel.v1.app.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyterel.v1.R;

/**
 * Shown over the tasks to a worker who is on the waitlist: there is no work for them yet.
 */
public class WaitlistedFragment extends Fragment {

    /**
     * Takes no arguments, so the system can recreate it through the default constructor.
     */
    public static WaitlistedFragment newInstance() {
        return new WaitlistedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_waitlisted, container, false);
        ((TextView) view.findViewById(R.id.waitlisted_message)).setText(R.string.waitlisted_message);
        return view;
    }
}
