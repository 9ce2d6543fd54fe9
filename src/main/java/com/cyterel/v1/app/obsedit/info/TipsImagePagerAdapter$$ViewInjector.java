/*
 * Binds the image view and caption of one pager page to the adapter's fields. The source is the
 * page view inflated in instantiateItem.
 */
package com.cyterel.v1.app.obsedit.info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.v1.R;

public class TipsImagePagerAdapter$$ViewInjector {
  /**
   * findRequiredView fails if the page layout lacks tips_image or tips_image_description.
   */
  public static void inject(ButterKnife.Finder finder, final TipsImagePagerAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tips_image, "field 'tipsImageView'");
    target.tipsImageView = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.tips_image_description, "field 'descriptionTextView'");
    target.descriptionTextView = (TextView) view;
  }

  public static void reset(TipsImagePagerAdapter target) {
    target.tipsImageView = null;
    target.descriptionTextView = null;
  }
}
