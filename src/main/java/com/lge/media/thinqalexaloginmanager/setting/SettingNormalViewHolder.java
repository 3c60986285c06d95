/*
 * Binds one SettingItem to the item_setting_normal row. newInstance inflates the layout without
 * attaching it to the parent. onBindView sets the enabled state, accessibility text and title,
 * then shows or hides the description, icon, content text and arrow based on the item's type and
 * listener. A tap reaches the item's SettingOnClickListener with the item's type, which tells the
 * presenter which row was chosen.
 */
package com.lge.media.thinqalexaloginmanager.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lge.media.thinqalexaloginmanager.R;
import com.lge.media.thinqalexaloginmanager.Utils;
import com.lge.media.thinqalexaloginmanager.databinding.ItemSettingNormalBinding;
import com.lge.media.thinqalexaloginmanager.widget.BindingViewHolder;

public class SettingNormalViewHolder extends BindingViewHolder<ItemSettingNormalBinding, SettingItem> {

    private SettingNormalViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static SettingNormalViewHolder newInstance(ViewGroup parent) {
        return new SettingNormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_normal, parent, false));
    }

    @Override
    public void onBindView(SettingItem settingItem) {
        // layoutBinding comes from BindingViewHolder, and when it is null nothing is bound.
        if (layoutBinding != null) {
            Utils.setViewEnable(itemView, settingItem.isEnabled());
            layoutBinding.getRoot().setContentDescription(settingItem.getContentDescription());

            layoutBinding.textViewTitle.setText(settingItem.getSettingItemType().getNameResId());

            //Description이 있는 경우.
            if (settingItem.getSettingItemType().getDescriptionResId() >= 0) {
                layoutBinding.textViewDescription.setVisibility(View.VISIBLE);
                layoutBinding.textViewDescription.setText(settingItem.getSettingItemType().getDescriptionResId());
            } else {
                // Both current types reach this branch, because their descriptionResId stays at
                // -1.
                layoutBinding.textViewDescription.setVisibility(View.GONE);
            }

            // setting Item Icon 이 있는 경우 디스플레이
            if (settingItem.getSettingItemType().getIconResId() >= 0) {
                layoutBinding.constraintLayoutImage.setVisibility(View.VISIBLE);
                layoutBinding.imageView.setBackgroundResource(settingItem.getSettingItemType().getIconResId());
            } else {
                // Both current types reach this branch, because they pass NO_ICON.
                layoutBinding.constraintLayoutImage.setVisibility(View.GONE);
            }

            // Only TEXT_CONTENT rows show the value text; for APP_VERSION_INFO it is the version
            // string the presenter sets.
            if (settingItem.getSettingItemType().getValueUiType() == SettingItem.SettingValueUiType.TEXT_CONTENT) {
                layoutBinding.textViewContent.setVisibility(View.VISIBLE);
                layoutBinding.textViewContent.setText(settingItem.getTextContent());
            } else {
                layoutBinding.textViewContent.setVisibility(View.GONE);
            }

            if (settingItem.getSettingOnClickListener() != null) {
                // APP_VERSION_INFO never shows the arrow, even with a listener; in the presenter's
                // list it has none, so only OPEN_SOURCE_LICENSE shows one.
                if (settingItem.getSettingItemType() != SettingItem.SettingItemType.APP_VERSION_INFO) {
                    layoutBinding.imageViewArrow.setVisibility(View.VISIBLE);
                } else {
                    layoutBinding.imageViewArrow.setVisibility(View.GONE);
                }
                // The lambda reads the listener from the item at tap time, so it calls whatever
                // listener the bound item holds then.
                itemView.setOnClickListener(view -> settingItem.getSettingOnClickListener().onClick(settingItem.getSettingItemType()));
            } else {
                layoutBinding.imageViewArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Multiplies dp by the display density and rounds; for example, 16 dp at density 2.75 gives 44
     * px.
     */
    public int convertDPtoPX(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }
}
