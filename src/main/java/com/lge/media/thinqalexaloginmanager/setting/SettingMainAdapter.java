/*
 * Adapts the presenter's row list to a RecyclerView without copying it. The count, the view type
 * and the bound item are each read from presenter.getItemList() at call time, so list changes
 * appear after notifyDataSetChanged. Every view type currently gets a SettingNormalViewHolder.
 */
package com.lge.media.thinqalexaloginmanager.setting;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.media.thinqalexaloginmanager.widget.BaseViewHolder;

public class SettingMainAdapter extends RecyclerView.Adapter<BaseViewHolder<SettingItem>> {

    private final SettingContract.Presenter presenter;

    public SettingMainAdapter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public BaseViewHolder<SettingItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The fall-through sends TEXT_CONTENT, NORMAL and any other type to the same holder, which
        // itself shows the content text for TEXT_CONTENT rows.
        switch (SettingItem.SettingValueUiType.getViewType(viewType)) {
            case TEXT_CONTENT:
            case NORMAL:
            default:
                return SettingNormalViewHolder.newInstance(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<SettingItem> holder, int position) {
        holder.onBindView(presenter.getItemList().get(position));
    }

    @Override
    public int getItemCount() {
        return presenter.getItemList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemList().get(position).getSettingItemType().getValueUiType().getIndex();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the stable id.
        return position;
    }
}
