/*
 * Robolectric tests of two Utils helpers. executeApplication starts an installed app or else opens
 * its store page, and starts nothing when neither can start. buildEditTextCommonAlertDialog builds
 * a dialog that fills in the title, text and hint. Its clear button empties the field, its
 * positive button is enabled only while there is text, and it hands the typed text to either
 * button's listener.
 */
package com.lge.media.thinqalexaloginmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void executeApplicationLaunchesAnInstalledAppElseOpensTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.executeApplication(app, app.getPackageName());
        // Asking for this app's own package finds its launcher entry, MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The ThinQ package is not installed under Robolectric, so the store intent is started
        // instead.
        Utils.executeApplication(app, "com.lgeha.nuts");
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lgeha.nuts", store.getDataString());
        // The flag is tested as a bit because other flags may be set as well.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        shadowOf(app).checkActivities(true); // no store installed: the ActivityNotFoundException is caught
        Utils.executeApplication(app, "com.lgeha.nuts");
        // A null package also starts nothing and throws nothing.
        Utils.executeApplication(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void renameDialogHandsTheTypedNameToItsButtons() throws Exception {
        MainActivity activity = (MainActivity) Start.launch("").get();
        List<String> clicks = new ArrayList<>();
        // A one-element array lets the listener lambda, created before the dialog exists, compare
        // against the dialog assigned afterwards.
        AlertDialog[] dialog = new AlertDialog[1];
        CustomEditTextDialogButton.OnClickListener listener = (clicked, text) -> {
            assertSame(dialog[0], clicked);
            clicks.add(text);
        };
        dialog[0] = Utils.buildEditTextCommonAlertDialog(activity, "Rename", "Soundbar", "Speaker name",
                new CustomEditTextDialogButton("OK", listener), new CustomEditTextDialogButton("Cancel", listener));
        dialog[0].show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Rename", ((TextView) dialog[0].findViewById(R.id.textViewTitle)).getText().toString());
        EditText name = dialog[0].findViewById(R.id.editTextSpeakerName);
        TextView positive = dialog[0].findViewById(R.id.buttonPositive);
        assertEquals("Soundbar", name.getText().toString());
        assertEquals("Speaker name", name.getHint().toString());
        assertEquals("OK", positive.getText().toString());
        dialog[0].findViewById(R.id.buttonClear).performClick();
        assertEquals("", name.getText().toString());
        // An empty field disables the positive button, and typing text enables it again.
        assertFalse(positive.isEnabled());
        name.setText("Kitchen");
        assertTrue(positive.isEnabled());
        positive.performClick();
        dialog[0].findViewById(R.id.buttonNegative).performClick();
        // Each listener gets the field's current text, so the negative button also reports
        // Kitchen.
        assertEquals(List.of("Kitchen", "Kitchen"), clicks);

        // An empty title, a null hint and a null negative button are all accepted, and a missing
        // negative button is hidden as GONE.
        AlertDialog untitled = Utils.buildEditTextCommonAlertDialog(activity, "", "Soundbar", null,
                new CustomEditTextDialogButton("OK", listener), null);
        untitled.show();
        assertEquals(View.GONE, untitled.findViewById(R.id.buttonNegative).getVisibility());
    }
}
