/*
 * Applies the result of an unlike request started by a click in the circle feed. On success it
 * clears the entry's liked flag, takes one from its count string and redraws the tab. On either
 * outcome it re-enables the like view that was disabled before the request. The entry is found
 * again by tab and index when the response arrives.
 */
package com.lanratix.weitac.circle.presenter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanBirdEye;
import com.lanratix.weitac.circle.bean.BeanDyna;
import com.lanratix.weitac.circle.bean.WarpCircleList;
import com.lanratix.weitac.utils.LoadResultUtils;

class UnlikeCallback extends RequestCallback {
    final CircleItemClickListener parent;
    final  View view;
    final boolean isBig;
    final int tabPosition;
    final int dynaPosition;
    UnlikeCallback(CircleItemClickListener parent,View v,boolean isBig,int tabPosition,int dynaPosition) {
        this.parent = parent;
        this.view = v;
        this.isBig = isBig;
        this.tabPosition = tabPosition;
        this.dynaPosition = dynaPosition;
    }
    @Override
    public void suc(Object t) {
        // The response is cast to String, so any other type throws ClassCastException.
        onUnlikeSuccess((String) t);
    }

    public void onUnlikeSuccess(String response) {
        Toast.makeText(view.getContext(), "取消点赞", Toast.LENGTH_SHORT).show();
        // Big entries keep their count in zan_num and small ones in zan_number.
        if (isBig) {
            BeanBirdEye item = parent.presenter.getStatus(tabPosition).getDynas().get(dynaPosition).big;
            item.setIszan(false);
            // Uses "0" as the fallback count, so a count of "5" becomes "4". The value must parse
            // as an int.
            item.setZan_num(String.valueOf(Integer.parseInt(LoadResultUtils.firstNonEmpty(item.getZan_num(), "0")) - 1));
        } else {
            BeanDyna item = parent.presenter.getStatus(tabPosition).getDynas().get(dynaPosition).small;
            item.setIszan(false);
            item.setZan_number(String.valueOf(Integer.parseInt(LoadResultUtils.firstNonEmpty(item.getZan_number(), "0")) - 1));
        }
        parent.presenter.listAdapter.onSelectChanged(tabPosition);
        view.setEnabled(true);
    }

    @Override
    public void fai(int code, String error) {
        Log.e("取消点赞失败", "go:" + error);
        // The view is re-enabled on failure too, so the user can try again.
        view.setEnabled(true);
    }
}
