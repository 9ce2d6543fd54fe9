/*
 * Wraps a libphonenumber phone number and maps it to and from JSON as a single string in
 * international format. toString formats the number, and the string constructor parses it back.
 * Equality and hashing delegate to the wrapped number.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumber {
  
  @JsonIgnore
  private final Phonenumber.PhoneNumber base;
  
  public PhoneNumber(Phonenumber.PhoneNumber base) {
    this.base = base;
  }
  
  public Long getNationalNumber() {
    return base.getNationalNumber();
  }
  
  public int getCountryCode() {
    return base.getCountryCode();
  }
  
  @Override
  @JsonValue
  public String toString() {
    return PhoneNumberUtil.getInstance()
        .format(base, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
  }
  
  @JsonCreator
  PhoneNumber(final String formattedInternational) throws NumberParseException {
    base = PhoneNumberUtil.getInstance().parse(formattedInternational, null);
  }
  
  @Override
  public boolean equals(Object obj) {
    return obj == this
        || (obj != null && obj.getClass() == this.getClass() && this.base.equals(((PhoneNumber) obj).base));
  }

  @Override
  public int hashCode() {
    return base.hashCode();
  }
}
