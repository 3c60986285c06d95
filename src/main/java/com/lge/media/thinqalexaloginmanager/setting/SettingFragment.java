/*
 * Hosts the settings list. onCreate makes a SettingPresenter, and onCreateView wires a vertical
 * RecyclerView with a divider and a SettingMainAdapter that reads rows straight from that
 * presenter. onStart binds the presenter, which rebuilds its rows and calls updateView back. The
 * presenter's other callback pushes OpenSourceLicenseFragment, and onDestroy releases the
 * presenter.
 */
package com.lge.media.thinqalexaloginmanager.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lge.media.thinqalexaloginmanager.CommonRecyclerViewFragment;
import com.lge.media.thinqalexaloginmanager.CustomDividerItemDecoration;
import com.lge.media.thinqalexaloginmanager.R;
import com.lge.media.thinqalexaloginmanager.UiType;
import com.lge.media.thinqalexaloginmanager.Utils;
import com.lge.media.thinqalexaloginmanager.databinding.FragmentSettingMainBinding;

public class SettingFragment extends CommonRecyclerViewFragment implements SettingContract.View {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    private FragmentSettingMainBinding layoutBinding;

    private UiType uiType;
    private SettingContract.Presenter presenter;
    private SettingMainAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made here, before onCreateView, because the adapter created there takes
        // it.
        presenter = new SettingPresenter(this, uiType);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        layoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_main, container, false);

        // The layout manager, divider and adapter are set only when an activity is attached, and
        // updateView relies on the adapter set here.
        if (getActivity() != null) {
            final CustomDividerItemDecoration customDividerItemDecoration = new CustomDividerItemDecoration(requireActivity().getDrawable(R.drawable.list_divider));
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutBinding.recyclerViewApp.setLayoutManager(linearLayoutManager);
            layoutBinding.recyclerViewApp.addItemDecoration(customDividerItemDecoration);
            adapter = new SettingMainAdapter(presenter);
            // Stable ids come from SettingMainAdapter.getItemId, which returns the row position.
            adapter.setHasStableIds(true);
            layoutBinding.recyclerViewApp.setAdapter(adapter);
            getActivity().setTitle(R.string.navigation_setting);
        }
        return layoutBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        layoutBinding.unbind();
        layoutBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the adapter exists when the presenter calls
        // updateView. It also runs on every return to the foreground, which rebuilds the rows each
        // time.
        presenter.bindService(getActivity());
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void updateView() {
        // Uses a full refresh because the presenter clears and refills its list instead of
        // reporting single changes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startOpenSourceLicenseFragment() {
        if (getActivity() != null) {
            OpenSourceLicenseFragment openSourceLicenseFragment = OpenSourceLicenseFragment.newInstance();
            Utils.startFragment(getActivity(), openSourceLicenseFragment, true);
        }
    }

    @Override
    public void onDestroy() {
        // Only clears the presenter's context; its row list and view reference stay.
        presenter.release();
        super.onDestroy();
    }
}
