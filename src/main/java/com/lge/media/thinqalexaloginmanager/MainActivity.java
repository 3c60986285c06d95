/*
 * Takes device and session details from an incoming intent, runs an authorization-code request for
 * the alexa:all scope through the Amazon authorization SDK, and passes the result to another app
 * through a deep link. processIntent picks the path. If every required extra is present, it
 * creates a RequestContext, registers authorizeListener and calls login; otherwise it shows
 * HomeFragment. The listener's callbacks call executeAmazonAlexaLogin, which reads the productID,
 * homeID and state stored by processIntent, and then close the screen through onBackPressed. Back
 * stack depth decides whether the back button or the settings button is visible, and the listener
 * is unregistered before a new context is created or a screen is popped.
 */
package com.lge.media.thinqalexaloginmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.lge.media.thinqalexaloginmanager.databinding.ActivityNormalBinding;
import com.lge.media.thinqalexaloginmanager.setting.SettingFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MainActivity extends AppCompatActivity {
    /**
     * Intent extra key under which a UiType may be passed; processIntent reads it only when the
     * login extras are incomplete.
     */
    public static final String TYPE = "base_fragment_type";
    /**
     * Holds the last fragment handed to Utils.startFragment, either the home screen or the
     * settings screen.
     */
    Fragment fragment;

    public static final String packageNameToSend = "com.lge.media.lgsoundbar";
    /**
     * PKCE method name sent with the proof-key value in login.
     */
    private final static String CODE_CHALLENGE_METHOD = "S256";
    private ActivityNormalBinding binding;

    private Bundle savedInstanceState;

    /**
     * Copied from intent extras by processIntent. A field is overwritten only when its extra is
     * present, so a later intent that lacks an extra keeps the earlier value.
     */
    private String theDSN;
    private String thePID;
    private String theChallenge;
    private String theFriendlyName;
    /**
     * These three are not sent in the authorization request; executeAmazonAlexaLogin puts them
     * into the returned deep link as deviceId, homeId and state.
     */
    private String productID;
    private String homeID;
    private String state;

    /**
     * Created for each complete login intent. While it is null, onResume, login and unbindService
     * do nothing.
     */
    private RequestContext requestContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        binding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_normal);
        binding.imageButtonBack.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.imageButtonSetting.setOnClickListener(v -> {
            onSettingPressed();
        });

        // On recreation the fragment manager restores the fragments already shown, so skipping the
        // intent here avoids a second login request or another home screen pushed on top.
        if (savedInstanceState == null) { //앱 시작 시 처음 호출될 경우 체크
            Intent intent = getIntent();
            Timber.e("onCreate() %s", intent);
            processIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.e("onStart()");

        // A depth of 1 means only the first screen added by processIntent is on the stack. The
        // fragment check below runs afterwards and has the final say.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            showFirstStackButtonSettings();
        } else {
            showAddedStackButtonSettings();
        }

        checkFragmentForButtonSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != requestContext) { // 브라우저에서 로그인하고 돌아오면 결과를 받는다
            requestContext.onResume();
        }
    }

    private void checkFragmentForButtonSettings() {// 프래그먼트에 따른 뒤로가기 버튼, 설정 버튼 여부를 체크
        // Because of the break, only the first fragment in the list is inspected. With no
        // fragments attached, the buttons stay as the depth check left them.
        List<Fragment> list= getSupportFragmentManager().getFragments();
        for (Fragment f : list) {
            if (f instanceof HomeFragment) {
                showFirstStackButtonSettings();
            } else {
                showAddedStackButtonSettings();
            }
            break;
        }
    }

    private void showFirstStackButtonSettings() {
        Timber.e("showFirstStackButtonSettings()");
        if (binding != null) {
            binding.imageButtonSetting.setVisibility(View.VISIBLE);
            binding.imageButtonBack.setVisibility(View.INVISIBLE);
        }
    }

    private void showAddedStackButtonSettings() {
        Timber.e("showAddedStackButtonSettings()");
        if (binding != null) {
            binding.imageButtonSetting.setVisibility(View.INVISIBLE);
            binding.imageButtonBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.e("onNewIntent()");
        processIntent(intent);
    }

    private void onSettingPressed() { //설정 버튼 누를 경우
        Timber.e("onSettingPressed()");
        fragment = SettingFragment.newInstance();
        // The settings screen is pushed onto the back stack, so depth becomes at least 2; this is
        // why the back button is shown instead of the settings button.
        Utils.startFragment(MainActivity.this, fragment, true);
        showAddedStackButtonSettings();
    }

    @Override
    public void onBackPressed() { //뒤로가기 버튼 누를 경우
        Timber.e("onBackPressed() %s", getSupportFragmentManager().getBackStackEntryCount());
        if(getSupportFragmentManager().getBackStackEntryCount() == 1) { // 마지막 화면이면 앱을 종료한다
            super.onBackPressed();
            unbindService();
            finishAndRemoveTask();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            if(getSupportFragmentManager().getBackStackEntryCount() == 2) { // 1-depth Fragment를 닫은 경우
                showFirstStackButtonSettings();
            }
            // Every back press with depth above 1 also detaches the authorization listener from
            // the current RequestContext.
            unbindService();
            super.onBackPressed();
        }
    }

    /**
     * Both setTitle overloads write to the layout's own title view rather than the window title,
     * and do nothing before onCreate has set the binding.
     */
    @Override
    public void setTitle(int titleId) {
        if (binding != null) {
            binding.textViewTitle.setText(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (binding != null) {
            binding.textViewTitle.setText(title);
        }
    }

    private void processIntent(Intent intent) // 인텐트로 받은 로그인 정보를 처리한다
    {
        // The login path needs all seven extras non-null: productDSN, soundbarId, codeVerifier,
        // friendlyName, productId, homeId and state. If any one is null, the home screen is
        // chosen; empty strings count as present.
        if (intent != null) {
            boolean areRequiredInputsMissing = false;

            if(intent.getStringExtra("productDSN") != null)
            {
                Timber.e("  : %s", intent.getStringExtra("productDSN"));
                theDSN = intent.getStringExtra("productDSN");
            }
            else
                areRequiredInputsMissing = true;

            if(intent.getStringExtra("soundbarId") != null)
            {
                Timber.e("  : %s", intent.getStringExtra("soundbarId"));
                thePID = intent.getStringExtra("soundbarId");
            }
            else
                areRequiredInputsMissing = true;

            if(intent.getStringExtra("codeVerifier") != null)
            {
                Timber.e("  : codeVerifier received");
                theChallenge = intent.getStringExtra("codeVerifier");
            }
            else
                areRequiredInputsMissing = true;

            if(intent.getStringExtra("friendlyName") != null)
            {
                Timber.e("  : %s", intent.getStringExtra("friendlyName"));
                theFriendlyName = intent.getStringExtra("friendlyName");
            }
            else
                areRequiredInputsMissing = true;

            if(intent.getStringExtra("productId") != null)
            {
                Timber.e("  : %s", intent.getStringExtra("productId"));
                productID = intent.getStringExtra("productId");
            }
            else
                areRequiredInputsMissing = true;

            if(intent.getStringExtra("homeId") != null)
            {
                Timber.e("  : %s", intent.getStringExtra("homeId"));
                homeID = intent.getStringExtra("homeId");
            }
            else
                areRequiredInputsMissing = true;

            if(intent.getStringExtra("state") != null)
            {
                Timber.e("  : %s", intent.getStringExtra("state"));
                state = intent.getStringExtra("state");
            }
            else
                areRequiredInputsMissing = true;


            if(areRequiredInputsMissing) // 인텐드로 받은 정보가 없거나
            {
                UiType type = (UiType) intent.getSerializableExtra(TYPE); // 아니면 앱이 처음 실행된 경우
                if (type == null) {
                    type = UiType.HOME;
                }
                setTitle("");
                // Each incomplete intent, including one delivered through onNewIntent, pushes
                // another HomeFragment onto the back stack.
                fragment = HomeFragment.newInstance();
                Utils.startFragment(MainActivity.this, fragment, true); // 홈 화면으로 이동한다
            }
            else
            {
                // Detaches the listener from any earlier RequestContext before a fresh one is
                // created, so only the newest context reports to authorizeListener.
                unbindService();
                requestContext = RequestContext.create(getApplicationContext()); // 전부 다 있는 경우에는 아마존 로그인 절차를 실행한다
                requestContext.registerListener(authorizeListener);
                requestContext.onResume();

                // 로그인을 시작한다
                login(theDSN, thePID, theChallenge, theFriendlyName);
            }

        }
    }

    /**
     * Builds a two-level deep link and starts it. The inner link carries deviceId, homeId, state
     * and stateGoParams. With productID "p1", homeID "h1", state "s1" and code "c", it reads
     * deviceId=p1&homeId=h1&state=s1&stateGoParams={"authCode":"c",...}. The whole inner link then
     * becomes the single link parameter of an outer custom-scheme link. The packageName argument
     * only has to be non-null.
     */
    public void executeAmazonAlexaLogin(Context context, String packageName, String amazonCode, String redirectionurl, String clientID) throws UnsupportedEncodingException { // 아마존에서 받아온 키값을 앱 딥링크로 리턴함
        Timber.e("executeAmazonAlexaLogin()");
        if (context != null && packageName != null) {
            // On error or cancel all three values are empty strings, which gives
            // {"authCode":"","redirectUri":"","clientId":""}.
            String theStateGoParams = "{\"authCode\":\"" + amazonCode + "\",";
            theStateGoParams += "\"redirectUri\":\"" + redirectionurl + "\",";
            theStateGoParams += "\"clientId\":\"" + clientID + "\"}";

            String theInitialURL = "thinqapp://webapp?deviceId=";
            String theTotalURL = theInitialURL;
            theTotalURL += productID;
            theTotalURL += "&homeId=";
            theTotalURL += homeID;
            theTotalURL += "&state=";
            theTotalURL += state;
            theTotalURL += "&stateGoParams=";
            theTotalURL += theStateGoParams; // 인텐트로 받았던 모든 정보를 조합한다

            // URL-encoding turns characters such as & into %26, { into %7B and " into %22. As a
            // result, the inner link's own parameters do not split the outer query.
            theTotalURL = "thinqapp://lgthinq.lge.com/?link=" + URLEncoder.encode(theTotalURL, "UTF-8");

            Timber.e("theTotalURL built");

            Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(theTotalURL));
            // The caller passes the application context, and starting an activity from a
            // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only the app with this package can receive the link.
            launchIntent.setPackage("com.lgeha.nuts"); // thinQ 패키지 명으로 인텐트 보낸다.
            context.startActivity(launchIntent);
        }
    }

    /**
     * Gets the outcome of AuthorizationManager.authorize through requestContext. Each of the three
     * callbacks sends a deep link and then calls onBackPressed, which pops the screen or, at depth
     * 1, ends the app.
     */
    private final AuthorizeListener authorizeListener = new AuthorizeListener() {

        /* Authorization was successful. Retrieve the authorization code. */
        @Override
        public void onSuccess(AuthorizeResult result) {

            final String authorizationCode = result.getAuthorizationCode();
            final String redirectUri = result.getRedirectURI();
            final String clientId = result.getClientId();

            Timber.v("authorizationCode received");
            Timber.v("redirectUri : %s", redirectUri);
            Timber.v("clientId : %s", clientId);

            try {
                executeAmazonAlexaLogin(getApplicationContext(), packageNameToSend, authorizationCode, redirectUri,clientId);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            onBackPressed(); // 딥링크로 보내고는 끝낸다
        }

        /* There was an error during the attempt to authorize the
           application. Log the error and send empty values. */
        @Override
        public void onError(AuthError ae) {
            Timber.v("AuthError during authorization %s", ae.getMessage());

            try {
                // Failures still send a deep link, with empty code, redirect URI and client ID, so
                // the receiving app gets a reply in every outcome.
                executeAmazonAlexaLogin(getApplicationContext(), packageNameToSend, "", "", "");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            onBackPressed();
        }

        /*
         * Authorization was cancelled before it could be completed. Send
         * empty values.
         */
        @Override
        public void onCancel(AuthCancellation cause) {
            Timber.v("User cancelled authorization");

            try {
                executeAmazonAlexaLogin(getApplicationContext(), packageNameToSend, "", "", "");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            onBackPressed();
        }

    };

    /**
     * Requests an authorization code for the alexa:all scope. The scope data has the form
     * {"productInstanceAttributes":{"deviceSerialNumber":dsn,"deviceFriendlyName":name},"productID":id},
     * and deviceFriendlyName is left out when null or empty. The codeChallenge argument goes out
     * as the proof-key value with method S256. Nothing happens without a RequestContext; if a
     * JSONException occurs, only a stack trace is printed and authorize is not called.
     */
    public void login(String deviceSerialNumber, String productId, String codeChallenge, String deviceFriendlyName) {
        if (null != requestContext) {
            Timber.e("login()");
            final JSONObject scopeDataJSON = new JSONObject();
            final JSONObject productInstanceAttributesJSON = new JSONObject();
            try {
                productInstanceAttributesJSON.put("deviceSerialNumber", deviceSerialNumber);
                if (!TextUtils.isEmpty(deviceFriendlyName)) {
                    productInstanceAttributesJSON.put("deviceFriendlyName", deviceFriendlyName);
                }
                scopeDataJSON.put("productInstanceAttributes", productInstanceAttributesJSON);
                // processIntent passes the soundbarId extra here as productId; the productId extra
                // goes only into the returned deep link.
                scopeDataJSON.put("productID", productId);
                AuthorizationManager.authorize(new AuthorizeRequest.Builder(requestContext)
                        .addScope(ScopeFactory.scopeNamed("alexa:all", scopeDataJSON))
                        .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                        .withProofKeyParameters(codeChallenge, CODE_CHALLENGE_METHOD)
                        .build());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Unregisters the authorization listener when the app closes.
     */
    private void unbindService() {
        // Does nothing until the first complete login intent has created a context.
        if (null != requestContext) {
            requestContext.unregisterListener(authorizeListener);
        }
    }

}
