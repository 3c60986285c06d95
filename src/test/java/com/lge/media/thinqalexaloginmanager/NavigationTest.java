/*
 * Robolectric tests that walk the screens by tapping views: the home screen, the settings list
 * with its two rows, and the open source notices. At each step they check the title and which of
 * the back and settings buttons shows. They also check that back leaves one screen at a time and
 * that back on the home screen ends the app. Each test launches with no extras, so the app starts
 * on the home screen.
 */
package com.lge.media.thinqalexaloginmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Takes the view to search from because the settings rows reuse ids such as textViewTitle,
     * which the screen title also has.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.textViewTitle);
    }

    private static void tap(View view) {
        // performClick returns false when no click listener is set, so tapping a view without one
        // fails the test. Idling then runs whatever the click posted to the main thread.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertSettingsScreen(Activity activity) {
        assertEquals("Settings", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageButtonBack).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageButtonSetting).getVisibility());
    }

    private static RecyclerView openSettings(Activity activity) {
        tap(activity.findViewById(R.id.imageButtonSetting));
        assertSettingsScreen(activity);
        return activity.findViewById(R.id.recyclerViewApp);
    }

    @Test
    public void settingsShowTheVersionAndTheLicenceRow() throws Exception {
        ActivityController<? extends Activity> controller = Start.launch("");
        RecyclerView list = openSettings(controller.get());

        // Child indexes match adapter positions here only because the list has not been scrolled.
        assertEquals(2, list.getChildCount());
        View version = list.getChildAt(0), licence = list.getChildAt(1);
        assertEquals("App version info", text(version, R.id.textViewTitle));
        assertEquals("1.0.04", text(version, R.id.textViewContent));
        assertEquals(View.GONE, version.findViewById(R.id.imageViewArrow).getVisibility());
        assertFalse(version.isClickable());
        assertEquals("Open source license", text(licence, R.id.textViewTitle));
        assertEquals(View.GONE, licence.findViewById(R.id.textViewContent).getVisibility());
        assertEquals(View.VISIBLE, licence.findViewById(R.id.imageViewArrow).getVisibility());
        assertTrue(licence.isClickable());
        assertTrue(list.getLayoutManager().getBottomDecorationHeight(version) > 0); // the divider between the rows
        assertEquals(0, list.getLayoutManager().getBottomDecorationHeight(licence));

        controller.pause().stop().start().resume(); // back from the background
        // The settings screen must survive being stopped and restarted rather than fall back to
        // the home screen.
        assertSettingsScreen(controller.get());
    }

    @Test
    public void licenceRowOpensTheNoticesWithAFastScroller() throws Exception {
        Activity activity = Start.launch("").get();
        tap(openSettings(activity).getChildAt(1));

        assertEquals("Open source license", title(activity));
        ViewGroup scrollView = activity.findViewById(R.id.scrollViewMain);
        String notices = ((TextView) scrollView.getChildAt(0)).getText().toString();
        assertTrue(notices.contains("Timber") && notices.contains("AndroidFastScroll") && notices.contains("Login with Amazon"));
        // The fast scroller draws in the ScrollView's overlay, which exposes no public child list,
        // so the overlay's hidden ViewGroup field is read by reflection.
        ViewGroup overlay = ReflectionHelpers.getField(scrollView.getOverlay(), "mOverlayViewGroup");
        assertEquals(3, overlay.getChildCount()); // the fast scroller's track, thumb and popup
    }

    @Test
    public void backLeavesOneScreenAtATime() throws Exception {
        Activity activity = Start.launch("").get();
        tap(openSettings(activity).getChildAt(1));

        tap(activity.findViewById(R.id.imageButtonBack));
        assertSettingsScreen(activity);
        // System back goes through onBackPressed rather than the on-screen back button, and from
        // settings it must return to the home screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivityTest.assertHomeScreen(activity);
    }

    @Test
    public void backOnTheHomeScreenEndsTheApp() throws Exception {
        Activity activity = Start.launch("").get();

        // The exit call throws here and nothing after it runs, so finishing must happen before
        // System.exit for the next check to pass.
        MainActivityTest.assertExits(activity::onBackPressed);
        assertTrue(activity.isFinishing());
    }
}
