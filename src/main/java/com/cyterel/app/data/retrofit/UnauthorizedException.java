/*
 * Unchecked error carrying the parsed 401 body and its status. No message is set, so getMessage()
 * returns null.
 */
package com.cyterel.app.data.retrofit;

import com.cyterel.model.requestreply.AuthenticateResponse;

public class UnauthorizedException extends RuntimeException {
	public final AuthenticateResponse authenticateResponse;
	public final int status;

	public UnauthorizedException(AuthenticateResponse authenticateResponse, int status) {
		this.authenticateResponse = authenticateResponse;
		this.status = status;
	}
}
