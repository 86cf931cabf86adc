/*
 * Lets the user pick one circle for the content being published and hands it back to the calling
 * activity as a result. onCreate binds the views, gives the refresh list an adapter over an empty
 * list, and then requests the circle list through EnjoyModel. A successful response replaces the
 * adapter data with entries that are all unselected. The publish button scans the list for the
 * first entry marked selected and returns it under "result_key", or shows a toast when none is
 * selected. The search area opens SearchCircleActivity.
 */
package com.lanratix.weitac.publish.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleList;
import com.lanratix.weitac.circle.model.EnjoyModel;
import com.lanratix.weitac.circle.presenter.CircleCategoryAdapter;
import com.lanratix.weitac.circle.view.SearchCircleActivity;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.weitac.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：发布时 对发布内容 选择所属 圈子
 */

public class CircleSelectActivity extends BaseActivity {
    /**
     * Serves as the request code in start and also as the result code passed to setResult, so a
     * caller has to compare resultCode against this same value (10086), not against RESULT_OK.
     */
    public static int selectRequestCode = 10086;

    /**
     * @param ctx 启动CircleSelectActivity
     */
    public static void start(Activity ctx) {
        // The parameter is an Activity rather than a Context because startActivityForResult exists
        // only on Activity.
        Intent local = new Intent(ctx, CircleSelectActivity.class);
        ctx.startActivityForResult(local, selectRequestCode);
    }

    //关闭
    @BindView(R.id.btn_circle_finish)
    ImageView btn_circle_finish;
    //发布
    @BindView(R.id.btn_circle_public)
    TextView btn_circle_public;
    //搜索布局
    @BindView(R.id.ic_search_layout)
    RelativeLayout ic_search_layout;
    //圈子分类列表
    @BindView(R.id.refresh_listView)
    RefreshView mRefreshListView;

    /**
     * Shared with the adapter, which is built with it in initViews; the publish handler reads each
     * entry's isSelect flag from this list.
     */
    private List<BeanCircleList.DataBean> circles;
    private EnjoyModel circleModel = new EnjoyModel();// 圈子业务
    private CircleCategoryAdapter adapter;// 圈子适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_select);
        ButterKnife.bind(this);
        initViews();
        loadCircles();
    }

    public void initViews() {
        // Both refresh switches on the view are turned off, so the list is filled only by the
        // single request made in loadCircles.
        mRefreshListView.setPUEnable(false);
        mRefreshListView.setPDEnable(false);
        circles = new ArrayList<>();
        adapter = new CircleCategoryAdapter(getContext(), circles);
        mRefreshListView.setAdapter(adapter);


        btn_circle_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //finish当前页面
                finish();
            }
        });

        //选择发布内容所属圈子后，点击发布
        btn_circle_public.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first selected entry is returned: if entries 2 and 5 are both flagged,
                // the loop stops at index 2.
                BeanCircleList.DataBean bean = null;
                //找出已选圈子
                for (int i = 0; i < circles.size(); i++) {
                    if (circles.get(i).isSelect()) {
                        bean = circles.get(i);
                        break;
                    }
                }
                //如果没有，提示选择
                if (bean == null) {
                    toast("请选择要发布的圈子");
                } else {//如果有，返回数据
                    Intent data = new Intent();
                    // The caller reads the chosen circle back from this extra under "result_key".
                    data.putExtra("result_key", bean);
                    // The result code is selectRequestCode, which matches the code start used to
                    // launch this screen.
                    setResult(selectRequestCode, data);
                    finish();
                }
            }
        });

        //点击搜索，启动SearchCircleActivity，搜索圈子。
        ic_search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchCircleActivity.start(getContext());
            }
        });
    }

    //请求圈子分类数据
    private void loadCircles() {
        // The progress indicator shown here is dismissed in both suc and fai, so it does not stay
        // up after the request ends.
        showProgress();
        circleModel.getCircleListData(new RequestCallback() {
            @Override
            public void suc(Object response) {
                // The cast is unchecked, so a response of any other type fails only when the list
                // elements are used.
                List<BeanCircleList.DataBean> list = (List<BeanCircleList.DataBean>) response;
                showCircles(list);
            }

            public void showCircles(List<BeanCircleList.DataBean> list) {
                mRefreshListView.stopRefresh();
                // Old entries are cleared before the new ones are added, so repeated loads do not
                // duplicate rows.
                adapter.getData().clear();
                for (int i = 0; i < list.size(); i++) {
                    // Clearing every flag means nothing starts out selected, and the user must tap
                    // a circle before publish can return one.
                    list.get(i).setSelect(false);
                }
                adapter.addData(list);
                adapter.notifyDataSetChanged();
                dismissProgress();
            }

            @Override
            public void fai(int errorEvent, String message) {
                // On failure the list is left as it was, which is empty on the first load; only
                // the refresh state and progress are reset.
                mRefreshListView.stopRefresh();
                dismissProgress();
            }
        });
    }

}
