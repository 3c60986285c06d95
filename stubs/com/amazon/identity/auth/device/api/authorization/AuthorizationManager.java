// Stand-in for the Login with Amazon SDK (not served by any registry): nobody can sign in to Amazon here.
package com.amazon.identity.auth.device.api.authorization;

import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;

/**
 * Authorizes without Amazon: the listeners registered on the request's RequestContext get a cancellation on the
 * main thread, unless a test has set the next answer (a success or an error) with answerNext.
 */
public class AuthorizationManager {

    private static Object nextAnswer;
    private static AuthorizeRequest lastRequest;

    public static void authorize(AuthorizeRequest request) {
        lastRequest = request;
        final Object answer = nextAnswer;
        nextAnswer = null;
        new Handler(Looper.getMainLooper()).post(() -> request.requestContext.answer(answer));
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
