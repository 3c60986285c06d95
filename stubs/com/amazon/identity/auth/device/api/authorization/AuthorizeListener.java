// Stand-in for the Login with Amazon SDK (not served by any registry): nobody can sign in to Amazon here.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

/** Gets the answer to an authorization, through the RequestContext it is registered on. */
public interface AuthorizeListener {

    void onSuccess(AuthorizeResult result);

    void onError(AuthError error);

    void onCancel(AuthCancellation cancellation);
}
