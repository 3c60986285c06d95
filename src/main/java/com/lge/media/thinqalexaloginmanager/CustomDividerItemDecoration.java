/*
 * Draws a Drawable divider under each RecyclerView row except the last. getItemOffsets reserves
 * the divider's intrinsic height below each row, and onDraw paints the divider into that gap
 * across the list's width inside its left and right padding.
 */
package com.lge.media.thinqalexaloginmanager;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public CustomDividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Compares the adapter position, not the child index, so the result holds while rows scroll;
     * the list must have an adapter set.
     */
    private boolean isLastItem(View view, RecyclerView parent) { // 마지막 항목 아래에는 구분선을 그리지 않는다
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For example, in a two-row list with a 1px divider, row 0 gets a bottom offset of 1 and
        // row 1 gets 0.
        outRect.set(0, 0, 0, isLastItem(view, parent) ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLastItem(child, parent)) {
                // The divider starts at the child's bottom edge, which is where getItemOffsets
                // left the gap.
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
                divider.draw(canvas);
            }
        }
    }
}
