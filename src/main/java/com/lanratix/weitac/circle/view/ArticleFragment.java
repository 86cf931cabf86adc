/*
 * Shows a paged list of articles for the user id passed in the fragment arguments under
 * "follow_uid". onViewCreated builds the model, adapter and divider, attaches the adapter,
 * requests the first page and then wires the refresh listener. Each successful load tags the items
 * with an adapter item type, appends them to the adapter and advances page. onRefresh resets page
 * to 1 and onLoadMore asks for the page after the last loaded one. An empty first page replaces
 * the list with a no-data view.
 */
package com.lanratix.weitac.circle.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanArticle;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.circle.presenter.ArticleAdapter;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends BaseFragment {
    @BindView(R.id.refresh_listView)
    RefreshView mRefreshListView;
    @BindView(R.id.layout)
    FrameLayout layout;
    private EnjoyModel model;
    private ArticleAdapter presenter;
    private List<BeanArticle.DataBean> articles;
    private String followUid;
    private static ArticleFragment instance = null;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty result, so an empty
     * or failed load asks for the same page again.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_refresh_listview, container, false);
        ButterKnife.bind(this, rootView);
        // Assumes the fragment was given an arguments Bundle, since without one this line throws;
        // a missing key leaves followUid null, and that null is passed to every article request.
        Bundle args = getArguments();
        followUid = args.getString("follow_uid");
        return rootView;
    }

    @Override
    public View getScrollableView() {
        return mRefreshListView.getListView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it creates model and presenter, which setupAdapter attaches
        // and loadArticles uses.
        initViews();
        setupAdapter();
        loadArticles();
        setClickListener();
    }

    public void loadArticles() {
        // Requests the current page with the fixed arguments 15 and 0; both callbacks end with
        // stopRefresh, so the indicator is cleared on success and on failure alike.
        model.getArticleList(page, 15, 0, followUid, new RequestCallback() {
            @Override
            public void suc(Object result) {
                List<BeanArticle.DataBean> beans = (List<BeanArticle.DataBean>) result;
                handleArticles(beans);
            }

            public void handleArticles(List<BeanArticle.DataBean> beans) {
                setItemTypes(beans);
                Log.d("ArticleFragment", "suc: size==" + beans.size());
                // With results, the first load moves page from 1 to 2; an empty first page hides
                // the list and adds the no-data view to layout, while an empty later page leaves
                // the list as it is.
                if (beans.size() > 0 && beans != null) {
                    presenter.addData(beans);
                    presenter.notifyDataSetChanged();
                    page++;
                } else {
                    if (page==1){
                        mRefreshListView.setVisibility(View.GONE);
                        CommonUtils.addNoDataView(getContext(),layout);
                    }
                }
                mRefreshListView.stopRefresh();
            }

            @Override   
            public void fai(int code, String msg) {
                mRefreshListView.stopRefresh();
            }
        });
    }

    private void setupAdapter() {
        mRefreshListView.setAdapter(presenter);
    }

    private void initViews() {
        model = new EnjoyModel();
        mRefreshListView.setPUEnable(true);
        mRefreshListView.setPDEnable(false);
        articles = new ArrayList<>();
        presenter = new ArticleAdapter(getContext(), articles);
        // Every row gets a 4dp divider in the attention_link colour, because the visibility
        // provider never hides one.
        mRefreshListView.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(4f))
                .color(getContext().getResources().getColor(R.color.attention_link))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        return false;
                    }
                }).build());
        ((SimpleItemAnimator) mRefreshListView.getListView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void setClickListener() {
        super.setClickListener();
        mRefreshListView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList superList, int pagNumber) {
                // A refresh starts again from page 1, while load-more keeps the current page,
                // which already points past the last loaded one.
                page = 1;
                loadArticles();
            }

            @Override
            public void onLoadMore(SuperList superList, int pagNumber) {
                loadArticles();
            }
        });
    }

    // 根据文章类型设置列表项类型
    private void setItemTypes(List<BeanArticle.DataBean> beans) {
        // Example mapping: type 1 with an empty thumb becomes item type 3 and with a thumb 4, type
        // 7 becomes 9, types 2 and 4 become 5, and any other type keeps whatever item type it
        // already had.
        for (int i = 0; i < beans.size(); i++) {
            BeanArticle.DataBean bean = beans.get(i);
            int type = bean.getType();
            if (type == 1) {
                if (TextUtils.isEmpty(bean.getThumb())) {
                    bean.setItemType(3);
                } else {
                    bean.setItemType(4);
                }
            } else if (type == 7) {
                bean.setItemType(9);
            } else if (type == 2 || type == 4) {
                bean.setItemType(5);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting page means a recreated view starts loading from the first page again.
        page = 1;
    }
}
