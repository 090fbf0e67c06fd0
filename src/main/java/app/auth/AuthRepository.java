/*
 * Declares register, two login variants and logout, each returning an AuthResult.
 */
package app.auth;

import authresult.AuthResult;
import loginrequest.LoginRequest;

public interface AuthRepository {
	AuthResult register();
	AuthResult loginWithRequest(LoginRequest socialLoginRequest);
	AuthResult login();
	AuthResult logout();
}
