// Stand-in for the Login with Amazon SDK (not served by any registry): nobody can sign in to Amazon here.
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

/** A scope asked for in an authorization, with its scope data. */
public class Scope {

    public final String name;
    public final JSONObject data;

    Scope(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }
}
