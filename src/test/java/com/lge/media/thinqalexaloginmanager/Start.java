/*
 * Builds the manifest's launcher intent with string extras and starts its activity through
 * Robolectric's setup, for the other tests to use. Run on its own, start prints the screen or says
 * that it closed, then prints every intent the app sent.
 */
package com.lge.media.thinqalexaloginmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app with Robolectric as its host, as a launcher would, and prints what the screen shows and each
 * intent the app sent out. Not a test (surefire's default names leave it out); run it with
 * {@code mvn test -Dtest=Start [-Dextras=productDSN=...,soundbarId=...]}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The manifest's launcher intent, with the extras given as {@code name=value,name=value}. */
    static Intent launchIntent(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // An empty string gives one empty part, which is skipped. Each part splits at its first
        // '=', so "a=1,b=x=y" gives a=1 and b=x=y. A part with no '=' throws
        // ArrayIndexOutOfBoundsException.
        for (String extra : extras.split(",")) {
            if (!extra.isEmpty()) {
                String[] nameAndValue = extra.split("=", 2);
                intent.putExtra(nameAndValue[0], nameAndValue[1]);
            }
        }
        return intent;
    }

    static ActivityController<? extends Activity> launch(String extras) throws ClassNotFoundException {
        Intent intent = launchIntent(extras);
        // The activity class is read from the launcher entry, and setup takes it through create,
        // start and resume to a visible window, as a launcher start would.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch(System.getProperty("extras", "")).get();
        // Idles the main looper so that posted work has run before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        // For example, with the full login extras the screen is already finishing, so there is
        // nothing to print.
        if (activity.isFinishing()) {
            System.out.println("Screen closed");
        } else {
            System.out.println("Title: \"" + ((TextView) activity.findViewById(R.id.textViewTitle)).getText() + "\"");
            System.out.println("Back button visible: " + activity.findViewById(R.id.imageButtonBack).isShown());
            System.out.println("Settings button visible: " + activity.findViewById(R.id.imageButtonSetting).isShown());
            printTexts(activity.findViewById(R.id.container));
        }
        // getNextStartedActivity removes each intent it returns, so the loop prints every sent
        // intent once and ends at null.
        for (Intent sent; (sent = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("Sent: " + sent + "\n  data: " + sent.getDataString());
        }
    }

    /**
     * Walks the view tree depth first and prints each TextView's text. Buttons and EditTexts are
     * TextViews, so their text shows too; other leaf views print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("Shows: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
