/*
 * Robolectric tests of how the app starts. Without the full set of login extras, the app shows the
 * home screen. With them, it makes an Alexa authorization request built from the extras, hands the
 * code, redirect URI and client id to the ThinQ app through a deep link, and finishes. On a
 * cancellation or an error, it sends empty strings instead. The stubbed AuthorizationManager
 * decides each answer: answerNext sets a success or an error for the next authorization only, and
 * otherwise it answers with a cancellation. NavigationTest also uses assertHomeScreen and
 * assertExits.
 */
package com.lge.media.thinqalexaloginmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These are comma-separated name=value pairs, as Start.launchIntent parses them, so a value
     * may hold spaces but no comma. A test drops a pair by removing it from the string.
     */
    static final String LOGIN_EXTRAS = "productDSN=DSN1,soundbarId=SB1,codeVerifier=VERIFIER,friendlyName=Living room,"
            + "productId=PRODUCT,homeId=HOME,state=STATE";

    static void assertHomeScreen(Activity activity) {
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        assertTrue(fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        // The home screen itself counts as one back stack entry.
        assertEquals(1, fragmentActivity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("", ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageButtonSetting).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageButtonBack).getVisibility());
    }

    /** Runs what ends the app, with System.exit refused so that the test JVM lives on. */
    static void assertExits(ThrowingRunnable endsTheApp) {
        // The previous manager is restored in finally, so later tests run with the JVM's own
        // setting even when the assertion fails.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission lets every other action through, including restoring the
            // previous manager.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exit status must be 0. A different status, another exception type or no exit
            // call at all each fail the test.
            assertEquals("exit 0", assertThrows(SecurityException.class, endsTheApp).getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    private static void assertDeepLinkSentAndClosed(Activity activity, String code, String redirectUri, String clientId) {
        // Idles the main looper first so that work posted to the main thread has run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("com.lgeha.nuts", link.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
        // The outer link is URL-encoded, so only its prefix is compared here; the decoded link
        // parameter is compared in full below.
        assertTrue(link.getDataString().startsWith("thinqapp://lgthinq.lge.com/?link=thinqapp%3A%2F%2Fwebapp%3FdeviceId%3D"));
        // authCode, redirectUri and clientId sit as JSON inside stateGoParams, taken from the
        // three arguments in that order.
        assertEquals("thinqapp://webapp?deviceId=PRODUCT&homeId=HOME&state=STATE&stateGoParams={\"authCode\":\"" + code
                + "\",\"redirectUri\":\"" + redirectUri + "\",\"clientId\":\"" + clientId + "\"}", link.getData().getQueryParameter("link"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startedBareOrWithAnExtraMissingShowsTheHomeScreen() throws Exception {
        assertHomeScreen(Start.launch("").get());
        // Dropping only the state pair is enough to fall back to the home screen.
        assertHomeScreen(Start.launch(LOGIN_EXTRAS.replace(",state=STATE", "")).get());
    }

    @Test
    public void loginAuthorizesAlexaAndHandsTheCodeToThinQ() throws Exception {
        // This must come before launch, because the authorization is made while setup runs and
        // answerNext covers only the next one.
        AuthorizationManager.answerNext(new AuthorizeResult("CODE", "amzn://redirect", "CLIENT"));
        Activity activity = Start.launch(LOGIN_EXTRAS).get();

        AuthorizeRequest request = AuthorizationManager.getLastRequest();
        assertEquals(1, request.scopes.size());
        assertEquals("alexa:all", request.scopes.get(0).name);
        // The scope data nests the serial number and friendly name under productInstanceAttributes
        // and carries soundbarId as productID.
        assertEquals("{\"productInstanceAttributes\":{\"deviceSerialNumber\":\"DSN1\",\"deviceFriendlyName\":\"Living room\"},"
                + "\"productID\":\"SB1\"}", request.scopes.get(0).data.toString());
        assertEquals(AuthorizeRequest.GrantType.AUTHORIZATION_CODE, request.grantType);
        // The codeVerifier extra is passed as the code challenge, with method S256.
        assertEquals("VERIFIER", request.codeChallenge);
        assertEquals("S256", request.codeChallengeMethod);
        assertDeepLinkSentAndClosed(activity, "CODE", "amzn://redirect", "CLIENT");
    }

    @Test
    public void cancelledOrFailedLoginHandsEmptyValuesToThinQ() throws Exception {
        // No answerNext is set, so the stub answers this launch with a cancellation.
        assertDeepLinkSentAndClosed(Start.launch(LOGIN_EXTRAS).get(), "", "", "");

        AuthorizationManager.answerNext(new AuthError("denied"));
        assertDeepLinkSentAndClosed(Start.launch(LOGIN_EXTRAS).get(), "", "", "");
    }

    @Test
    public void loginIntentDeliveredToTheHomeScreenLeavesOutAnEmptyFriendlyNameAndEndsTheApp() throws Exception {
        ActivityController<? extends Activity> controller = Start.launch("");
        // newIntent delivers login extras with an empty friendly name to the home screen that is
        // already running.
        controller.newIntent(Start.launchIntent(LOGIN_EXTRAS.replace("Living room", "")));

        JSONObject attributes = AuthorizationManager.getLastRequest().scopes.get(0).data.getJSONObject("productInstanceAttributes");
        assertEquals("DSN1", attributes.getString("deviceSerialNumber"));
        assertFalse(attributes.has("deviceFriendlyName"));
        assertExits(() -> controller.pause().stop().restart().resume()); // back from signing in in the browser
        // The deep link carries empty values because the stub answered with a cancellation.
        assertDeepLinkSentAndClosed(controller.get(), "", "", "");
    }
}
