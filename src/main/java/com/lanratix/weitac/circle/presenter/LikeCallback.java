/*
 * Applies the result of a like request started by a click in the circle feed. On success it marks
 * the entry liked, adds one to its count string and redraws the tab. On either outcome it
 * re-enables the like view that was disabled before the request. The entry is looked up again by
 * tab and index when the response arrives, so it is whatever entry sits at that index at that
 * moment.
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

class LikeCallback extends RequestCallback {
    final CircleItemClickListener parent;
    final  View view;
    final boolean isBig;
    final int tabPosition;
    final int dynaPosition;
    LikeCallback(CircleItemClickListener parent,View v,boolean isBig,int tabPosition,int dynaPosition) {
        this.parent = parent;
        this.view = v;
        this.isBig = isBig;
        this.tabPosition = tabPosition;
        this.dynaPosition = dynaPosition;
    }

    @Override
    public void suc(Object t) {
        // The response is cast to String, so any other type throws ClassCastException.
        onLikeSuccess((String) t);
    }

    public void onLikeSuccess(String response) {
        Toast.makeText(view.getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
        // Big entries keep their count in zan_num and small ones in zan_number.
        if (isBig) {
            BeanBirdEye item = parent.presenter.getStatus(tabPosition).getDynas().get(dynaPosition).big;
            item.setIszan(true);
            // Uses "0" as the fallback count, so a count of "7" becomes "8". The value must parse
            // as an int.
            item.setZan_num(String.valueOf(Integer.parseInt(LoadResultUtils.firstNonEmpty(item.getZan_num(), "0")) + 1));
        } else {
            BeanDyna item = parent.presenter.getStatus(tabPosition).getDynas().get(dynaPosition).small;
            item.setIszan(true);
            item.setZan_number(String.valueOf(Integer.parseInt(LoadResultUtils.firstNonEmpty(item.getZan_number(), "0")) + 1));
        }
        parent.presenter.listAdapter.onSelectChanged(tabPosition);
        view.setEnabled(true);
    }

    @Override
    public void fai(int code, String error) {
        Log.e("点赞失败", "go:" + error);
        view.setEnabled(true);
    }
}
