// Stand-in for the Login with Amazon SDK (not served by any registry): nobody can sign in to Amazon here.
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

import java.util.ArrayList;
import java.util.List;

/** Holds the listeners that get the answers to the authorizations made with it. */
public class RequestContext {

    private final List<AuthorizeListener> listeners = new ArrayList<>();
    private Object answer;

    public static RequestContext create(Context context) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AuthorizeListener listener) {
        listeners.remove(listener);
    }

    /** Keeps the answer that came while the app was away (signing in in the browser) until onResume. */
    public void answer(Object answer) {
        this.answer = answer;
    }

    /** Gives each registered listener the answer kept: an AuthorizeResult, an AuthError, or else a cancellation. */
    public void onResume() {
        if (answer == null) {
            return;
        }
        Object answer = this.answer;
        this.answer = null;
        for (AuthorizeListener listener : new ArrayList<>(listeners)) {
            if (answer instanceof AuthorizeResult) {
                listener.onSuccess((AuthorizeResult) answer);
            } else if (answer instanceof AuthError) {
                listener.onError((AuthError) answer);
            } else {
                listener.onCancel((AuthCancellation) answer);
            }
        }
    }
}
