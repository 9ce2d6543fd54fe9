/*
 * Read-only result of a signed-URL request: the target URI, its expiry kept as unparsed text, and
 * the extra form fields sent with the upload. Jackson fills the final fields through the
 * package-private constructors. The null initializers only give those final fields a starting
 * value.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignedUrlResponse {

  @JsonProperty("uri")
  public final String uriAsString                        = null;
  @JsonProperty("expires_at")
  public final String expiresAtString                    = null;
  @JsonProperty("fields")
  public final SignedUrlResponseFields extras            = null;


  /**
   * JSON Boilerplate.
   **/
  SignedUrlResponse() {
  }

  /**
   * Extra form fields that go with the signed upload.
   * @formatter:off
   */
  public static class SignedUrlResponseFields {
    @JsonProperty("AWSAccessKeyId")
    public final String awsAccessKeyId  = null;
    @JsonProperty("signature")
    public final String signature       = null;
    @JsonProperty("policy")
    public final String policy          = null;

    /**
     * JSON Boilerplate.
     */
    SignedUrlResponseFields() {
    }

  }
/** @formatter:on **/
}
