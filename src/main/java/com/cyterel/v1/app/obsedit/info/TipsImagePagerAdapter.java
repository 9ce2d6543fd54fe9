/*
 * Supplies one page per WorkItemTipImage to the card's ViewPager. Each page shows the image loaded
 * through the Fresco loader and an optional caption. Each instantiateItem inflates a fresh page,
 * rebinds the two view fields to it, fills it in, and adds it to the container.
 */
package com.cyterel.v1.app.obsedit.info;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.model.WorkItemTipImage;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.imageloading.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TipsImagePagerAdapter extends PagerAdapter {
    /**
     * These point at the most recently instantiated page only. They are reassigned on every
     * instantiateItem call.
     */
    @InjectView(R.id.tips_image) SimpleDraweeView tipsImageView;
    @InjectView(R.id.tips_image_description) TextView descriptionTextView;

    Context context;
    List<WorkItemTipImage> images = new ArrayList<>();

    FrescoImageLoader imageLoader;

    public TipsImagePagerAdapter(Context context, List<WorkItemTipImage> images, FrescoImageLoader imageLoader) {
        this.context = context;
        // The given list replaces the empty default, so the page count follows the caller's list.
        this.images = images;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the page view itself, because instantiateItem returns the inflated view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imagePagerItem = LayoutInflater.from(context).inflate(R.layout.tips_image_pager_item, container, false);
        // Binding to the new page must happen before the fields are used below, or they would
        // still refer to the previous page.
        ButterKnife.inject(this, imagePagerItem);

        WorkItemTipImage tipImage = images.get(position);

        // With no URL, no load is started, and the caption can still show.
        if (tipImage.url() != null){
            imageLoader.loadImageFromUri(tipImage.url(), tipsImageView);
        }

        // A caption that is null or empty is removed with GONE, so the image can take its space.
        if (StringUtil.isNullOrEmpty(tipImage.description())){
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setText(tipImage.description());
            descriptionTextView.setVisibility(View.VISIBLE);
        }

        container.addView(imagePagerItem);
        return imagePagerItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of tips_image_pager_item to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
