/*
 * Shows the fragment_home layout through data binding and clears the activity title when the view
 * is created.
 */
package com.lge.media.thinqalexaloginmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lge.media.thinqalexaloginmanager.databinding.FragmentHomeBinding;

public class HomeFragment extends Fragment {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private FragmentHomeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // requireActivity throws when the fragment is not attached, so getActivity is checked
        // first.
        if (getActivity() != null) {
            requireActivity().setTitle("");
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding here lets the view tree be freed while the fragment object itself
        // outlives its view.
        binding.unbind();
        binding = null;
        super.onDestroyView();
    }
}
