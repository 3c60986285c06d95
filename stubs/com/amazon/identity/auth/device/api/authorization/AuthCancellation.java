// Stand-in for the Login with Amazon SDK (not served by any registry): nobody can sign in to Amazon here.
package com.amazon.identity.auth.device.api.authorization;

/** The answer to an authorization that the user did not finish. */
public class AuthCancellation {
}
