/*
 * Shows the open-source license screen. onCreateView inflates fragment_open_source through data
 * binding, attaches a fast scroller with custom thumb and track drawables to its main scroll view,
 * and sets the activity title. onDestroyView releases the binding. SettingFragment creates it
 * through newInstance when the license row is tapped.
 */
package com.lge.media.thinqalexaloginmanager.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lge.media.thinqalexaloginmanager.R;
import com.lge.media.thinqalexaloginmanager.databinding.FragmentOpenSourceBinding;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

public class OpenSourceLicenseFragment extends Fragment {

    public static OpenSourceLicenseFragment newInstance() {
        return new OpenSourceLicenseFragment();
    }

    private FragmentOpenSourceBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_open_source, container, false);
        // The drawables and the title need the host activity, so with no activity the layout is
        // returned with no fast scroller and an unchanged title.
        if (getActivity() != null) {
            FastScrollerBuilder fastScrollerBuilder = new FastScrollerBuilder(binding.scrollViewMain)
                    .setThumbDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fast_scroll_thumb))
                    .setTrackDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fast_scroll_track));
            fastScrollerBuilder.disableScrollbarAutoHide(); // the library's disableScrollbarAutoHide() returns void
            fastScrollerBuilder.build();
            requireActivity().setTitle(R.string.open_source_license);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unbinding and dropping the reference lets the view hierarchy be collected, since the
        // fragment instance can outlive its view.
        binding.unbind();
        binding = null;
        super.onDestroyView();
    }
}
