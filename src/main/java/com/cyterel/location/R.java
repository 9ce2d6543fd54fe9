package com.cyterel.location;

public final class R {
	public static final class attr {
		/**
		 * <p>Must be one or more (separated by '|') of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>none</code></td><td>0</td><td></td></tr>
<tr><td><code>adjust_width</code></td><td>1</td><td></td></tr>
<tr><td><code>adjust_height</code></td><td>2</td><td></td></tr>
</table>

		 * @attr name com.cyterel.location:imageAspectRatioAdjust
		 */
		public static final int imageAspectRatioAdjust=2130772263;
		/**
		 * <p>May be a floating point value, such
as "<code>1.2</code>".
		 
		 * <p>This may also be a reference to a resource (in the form
"<code>@[&lt;package&gt;:]&lt;type&gt;:&lt;name&gt;</code>") or
theme attribute (in the form
"<code>?[&lt;package&gt;:][&lt;type&gt;:]&lt;name&gt;</code>")
containing a value of this type.
		 * @attr name com.cyterel.location:imageAspectRatio
		 */
		public static final int imageAspectRatio=2130772264;
		/**
		 * <p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
		 
		 * <p>This may also be a reference to a resource (in the form
"<code>@[&lt;package&gt;:]&lt;type&gt;:&lt;name&gt;</code>") or
theme attribute (in the form
"<code>?[&lt;package&gt;:][&lt;type&gt;:]&lt;name&gt;</code>")
containing a value of this type.
		 * @attr name com.cyterel.location:circleCrop
		 */
		public static final int circleCrop=2130772265;
		/**
		 * <p>Must be one or more (separated by '|') of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>auto</code></td><td>0</td><td></td></tr>
<tr><td><code>standard</code></td><td>1</td><td></td></tr>
<tr><td><code>wide</code></td><td>2</td><td></td></tr>
<tr><td><code>icon_only</code></td><td>3</td><td></td></tr>
</table>

		 * @attr name com.cyterel.location:buttonSize
		 */
		public static final int buttonSize=2130772325;
		/**
		 * <p>Must be one or more (separated by '|') of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>light</code></td><td>0</td><td></td></tr>
<tr><td><code>dark</code></td><td>1</td><td></td></tr>
<tr><td><code>auto</code></td><td>2</td><td></td></tr>
</table>

		 * @attr name com.cyterel.location:colorScheme
		 */
		public static final int colorScheme=2130772326;
		/**
		 * <p>May be a string value, such as "<code>someString</code>".
		 
		 * @attr name com.cyterel.location:scopeUris
		 */
		public static final int scopeUris=2130772327;
	}
	public static final class color {
		public static final int common_google_signin_btn_text_dark=2131624140;
		public static final int common_google_signin_btn_text_dark_default=2131623974;
		public static final int common_google_signin_btn_text_dark_disabled=2131623975;
		public static final int common_google_signin_btn_text_dark_focused=2131623976;
		public static final int common_google_signin_btn_text_dark_pressed=2131623977;
		public static final int common_google_signin_btn_text_light=2131624141;
		public static final int common_google_signin_btn_text_light_default=2131623978;
		public static final int common_google_signin_btn_text_light_disabled=2131623979;
		public static final int common_google_signin_btn_text_light_focused=2131623980;
		public static final int common_google_signin_btn_text_light_pressed=2131623981;
		public static final int common_plus_signin_btn_text_dark=2131624142;
		public static final int common_plus_signin_btn_text_dark_default=2131623982;
		public static final int common_plus_signin_btn_text_dark_disabled=2131623983;
		public static final int common_plus_signin_btn_text_dark_focused=2131623984;
		public static final int common_plus_signin_btn_text_dark_pressed=2131623985;
		public static final int common_plus_signin_btn_text_light=2131624143;
		public static final int common_plus_signin_btn_text_light_default=2131623986;
		public static final int common_plus_signin_btn_text_light_disabled=2131623987;
		public static final int common_plus_signin_btn_text_light_focused=2131623988;
		public static final int common_plus_signin_btn_text_light_pressed=2131623989;
	}
	public static final class drawable {
		public static final int common_full_open_on_phone=2130837655;
		public static final int common_google_signin_btn_icon_dark=2130837656;
		public static final int common_google_signin_btn_icon_dark_disabled=2130837657;
		public static final int common_google_signin_btn_icon_dark_focused=2130837658;
		public static final int common_google_signin_btn_icon_dark_normal=2130837659;
		public static final int common_google_signin_btn_icon_dark_pressed=2130837660;
		public static final int common_google_signin_btn_icon_light=2130837661;
		public static final int common_google_signin_btn_icon_light_disabled=2130837662;
		public static final int common_google_signin_btn_icon_light_focused=2130837663;
		public static final int common_google_signin_btn_icon_light_normal=2130837664;
		public static final int common_google_signin_btn_icon_light_pressed=2130837665;
		public static final int common_google_signin_btn_text_dark=2130837666;
		public static final int common_google_signin_btn_text_dark_disabled=2130837667;
		public static final int common_google_signin_btn_text_dark_focused=2130837668;
		public static final int common_google_signin_btn_text_dark_normal=2130837669;
		public static final int common_google_signin_btn_text_dark_pressed=2130837670;
		public static final int common_google_signin_btn_text_light=2130837671;
		public static final int common_google_signin_btn_text_light_disabled=2130837672;
		public static final int common_google_signin_btn_text_light_focused=2130837673;
		public static final int common_google_signin_btn_text_light_normal=2130837674;
		public static final int common_google_signin_btn_text_light_pressed=2130837675;
		public static final int common_ic_googleplayservices=2130837676;
		public static final int common_plus_signin_btn_icon_dark=2130837677;
		public static final int common_plus_signin_btn_icon_dark_disabled=2130837678;
		public static final int common_plus_signin_btn_icon_dark_focused=2130837679;
		public static final int common_plus_signin_btn_icon_dark_normal=2130837680;
		public static final int common_plus_signin_btn_icon_dark_pressed=2130837681;
		public static final int common_plus_signin_btn_icon_light=2130837682;
		public static final int common_plus_signin_btn_icon_light_disabled=2130837683;
		public static final int common_plus_signin_btn_icon_light_focused=2130837684;
		public static final int common_plus_signin_btn_icon_light_normal=2130837685;
		public static final int common_plus_signin_btn_icon_light_pressed=2130837686;
		public static final int common_plus_signin_btn_text_dark=2130837687;
		public static final int common_plus_signin_btn_text_dark_disabled=2130837688;
		public static final int common_plus_signin_btn_text_dark_focused=2130837689;
		public static final int common_plus_signin_btn_text_dark_normal=2130837690;
		public static final int common_plus_signin_btn_text_dark_pressed=2130837691;
		public static final int common_plus_signin_btn_text_light=2130837692;
		public static final int common_plus_signin_btn_text_light_disabled=2130837693;
		public static final int common_plus_signin_btn_text_light_focused=2130837694;
		public static final int common_plus_signin_btn_text_light_normal=2130837695;
		public static final int common_plus_signin_btn_text_light_pressed=2130837696;
	}
	public static final class id {
		public static final int adjust_height=2131755075;
		public static final int adjust_width=2131755076;
		public static final int auto=2131755043;
		public static final int dark=2131755088;
		public static final int icon_only=2131755085;
		public static final int light=2131755089;
		public static final int none=2131755026;
		public static final int standard=2131755086;
		public static final int wide=2131755087;
	}
	public static final class integer {
		public static final int google_play_services_version=2131492876;
	}
	public static final class raw {
		public static final int gtm_analytics=2131165184;
	}
	public static final class string {
		public static final int common_google_play_services_enable_button=2131230740;
		public static final int common_google_play_services_enable_text=2131230741;
		public static final int common_google_play_services_enable_title=2131230742;
		public static final int common_google_play_services_install_button=2131230743;
		public static final int common_google_play_services_install_text_phone=2131230744;
		public static final int common_google_play_services_install_text_tablet=2131230745;
		public static final int common_google_play_services_install_title=2131230746;
		public static final int common_google_play_services_notification_ticker=2131230747;
		public static final int common_google_play_services_unknown_issue=2131230748;
		public static final int common_google_play_services_unsupported_text=2131230749;
		public static final int common_google_play_services_unsupported_title=2131230750;
		public static final int common_google_play_services_update_button=2131230751;
		public static final int common_google_play_services_update_text=2131230752;
		public static final int common_google_play_services_update_title=2131230753;
		public static final int common_google_play_services_updating_text=2131230754;
		public static final int common_google_play_services_updating_title=2131230755;
		public static final int common_google_play_services_wear_update_text=2131230756;
		public static final int common_open_on_phone=2131230757;
		public static final int common_signin_button_text=2131230758;
		public static final int common_signin_button_text_long=2131230759;
	}
	public static final class styleable {
		/** Attributes that can be used with a LoadingImageView.
         <p>Includes the following attributes:</p>
         <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #LoadingImageView_circleCrop com.cyterel.location:circleCrop}</code></td><td></td></tr>
          <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.cyterel.location:imageAspectRatio}</code></td><td></td></tr>
          <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.cyterel.location:imageAspectRatioAdjust}</code></td><td></td></tr>
          </table>
          @see #LoadingImageView_circleCrop
          @see #LoadingImageView_imageAspectRatio
          @see #LoadingImageView_imageAspectRatioAdjust
         */
		public static final int[] LoadingImageView = {
			2130772263, 2130772264, 2130772265
		};
		/**
		  <p>This symbol is the offset where the {@link com.cyterel.location.R.attr#circleCrop}
		  attribute's value can be found in the {@link #LoadingImageView} array.


		  <p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
		  
  <p>This may also be a reference to a resource (in the form
"<code>@[&lt;package&gt;:]&lt;type&gt;:&lt;name&gt;</code>") or
theme attribute (in the form
"<code>?[&lt;package&gt;:][&lt;type&gt;:]&lt;name&gt;</code>")
containing a value of this type.
		  @attr name com.cyterel.location:circleCrop
		*/
		public static final int LoadingImageView_circleCrop = 2;
		/**
		  <p>This symbol is the offset where the {@link com.cyterel.location.R.attr#imageAspectRatio}
		  attribute's value can be found in the {@link #LoadingImageView} array.


		  <p>May be a floating point value, such
as "<code>1.2</code>".
		  
  <p>This may also be a reference to a resource (in the form
"<code>@[&lt;package&gt;:]&lt;type&gt;:&lt;name&gt;</code>") or
theme attribute (in the form
"<code>?[&lt;package&gt;:][&lt;type&gt;:]&lt;name&gt;</code>")
containing a value of this type.
		  @attr name com.cyterel.location:imageAspectRatio
		*/
		public static final int LoadingImageView_imageAspectRatio = 1;
		/**
		  <p>This symbol is the offset where the {@link com.cyterel.location.R.attr#imageAspectRatioAdjust}
		  attribute's value can be found in the {@link #LoadingImageView} array.


		  <p>Must be one or more (separated by '|') of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>none</code></td><td>0</td><td></td></tr>
<tr><td><code>adjust_width</code></td><td>1</td><td></td></tr>
<tr><td><code>adjust_height</code></td><td>2</td><td></td></tr>
</table>
		  @attr name com.cyterel.location:imageAspectRatioAdjust
		*/
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		/** Attributes that can be used with a SignInButton.
         <p>Includes the following attributes:</p>
         <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Attribute</th><th>Description</th></tr>
          <tr><td><code>{@link #SignInButton_buttonSize com.cyterel.location:buttonSize}</code></td><td></td></tr>
          <tr><td><code>{@link #SignInButton_colorScheme com.cyterel.location:colorScheme}</code></td><td></td></tr>
          <tr><td><code>{@link #SignInButton_scopeUris com.cyterel.location:scopeUris}</code></td><td></td></tr>
          </table>
          @see #SignInButton_buttonSize
          @see #SignInButton_colorScheme
          @see #SignInButton_scopeUris
         */
		public static final int[] SignInButton = {
			2130772325, 2130772326, 2130772327
		};
		/**
		  <p>This symbol is the offset where the {@link com.cyterel.location.R.attr#buttonSize}
		  attribute's value can be found in the {@link #SignInButton} array.


		  <p>Must be one or more (separated by '|') of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>auto</code></td><td>0</td><td></td></tr>
<tr><td><code>standard</code></td><td>1</td><td></td></tr>
<tr><td><code>wide</code></td><td>2</td><td></td></tr>
<tr><td><code>icon_only</code></td><td>3</td><td></td></tr>
</table>
		  @attr name com.cyterel.location:buttonSize
		*/
		public static final int SignInButton_buttonSize = 0;
		/**
		  <p>This symbol is the offset where the {@link com.cyterel.location.R.attr#colorScheme}
		  attribute's value can be found in the {@link #SignInButton} array.


		  <p>Must be one or more (separated by '|') of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>light</code></td><td>0</td><td></td></tr>
<tr><td><code>dark</code></td><td>1</td><td></td></tr>
<tr><td><code>auto</code></td><td>2</td><td></td></tr>
</table>
		  @attr name com.cyterel.location:colorScheme
		*/
		public static final int SignInButton_colorScheme = 1;
		/**
		  <p>This symbol is the offset where the {@link com.cyterel.location.R.attr#scopeUris}
		  attribute's value can be found in the {@link #SignInButton} array.


		  <p>May be a string value, such as "<code>someString</code>".
		  @attr name com.cyterel.location:scopeUris
		*/
		public static final int SignInButton_scopeUris = 2;
	};
}
