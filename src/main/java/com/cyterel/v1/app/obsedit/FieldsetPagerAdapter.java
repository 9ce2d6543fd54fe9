/*
 * Feeds a ViewPager with one page per fieldset, optionally preceded by a task interstitial page.
 * Page positions are shifted by indexOffset, which is 1 when the interstitial is enabled and 0
 * otherwise. getFlexFieldsetForPage maps a position to its fieldset, getItem builds the matching
 * fragment from the stored task, outputs and flags, and getCount adds the offset to the fieldset
 * count. notifyOutputsChanged pushes new outputs into the fragments the fragment manager already
 * holds.
 */
package com.cyterel.v1.app.obsedit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ItemTask;
import com.cyterel.model.PlaceTask;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.flex.FlexFieldset;
import com.cyterel.model.flex.FlexOutput;
import com.cyterel.v1.app.obsedit.info.TaskInterstitialFragment;

import java.util.ArrayList;
import java.util.List;

public class FieldsetPagerAdapter extends FragmentPagerAdapter  {
    private final FragmentManager fm;
    private final List<FlexFieldset> fieldsets;
    private final ArrayList<FlexOutput> initialOutputs;
    private final ItemTask itemTask;
    private final Optional<UploadWithLocalPhoto> observationOptional;
    private final Optional<PlaceTask> placeTaskOptional;
    private final boolean isPlaceDocumentation;

    private int indexOffset = 0;

    public FieldsetPagerAdapter(FragmentManager fm,
                                List<FlexFieldset> fieldsets,
                                ArrayList<FlexOutput> initialOutputs,
                                boolean taskInterstitialEnabled,
                                ItemTask itemTask,
                                Optional<UploadWithLocalPhoto> observationOptional,
                                Optional<PlaceTask> placeTaskOptional,
                                boolean isPlaceDocumentation
    ) {
        super(fm);
        this.fm = fm;
        this.fieldsets = fieldsets;
        this.initialOutputs = initialOutputs;

        this.indexOffset = taskInterstitialEnabled ? 1 : 0;

        this.itemTask = itemTask;
        this.observationOptional = observationOptional;
        this.placeTaskOptional = placeTaskOptional;
        this.isPlaceDocumentation = isPlaceDocumentation;

    }

    public void notifyOutputsChanged(ArrayList<FlexOutput> outputs) {
        // Only fragments that already exist get the new outputs; pages built later by getItem
        // still use the initialOutputs passed at construction.
        for(Fragment f : fm.getFragments()) {
            if (f instanceof FieldsetFragment) {
                ((FieldsetFragment) f).updateOutputs(outputs);
            }
        }

        this.notifyDataSetChanged();
    }
    
    public Optional<FlexFieldset> getFlexFieldsetForPage (int pageNumber)  {
        // Positions below the offset have no fieldset. For example, with the interstitial on, page
        // 0 is absent and page 3 maps to fieldsets index 2; a position past getCount makes the
        // list lookup throw.
        return pageNumber >= indexOffset ? Optional.of(fieldsets.get(pageNumber - indexOffset)) : Optional.absent();
    }

    @Override
    public Fragment getItem(int i) {
        Optional<FlexFieldset> fieldset = getFlexFieldsetForPage(i);
        if (!fieldset.isPresent()) {
            return TaskInterstitialFragment.newInstance(itemTask);
        } else {
            return FieldsetFragment.newInstance(
                    itemTask,
                    fieldset.get(),
                    initialOutputs,
                    !observationOptional.isPresent(),
                    !placeTaskOptional.isPresent(),
                    this.isPlaceDocumentation
            );
        }
    }

    @Override
    public int getCount() {
        return indexOffset + fieldsets.size();
    }




}
