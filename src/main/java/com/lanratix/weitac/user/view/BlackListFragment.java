/*
 * Shows a pull-to-refresh list of entries, each with a relieve action, backed by
 * BlackListPresenter. loadData creates an empty adapter and requests the first page, and pull-down
 * or pull-up calls loadBlackList with true or false. The presenter answers through the
 * BlackListCallback methods, each of which acts only while the view still exists. A relieve click
 * sends that row's user_id and position to removeFromBlackList, and onCountLoaded later removes
 * the row.
 */
package com.lanratix.weitac.user.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.user.adapter.BlackListAdapter;
import com.lanratix.weitac.user.bean.BlackListBean;
import com.lanratix.weitac.user.callback.BlackListCallback;
import com.lanratix.weitac.user.presenter.BlackListPresenter;
import com.lanratix.weitac.utils.DateUtils;
import com.lanratix.weitac.weitac.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */

public class BlackListFragment extends BaseMvpFragment<BlackListPresenter> implements RefreshListener, BlackListCallback, BlackListAdapter.OnRelieveClickListener {
    @BindView(R.id.search_data)
    RefreshView search_data;
    private BlackListAdapter adapter;

    /**
     * Factory returning a fresh fragment with no arguments.
     */
    public static BlackListFragment clearValue(){
        return new BlackListFragment();
    }
    @Override
    protected BlackListPresenter createPresenter() {
        // Delegates to createPresenter4, which passes this fragment as the callback.
        return createPresenter4();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_search_base, null);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this,rootView);
        // Both pull-down refresh and pull-up load-more are enabled, so both RefreshListener
        // methods can fire.
        search_data.setPDEnable(true);
        search_data.setPUEnable(true);
        search_data.setRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // The adapter is created here, so every callback that touches it assumes loadData has
        // already run.
        adapter = new BlackListAdapter(new ArrayList<BlackListBean.DataBean>(), this);
        search_data.setAdapter(adapter);
        presenter.loadBlackList(true);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onRefresh(SuperList object, int currentPage) {
        if(presenter !=null){
            presenter.loadBlackList(true);
        }
    }

    @Override
    public void onLoadMore(SuperList object, int currentPage) {
        if(presenter !=null){
            presenter.loadBlackList(false);
        }
    }



    protected BlackListPresenter createPresenter4() {
        return new BlackListPresenter(this);
    }

    /*黑名单集合返回*/
    @Override
    public void onBlackListLoaded(boolean isRefresh, List<BlackListBean.DataBean> dataList) {
        // A null or empty result only stops the spinner. On refresh the old rows are cleared
        // first, and on load-more the new rows are appended.
        if(!isViewDestroyed()){
            search_data.stopRefresh();
            if(dataList!=null&&dataList.size()>0){
                if(isRefresh){
                    adapter.getData().clear();
                }
                adapter.addData(dataList);
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onRefreshState(boolean isSuccess) {
        if(!isViewDestroyed()){
            search_data.stopRefresh();
        }
    }
    @Override
    public void onLoadMoreState(boolean isSuccess) {
        if(!isViewDestroyed()){
            if(isSuccess){
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }

            search_data.stopRefresh();
        }
    }
    @Override
    public void onLoadFinished() {
        if(!isViewDestroyed()){
            DateUtils.showToast(activity,"解除失败");
        }
    }
    @Override
    public void onRelieveClick(BlackListBean.DataBean bean, int position) {
        if(presenter!=null){
            // The position travels with the request and comes back through onCountLoaded, which
            // removes that index from the adapter.
            presenter.removeFromBlackList( bean.user_id ,position);
        }
    }
    @Override
    public void onCountLoaded(int position) {
        if(!isViewDestroyed()){
            adapter.remove(position);
        }
    }
}
