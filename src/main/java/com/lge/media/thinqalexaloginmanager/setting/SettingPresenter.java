/*
 * Builds and holds the rows of the settings screen. bindService stores the context and rebuilds
 * the list: it clears settingItemList, adds the version row and a license row whose listener asks
 * the view to open the license fragment, then tells the view to redraw. getItemList hands out the
 * same final list instance, so the adapter sees the current rows.
 */
package com.lge.media.thinqalexaloginmanager.setting;

import android.content.Context;

import com.lge.media.thinqalexaloginmanager.BasePresenter;
import com.lge.media.thinqalexaloginmanager.UiType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SettingPresenter implements BasePresenter, SettingContract.Presenter {

    private SettingContract.View view;
    private final UiType uiType;
    protected Context context;

    private final List<SettingItem> settingItemList = new ArrayList<>();

    public SettingPresenter(SettingContract.View view, UiType uiType) {
        this.view = view;
        this.uiType = uiType;
    }

    @Override
    public void release() {
        context = null;
    }

    @Override
    public void bindService(Context context) {
        this.context = context;
        createSettingItemList();
    }

    @Override
    public void unbindService(Context context) {
    }

    @Override
    public List<SettingItem> getItemList() {
        return settingItemList;
    }

    private void createSettingItemList() {
        Timber.e("createSettingItemList()");
        // Clearing first keeps repeated bindService calls from onStart from duplicating rows.
        settingItemList.clear();

        final SettingItem appVersionInfo = provideSettingItem(SettingItem.SettingItemType.APP_VERSION_INFO);
        // This string is shown as the row's value text because APP_VERSION_INFO uses TEXT_CONTENT.
        appVersionInfo.setTextContent("1.0.04");
        settingItemList.add(appVersionInfo);

        settingItemList.add(
                provideSettingItemWithClickListener(
                        SettingItem.SettingItemType.OPEN_SOURCE_LICENSE,
                        settingItemType -> view.startOpenSourceLicenseFragment()));

        // updateView is called synchronously, so the view's adapter must already exist when
        // bindService runs.
        view.updateView();
    }
}
