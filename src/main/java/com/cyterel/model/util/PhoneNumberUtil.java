/*
 * Injected singleton that turns raw phone strings, including the device's own line number, into
 * validated PhoneNumber objects using the libphonenumber library. A string is parsed against the
 * region that the given calling code maps to and is then checked for validity. Parse failures and
 * invalid numbers are logged at debug level and returned as null, so callers must handle null.
 */
package com.cyterel.model.util;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cyterel.model.PhoneNumber;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Utilities for converting native phone number types to {@link PhoneNumber}s, finding the
 * device's phone number, and doing any other generic functionality related to phone
 * numbers.
 */
@Singleton
public class PhoneNumberUtil{

  private final Application application;

  @Inject
  public PhoneNumberUtil(Application application){
    this.application = application;
  }

  public PhoneNumber makePhoneNumberFromString(String value, int defaultCountryCode){
    if(value == null){
      return null;
    }

    // The numeric calling code becomes a region code, for example 1 becomes "US", which lets parse
    // accept numbers written without a leading plus sign.
    String region = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(defaultCountryCode);

    return getPhoneNumber(value, region);
  }

  @SuppressWarnings("WeakerAccess")
  private PhoneNumber getPhoneNumber(String value, String region){
    try{
      com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(value, region);

      if(!com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)){
        Timber.d("Error parsing phone number : " + phoneNumber.toString());
        return null;
      }

      return new PhoneNumber(phoneNumber);
    } catch(NumberParseException e){
      Timber.d("Error parsing phone number: " + e.toString());
      return null;
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  public String normalizeNumber(PhoneNumber phoneNumber){
    // Keeps only the digits from the PhoneNumber's string form.
    return com.google.i18n.phonenumbers.PhoneNumberUtil.normalizeDigitsOnly(phoneNumber.toString());
  }

  public PhoneNumber getDevicePhoneNumber(int defaultCountryCode){
    TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);

    String defaultPhoneNumberStr = telephonyManager.getLine1Number(); // May be null; handled by makePhoneNumberFromString.

    return makePhoneNumberFromString(defaultPhoneNumberStr, defaultCountryCode);
  }
}
