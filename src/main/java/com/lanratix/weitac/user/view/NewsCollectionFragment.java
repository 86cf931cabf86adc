/*
 * Shows the user's collected items in a refreshable list with an empty-state panel, and lets a
 * long press delete an item after a confirmation dialog. The CollectionPresenter created for this
 * fragment loads batches and reports back through onCollectLoaded: a refresh replaces the adapter
 * contents, while a load-more appends. The list's refresh and load-more gestures call the
 * presenter with true and false respectively. A confirmed delete goes through the adapter, the row
 * is removed locally, and the empty panel replaces the list once no rows remain.
 */
package com.lanratix.weitac.user.view;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.user.adapter.MyCollectionAdapter;
import com.lanratix.weitac.user.bean.BeanCollect;
import com.lanratix.weitac.user.callback.CollectCallback;
import com.lanratix.weitac.user.presenter.CollectionPresenter;
import com.lanratix.weitac.weitac.BaseMvpFragment;
import com.lanratix.weitac.weitac.ValueHolder;

import java.util.List;

public class NewsCollectionFragment extends BaseMvpFragment implements RefreshListener, CollectCallback {


    @BindView(R.id.list_view)
    RefreshView list_view;
    @BindView(R.id.circle_no_activity_layout)
    LinearLayout circle_no_activity_layout;
    @BindView(R.id.circle_no_activity_tv)
    TextView circle_no_activity_tv;
    @BindView(R.id.circle_no_activity_tv_item)
    TextView circle_no_activity_tv_item;
    private MyCollectionAdapter adapter;


    @Override
    protected ValueHolder createPresenter() {
        // The presenter receives this fragment as its CollectCallback, which is how
        // onCollectLoaded gets called.
        return clearValue();
    }

    protected CollectionPresenter clearValue() {
        return new CollectionPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the layout params on the layout's root view are
        // ignored.
        View view = inflater.inflate(R.layout.fragment_circle_activity_list, null);
        return view;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);

        // Pull and load-more gestures from the list come back to onRefresh and onLoadMore.
        list_view.setRefreshListener(this);
        adapter = new MyCollectionAdapter(getActivity());
        // Once the adapter is attached, change animations are turned off so an updated row redraws
        // in place instead of cross-fading.
        list_view.setAdapter(adapter);
        ((SimpleItemAnimator) list_view.getListView().getItemAnimator()).setSupportsChangeAnimations(false);


        // These texts fill the empty-state panel that replaces the list when there is nothing to
        // show.
        circle_no_activity_tv.setText("\u6536\u85cf\u611f\u5174\u8da3\u7684\u5185\u5bb9,\u4ed6\u4eec\u4f1a\u663e\u793a\u5728\u8fd9\u91cc");
        circle_no_activity_tv_item.setText("\u6682\u65e0\u6536\u85cf\u7684\u5185\u5bb9");
    }

    /**
     * The first load is a refresh, so onCollectLoaded clears and fills the adapter; loadData then
     * only installs the long-press handler.
     */
    @Override
    protected void initEvents() {

        ((CollectionPresenter) presenter).loadCollection(true);
        loadData();
    }

    @Override
    protected void loadData() {

        // No data is requested here. The listener opens a confirmation dialog, and only its ok
        // button deletes anything.
        adapter.setOnItemLongClickListener(new MyCollectionAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, final int viewType, final String id, final int collect_type, int type, final String title_url, final int source_id) {

                // setContentView runs after show(), once the dialog has built its own content, so
                // the custom layout replaces that content and the title, cancel and ok views can
                // then be found in the window.
                final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.dialog).create();
                dialog.show();
                dialog.getWindow().setContentView(R.layout.dialog_exit);
                TextView title = (TextView) dialog.getWindow().findViewById(R.id.title);
                title.setText("\u60a8\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f");
                dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.getWindow().findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The second deleteCollection argument depends on collect_type: 99 sends
                        // 3; types 1 to 7 send 3 when source_id is 3 and 1 otherwise; any other
                        // type is sent unchanged. For example, collect_type 5 with source_id 2
                        // sends 1, and collect_type 8 sends 8.
                        if (collect_type == 99) {
                            adapter.deleteCollection(id, 3, title_url);
                        } else if (collect_type == 1 || collect_type == 2 || collect_type == 3 || collect_type == 4 || collect_type == 5 || collect_type == 6 || collect_type == 7) {
                            // collect types 1 to 7 are deleted by their source id

                            if (source_id == 3) {

                                adapter.deleteCollection(id, source_id, title_url);

                            } else {
                                adapter.deleteCollection(id, 1, title_url);
                            }

                        } else {
                            adapter.deleteCollection(id, collect_type, title_url);
                        }


                        // The row is dropped from the adapter right after deleteCollection
                        // returns, without a reload.
                        adapter.removeItem(viewType);
                        // Removing the last row swaps the list for the empty panel straight away.
                        if (adapter.getItemCount() <= 0) {
                            circle_no_activity_layout.setVisibility(View.VISIBLE);
                            list_view.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Reloads from the start; the results arrive in onCollectLoaded with isRefresh true.
     */
    @Override
    public void onRefresh(SuperList superList, int id) {
        ((CollectionPresenter) presenter).loadCollection(true);
    }

    /**
     * Asks for the next batch; an empty batch produces a toast and never the empty panel.
     */
    @Override
    public void onLoadMore(SuperList superList, int id) {

        ((CollectionPresenter) presenter).loadCollection(false);
    }


    @Override
    public void onCollectLoaded(boolean isRefresh, List<BeanCollect.DataBean> collect_message) {
        // Results can arrive after the host is gone, so no view is touched in that case.
        if (isActivityGone())
            return;

        // Called for every result, empty or not, so the list's refresh state always ends here.
        list_view.stopRefresh();

        // On refresh, a null or empty result shows the empty panel and leaves the old items in the
        // adapter; a non-empty result replaces them.
        if (isRefresh) {
            if (collect_message != null && collect_message.size() > 0) {
                circle_no_activity_layout.setVisibility(View.GONE);
                list_view.setVisibility(View.VISIBLE);
                adapter.clearItems();
                adapter.addItems(collect_message);
            } else {
                circle_no_activity_layout.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
            }
        } else {
            // On load-more the existing rows stay, and new ones are appended after them.
            if (collect_message != null && collect_message.size() > 0) {
                adapter.addItems(collect_message);
            } else {
                toast("\u6682\u65e0\u66f4\u591a\u6570\u636e");
            }
        }

    }

}
