/*
 * ViewHolder base whose subclasses fill a row from an item of type T in onBindView.
 */
package com.lge.media.thinqalexaloginmanager.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBindView(T item);
}
