// Stand-in for the Login with Amazon SDK (not served by any registry): nobody can sign in to Amazon here.
package com.amazon.identity.auth.device.api.authorization;

/** A successful authorization: the code to trade for tokens, and where and for whom it was issued. */
public class AuthorizeResult {

    private final String authorizationCode;
    private final String redirectURI;
    private final String clientId;
    private final User user;

    public AuthorizeResult(String authorizationCode, String redirectURI, String clientId, User user) {
        this.authorizationCode = authorizationCode;
        this.redirectURI = redirectURI;
        this.clientId = clientId;
        this.user = user;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getRedirectURI() {
        return redirectURI;
    }

    public String getClientId() {
        return clientId;
    }

    /** The user's profile; null when no profile scope was asked for. */
    public User getUser() {
        return user;
    }
}
