/*
 * Shows system messages in a RecyclerView and handles taps on them. Rows are appended with
 * addItems or emptied with clearItems, and both refresh the whole list. Binding fills the title,
 * content, formatted time and avatar, hides the divider under the last row, and shows a red dot
 * for unread messages. A tap with notice_type 1 opens the message detail screen. A tap with
 * notice_type 2 also sends a read mark to the server, then picks a screen from type and news_type.
 * The readIds set links the click handler to later binds, so a tapped message keeps its dot hidden
 * even though its bean still says unread.
 */
package com.lanratix.weitac.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.view.EnjoyDetActivity;
import com.lanratix.weitac.circle.view.EnjoyVideoActivity;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.livestream.view.LsActivity;
import com.lanratix.weitac.server.view.NewServerDetailedActivity;
import com.lanratix.weitac.user.bean.BeanSystem;
import com.lanratix.weitac.user.view.MyPersonalActivity;
import com.lanratix.weitac.user.view.SystemDetActivity;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息列表
 */

public class SystemMessageAdapter extends RecyclerView.Adapter {
    /**
     * Backing list for the rows; it starts empty in the constructor, only grows through addItems
     * and is only emptied through clearItems.
     */
    private List<BeanSystem.DataBean.DataResBean> items;
    /**
     * Ids, as strings, of messages tapped in this adapter instance; clearItems leaves it
     * untouched, so ids survive a reload of the list.
     */
    private Set<String> readIds = new HashSet<>();
    private Context context;
    private int type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder below.
        bindHolder((SystemMessageAdapter.SystemMessageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is passed.
        return createItemHolder(parent, viewType);
    }


    public SystemMessageAdapter(Context context, int type) {
        this.context = context;
        items = new ArrayList<>();
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public SystemMessageHolder createItemHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_message_system, parent, false);
        SystemMessageHolder holder = new SystemMessageHolder(view);
        return holder;
    }

