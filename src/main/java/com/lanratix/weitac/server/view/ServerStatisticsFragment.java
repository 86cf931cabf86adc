/*
 * Shows five service counters from ServerTotalBean.DataBean in a fragment built on
 * BaseMvpFragment. createPresenter supplies a ServerTotalPresenter, and initEvents starts the
 * fetch on it. The data comes back through onTotalData, which writes each number into its text
 * view.
 */
package com.lanratix.weitac.server.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.ServerTotalBean;
import com.lanratix.weitac.server.callback.TotalDataCallback;
import com.lanratix.weitac.user.presenter.ServerTotalPresenter;
import com.lanratix.weitac.weitac.BaseMvpFragment;
import com.lanratix.weitac.weitac.ValueHolder;

public class ServerStatisticsFragment extends BaseMvpFragment implements TotalDataCallback {
    @BindView(R.id.tv_server_visit)
    TextView tv_server_visit;
    @BindView(R.id.tv_server_zan)
    TextView tv_server_zan;
    @BindView(R.id.tv_server_collect)
    TextView tv_server_collect;
    @BindView(R.id.tv_server_call)
    TextView tv_server_call;
    @BindView(R.id.tv_server_share)
    TextView tv_server_share;

    @Override
    protected ValueHolder createPresenter() {
        // Goes through newStatisticsPresenter so that a subclass can supply another
        // ServerTotalPresenter; the cast in initEvents depends on the result being that type.
        return newStatisticsPresenter();
    }

    public static ServerStatisticsFragment newInstance() {
        ServerStatisticsFragment fragment = new ServerStatisticsFragment();
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_server_statistics, null);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);

    }

    @Override
    protected void initEvents() {
        // Cast back to ServerTotalPresenter to reach fetchServerList; this holds because
        // createPresenter returns that type.
        final ServerTotalPresenter presenter = (ServerTotalPresenter) this.presenter;
        presenter.fetchServerList();
    }

    @Override
    protected void loadData() {

    }

    protected ServerTotalPresenter newStatisticsPresenter() {
        return new ServerTotalPresenter(this);
    }

    @Override
    public void onTotalData(ServerTotalBean.DataBean dataBean) {
        // Skips the update when the view is already destroyed, since the reply can arrive after
        // teardown. Each count is shown as a plain decimal string.
        if (!isViewDestroyed()) {
            tv_server_visit.setText(String.valueOf(dataBean.sec_view_number));
            tv_server_zan.setText(String.valueOf(dataBean.sec_zan_number));
            tv_server_collect.setText(String.valueOf(dataBean.sec_collection_number));
            tv_server_call.setText(String.valueOf(dataBean.sec_called_number));
            tv_server_share.setText(String.valueOf(dataBean.sec_share_number));
        }
    }
}
