// Stand-in for the Login with Amazon SDK (not served by any registry): nobody can sign in to Amazon here.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

/**
 * Authorizes without Amazon: the request's RequestContext gets a cancellation, which its listeners get when it
 * resumes, unless a test has set the next answer (a success or an error) with answerNext.
 */
public class AuthorizationManager {

    private static Object nextAnswer;
    private static AuthorizeRequest lastRequest;

    /**
     * This answers at once, with no browser, while the SDK signs in through Amazon.
     */
    public static void authorize(AuthorizeRequest request) {
        lastRequest = request;
        request.requestContext.answer(nextAnswer != null ? nextAnswer : new AuthCancellation());
        nextAnswer = null;
    }

    /** For a test: the next authorization succeeds with this result. */
    public static void answerNext(AuthorizeResult result) {
        nextAnswer = result;
    }

    /** For a test: the next authorization fails with this error. */
    public static void answerNext(AuthError error) {
        nextAnswer = error;
    }

    /** The last request that authorize received, for a test to read. */
    public static AuthorizeRequest getLastRequest() {
        return lastRequest;
    }
}
