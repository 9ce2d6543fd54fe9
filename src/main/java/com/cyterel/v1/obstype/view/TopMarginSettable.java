package com.cyterel.v1.obstype.view;

import android.support.annotation.DimenRes;

/**
 * Defines a contract for a view to be defined that it should add
 * some number of pixels of 'extra' top spacing before the content starts.
 */
public interface TopMarginSettable {

  /**
   * This view should increase the 'extra' top spacing that is being added
   * before displaying its contents.  This may be passed in as a {@link android.support.annotation.DimenRes}
   * or as 0.  Setting or updating to 0 should mean that there is no extra top spacing before
   * this view's contents.
   *
   * @param topMargin Either a dimension resource id from {@link com.cyterel.v1.R.dimen} or 0.
   */
  public void setExtraTopSpacing(@DimenRes int topMargin);

}
