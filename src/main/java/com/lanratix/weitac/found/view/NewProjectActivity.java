/*
 * Shows one topic (专题). It receives a BeanHomeNew through start, asks ProjectLoader for the
 * topic's rows, and gets them back through setInfoData as the NewProjectListener. setInfoData puts
 * a header row built from the topic's title and thumb in front and appends everything to items,
 * the list HomeAdapter displays. Item clicks pass a double-click guard and are routed by view id
 * either to other screens or to a popup whose only action removes the row and, when logged in,
 * cancels a like.
 */
package com.lanratix.weitac.found.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.found.bean.NewProjectListener;
import com.lanratix.weitac.found.presenter.ProjectLoader;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.adapter.HomeAdapter;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.bean.WarpHomeList;
import com.lanratix.weitac.home.model.HomeModel;
import com.lanratix.weitac.livestream.view.LsActivity;
import com.lanratix.weitac.notice.view.NoticeActivity;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewProjectActivity extends BaseActivity implements View.OnClickListener, NewProjectListener {
    @BindView(R.id.sub_title)
    TextView sub_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.list)
    RefreshView list;


    /**
     * Shared by reference with HomeAdapter and with the divider VisibilityProvider; every change
     * made here is followed by notifyDataSetChanged.
     */
    private List<WarpHomeList> items = new ArrayList<>();
    private HomeAdapter homeAdapter;
    private ProjectLoader projectLoader;
    private BeanHomeNew project;

    /**
     * Filled from the popup's measured size on each showMorePopup call and used to place it beside
     * the anchor.
     */
    private int popupWidth;
    private int popupHeight;
    private PopupWindow morePopup;
    private HomeModel homeData = new HomeModel();

    /**
     * The topic travels as a Serializable extra under the same key that onCreate reads back.
     */
    public static void start(Context context, BeanHomeNew beanHomeNew) {
        Intent it = new Intent();
        it.putExtra("beanHomeNew", beanHomeNew);
        it.setClass(context, NewProjectActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newproject);
        ButterKnife.bind(this);

        project = (BeanHomeNew) getIntent().getSerializableExtra("beanHomeNew");

        sub_title.setText("专题");

        back.setOnClickListener(this);
        share.setOnClickListener(this);
        list.setPDEnable(false);
        list.setPUEnable(false);
        share.setVisibility(View.GONE);

        // Dividers are inset 15dp on each side and are 0.5dp thick, with both converted to pixels
        // for the current density.
        list.addItemDecoration(new DividerBuilder(getContext())
                .margin(DensityUtils.dp2px(15f), DensityUtils.dp2px(15f))
                .size(DensityUtils.dp2px(0.5f))
                .color(getAttrColor(R.attr.cl_list_divi))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        // The divider for a row is hidden when that item's type is 18.
                        return items.get(position).type == 18;
                    }
                })
                .build());


        projectLoader = new ProjectLoader(getContext(), this);
        projectLoader.loadProjectData(project);
        homeAdapter = new HomeAdapter(getContext(), items);
        list.setAdapter(homeAdapter);
        homeAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                BeanHomeNew news = ((WarpHomeList) data).dyna;
                // isFastDoubleClick drops a click that follows too closely on the previous one.
                if (!DeviceUtils2.isFastDoubleClick()) {
                    switch (v.getId()) {
                        // Both delete ids open the popup with the row's position so that the popup
                        // can remove that row.
                        case R.id.big_del:
                            showMorePopup(v, news, position);
                            break;
                        case R.id.home_del:
                            showMorePopup(v, news, position);
                            break;
                        case R.id.flipper:
                            WebActivity.startWebUrlNoShare(getContext(), news.getUrl());
                            break;
                        case R.id.item_notice:
                            NoticeActivity.start(getContext());
                            break;

                        case R.id.item_array_img:
                            GraphicActivity.open(getContext(),news);
                            break;
                        case R.id.item_video:
                            LsActivity.start(getContext(),news);
                            break;

                        case R.id.item_pic_one:
                        case R.id.item_txt_only:
                            TvImgActivity.start(getContext(), news);
                            break;
                        case R.id.item_topic:
                            // A topic inside a topic opens another NewProjectActivity on top of
                            // this one.
                            NewProjectActivity.start(getContext(), news);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (back.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void setInfoData(List<WarpHomeList> data) {
        // null comes from a request error or from a reply with no items; the list then stays empty
        // and only the 暂无专题内容 toast is shown.
        if (data == null) {
            toast("暂无专题内容");
        } else {
            BeanHomeNew header = new BeanHomeNew();
            header.setTitle(project.getTitle());
            header.setThumb(project.getThumb());
            // The header uses type "1001" and goes in at index 0, so a reply of 3 rows shows 4
            // items.
            header.setType("1001");
            data.add(0, new WarpHomeList(header));
            // Appended rather than cleared, because the load runs once per onCreate.
            items.addAll(data);
            homeAdapter.notifyDataSetChanged();
        }
    }

    private void showMorePopup(View anchor, final BeanHomeNew news, final int position) {
        View root = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_more, null, false);
        morePopup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background drawable together with outside touchable lets a touch outside the
        // popup dismiss it.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.setOutsideTouchable(true);
        morePopup.setTouchable(true);
        // measure(0, 0) passes UNSPECIFIED on both axes, so the popup's natural size is known
        // before it is shown and can be used to position it.
        root.measure(0, 0);
        popupWidth = root.getMeasuredWidth();
        popupHeight = root.getMeasuredHeight();

        ((TextView) morePopup.getContentView().findViewById(R.id.like)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                // Removes by the position captured when the popup opened; the row disappears
                // locally whether or not the request below runs.
                items.remove(position);
                homeAdapter.notifyDataSetChanged();
                // The unlike request is sent only when logged in, and both callbacks ignore its
                // outcome.
                if (App.isLogin()) {
                    homeData.cancelLike("" + news.getNews_id(), news.getContent_id(), "1", new RequestCallback<String>() {
                        @Override
                        public void suc(String s) {

                        }

                        @Override
                        public void fai(int errorCode, String errorMsg) {

                        }
                    });
                }
            }
        });

        if (morePopup.isShowing()) {
            morePopup.dismiss();
        } else {
            int height = anchor.getHeight();
            int width = anchor.getWidth();

            // The x offset aligns the popup's right edge with the anchor's right edge, and the y
            // offset lifts the popup so the two centres meet. Example: a 40x40 anchor and a 120x60
            // popup give offsets -80 and -50.
            morePopup.showAsDropDown(anchor, -popupWidth + width, -(height + popupHeight) / 2);
        }
    }
}
