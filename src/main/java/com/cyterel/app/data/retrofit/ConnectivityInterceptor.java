/*
 * OkHttp interceptor that checks connectivity on every request and reports the result to the
 * connectivity data manager as a connect or disconnect event. It never blocks or fails a call
 * itself, so whether the request goes out is left to the rest of the chain.
 */
package com.cyterel.app.data.retrofit;

import com.cyterel.app.data.ConnectivityDataManager;
import com.cyterel.app.data.util.ConnectivityChecker;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class ConnectivityInterceptor implements Interceptor {
	private final ConnectivityDataManager connectivityDataManager;
	private ConnectivityChecker connectivityChecker;


	@Inject
	public ConnectivityInterceptor(
			ConnectivityDataManager connectivityDataManager, ConnectivityChecker connectivityChecker)
	{
		this.connectivityDataManager = connectivityDataManager;
		this.connectivityChecker = connectivityChecker;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		// The event is reported before proceeding, so the manager learns the state even if the
		// call then throws.
		if (connectivityChecker.isConnected()) {
			connectivityDataManager.connectEventReceived();
		} else {
			connectivityDataManager.disconnectEventReceived();
		}
		return chain.proceed(request);
	}
}
