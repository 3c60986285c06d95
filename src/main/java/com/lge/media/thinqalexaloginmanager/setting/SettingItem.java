/*
 * Models one row of the settings list. A SettingItem pairs a fixed SettingItemType, which carries
 * the title, icon and value-style resources, with per-row state the presenter sets: enabled flag,
 * text content, content description and click listener. SettingValueUiType doubles as the
 * RecyclerView view type through its index. Lombok's @Data generates the getters and a constructor
 * taking the final settingItemType, which SettingContract.Presenter.provideSettingItem calls.
 */
package com.lge.media.thinqalexaloginmanager.setting;

import com.lge.media.thinqalexaloginmanager.R;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@ToString
public class SettingItem {

    /**
     * -1 marks an absent resource, and the view holder treats only ids of 0 or more as present.
     */
    public final static int NO_ICON = -1;
    public final static int NO_SEEKBAR_VALUE = -1;
    public final static String KEY_SETTING_ITEM_TYPE = "key_setting_activity_type";

    /**
     * Because this field is final, it is the only argument of the generated constructor, and a
     * row's type never changes.
     */
    private final SettingItemType settingItemType;
    private boolean isEnabled = true;
    /**
     * Starts empty rather than null, so a TEXT_CONTENT row with no value shows blank text.
     */
    private String textContent = "";
    private String textDescription = "";
    private SettingOnClickListener settingOnClickListener;
    /**
     * Null leaves the row's accessibility description unset.
     */
    private String contentDescription = null;
    private boolean iconVisible = true;
    private boolean enabledSpecialEQ;

    public enum SettingItemType {
        APP_VERSION_INFO(NO_ICON, R.string.app_version_info, NO_ICON, SettingValueUiType.TEXT_CONTENT),
        OPEN_SOURCE_LICENSE(NO_ICON, R.string.open_source_license, NO_ICON, SettingValueUiType.NORMAL),
        ;

        @Getter
        private final int nameResId;
        /**
         * No constructor assigns this, so every type keeps -1 and the view holder hides the
         * description line.
         */
        @Getter
        private int descriptionResId = -1;
        @Getter
        private int iconResId = NO_ICON;
        @Getter
        private final SettingValueUiType valueUiType;
        private int seekBarLabelResId = -1;

        /**
         * The first argument is the icon and the third the seek bar label; both types here pass
         * NO_ICON for them, so neither row shows an icon.
         */
        SettingItemType(int iconResId, int nameResId, int seekBarLabelResId, SettingValueUiType valueUiType) {
            this.iconResId = iconResId;
            this.nameResId = nameResId;
            this.valueUiType = valueUiType;
            this.seekBarLabelResId = seekBarLabelResId;
        }
    }

    public enum SettingValueUiType {
        NORMAL(0),
        SWITCH(1),
        SEEK_BAR_LEVEL(2),
        RADIO_BUTTON(3),
        TEXT_CONTENT(4),
        HEADER(5),
        CUSTOMIZABLE_TEXT(6),
        CHECK_BOX_BUTTON(7),
        RADIO_BUTTON_LED_DISPLAY_STATE(8),
        ICON(9),
        RADIO_BUTTON_WOW_MODE(10);

        /**
         * SettingMainAdapter returns this index as the view type.
         */
        @Getter
        private final int index;

        SettingValueUiType(int index) {
            this.index = index;
        }

        /**
         * Maps a view type back to its constant by linear search. For example, 4 gives
         * TEXT_CONTENT, while an index no constant has, such as 42, falls back to NORMAL.
         */
        public static SettingValueUiType getViewType(int index) {
            for (SettingValueUiType settingValueUiType : SettingValueUiType.values()) {
                if (settingValueUiType.index == index) {
                    return settingValueUiType;
                }
            }
            return NORMAL;
        }

    }

    /**
     * Receives the tapped row's type, so one listener can serve several rows.
     */
    public interface SettingOnClickListener {
        void onClick(SettingItemType settingItemType);
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTextDescription(String textDescription) {
        this.textDescription = textDescription;
    }

    public void setSettingOnClickListener(SettingOnClickListener settingOnClickListener) {
        this.settingOnClickListener = settingOnClickListener;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
    }

    public void setEnabledSpecialEQ(boolean enabledSpecialEQ) {
        this.enabledSpecialEQ = enabledSpecialEQ;
    }
}
