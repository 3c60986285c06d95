/*
 * Declares both sides of the settings screen: the Presenter owns the list of SettingItem rows, and
 * the View is told to redraw or to open the license screen.
 */
package com.lge.media.thinqalexaloginmanager.setting;

import com.lge.media.thinqalexaloginmanager.BasePresenter;
import com.lge.media.thinqalexaloginmanager.BaseView;

import java.util.List;

public interface SettingContract {

    interface Presenter extends BasePresenter {
        List<SettingItem> getItemList();

        default SettingItem provideSettingItem(SettingItem.SettingItemType settingItemType) {
            return new SettingItem(settingItemType);
        }

        /**
         * Builds a row and attaches the listener that the row's view holder calls with the row's
         * type on a tap; rows made by provideSettingItem alone get no listener and show no arrow.
         */
        default SettingItem provideSettingItemWithClickListener(SettingItem.SettingItemType settingItemType,
                                                                SettingItem.SettingOnClickListener settingOnClickListener) {
            final SettingItem settingItem = provideSettingItem(settingItemType);
            settingItem.setSettingOnClickListener(settingOnClickListener);
            return settingItem;
        }
    }

    interface View extends BaseView {

        void updateView();

        void startOpenSourceLicenseFragment();
    }
}
