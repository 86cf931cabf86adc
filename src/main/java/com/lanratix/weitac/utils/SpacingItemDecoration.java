/*
 * Adds horizontal gaps to adapter positions 1 to 6, laid out as two rows of three. The first
 * column gets 13dp on the left, the middle column 9dp on each side and the last column 13dp on the
 * right. Every other position, including 0, gets no offset.
 */
package com.lanratix.weitac.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that is being removed returns NO_POSITION (-1), which matches no case and so gets
        // no offset.
        int pos = parent.getChildAdapterPosition(view);
        Log.d("getItemOffsets" ,"pos:"+pos);
        if (pos == 1||pos == 4) {
            outRect.left = DensityUtils.dp2px(13);
        }
        if(pos == 2||pos == 5) {
            outRect.left = DensityUtils.dp2px(9);
            outRect.right = DensityUtils.dp2px(9);
        }
        if(pos == 3||pos == 6) {
            outRect.right = DensityUtils.dp2px(13);
        }
    }

}
