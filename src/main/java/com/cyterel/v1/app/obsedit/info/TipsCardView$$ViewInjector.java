/*
 * Binds the nine child views of a TipsCardView layout to the card's package-visible fields, and
 * clears them again. ButterKnife.inject on a TipsCardView resolves to inject here, with the card
 * as both target and source.
 */
package com.cyterel.v1.app.obsedit.info;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class TipsCardView$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here,
   * and the quoted field name appears in that error. The casts tie each id to a view type: for
   * example, image_pager must be a ViewPager, while the two dividers are kept as plain View.
   */
  public static void inject(ButterKnife.Finder finder, final TipsCardView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tips_card_container, "field 'tipsCardContainer'");
    target.tipsCardContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.icon, "field 'iconView'");
    target.iconView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.description, "field 'descriptionTextView'");
    target.descriptionTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_pager, "field 'imagePager'");
    target.imagePager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.pairs_container, "field 'pairsContainer'");
    target.pairsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.description_divider, "field 'descriptionDivider'");
    target.descriptionDivider = view;
    view = finder.findRequiredView(source, R.id.image_pager_divider, "field 'imagePagerDivider'");
    target.imagePagerDivider = view;
    view = finder.findRequiredView(source, R.id.image_indicator_container, "field 'imageIndicatorContainer'");
    target.imageIndicatorContainer = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, so the card no longer holds references to views from the
   * old hierarchy.
   */
  public static void reset(TipsCardView target) {
    target.tipsCardContainer = null;
    target.iconView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.imagePager = null;
    target.pairsContainer = null;
    target.descriptionDivider = null;
    target.imagePagerDivider = null;
    target.imageIndicatorContainer = null;
  }
}
