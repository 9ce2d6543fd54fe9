/*
 * Renders one WorkItemTip as a bordered card with a title, an optional icon, a description,
 * label/value rows and a paged image gallery with dot indicators. The card is inflated from
 * R.layout.tips_card, and its child views are bound in onFinishInflate. setupView must be called
 * after that, because it writes straight into those bound views. The body sections fill in the
 * description, then the pairs, then the images. Each section only makes its views visible when it
 * has data.
 */
package com.cyterel.v1.app.obsedit.info;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.model.WorkItemTip;
import com.cyterel.model.WorkItemTipBody;
import com.cyterel.model.WorkItemTipImage;
import com.cyterel.model.WorkItemTipPair;
import com.cyterel.model.util.StringUtil;
import com.cyterel.v1.R;
import com.cyterel.v1.imageloading.FrescoImageLoader;

import java.util.List;

import timber.log.Timber;

public class TipsCardView extends LinearLayout {
    /**
     * Fallback title text, used when the tip has no title.
     */
    private static final String EMPTY = "";

    @InjectView(R.id.tips_card_container) LinearLayout tipsCardContainer;
    @InjectView(R.id.icon) ImageView iconView;
    @InjectView(R.id.title) TextView titleTextView;
    @InjectView(R.id.description) TextView descriptionTextView;
    @InjectView(R.id.image_pager) ViewPager imagePager;
    @InjectView(R.id.pairs_container) LinearLayout pairsContainer;
    @InjectView(R.id.description_divider) View descriptionDivider;
    @InjectView(R.id.image_pager_divider) View imagePagerDivider;
    @InjectView(R.id.image_indicator_container) LinearLayout imageIndicatorContainer;

    /**
     * One indicator dot per image, indexed like the pager pages. It is only allocated when there
     * are two or more images.
     */
    private ImageView[] imageDots;
    /**
     * Index of the dot currently drawn blue. The page listener reads it to grey out the old dot
     * before moving it.
     */
    int currentImagePosition;

    FrescoImageLoader imageLoader;

    public TipsCardView(Context context) {
        super(context);
    }

    public TipsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parent is passed with attachToRoot false, so its layout params apply but the caller
     * still adds the view. The cast requires the root element of tips_card to be a TipsCardView.
     */
    public static TipsCardView inflate(ViewGroup parent) {
        return (TipsCardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tips_card, parent, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs here because the children from the layout exist only after inflation
        // finishes.
        ButterKnife.inject(this);
    }

    /**
     * The loader is stored before the body sections run, because setupImagePager hands it to the
     * pager adapter. A null body leaves the description, pairs and images untouched.
     */
    public void setupView(WorkItemTip tip, FrescoImageLoader imageLoader) {
        this.imageLoader = imageLoader;

        setupStyle(tip);
        titleTextView.setText(tip.getTitle().or(EMPTY));

        setupIcons(tip);

        if (tip.body() != null) {
            setupBodyView(tip.body());
        }

    }

    /**
     * RED gets the red border and title colour. Every other style falls through to the blue border
     * with a grey title.
     */
    private void setupStyle(WorkItemTip tip) {
        switch (tip.style()) {
            case RED:
                tipsCardContainer.setBackgroundResource(R.drawable.border_red);
                titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.premise_red));
                break;
            default:
                tipsCardContainer.setBackgroundResource(R.drawable.border_blue);
                titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey10));
        }
    }

    /**
     * Only the five listed icon kinds show an image. Any other value hides the icon with GONE, so
     * it takes no space.
     */
    private void setupIcons(WorkItemTip tip) {
        switch (tip.icon()) {
            case CRITERIA:
                iconView.setImageResource(R.drawable.ic_overview_criteria);
                iconView.setVisibility(View.VISIBLE);
                break;
            case EXCLUDE:
                iconView.setImageResource(R.drawable.ic_overview_exclude);
                iconView.setVisibility(View.VISIBLE);
                break;
            case LOCATION:
                iconView.setImageResource(R.drawable.ic_overview_location);
                iconView.setVisibility(View.VISIBLE);
                break;
            case ASK:
                iconView.setImageResource(R.drawable.ic_overview_ask);
                iconView.setVisibility(View.VISIBLE);
                break;
            case PHOTO:
                iconView.setImageResource(R.drawable.ic_overview_photo);
                iconView.setVisibility(View.VISIBLE);
                break;
            default:
                iconView.setVisibility(View.GONE);
        }
    }

    private void setupBodyView(WorkItemTipBody body) {
        setupDescription(body);
        setupTipPairs(body);
        setupTipImages(body);
    }

    private void setupDescription(WorkItemTipBody body) {
        // An empty or null text leaves the description and its divider at whatever visibility the
        // layout gave them.
        if (!StringUtil.isNullOrEmpty(body.text())) {
            descriptionTextView.setText(body.text());
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionDivider.setVisibility(View.VISIBLE);
        }
    }

    private void setupTipPairs(WorkItemTipBody body) {
        // Clearing first stops rows from a previous call from piling up when the card is set up
        // again.
        pairsContainer.removeAllViews();
        for (WorkItemTipPair pair : body.getWorkItemPairs()) {
            try {
                TipsPairsView view = new TipsPairsView(getContext(), pair);
                pairsContainer.addView(view);
                // The container becomes visible only once at least one row has been added. If
                // every pair is rejected, it stays as it was.
                pairsContainer.setVisibility(View.VISIBLE);
            } catch (IllegalArgumentException e) {
                Timber.w("Absent label or value for criterion pair: " + pair.toString());
            }
        }
    }

    private void setupTipImages(WorkItemTipBody body) {
        List<WorkItemTipImage> images = body.getWorkItemImages();
        // Clearing the dots and hiding their row comes before the pager setup, so a single image
        // shows no indicator.
        if (!images.isEmpty()) {
            imageIndicatorContainer.removeAllViews();
            imageIndicatorContainer.setVisibility(View.GONE);
            setupImagePager(images);
            imagePagerDivider.setVisibility(View.VISIBLE);

            // Dots appear only when there are several images. For example, three images give three
            // grey 15x15 dots, and then dot 0 turns blue to match the first page.
            if (images.size() > 1) {
                imageDots = new ImageView[images.size()];

                for (int i = 0; i < images.size(); i++) {
                    imageIndicatorContainer.addView(getInitializedTipsImageView(i));
                }

                currentImagePosition = 0;
                imageDots[currentImagePosition].setBackgroundResource(R.drawable.image_indicator_blue);
                imageIndicatorContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private ImageView getInitializedTipsImageView(int position) {
        imageDots[position] = new ImageView(getContext());

        // LinearLayout.LayoutParams sizes are in raw pixels, so these dots keep the same pixel
        // size on every screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
        layoutParams.setMargins(4, 0, 4, 0);
        imageDots[position].setLayoutParams(layoutParams);

        imageDots[position].setBackgroundResource(R.drawable.image_indicator_grey);

        return imageDots[position];
    }

    private void setupImagePager(List<WorkItemTipImage> images) {
        imagePager.setAdapter(new TipsImagePagerAdapter(getContext(), images, imageLoader));
        imagePager.setVisibility(View.VISIBLE);

        // On each page change, the dot at currentImagePosition turns grey and the new position's
        // dot turns blue. This relies on imageDots having an entry for every page index.
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                imageDots[currentImagePosition].setBackgroundResource(R.drawable.image_indicator_grey);
                imageDots[position].setBackgroundResource(R.drawable.image_indicator_blue);
                currentImagePosition = position;
            }
        });
    }
}
