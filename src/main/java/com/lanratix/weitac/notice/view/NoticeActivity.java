/*
 * Shows a pull-to-refresh list of notices, fetched 20 at a time, and opens a tapped notice in
 * WebActivity. The notices list is shared by the adapter, the click listener and loadPage. A
 * refresh asks for page 0, which clears the list on success. Load-more asks for the page number
 * worked out from how many items are held, and appends what comes back. Every reply, success or
 * failure, stops the refresh indicator. The first load starts 300 ms after onCreate.
 */
package com.lanratix.weitac.notice.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.notice.bean.BeanNoticeItem;
import com.lanratix.weitac.notice.net.NoticeListRequest;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.ClickableAdapter;
import com.lanratix.weitac.weitac.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity{

    RefreshView refreshView;
    /**
     * Backing data for NoticeAdapter. It is emptied only when a page 0 reply succeeds, and clicks
     * index into it by adapter position.
     */
    List<BeanNoticeItem> notices;
    NoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        refreshView= (RefreshView) findViewById(R.id.list);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        notices=new ArrayList<>();
        adapter=new NoticeAdapter(this);
        refreshView.setAdapter(adapter);
        // Draws a 10 dp gap in the theme's list divider colour between rows.
        refreshView.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(10.0f))
                .color(getAttrColor(R.attr.cl_list_divi))
                .build());
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                switch (view.getId()){
                    case R.id.item_notice:
                        Intent intent=new Intent(getContext(), WebActivity.class);
                        // The viewing link and the share link differ only in the share flag, 0 for
                        // web_url and 1 for deturl. Both append the user id with "&", which
                        // assumes the notice URL already holds a query string.
                        intent.putExtra("web_url",notices.get(position).getUrl()+"&userid="+ App.getUid()+"&share=0");
                        intent.putExtra("title",notices.get(position).getTitle());
                        intent.putExtra("deturl",notices.get(position).getUrl()+"&userid="+App.getUid()+"&share=1");
                        intent.putExtra("type",3);
                        intent.putExtra("newsid",notices.get(position).getId()+"");
                        startActivity(intent);
                        break;
                }
            }
        });
        refreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList list, int page) {
                // Pull-down always starts over from page 0, whatever page number the view passes
                // in.
                loadPage(0);
            }

            @Override
            public void onLoadMore(SuperList list, int page) {
                // The view's own page argument is ignored here. For example, 40 items held asks
                // for page 2.
                loadPage(getPageCount());
            }
        });
        // The Handler is made on the main thread, so refresh, and through it the first loadPage,
        // runs there after a 300 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.refresh();
            }
        },300);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Requests one page. On success, the list is cleared first only when page is 0, so a refresh
     * replaces the content and load-more appends to it. page is final so the callback can read it.
     */
    private void loadPage(final int page){
        new NoticeListRequest().requestNoticeList(page+"", new RequestCallback<List<BeanNoticeItem>>() {
            @Override
            public void suc(List<BeanNoticeItem> notice) {
                if (page==0){
                    notices.clear();
                }
                notices.addAll(notice);
                // notifyDataSetChanged redraws every row, because a page 0 reply can replace the
                // whole list.
                adapter.notifyDataSetChanged();
                refreshView.stopRefresh();
            }

            @Override
            public void fai(int code, String msg) {
                // Every failure code, including 1 for an empty reply, shows the same toast, and
                // the list keeps what it had.
                toast("加载失败...");
                refreshView.stopRefresh();
            }
        });
    }

    /**
     * 获取页数
     */
    private int getPageCount(){
        // This rounds the item count up to whole pages of 20. For example, 0 items gives 0, 20
        // gives 1, and 21 gives 2.
        int page=notices.size()/20;
        //不能整除要加1
        if (notices.size()%20!=0){
            page=page+1;
        }
        return page;
    }

    /**
     * Opens this screen from any Context.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, NoticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * An inner class, so it reads the activity's notices list directly; row count, items and
     * binding all come from that one list.
     */
    class NoticeAdapter extends ClickableAdapter{

        public NoticeAdapter(Context context) {
            super(context);
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public int getItemLayout(int position) {
            return R.layout.item_notice_for_list;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder=(ItemViewHolder) holder;
            BeanNoticeItem item=notices.get(position);
            // Ties a click on the row view item_notice to this position; the listener set in
            // onCreate switches on that same id.
            viewHolder.bindClickListener(position,R.id.item_notice,this);
            TextView tvTitle=(TextView) viewHolder.findView(R.id.title);
            TextView tvTime=(TextView) viewHolder.findView(R.id.time);
            tvTitle.setText(item.getTitle());
            // The same timestamp is formatted twice, as a short date and as a time, then joined
            // with a space, for example "date time".
            TimeFormatUtils util=new TimeFormatUtils();
            String date=util.formatTimestamp(item.getTime(),TimeFormatUtils.shortDateFormat);
            String time=util.formatTimestamp(item.getTime(),TimeFormatUtils.timeFormat);
            tvTime.setText(date+" "+time);
        }

        @Override
        public int getItemCount() {
            return notices.size();
        }

        /**
         * ClickableAdapter requires these scroll hooks; this list does nothing when scrolling
         * starts or stops.
         */
        @Override
        public void onScrollStarted(RecyclerView recyclerView, int positionStart, int itemCount) {

        }

        @Override
        public void onScrollStopped(RecyclerView recyclerView, int positionStart, int itemCount) {

        }
    }
}
