/*
 * Static helpers shared by the screens. They swap the fragment in the activity's container, open
 * another installed app or its store page, build a rename dialog with a text field, and enable or
 * dim a view tree. executeApplication checks installation with checkInstalledApp and falls back to
 * gotoPlayStore. No state is kept between calls; each helper works only on the context or views
 * passed in.
 */
package com.lge.media.thinqalexaloginmanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lge.media.thinqalexaloginmanager.databinding.DialogCommonEdittextContentBinding;
import com.lge.media.thinqalexaloginmanager.databinding.DialogCommonTitleBinding;

import java.io.IOException;

public class Utils {

    /**
     * Replaces whatever fragment is in R.id.container. With saveBackStack, the transaction goes on
     * the back stack tagged with the fragment's simple class name, so back undoes it; without it,
     * back cannot return to the replaced fragment. commitAllowingStateLoss does not throw after
     * the activity has saved its state, but such a change may be lost on restore. A null activity
     * returns without doing anything.
     */
    public static void startFragment(FragmentActivity activity, Fragment fragment, boolean saveBackStack) {
        if (activity == null) {
            return;
        }

        if (saveBackStack) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, fragment.getClass().getSimpleName()).addToBackStack(null)
                    .commitAllowingStateLoss();
        } else {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Starts the app's launch intent when the package is installed and enabled, and otherwise
     * opens its store page. A null context or package does nothing.
     */
    public static void executeApplication(Context context, String packageName) {
        if (context != null && packageName != null) {
            PackageManager pm = context.getPackageManager();
            if (checkInstalledApp(context, packageName)) {
                Intent intent = pm.getLaunchIntentForPackage(packageName);
                context.startActivity(intent);
            } else {
                gotoPlayStore(context, packageName);
            }
        }
    }

    /**
     * Returns true only when the package exists and is enabled. A disabled app counts as not
     * installed, so executeApplication sends the user to the store for it.
     */
    public static boolean checkInstalledApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled = false;

        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            isInstalled = applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    public static void gotoPlayStore(Context context, String packageName) {
        // market URIs are handled by an installed app store. If no app handles one,
        // ActivityNotFoundException is caught and only logged. NEW_TASK allows starting from a
        // non-activity context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 이름변경 시, 사용될 Dialog
     */
    public static AlertDialog buildEditTextCommonAlertDialog(Context context, String title, String defaultName, String defaultHint, CustomEditTextDialogButton posBtn, CustomEditTextDialogButton negBtn) {
        // Builds the dialog but does not show it: a custom title view, a text field pre-filled
        // with defaultName, a clear button and up to two action buttons. Each button callback
        // receives the dialog and the current text; nothing here dismisses the dialog, so that is
        // left to the callback.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);

        DialogCommonTitleBinding dialogCommonTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_common_title, null, false);

        dialogCommonTitleBinding.textViewTitle.setText(title);

        DialogCommonEdittextContentBinding dialogCommonContentBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_common_edittext_content, null, false);

        builder.setCustomTitle(dialogCommonTitleBinding.getRoot());
        builder.setView(dialogCommonContentBinding.getRoot())
                .setCancelable(true);

        dialogCommonContentBinding.buttonClear.setOnClickListener(view -> {
            dialogCommonContentBinding.editTextSpeakerName.setText("");
        });

        final AlertDialog dialog = builder.create();

        // A null or empty title also removes the window's title feature.
        if (title == null || title.isEmpty()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // A null button spec hides that button with GONE, so it takes no space.
        if (posBtn != null) {
            dialogCommonContentBinding.buttonPositive.setVisibility(View.VISIBLE);
            dialogCommonContentBinding.buttonPositive.setText(posBtn.theText);
            dialogCommonContentBinding.buttonPositive.setOnClickListener(v -> {
                try {
                    posBtn.clickListener.onClick(dialog, dialogCommonContentBinding.editTextSpeakerName.getText().toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        } else {
            dialogCommonContentBinding.buttonPositive.setVisibility(View.GONE);
        }

        if (negBtn != null) {
            dialogCommonContentBinding.buttonNegative.setVisibility(View.VISIBLE);
            dialogCommonContentBinding.buttonNegative.setText(negBtn.theText);
            dialogCommonContentBinding.buttonNegative.setOnClickListener(v -> {
                try {
                    negBtn.clickListener.onClick(dialog, dialogCommonContentBinding.editTextSpeakerName.getText().toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        } else {
            dialogCommonContentBinding.buttonNegative.setVisibility(View.GONE);
        }

        // The default name is set before the watcher below is attached. The positive button's
        // enabled state therefore follows only later edits; clearing the field, for example,
        // disables it.
        dialogCommonContentBinding.editTextSpeakerName.setText(defaultName);

        dialogCommonContentBinding.editTextSpeakerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The positive button is enabled only while the field holds at least one
                // character.
                boolean isBtnEnable = charSequence.toString().length() > 0;
                dialogCommonContentBinding.buttonPositive.setEnabled(isBtnEnable);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The hint is replaced only when defaultHint is non-empty.
        if (!TextUtils.isEmpty(defaultHint)) {
            dialogCommonContentBinding.editTextSpeakerName.setHint(defaultHint);
        }

        // Screen readers hear the title followed by the current text, or by the hint when the
        // field is empty. Title "Rename" with text "Kitchen" is read as "Rename, Kitchen".
        dialogCommonContentBinding.editTextSpeakerName.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                String a11yString = title;
                if (dialogCommonContentBinding.editTextSpeakerName.getText().length() > 0) {
                    a11yString += ", " + dialogCommonContentBinding.editTextSpeakerName.getText();
                } else {
                    a11yString += ", " + dialogCommonContentBinding.editTextSpeakerName.getHint();
                }

                info.setText(a11yString);
            }
        });

        return dialog;
    }

    /**
     * Recurses only into LinearLayout, RelativeLayout, FrameLayout and ConstraintLayout. Any other
     * view, including other ViewGroup types, is treated as a leaf and its children are left alone.
     * Leaves get alpha 1.0 when enabled and 0.3 when disabled. Every visited view, containers
     * included, gets setEnabled. Example: disabling a LinearLayout that holds a Button and a
     * TextView disables all three, dims both children to 0.3 and leaves the layout's own alpha
     * unchanged.
     */
    public static void setViewEnable(View v, boolean isEnable) {
        if ((v instanceof LinearLayout) || (v instanceof RelativeLayout) || (v instanceof FrameLayout) || (v instanceof ConstraintLayout)) {
            final ViewGroup vg = (ViewGroup) v;
            final int count = vg.getChildCount();

            for (int i = 0; i < count; i++) {
                setViewEnable(vg.getChildAt(i), isEnable);
            }
        } else {
            if (isEnable) {
                v.setAlpha(1.0f);
            } else {
                v.setAlpha(0.3f);
            }
        }

        v.setEnabled(isEnable);
    }
}
