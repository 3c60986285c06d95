// Stand-in for the Login with Amazon SDK (not served by any registry): nobody can sign in to Amazon here.
package com.amazon.identity.auth.device;

/** An error that ended an authorization. */
public class AuthError extends Exception {

    public AuthError(String message) {
        super(message);
    }
}
