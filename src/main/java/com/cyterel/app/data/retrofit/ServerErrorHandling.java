/*
 * Retrofit ErrorHandler that turns each RetrofitError into the throwable the failed call raises.
 * The checks run in order: a transport cause comes first, then the HTTP status of the response,
 * then the case with neither. Network reachability failures become NoConnectivityException, 401
 * and 403 responses get login-related exceptions, and other statuses become
 * PremiseServerHandledException built from the error body when it can be parsed.
 */
package com.cyterel.app.data.retrofit;

import com.cyterel.app.data.annotations.ForErrorHandling;
import com.cyterel.app.data.exception.NotLoggedException;
import com.cyterel.app.data.exception.NotLoggedInException;
import com.cyterel.model.FailureReason;
import com.cyterel.model.requestreply.AuthenticateResponse;
import com.cyterel.model.requestreply.ErrorResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

@Singleton
public class ServerErrorHandling implements ErrorHandler {
    private String genericErrorMessage;

    @Inject
    public ServerErrorHandling(@ForErrorHandling String errorMessage) {
        genericErrorMessage = errorMessage;
    }

    @Override
    public Throwable handleError(RetrofitError retrofitError) {
        Throwable toThrow;

        // A NoConnectivityException raised lower in the stack is passed on as is, keeping its
        // message.
        if (retrofitError.getCause() instanceof NoConnectivityException) {
            toThrow = retrofitError.getCause();
        } else if ((retrofitError.getCause() instanceof  ConnectException) ||
                (retrofitError.getCause() instanceof  UnknownHostException) ||
                (retrofitError.getCause() instanceof  TimeoutException) ||
                (retrofitError.getCause() instanceof  SocketTimeoutException)) {
            // Connection, host lookup and timeout failures are rewrapped, keeping the original
            // message.
            toThrow = new NoConnectivityException(retrofitError.getCause().getMessage());
        }
        else if(retrofitError.getCause() != null) {
            // Any other cause is returned unchanged. Because of this, status-based mapping only
            // applies to errors that have no cause.
            toThrow = retrofitError.getCause();
        }
        else if (retrofitError.getResponse() != null) {
            if (retrofitError.getResponse().getStatus() == 401) {
                try {
                    // A 401 body that fails to parse is caught below and becomes
                    // NotLoggedInException.
                    AuthenticateResponse errorResponse = (AuthenticateResponse) retrofitError.getBodyAs(AuthenticateResponse.class);
                    toThrow = new UnauthorizedException(errorResponse, retrofitError.getResponse().getStatus());
                }
                catch (Exception e) {
                    toThrow = new NotLoggedInException();
                }
            } else if (retrofitError.getResponse().getStatus() == 403) {
                // The 403 body is not read here.
                toThrow = new NotLoggedException("403 Forbidden");

            }
            else {
                try {
                    // A null or unparsable body throws inside this block, and the catch then falls
                    // back to a generic HTTP_ERROR.
                    ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);

                    toThrow = new PremiseServerHandledException(
                            errorResponse.reason,
                            errorResponse.description,
                            errorResponse.message,
                            retrofitError.getResponse().getStatus());
                }
                catch (Exception e) {
                    // The error kind's name becomes the description, and the injected generic text
                    // becomes the user-facing message.
                    toThrow = new PremiseServerHandledException(FailureReason.HTTP_ERROR, retrofitError.getKind().name(), genericErrorMessage, retrofitError.getResponse().getStatus());
                }
            }
        } else {
            // With no cause and no response, only the reason is set and the status is 0.
            toThrow = new PremiseServerHandledException(FailureReason.NO_RESPONSE_ERROR);
        }

        return toThrow;
    }
}
