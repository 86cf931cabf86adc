/*
 * Lists the user's collected activities in a refreshable RecyclerView and lets the user delete one
 * after confirming. initEvents starts the first load, and pull-to-refresh or load-more call
 * loadActivityCollection with true or false. Results return through onActivityListLoaded, which
 * replaces or appends to the activities list and notifies the adapter built on it. The empty-state
 * layout starts visible and swaps with the list depending on whether a refresh returned items. The
 * fragment is also the adapter's long-click listener, and onCountLoaded takes a row position and
 * asks the user to confirm before deleting.
 */
package com.lanratix.weitac.user.view;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.adapter.ActivityListAdapter;
import com.lanratix.weitac.circle.bean.CircleActivityListBean;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.user.callback.CircleActivityView;
import com.lanratix.weitac.user.presenter.ActivityCollectionPresenter;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.BaseMvpFragment;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollectionFragment extends BaseMvpFragment implements RefreshListener,CircleActivityView {

    @BindView(R.id.list_view)
    RefreshView list_view;
    @BindView(R.id.circle_no_activity_layout)
    LinearLayout circle_no_activity_layout;
    @BindView(R.id.circle_no_activity_tv)
    TextView circle_no_activity_tv;

    @BindView(R.id.circle_no_activity_tv_item)
    TextView circle_no_activity_tv_item;

    /**
     * The list handed to the adapter; every update changes it in place (clear, addAll) and then
     * notifies the adapter.
     */
    private List<CircleActivityListBean> activities = new ArrayList<>();

    private ActivityListAdapter adapter;

    @Override
    protected ValueHolder createPresenter() {
        // The returned object is later cast to ActivityCollectionPresenter in initEvents, the list
        // callbacks and the delete dialog, so clearValue must keep returning that type.
        return clearValue();
    }

    protected ActivityCollectionPresenter clearValue() {
        return new ActivityCollectionPresenter(this);
    }



    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_circle_activity_list, null);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);

        // The empty state stays shown until a refresh delivers at least one item.
        circle_no_activity_layout.setVisibility(View.VISIBLE);
        list_view.setVisibility(View.GONE);

        list_view.setRefreshListener(this);

        adapter = new ActivityListAdapter(activities);
        list_view.setAdapter(adapter);

        adapter.setCanViewExpired(true);
        adapter.setLongClickListener(this);

        list_view.setRefreshListener(this);

        // Draws a 1dp divider after every row, because the visibility provider never hides one.
        list_view.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(1f))
                .color(getContext().getResources().getColor(R.color.attention_link))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        return false;
                    }
                })
                .build());
        ((SimpleItemAnimator) list_view.getListView().getItemAnimator()).setSupportsChangeAnimations(false);

        circle_no_activity_tv.setText("收藏感兴趣的内容,他们会显示在这里");
        circle_no_activity_tv_item.setText("暂无收藏的内容");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        ((ActivityCollectionPresenter) presenter).loadActivityCollection(true);
    }

    @Override
    public void onRefresh(SuperList view, int itemCount) {
        ((ActivityCollectionPresenter) presenter).loadActivityCollection(true);
    }
    @Override
    public void onLoadMore(SuperList view, int itemCount) {
        ((ActivityCollectionPresenter) presenter).loadActivityCollection(false);
    }




    @Override
    public void onActivityListLoaded(boolean refresh, List<CircleActivityListBean> data) {

        // Results that arrive after isActivityGone() reports true are ignored, so no views are
        // touched.
        if (isActivityGone())
            return;
        // There are four cases. A refresh with items replaces the rows and shows the list, and a
        // load-more with items appends. A refresh with nothing shows the empty state, while a
        // load-more with nothing only shows a toast and keeps the current rows. A null list from
        // the presenter takes the empty branches.
        if (data != null && data.size() > 0) {
            if (refresh) {
                activities.clear();
                activities.addAll(data);
                adapter.notifyDataSetChanged();
                if (circle_no_activity_layout.getVisibility() == View.VISIBLE) {
                    circle_no_activity_layout.setVisibility(View.GONE);
                }

                if (list_view.getVisibility() == View.GONE) {
                    list_view.setVisibility(View.VISIBLE);
                }
            } else {
                activities.addAll(data);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (refresh) {
                circle_no_activity_layout.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
            } else {
                toast("暂无数据");
            }
        }
        // Runs on every path, so the refresh or load-more indicator stops even when nothing was
        // loaded.
        list_view.stopRefresh();
    }

    @Override
    public void onCountLoaded(final int position) {

        if (isActivityGone())
            return;

        Log.d("ViewItemLong", "ViewItemLongClickListener==" + position);
        // The custom layout is applied to the dialog window after show(), and its views are looked
        // up from that window afterward.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_exit);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.title);
        title.setText("您确定要删除吗？");
        dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((ActivityCollectionPresenter) presenter).deleteCollect(activities.get(position).getId());
                // The id was read from activities just before this removal; reversing the two
                // steps would send the id of the row that slides into this position.
                adapter.remove(position);

                // When the last row goes, the screen falls back to the empty-state layout, as
                // after an empty refresh.
                if (adapter.getData().size() <= 0) {
                    circle_no_activity_layout.setVisibility(View.VISIBLE);
                    list_view.setVisibility(View.GONE);
                }
                dialog.dismiss();

            }
        });
    }
}
