/*
 * Declares the app server's HTTP API as a Retrofit 1 interface. Each method becomes one request:
 * @Path values fill the braces in the URL, @Query values are appended as query parameters, and
 * @Body objects go through the configured converter. Headers take the given argument's string
 * form. Every method except authentication and registration sends the worker's cookie. In Retrofit
 * 1 a non-2xx status raises RetrofitError instead of returning a value.
 */
package com.cyterel.app.data;

import com.cyterel.model.AbbreviatedObservation;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.CapturedObservationCount;
import com.cyterel.model.FaqCategoryResponse;
import com.cyterel.model.FetchNearbyPlacesRequest;
import com.cyterel.model.FetchPlacesResponse;
import com.cyterel.model.ItemUid;
import com.cyterel.model.LangCode;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.LoginProvider;
import com.cyterel.model.LogoutResponse;
import com.cyterel.model.MyPlaceId;
import com.cyterel.model.ObservationUploadRequest;
import com.cyterel.model.ObservationUploadResponse;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.PaypalAccountRequest;
import com.cyterel.model.PaypalAccountResponse;
import com.cyterel.model.PaypalCashoutRequest;
import com.cyterel.model.PaypalCashoutResponse;
import com.cyterel.model.PaymentProviderName;
import com.cyterel.model.ProviderCashoutRequest;
import com.cyterel.model.ProviderCashoutResponse;
import com.cyterel.model.RedeemItemResponse;
import com.cyterel.model.RedeemTopupRequest;
import com.cyterel.model.PhoneStateMeasurements;
import com.cyterel.model.PushToken;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.SignedUrlRequest;
import com.cyterel.model.SignedUrlResponse;
import com.cyterel.model.StayInTouchRequest;
import com.cyterel.model.StayInTouchResponse;
import com.cyterel.model.TaskRequest;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.local.CountryCode;
import com.cyterel.model.points.TotalPointsData;
import com.cyterel.model.requestreply.AssociateInviteCodeRequest;
import com.cyterel.model.requestreply.AuthenticateRequest;
import com.cyterel.model.requestreply.AuthenticateResponse;
import com.cyterel.model.requestreply.DocumentedPlacesResponse;
import com.cyterel.model.requestreply.InviteCodeResponse;
import com.cyterel.model.requestreply.LocationChangeResponse;
import com.cyterel.model.requestreply.PlaceHistoryResponse;
import com.cyterel.model.requestreply.RegisterRequest;
import com.cyterel.model.requestreply.RegisterResponse;
import com.cyterel.model.requestreply.TasksResponse;
import com.cyterel.model.transaction.PointsTransaction;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The app server's API, relative to "&lt;server&gt;/v1". Calls are blocking; the worker's session
 * travels as the Cookie header, and a Cache-Control header lets the HTTP cache answer reads.
 */
public interface PremiseService {

    /**
     * The AuthCookie argument's toString() becomes the header's value.
     */
    String COOKIE = "Cookie";
    /**
     * Only the six GETs that take this argument let the caller steer caching. The config,
     * documented-places and place-history reads do not.
     */
    String CACHE_CONTROL = "Cache-Control";

    /**
     * Sends no Cookie header, like registration; every other call here carries one.
     */
    @POST("/auth/{provider}")
    AuthenticateResponse premiseSocialAuth(@Path("provider") LoginProvider provider, @Body AuthenticateRequest request);

    @POST("/register/{provider}")
    RegisterResponse premiseSocialRegistration(@Path("provider") LoginProvider provider, @Body RegisterRequest request);

    @POST("/logout")
    LogoutResponse logout(@Body String empty, @Header(COOKIE) AuthCookie authCookie);

    @POST("/invite")
    InviteCodeResponse postInviteCodeForCurrentWorker(@Body AssociateInviteCodeRequest request, @Header(COOKIE) AuthCookie authCookie);

    @GET("/config")
    ServerConfig fetchServerConfig(@Header(COOKIE) AuthCookie authCookie);

    @GET("/profile")
    WorkerProfile fetchProfile(@Header(CACHE_CONTROL) String cacheControl, @Header(COOKIE) AuthCookie authCookie);

    @POST("/profile")
    WorkerProfile postProfileUpdate(@Body WorkerProfile profile, @Header(COOKIE) AuthCookie authCookie);

    @POST("/demographics")
    StayInTouchResponse uploadDemographicData(@Body StayInTouchRequest request, @Header(COOKIE) AuthCookie authCookie);

    /**
     * This read is sent as a POST so that the request object travels as a body. HTTP caches do not
     * answer POSTs, so each call reaches the server.
     */
    @POST("/places/nearby")
    FetchPlacesResponse fetchNearbyPlaces(@Body FetchNearbyPlacesRequest request, @Header(COOKIE) AuthCookie authCookie);

