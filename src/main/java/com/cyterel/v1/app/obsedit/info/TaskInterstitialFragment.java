/*
 * Builds the page before a task from the ItemTask in its arguments. newInstance stores the task as
 * a parcelable, and onCreateView reads it back. It sets the title from the work item's short
 * prompt, fills the instructions, and adds one TipsCardView per tip after sorting the tips. All
 * cards share one image loader.
 */
package com.cyterel.v1.app.obsedit.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.model.ItemTask;
import com.cyterel.model.WorkItem;
import com.cyterel.model.WorkItemTip;
import com.cyterel.v1.R;
import com.cyterel.v1.imageloading.FrescoImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The page before a task's fieldsets: what the task asks for, its instructions and its tips, in
 * their order.
 */
public class TaskInterstitialFragment extends Fragment {

    private static final String TASK = "task";

    public static TaskInterstitialFragment newInstance(ItemTask itemTask) {
        TaskInterstitialFragment fragment = new TaskInterstitialFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the task is still there when the system
        // recreates the fragment.
        args.putParcelable(TASK, itemTask);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_interstitial, container, false);
        ItemTask itemTask = getArguments().getParcelable(TASK);
        WorkItem workItem = itemTask.workItem();
        ((TextView) view.findViewById(R.id.interstitial_title)).setText(workItem.shortPrompt());
        TextView instructions = (TextView) view.findViewById(R.id.interstitial_instructions);
        // Missing instructions set null text, which leaves the view empty.
        instructions.setText(workItem.instructions() != null ? workItem.instructions().value() : null);
        LinearLayout tipsContainer = (LinearLayout) view.findViewById(R.id.interstitial_tips);
        if (workItem.tips() != null) {
            List<WorkItemTip> tips = new ArrayList<>(workItem.tips().values());
            Collections.sort(tips, new Comparator<WorkItemTip>() {
                @Override
                public int compare(WorkItemTip lhs, WorkItemTip rhs) {
                    // Orders are compared as strings. If orders are numbers such as 2 and 10, they
                    // become "2" and "10", and "10" sorts first because '1' comes before '2'.
                    return String.valueOf(lhs.order()).compareTo(String.valueOf(rhs.order()));
                }
            });
            FrescoImageLoader imageLoader = new FrescoImageLoader(getActivity().getApplication());
            for (WorkItemTip tip : tips) {
                TipsCardView card = TipsCardView.inflate(tipsContainer);
                card.setupView(tip, imageLoader);
                tipsContainer.addView(card);
            }
        }
        return view;
    }
}
