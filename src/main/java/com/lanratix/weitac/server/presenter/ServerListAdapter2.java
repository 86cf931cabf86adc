/*
 * Binds ServerListBean rows of three layouts through BaseMultiItemQuickAdapter: each bean's item
 * type (0, 1 or 2) picks item_serverlist_1, _2 or _3, and bindItem routes the row to the matching
 * binder. Types 1 and 2 highlight the keyword set by setKeyword and report long presses to an
 * optional ServerListCallback. Type 0 shows plain text and a play button that calls an optional
 * ServerListView. In every layout, a click on service_layout opens NewServerDetailedActivity for
 * the bean's sec_id, and the constructor used decides which listener is set.
 */
package com.lanratix.weitac.server.presenter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.ServerListBean;
import com.lanratix.weitac.server.view.NewServerDetailedActivity;
import com.lanratix.weitac.user.callback.ServerListCallback;
import com.lanratix.weitac.utils.TextHighlighter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ServerListAdapter2 extends BaseMultiItemQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list must be a ServerListBean, or this cast throws.
        ServerListBean bean = (ServerListBean) item;
        bindItem(helper,bean);
    }

    /**
     * Sets neither listener, so play clicks and long presses are ignored.
     */
    public ServerListAdapter2(List data) {
        super(data);
        // The type-to-layout mapping is repeated in each constructor and must stay the same in all
        // three.
        addItemType(0, R.layout.item_serverlist_1);
        addItemType(1, R.layout.item_serverlist_2);
        addItemType(2, R.layout.item_serverlist_3);
    }

    /**
     * Keyword to highlight in types 1 and 2; when it is null or empty, their text is shown
     * plainly.
     */
    private String keyword;
    /**
     * Set only by the ServerListView constructor; the type 0 play button uses it.
     */
    private ServerListView actionListener;
    /**
     * Set only by the ServerListCallback constructor; long presses on types 1 and 2 use it.
     */
    private ServerListCallback longClickListener;

    public ServerListAdapter2(List<ServerListBean> data, ServerListView listener) {
        super(data);
        addItemType(0, R.layout.item_serverlist_1);
        addItemType(1, R.layout.item_serverlist_2);
        addItemType(2, R.layout.item_serverlist_3);
        actionListener = listener;
    }

    public ServerListAdapter2(List<ServerListBean> data, ServerListCallback longClickListener) {
        super(data);
        addItemType(0, R.layout.item_serverlist_1);
        addItemType(1, R.layout.item_serverlist_2);
        addItemType(2, R.layout.item_serverlist_3);
        this.longClickListener = longClickListener;
    }

    /**
     * 填充Item
     */
    protected void bindItem(BaseViewHolder holder, ServerListBean item) {
        // The view type comes from the bean's item type. ServerListPresenter sets every bean it
        // loads to 2, so those lists use the compact layout; any other type leaves the row
        // unbound.
        switch (holder.getItemViewType()){
            case 0:
                bindSimpleItem(holder,item);
                break;
            case 1:
                bindDetailedItem(holder,item);
                break;
            case 2:
                bindCompactItem(holder,item);
                break;
            default:
                break;
        }
    }

    /**
     * 紧凑 Item (仅标题高亮)
     */
    private void bindCompactItem(final BaseViewHolder holder, final ServerListBean item) {

        final ImageView img = (ImageView) holder.getView(R.id.service_img);
        TextView tvType = (TextView) holder.getView(R.id.service_type);
        com.lanratix.weitac.utils.imageloader.ImageLoader2.getInstance().loadImage(mContext, item.getThumb(), img,
                com.lanratix.weitac.utils.imageloader.ImageOptions.defaultOptions());

        // Labels 1 and 2 each get their own text and colour, and any other non-empty label falls
        // into the third; with an empty label, the type view is not set in this call.
        if(!TextUtils.isEmpty(item.getLabel())){
            if(item.getLabel().equals("1")){
                tvType.setText("到店");
                tvType.setBackgroundResource(R.color.service_item_type_1);
            }else if(item.getLabel().equals("2")){
                tvType.setText("上门");
                tvType.setBackgroundResource(R.color.service_item_type_2);
            }else {
                tvType.setText("预约");
                tvType.setBackgroundResource(R.color.service_item_type_3);
            }
        }

        final TextView tvMoney = (TextView) holder.getView(R.id.service_money);
        // An empty price leaves the money view unchanged in this call.
        if (!TextUtils.isEmpty(item.getPrice())) {
            tvMoney.setText(new SpannableString(item.getPrice()));
        }

        holder.setOnLongClickListener(R.id.service_layout, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    // Passes the row's layout position, read when the press happens rather than
                    // when the row was bound.
                    longClickListener.onCountLoaded(holder.getLayoutPosition());
                    return true;
                }
                // Without a listener the long press is left unconsumed, so releasing it fires the
                // click listener and opens the detail page.
                return false;
            }
        });

        holder.setOnClickListener(R.id.service_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewServerDetailedActivity.start(mContext, item.getSec_id());
            }
        });

        TextView tvName = (TextView) holder.getView(R.id.service_name);
        setHighlightedText(tvName, item.getTitle());
    }

    /**
     * 简单Item
     */
    private void bindSimpleItem(BaseViewHolder holder, final ServerListBean item) {
        ImageView img = (ImageView) holder.getView(R.id.service_img);
        TextView tvType =(TextView) holder.getView(R.id.service_type);

        com.lanratix.weitac.utils.imageloader.ImageLoader2.getInstance().loadImage(mContext, item.getThumb(), img,
                com.lanratix.weitac.utils.imageloader.ImageOptions.defaultOptions());
        // Same label mapping as the compact item.
        if(!TextUtils.isEmpty(item.getLabel())){
            if(item.getLabel().equals("1")){
                tvType.setText("到店");
                tvType.setBackgroundResource(R.color.service_item_type_1);
            }else if(item.getLabel().equals("2")){
                tvType.setText("上门");
                tvType.setBackgroundResource(R.color.service_item_type_2);
            }else {
                tvType.setText("预约");
                tvType.setBackgroundResource(R.color.service_item_type_3);
            }
        }

        // Type 0 sets the title and description as plain text, without keyword highlighting.
        holder.setText(R.id.service_name,item.getTitle());//标题
        holder.setText(R.id.service_descri, item.getDescri());//描述

        TextView tvMoney = (TextView)holder.getView(R.id.service_money);//价格
        // A null price is shown as an empty string, so no earlier text stays on a reused row.
        tvMoney.setText(item.getPrice() == null ? "" : new SpannableString(item.getPrice()));

        // getTotal() is placed inside the fixed count text.
        holder.setText(R.id.service_total, "以下为其他符合条件的服务者,共" + item.getTotal() + "位");

        holder.setOnClickListener(R.id.service_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a ServerListView, the play button does nothing.
                if(actionListener != null){
                    actionListener.onItemPlay(item);
                }
            }
        });

        //点击进入详情
        holder.setOnClickListener(R.id.service_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewServerDetailedActivity.start(mContext, item.getSec_id());
            }
        });
    }

    /**
     * 详细 Item (标题和描述高亮)
     */
    private void bindDetailedItem(final BaseViewHolder holder, final ServerListBean item) {

        final ImageView img = (ImageView) holder.getView(R.id.service_img);
        TextView tvType = (TextView) holder.getView(R.id.service_type);
        com.lanratix.weitac.utils.imageloader.ImageLoader2.getInstance().loadImage(mContext, item.getThumb(), img,
               com.lanratix.weitac.utils.imageloader.ImageOptions.defaultOptions());

        // Same label mapping as the compact item.
        if(!TextUtils.isEmpty(item.getLabel())){
            if(item.getLabel().equals("1")){
                tvType.setText("到店");
                tvType.setBackgroundResource(R.color.service_item_type_1);
            }else if(item.getLabel().equals("2")){
                tvType.setText("上门");
                tvType.setBackgroundResource(R.color.service_item_type_2);
            }else {
                tvType.setText("预约");
                tvType.setBackgroundResource(R.color.service_item_type_3);
            }
        }

        final TextView tvMoney = (TextView) holder.getView(R.id.service_money);
        if (!TextUtils.isEmpty(item.getPrice())) {
            tvMoney.setText(new SpannableString(item.getPrice()));
        }

        holder.setOnLongClickListener(R.id.service_layout, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same long-press rule as the compact item: the press is consumed only when a
                // ServerListCallback is set.
                if (longClickListener != null) {
                    longClickListener.onCountLoaded(holder.getLayoutPosition());
                    return true;
                }
                return false;
            }
        });

        holder.setOnClickListener(R.id.service_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewServerDetailedActivity.start(mContext, item.getSec_id());
            }
        });


        TextView tvName = (TextView) holder.getView(R.id.service_name);
        setHighlightedText(tvName, item.getTitle());

        // Unlike the compact item, this layout highlights the description as well.
        TextView tvDescri = (TextView)holder.getView(R.id.service_descri);
        setHighlightedText(tvDescri, item.getDescri());
    }

    /**
     * 设置需要高亮的搜索关键字
     */
    public void setKeyword(String keyword){
        // Affects only rows bound after this call; rows already on screen keep their old
        // highlighting until they are bound again.
        this.keyword = keyword;
    }
    /**
     * Null content becomes empty text; with no keyword the text is set plainly, and otherwise
     * TextHighlighter marks the keyword in the search_key_tv colour.
     */
    private void setHighlightedText(TextView view, String content){
        if(TextUtils.isEmpty(content)){
            content = "";
        }
        if(TextUtils.isEmpty(keyword)){
            view.setText(content);
        }else {
            view.setText(TextHighlighter.highlight(content, keyword, mContext.getResources().getColor(R.color.search_key_tv)));
        }
    }
}
