/*
 * Holder that attaches a data-binding object to an item view inflated from a data-binding layout,
 * for subclasses to fill.
 */
package com.lge.media.thinqalexaloginmanager.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BindingViewHolder<B extends ViewDataBinding, T> extends BaseViewHolder<T> {

    protected final B layoutBinding;

    public BindingViewHolder(@NonNull View itemView) {
        super(itemView);
        layoutBinding = DataBindingUtil.bind(itemView);
    }
}
