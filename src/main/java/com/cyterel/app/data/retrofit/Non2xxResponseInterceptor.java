package com.cyterel.app.data.retrofit;

import com.google.gson.Gson;
import com.cyterel.app.data.TerminatedAccountLauncher;
import com.cyterel.model.requestreply.ForbiddenResponse;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor is looking for status codes other than 2xx
 * that need to be handled with specific logic
 */
@Singleton
public class Non2xxResponseInterceptor implements Interceptor {

    private final TerminatedAccountLauncher terminatedAccountLauncher;
    private Gson gson;

    @Inject
    public Non2xxResponseInterceptor(TerminatedAccountLauncher terminatedAccountLauncher, Gson gsonParser) {
        this.terminatedAccountLauncher = terminatedAccountLauncher;
        this.gson = gsonParser;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The response is always returned unchanged; a 403 only triggers a side effect.
        Response response = chain.proceed(request);

        switch (response.code()) {
            case 403:
                // Parsing a peeked copy leaves the body unread, so callers receiving this 403 response
                // can still read its body.
                ForbiddenResponse forbiddenResponse = gson.fromJson(response.peekBody(Long.MAX_VALUE).charStream(), ForbiddenResponse.class);
                terminatedAccountLauncher.launchTerminatedAccountActivity(forbiddenResponse);
                break;
            default:
                break;
        }

        return response;
    }
}
