/*
 * Asks PremiseService for a signed URL for content type image/jpeg, sending the session's current
 * auth cookie.
 */
package com.cyterel.app.data;

import com.cyterel.model.AuthCookie;
import com.cyterel.model.SignedUrlRequest;
import com.cyterel.model.SignedUrlResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton class AwsDataManager {
  private final PremiseService premiseService;
  private final SessionDataManager sessionDataManager;

  private static final String IMAGE_JPEG = "image/jpeg";

  @Inject public AwsDataManager(
      PremiseService premiseService,
      SessionDataManager sessionDataManager) {
    this.premiseService = premiseService;
    this.sessionDataManager = sessionDataManager;
  }

  /**
   * Reads the auth cookie on every call, so the request uses whatever session is current at that
   * moment.
   */
  public SignedUrlResponse fetchSignedUrl() {
    AuthCookie authCookie = this.sessionDataManager.getAuthCookie();
    SignedUrlRequest request = new SignedUrlRequest(IMAGE_JPEG);

    return premiseService.fetchSignedUrl(request, authCookie);
  }
}