    @GET("/places/history")
    PlaceHistoryResponse fetchPlaceHistory(@Header(CACHE_CONTROL) String cacheControl, @Header(COOKIE) AuthCookie authCookie);

    @GET("/places/documented")
    DocumentedPlacesResponse fetchDocumentedPlaces(@Header(COOKIE) AuthCookie authCookie);

    /**
     * Returns a bare list rather than a wrapper. Lang and country go after the path, for example
     * ".../observations?lang=…&country=…".
     */
    @GET("/places/{place}/observations")
    List<AbbreviatedObservation> fetchHistoryAtPlace(@Path("place") MyPlaceId placeId, @Query("lang") LangCode langCode,
                                                     @Query("country") CountryCode countryCode, @Header(COOKIE) AuthCookie authCookie);

    @POST("/tasks")
    TasksResponse postTasksAssignment(@Body TaskRequest request, @Header(COOKIE) AuthCookie authCookie);

    @POST("/tasks/preview/{item}")
    TasksResponse postPreviewTask(@Path("item") ItemUid itemUid, @Body TaskRequest request, @Header(COOKIE) AuthCookie authCookie);

    /**
     * Parameter order does not matter to Retrofit. The form id fills the path and the branch is
     * appended as a query, giving "/templates/{form}/preview?branch=…".
     */
    @POST("/templates/{form}/preview")
    TasksResponse postPreviewTemplate(@Query("branch") String branchId, @Path("form") String formId,
                                      @Body TaskRequest request, @Header(COOKIE) AuthCookie authCookie);

    /**
     * The uuid comes last among the parameters but still fills the path placeholder; Retrofit
     * URL-encodes path values.
     */
    @POST("/observations/{uuid}")
    ObservationUploadResponse postFlexUpload(@Body ObservationUploadRequest request, @Header(COOKIE) AuthCookie authCookie,
                                             @Path("uuid") ObservationUuid uuid);

    @POST("/uploads/signed-url")
    SignedUrlResponse fetchSignedUrl(@Body SignedUrlRequest request, @Header(COOKIE) AuthCookie authCookie);

    @GET("/observations/counts")
    List<CapturedObservationCount> fetchObservationCounts(@Header(CACHE_CONTROL) String cacheControl, @Header(COOKIE) AuthCookie authCookie);

    @GET("/points")
    TotalPointsData fetchPointsSummary(@Header(CACHE_CONTROL) String cacheControl, @Header(COOKIE) AuthCookie authCookie);

    /**
     * Combines the lang and country query parameters with a caller-chosen Cache-Control header.
     */
    @GET("/transactions")
    List<PointsTransaction> fetchTransactions(@Query("lang") LangCode langCode, @Query("country") CountryCode countryCode,
                                              @Header(CACHE_CONTROL) String cacheControl, @Header(COOKIE) AuthCookie authCookie);

    @POST("/paypal/account")
    PaypalAccountResponse savePaypalUserData(@Body PaypalAccountRequest request, @Header(COOKIE) AuthCookie authCookie);

    @POST("/paypal/cashout")
    PaypalCashoutResponse cashoutPaypal(@Body PaypalCashoutRequest request, @Header(COOKIE) AuthCookie authCookie);

    /**
     * The provider's string form becomes a path segment, so each provider has its own URL.
     */
    @POST("/providers/{provider}/cashout")
    ProviderCashoutResponse cashoutProvider(@Path("provider") PaymentProviderName provider, @Body ProviderCashoutRequest request,
                                            @Header(COOKIE) AuthCookie authCookie);

    @POST("/redeem/topup")
    RedeemItemResponse redeemTopup(@Body RedeemTopupRequest request, @Header(COOKIE) AuthCookie authCookie);

    @GET("/faq")
    FaqCategoryResponse fetchFaqCategories(@Header(CACHE_CONTROL) String cacheControl, @Header(COOKIE) AuthCookie authCookie);

    @POST("/location")
    LocationChangeResponse postLocationChange(@Body LocationMeasurement location, @Header(COOKIE) AuthCookie authCookie);

    /**
     * Returning Retrofit's raw Response skips the converter: the caller gets the status, headers
     * and body untouched. This is the same for the push-token call below.
     */
    @POST("/phone-state")
    Response postPhoneStateChange(@Body PhoneStateMeasurements measurements, @Header(COOKIE) AuthCookie authCookie);

    @POST("/push-token")
    Response postPushToken(@Body PushToken token, @Header(COOKIE) AuthCookie authCookie);
}
