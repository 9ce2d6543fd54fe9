/*
 * Resolves the user's country through a fallback chain: the SIM country, then the network country,
 * then a reverse geocode of the given location or the default locale's country, and lastly a fixed
 * default. Each source reports "unknown" as null, and only a null moves the chain to the next
 * step. When a location is present, the locale is never consulted, even if geocoding finds
 * nothing. The injected Application is the only state; it serves as the Context for both the
 * telephony service and the Geocoder.
 */
package com.cyterel.location.util;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.TelephoneState;
import com.cyterel.model.local.CountryCode;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Resolve a country code.
 */
@Singleton
public class CountryCodeUtil {
  /**
   * Last resort when telephony, geocoding or the locale yields no code.
   */
  private static final CountryCode DEFAULT_COUNTRY = CountryCode.create("IN");

  private final Application application;

  @Inject
  public CountryCodeUtil(Application application) {
    this.application = application;
  }

  /**
   * Converts the chosen region to its calling code, e.g. "IN" gives 91, and libphonenumber returns
   * 0 for a region it does not know. A null location is wrapped as absent, so only the locale and
   * the default are tried after telephony.
   */
  public int getUserIntCountryCode(LocationMeasurement location) {
    return PhoneNumberUtil.getInstance().getCountryCodeForRegion(getUserCountryCode(Optional.fromNullable(location)).string());
  }

  public CountryCode getUserCountryCode(Optional<LocationMeasurement> loc) {
    CountryCode userCountryCode = getCountryCodeFromDevice();
    if (userCountryCode != null) {
      Timber.d("userCountryCode: %s", userCountryCode);
    } else { // Unknown country from telephony, try location or locale
      if (loc.isPresent()) {
        userCountryCode = getCountryCodeFromLocation(loc.get());
        if (userCountryCode != null) {
          Timber.d("countryCodeFromLocation: %s", userCountryCode);
        } else { // Use default country
          userCountryCode = DEFAULT_COUNTRY;
          Timber.d("DEFAULT_COUNTRY: %s", userCountryCode);
        }
      } else { // without a location we try check the phone`s locale to figure out the country
        String countryCodeFromLocale = Locale.getDefault().getCountry();
        userCountryCode = CountryCode.create(countryCodeFromLocale);
        if (userCountryCode != null) {
          Timber.d("Country code from locale: %s", userCountryCode);
        } else { // Use default country
          userCountryCode = DEFAULT_COUNTRY;
          Timber.d("DEFAULT_COUNTRY: %s", userCountryCode);
        }
      }
    }
    return userCountryCode;
  }

  private CountryCode getCountryCodeFromDevice() {
    TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
    TelephoneState telephoneState = TelephoneState.create(telephonyManager);
    CountryCode countryCode = telephoneState.simCountryCode();
    // The network country is read only as a second choice, and never on CDMA phones, where that
    // value may be unreliable.
    if (countryCode == null && telephoneState.phoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
      countryCode = telephoneState.networkCountryCode();
    }
    return countryCode;
  }

  private CountryCode getCountryCodeFromLocation(LocationMeasurement loc) {
    if (loc == null) return null;
    float latitude = (float) loc.latitude();
    float longitude = (float) loc.longitude();
    String countryCodeStr = null;
    Geocoder gcd = new Geocoder(application);

    try {
      // Asks for at most one address and uses only its country code. An IOException, such as when
      // no network is available, is logged and treated like no result, which leaves countryCodeStr
      // null.
      List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
      if (addresses != null && !addresses.isEmpty()) {
        countryCodeStr = addresses.get(0).getCountryCode();
      }
    } catch (IOException e) {
      Timber.i(e, "Error getting geocode location from server");
    }
    return CountryCode.create(countryCodeStr);
  }
}