    public void bindHolder(final SystemMessageHolder holder, final int position) {

        holder.titleView.setText(items.get(position).getTitle());
        holder.contentView.setText(items.get(position).getNotice_content());
        // The int timestamp is turned into a string and formatted twice, once as a date and once
        // as a time, and the two are joined with a space.
        int time = items.get(position).getNotice_time();
        TimeFormatUtils timeFormatUtils = new TimeFormatUtils();
        String date = timeFormatUtils.formatTimestamp(time + "", TimeFormatUtils.shortDateFormat);
        String time1 = timeFormatUtils.formatTimestamp(time + "", TimeFormatUtils.timeFormat);
        holder.timeView.setText(date + " " + time1);
        ImageLoader2.getInstance().loadImage(context, items.get(position).getHead_picture(), holder.headIcon, ImageOptions.avatarOptions());
        // Holders are reused, so both branches are needed; with 5 items, position 4 hides the
        // divider and positions 0 to 3 show it.
        if (position == items.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // The listener keeps the position from this bind and reads the bean at that index when the
        // tap happens.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //1:打开消息详情
                if (items.get(position).getNotice_type() == 1) {
                    // For notice_type 1 the dot is hidden and the id recorded locally, but no read
                    // request is sent from here.
                    holder.redDot.setVisibility(View.GONE);
                    readIds.add(String.valueOf(items.get(position).getMessage_id()));
                    Intent intent = new Intent(context, SystemDetActivity.class);
                    intent.putExtra("message_id", items.get(position).getMessage_id());
                    context.startActivity(intent);
                }
                //2:标记已读后按类型跳转
                if (items.get(position).getNotice_type() == 2) {
                    // Hiding the dot changes this view; the id is kept in readIds so the next
                    // bind keeps the dot hidden.
                    holder.redDot.setVisibility(View.GONE);
                    readIds.add(String.valueOf(items.get(position).getMessage_id()));
                    // markAsRead is asynchronous, so navigation below goes ahead without waiting
                    // for the server.
                    markAsRead(String.valueOf(items.get(position).getMessage_id()));
                    // Types 1 and 3 go by news_type: 1 opens TvImgActivity with a Serializable
                    // BeanHomeNew, 2 and 4 open LsActivity with the bottom bar off, 7 opens
                    // GraphicActivity; any other news_type opens nothing.
                    if (1 == items.get(position).getType() || 3 == items.get(position).getType()) {
                        if (1 == items.get(position).getNews_type()) {
                            BeanHomeNew bhn = new BeanHomeNew();
                            // In these branches url must hold a decimal integer, because
                            // Integer.parseInt throws NumberFormatException for anything else.
                            bhn.setNews_id(Integer.parseInt(items.get(position).getUrl()));
                            bhn.setContent_type(items.get(position).getContent_type());
                            Intent intent = new Intent(context, TvImgActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("BeanHomeNew", bhn);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (2 == items.get(position).getNews_type() || 4 == items.get(position).getNews_type()) {
                            BeanHomeNew bhn = new BeanHomeNew();
                            bhn.setNews_id(Integer.parseInt(items.get(position).getUrl()));
                            bhn.setContent_type(items.get(position).getContent_type());
                            Intent intent = new Intent();
                            intent.setClass(context, LsActivity.class);
                            intent.putExtra("beanHomeNew", bhn);
                            intent.putExtra("bottomBar", false);
                            context.startActivity(intent);
                        } else if (7 == items.get(position).getNews_type()) {
                            BeanHomeNew bhn = new BeanHomeNew();
                            bhn.setNews_id(Integer.parseInt(items.get(position).getUrl()));
                            bhn.setContent_type(items.get(position).getContent_type());
                            GraphicActivity.open(context, bhn);
                        }
                    } else if (2 == items.get(position).getType() || 4 == items.get(position).getType()) {
                        if (2 == items.get(position).getNews_type()) {
                            BeanEnjoyList beanEnjoyList = new BeanEnjoyList();
                            beanEnjoyList.setTid(items.get(position).getUrl());
                            EnjoyVideoActivity.start(context, beanEnjoyList, 3);
                        } else {
                            EnjoyDetActivity.start(context, Integer.parseInt(items.get(position).getUrl()), 3);
                        }
                    } else if (6 == items.get(position).getType()) {
                        // Types 6 and 5 open the same screen with url as a string; type 8 opens a
                        // personal page; any other type only marks the message read.
                        NewServerDetailedActivity.start(context, items.get(position).getUrl() + "");
                    } else if (5 == items.get(position).getType()) {
                        NewServerDetailedActivity.start(context, items.get(position).getUrl() + "");
                    } else if (8 == items.get(position).getType()) {
                        MyPersonalActivity.openPage(context, items.get(position).getUrl() + "");
                    }
                }
            }
        });
        // Set on every bind because holders are reused; only read_status 0 on an untapped item
        // shows the dot, anything else hides it.
        if (items.get(position).getRead_status() == 0
                && !readIds.contains(String.valueOf(items.get(position).getMessage_id()))) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }
    }

    /***
     * 标记为已读
     **/
    public void markAsRead(String messageId) {
        // Posts message_id and system_data; the outcome does not touch the list, since the dot was
        // already hidden before this call.
        OkHttpUtils.post().url(UrlConfig.updateReadStatusUrl)
                .addParams("message_id", messageId)
                .addParams("system_data", DeviceUtils2.getSystemData())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }

                    public void parseResponse(String response, int id) {

                        try {
                            // A response that is not JSON, or that has no data.status, only leads
                            // to a printed stack trace.
                            new JSONObject(response).getJSONObject("data").getInt("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Looks up each child view once per inflated row, so binding a reused holder does no
     * findViewById calls.
     */
    public static class SystemMessageHolder extends RecyclerView.ViewHolder {

        private TextView titleView, contentView, timeView;
        private View dividerView;
        private RelativeLayout itemLayout;
        private ImageView headIcon, redDot;

        public SystemMessageHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_SystemName);
            contentView = (TextView) itemView.findViewById(R.id.tv_Systemcontent);
            timeView = (TextView) itemView.findViewById(R.id.tv_message_time);
            dividerView = itemView.findViewById(R.id.tcl_noti_divider);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_system);
            headIcon = (ImageView) itemView.findViewById(R.id.icon_simple_pic);
            redDot = (ImageView) itemView.findViewById(R.id.icon_interaction_red);
        }
    }


    /**
     * Appends rather than replaces, and the full refresh rebinds every row, so the old last row
     * gets its divider back. For example, going from 5 to 8 items makes row 4 show its divider and
     * row 7 hide it. A null list throws from addAll.
     */
    public void addItems(List<BeanSystem.DataBean.DataResBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    //清空list
    public void clearItems() {

        // Only the rows are dropped; readIds keeps its ids, so messages tapped earlier still show
        // no dot if they come back.
        items.clear();
        notifyDataSetChanged();
    }
}
