/*
 * Binds ProfileEditActivity's picture view and three text inputs from a source by id, and attaches
 * the save button's click handler. reset nulls the four view fields.
 */
package com.cyterel.v1.app.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class ProfileEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.profile.ProfileEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_pic, "field 'profilePictureView'");
    target.profilePictureView = (com.facebook.drawee.view.SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.user_display_name_edit, "field 'displayNameEdit'");
    target.displayNameEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.country_code, "field 'countryCodeEdit'");
    target.countryCodeEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.phone_number_edit, "field 'phoneNumberEdit'");
    target.phoneNumberEdit = (android.widget.EditText) view;
    // The save button is not stored in a field. It only gets a debouncing listener that forwards
    // to onClickSave, so a burst of rapid taps does not each trigger a separate save.
    view = finder.findRequiredView(source, R.id.save_button, "method 'onClickSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSave(p0);
        }
      });
  }

  /**
   * reset clears only the four field references. The listener set on the save button stays
   * attached.
   */
  public static void reset(com.cyterel.v1.app.profile.ProfileEditActivity target) {
    target.profilePictureView = null;
    target.displayNameEdit = null;
    target.countryCodeEdit = null;
    target.phoneNumberEdit = null;
  }
}
