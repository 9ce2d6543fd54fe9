/*
 * Request body that asks for a signed upload URL for one content type.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignedUrlRequest {

  @JsonProperty("content_type")
  public final String contentType;

  public SignedUrlRequest(String contentType) {
    this.contentType = contentType;
  }
}
