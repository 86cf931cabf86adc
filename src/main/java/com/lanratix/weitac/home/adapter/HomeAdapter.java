/*
 * Renders the home feed and the search-history list in a RecyclerView from a list of WarpHomeList
 * wrappers, each wrapper's type number choosing both the layout (getItemLayout) and the bind
 * method (onBindViewHolder). Article-style rows read a BeanHomeNew from the wrapper's dyna field,
 * while the carousel, notice and search rows read loop, notice and searchKey instead. The notice
 * row shares titles, urls and newsIds with its click listeners, the carousel is wired only once
 * through loopHolder, and searchKeyword colours titles on each bind. Clicks are registered with
 * holder.bindClickListener using this adapter as target, and onScrollStopped reloads thumbnails
 * for the rows on screen once scrolling ends.
 */
package com.lanratix.weitac.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanratix.weitac.R;
import com.lanratix.weitac.cusviews.CircleIndicator;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.home.bean.WarpHomeList;
import com.lanratix.weitac.notice.bean.BeanNoticeItem;
import com.lanratix.weitac.utils.ImageUriUtils;
import com.lanratix.weitac.utils.TextHighlighter;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.ClickableAdapter;
import com.lanratix.weitac.weitac.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeAdapter
 * 此Adapter用于显示主页的内容
 * 支持直播、视频、文章显示
 * 头部滚动图片显示
 */
public class HomeAdapter extends ClickableAdapter {

    /**
     * Backing list, held by reference: the constructors assign it directly and getItems hands the
     * same list back, so changes made by callers are what the next bind or getItemCount sees.
     */
    private List<WarpHomeList> items;
    /**
     * Supplies the carousel's touch and click listeners. Only the three-argument constructor sets
     * it, and bindLoop dereferences it, so a feed with a type-1 row carrying loop data needs that
     * constructor.
     */
    private HomeCallback listener;

    /**
     * Notice titles, indexed like the notice list. bindNotice clears and refills it on every
     * notice bind, and the click listeners built by addNoticeView read it at click time, not at
     * bind time.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Notice URLs, stored with "&userid=<uid>&share=0" already appended; same indexing and
     * lifetime as titles.
     */
    private List<String> urls = new ArrayList<String>();
    /**
     * Notice ids as strings, same indexing as titles, passed to WebActivity as "newsid".
     */
    private List<String> newsIds = new ArrayList<String>();
    /**
     * The notice row's flipper that addNoticeView fills, one view per notice.
     */
    private ViewFlipper noticeFlipper;
    /**
     * Text to colour inside titles; null or empty means titles are shown plain. Set through
     * setKeyword.
     */
    private String searchKeyword;
    /**
     * Holder of the first carousel row bound with non-null loop data. Once it is set, bindLoop no
     * longer creates a pager adapter.
     */
    private ItemViewHolder loopHolder ;


    /**
     * Leaves listener null, so it only suits lists without a carousel row that has loop data.
     */
    public HomeAdapter(Context context, List<WarpHomeList> items) {
        super(context);
        this.items = items;
    }

    public HomeAdapter(Context context, List<WarpHomeList> items, HomeCallback listener) {
        super(context);
        this.listener = listener;
        this.items = items;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<WarpHomeList> getItems() {
        return items;
    }


    /**
     * Dispatches on the wrapper's type. These numbers must agree with getItemLayout; a type with
     * no case here is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                bindLoop((ItemViewHolder)holder, position); ;
                break;
            case 2:
                // Notice rows take their data from the wrapper's notice list, not from dyna.
                bindNotice((ItemViewHolder)holder, items.get(position).notice, position);
                break;
            case 3:
                bindTextOnly((ItemViewHolder)holder, position);
                break;
            case 4:
                bindOnePic((ItemViewHolder)holder, position);
                break;
            case 5:
                bindVideo((ItemViewHolder)holder, position);
                break;
            case 6:
                bindSearchRecord((ItemViewHolder)holder, position);
                break;
            case 7:
                bindSearchClear((ItemViewHolder)holder, position);
                break;
            case 8:
                bindTopic((ItemViewHolder)holder, position);
                break;
            case 9://图片数组
                bindImageArray((ItemViewHolder)holder, position);
                break;
            case 17:
                bindRefreshTime((ItemViewHolder)holder, position);
                break;
            case 18:
                bindProject((ItemViewHolder)holder, position);
                break;
        }
    }

    /**
     * Type 18 shares item_home_refresh with type 17, so it hides the refresh-time block and shows
     * the project block. An empty thumb hides the picture instead of loading it.
     */
    private void bindProject(ItemViewHolder holder, int position) {
        BeanHomeNew itemData=items.get(position).dyna;
        RelativeLayout item_refresh_time_layout=(RelativeLayout) holder.findView(R.id.item_refresh_time_layout);
        LinearLayout item_project_layout=(LinearLayout) holder.findView(R.id.item_project_layout);
        item_refresh_time_layout.setVisibility(View.GONE);
        item_project_layout.setVisibility(View.VISIBLE);
        ImageView item_project_img=(ImageView) holder.findView(R.id.item_project_img);
        TextView item_project_tv=(TextView) holder.findView(R.id.item_project_tv);
        if(TextUtils.isEmpty(itemData.getThumb())){
            item_project_img.setVisibility(View.GONE);

        }else{
            item_project_img.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(context,itemData.getThumb(),item_project_img, ImageOptions.defaultOptions());

        }
        item_project_tv.setText(itemData.getTitle());

    }

    /**
     * Type 17: the text is the relative time of the item's timestamp followed by a fixed Chinese
     * suffix, and the text view itself is registered for clicks.
     */
    private void bindRefreshTime(ItemViewHolder holder, int position) {
        BeanHomeNew itemData=items.get(position).dyna;
        TextView item_refresh_time_tv=(TextView) holder.findView(R.id.item_refresh_time_tv);
        holder.bindClickListener(position,R.id.item_refresh_time_tv,this);
        item_refresh_time_tv.setText(TimeFormatUtils.formatRelativeTime(itemData.getTime() + "") + "看到这里  点击刷新");

    }

    /**
     * Shows up to three images from image_set in the three slots; any further images are not
     * displayed. The count label comes from getImage_count_number, not from the list size.
     */
    private void bindImageArray(ItemViewHolder holder, int position) {
        BeanHomeNew itemData=items.get(position).dyna;
        TextView title = (TextView) holder.findView(R.id.title);
        ImageView flag = (ImageView) holder.findView(R.id.flag);
        TextView source = (TextView) holder.findView(R.id.from);
        TextView date = (TextView) holder.findView(R.id.date);
        ImageView pic = (ImageView) holder.findView(R.id.pic1);//第一张
        ImageView pic2 = (ImageView) holder.findView(R.id.pic2);
        ImageView pic3 = (ImageView) holder.findView(R.id.pic3);
        holder.bindClickListener(position, R.id.home_del, this);
        TextView tv_enjoy_image_count= (TextView) holder.findView(R.id.tv_enjoy_image_count);//图片数

        // Example with two images: pic and pic2 are loaded and visible, and since the size is not
        // above 2, pic3 becomes INVISIBLE. INVISIBLE keeps each empty slot's space; with no images
        // all three slots are hidden and the count label is GONE.
        if(itemData.getImage_set()!=null&&itemData.getImage_set().size()>0){
            ImageLoader2.getInstance().loadImage(this.context, itemData.getImage_set().get(0), pic, ImageOptions.defaultOptions());
            pic.setVisibility(View.VISIBLE);
            //如果有两张图
            if(itemData.getImage_set().size()>1){
                pic2.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadImage(this.context, itemData.getImage_set().get(1), pic2, ImageOptions.defaultOptions());
            }else{
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
            }
            if(itemData.getImage_set().size()>2){
                pic3.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadImage(this.context, itemData.getImage_set().get(2), pic3, ImageOptions.defaultOptions());
            }else{
                pic3.setVisibility(View.INVISIBLE);
            }
            //显示图片数量
            tv_enjoy_image_count.setText(itemData.getImage_count_number()+"图");
            tv_enjoy_image_count.setVisibility(View.VISIBLE);
        }else{
            pic.setVisibility(View.INVISIBLE);
            pic2.setVisibility(View.INVISIBLE);
            pic3.setVisibility(View.INVISIBLE);
            tv_enjoy_image_count.setVisibility(View.GONE);
        }
        //flag
        if (TextUtils.isEmpty(itemData.getPlush_count())) {
            setFlag(itemData, flag);
        } else {
            int retVal = Integer.valueOf(itemData.getPlush_count());
            if (retVal > 0) {
                // 判断是否多余几个置顶帖,多余的显示原来的标识(
                if (position < retVal) {
                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(itemData, flag);
                }
            } else {
                setFlag(itemData, flag);
            }
        }
        //来源
        if (TextUtils.isEmpty(itemData.getSource())) {
            source.setVisibility(View.GONE);
        } else {
            source.setText(TextUtils.isEmpty(itemData.getSource()) ? "" : "" + itemData.getSource());
            source.setVisibility(View.VISIBLE);
        }

        // Registers a click on the whole image-array row; the delete control was registered above.
        holder.bindClickListener(position, R.id.item_array_img, this);

        date.setText(TimeFormatUtils.formatRelativeTime(itemData.getTime()));
        // Writes "0" into the shared model when reading_record is empty, so the equals call below
        // has a value and later binds see the same default.
        if (TextUtils.isEmpty(items.get(position).dyna.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        // "0" means not yet read and gets the dark colour; any other value gets the grey read
        // colour.
        if (itemData.getReading_record().equals("0")) {
            //浏览过和未浏览过------0为未浏览
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
        // Sets the title through highlightKeyword so the current search keyword is coloured.
        highlightKeyword(title, itemData.getTitle());

    }


    /**
     * 头部轮播图
     */
    private void bindLoop(ItemViewHolder holder, int position) {
        // The carousel pager is wired only on the first bind that finds loop data: the indicator
        // is linked and listeners come from the callback. After loopHolder is set, later binds
        // only refresh the adapter already on the bound holder's pager, if it has one, so a
        // different holder receives no adapter here.
        ViewPager pager = (ViewPager) holder.findView(R.id.pager);
        if(loopHolder==null){
            if (null != items.get(position).loop) {
                this.loopHolder = holder;
                CircleIndicator indicator = (CircleIndicator) holder.findView(R.id.indicator);
                LoopPagerAdapter adapter = new LoopPagerAdapter(context, items.get(position).loop);
                pager.setAdapter(adapter);
                indicator.setLoopPager(pager, adapter);
                adapter.setListener(listener.getItemClickListener());//这是头部轮播图对应的监听
                pager.setOnTouchListener(listener.getOnTouchListener());
                adapter.setListener(listener.getLoopClickListener());
            }
        }

        // Re-notifies on every bind so the carousel picks up changes to the loop list it was built
        // from.
        if(pager.getAdapter()!=null){
            pager.getAdapter().notifyDataSetChanged();

        }

    }

    /**
     * 头部轮播图对应的公告条
     */
    private void bindNotice(ItemViewHolder holder, List<BeanNoticeItem> item, int position) {
        // With a null notice list nothing is touched, and the flipper keeps whatever views it had.
        // Otherwise the flipper and the three shared lists are emptied and rebuilt in order, each
        // index being filled before addNoticeView reads it.
        if (item != null) {
            holder.bindClickListener(position, R.id.item_notice, this);
            // Points the shared field at this holder's flipper, because addNoticeView adds its
            // views through the field.
            noticeFlipper = (ViewFlipper) holder.findView(R.id.flipper);
            noticeFlipper.removeAllViews();
            titles.clear();
            urls.clear();
            newsIds.clear();
            for (int i = 0; i < item.size(); i++) {
                titles.add(item.get(i).getTitle());
                urls.add(item.get(i).getUrl() + "&userid=" + App.getUid() + "&share=0");
                newsIds.add(item.get(i).getId() + "");
                addNoticeView(i);
            }
        }
    }

    /**
     * Inflates one notice line into noticeFlipper; index must already be filled in titles and
     * urls. The click opens WebActivity with type 3. Because the stored URL already ends in
     * "&userid=<uid>&share=0", deturl carries both pairs: for uid 7, "X&userid=7&share=0" becomes
     * "X&userid=7&share=0&userid=7&share=1", while web_url keeps the share=0 form.
     */
    private void addNoticeView(final int index) {
        View view = getInflater().inflate(R.layout.notice_item, null);
        TextView tv = (TextView) view.findViewById(R.id.notice_tv);
        tv.setText(titles.get(index));
        noticeFlipper.addView(view);
        final String url = urls.get(index);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, WebActivity.class);
                i.putExtra("type", 3);
                String deturl = url + "&userid=" + App.getUid() + "&share=1";
                i.putExtra("deturl", deturl);
                i.putExtra("web_url", url);
                // Title and id are looked up by index when the click happens, so they reflect the
                // lists as rebuilt by the latest bindNotice.
                i.putExtra("title", titles.get(index));
                i.putExtra("newsid", newsIds.get(index));
                context.startActivity(i);
            }
        });
    }

    /**
     * 纯文本数据显示
     */
    private void bindTextOnly(ItemViewHolder holder, int position) {
        // Type 3: no picture. The delete control and the whole row are registered for clicks, and
        // the flag, date, read colour and title follow the same rules as the other article rows.
        BeanHomeNew bhn = items.get(position).dyna;
        TextView title = (TextView) holder.findView(R.id.title);
        TextView date = (TextView) holder.findView(R.id.date);
        TextView source = (TextView) holder.findView(R.id.from);
        ImageView flag = (ImageView) holder.findView(R.id.flag);
        holder.bindClickListener(position, R.id.home_del, this);
        holder.bindClickListener(position, R.id.item_txt_only, this);
        if (TextUtils.isEmpty(bhn.getSource())) {
            source.setVisibility(View.GONE);
        } else {
            source.setText(TextUtils.isEmpty(bhn.getSource()) ? "" : "" + bhn.getSource());
            source.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bhn.getPlush_count())) {
            setFlag(bhn, flag);
        } else {
            int plush_count = Integer.valueOf(bhn.getPlush_count());
            if (plush_count > 0) {
                // 判断是否多余几个置顶帖,多余的显示原来的标识(
                if (position < plush_count) {
                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(bhn, flag);
                }
            } else {
                setFlag(bhn, flag);
            }
        }

        date.setText(TimeFormatUtils.formatRelativeTime(bhn.getTime()));
        if (TextUtils.isEmpty(bhn.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        if (bhn.getReading_record().equals("0")) {
            //浏览过和未浏览过------0为未浏览
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
        highlightKeyword(title, bhn.getTitle());
    }

    /**
     * 设置标签
     */
    private void setFlag(BeanHomeNew bhn, ImageView flag) {
        // An empty label hides the flag. Each of the five known labels sets its own icon; any
        // other label makes the flag visible but keeps whichever image the view already shows.
        if (TextUtils.isEmpty(bhn.getLabel())) {
            flag.setVisibility(View.GONE);
        } else {
            flag.setVisibility(View.VISIBLE);
            switch (bhn.getLabel()) {
                case "直播":
                    flag.setImageResource(R.mipmap.ic_flag_ls);
                    break;
                case "热门":
                    flag.setImageResource(R.mipmap.ic_flag_top);
                    break;
                case "广告":
                    flag.setImageResource(R.mipmap.ic_flag_ads);
                    break;
                case "视频":
                    flag.setImageResource(R.mipmap.ic_flag_video);
                    break;
                case "专题":
                    flag.setImageResource(R.mipmap.ic_news_type_topic);
                    break;
            }
        }
    }

    /**
     * 一图
     */
    private void bindOnePic(ItemViewHolder holder, int position) {
        // Type 4: a single thumbnail, hidden when empty and otherwise loaded through ImageUriUtils
        // with the icon_empty_placerec placeholder. The date and the whole row are also registered
        // for clicks.
        BeanHomeNew bhn = items.get(position).dyna;
        TextView title = (TextView) holder.findView(R.id.title);
        TextView source = (TextView) holder.findView(R.id.from);
        TextView date = (TextView) holder.findView(R.id.date);
        ImageView pic = (ImageView) holder.findView(R.id.pic0);
        ImageView flag = (ImageView) holder.findView(R.id.flag);
        holder.bindClickListener(position, R.id.home_del, this);
        if (TextUtils.isEmpty(bhn.getPlush_count())) {
            setFlag(bhn, flag);
        } else {
            int plush_count = Integer.valueOf(bhn.getPlush_count());
            if (plush_count > 0) {
                // 判断是否多余几个置顶帖,多余的显示原来的标识(
                if (position < plush_count) {
                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(bhn, flag);
                }
            } else {
                setFlag(bhn, flag);
            }
        }

        holder.bindClickListener(position, R.id.date, this);
        holder.bindClickListener(position, R.id.item_pic_one, this);
        if (TextUtils.isEmpty(bhn.getSource())) {
            source.setVisibility(View.GONE);
        } else {
            source.setText(TextUtils.isEmpty(bhn.getSource()) ? "" : "" + bhn.getSource());
            source.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bhn.getThumb())) {
            pic.setVisibility(View.GONE);
        } else {
            pic.setVisibility(View.VISIBLE);
            ImageUriUtils.loadImage(this.context, pic, bhn.getThumb(), editable,
                    R.mipmap.icon_empty_placerec);
        }

        date.setText(TimeFormatUtils.formatRelativeTime(bhn.getTime()));
        if (TextUtils.isEmpty(bhn.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        if (bhn.getReading_record().equals("0")) {
            //浏览过和未浏览过------0为未浏览
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
        highlightKeyword(title, bhn.getTitle());
    }

    /**
     * 视频
     */
    private void bindVideo(ItemViewHolder holder, int position) {
        // The layout value picks the variant: only "1" gives the big picture; empty, "2" or any
        // other value gives the small one.
        BeanHomeNew bhn = items.get(position).dyna;
        Log.d("getShipnlayout", "itemData.getShipnlayout()=>" + bhn.getShipinlayout());
        //这里判断展示图片的大小
        if (TextUtils.isEmpty(bhn.getShipinlayout())) {
            bindSmallVideo(bhn, holder, position);
        } else if (bhn.getShipinlayout().equals("2")) { //小图

            bindSmallVideo(bhn, holder, position);

        } else if (bhn.getShipinlayout().equals("1")) { //大图

            bindBigVideo(bhn, holder, position);


        } else {
            bindSmallVideo(bhn, holder, position);
        }
    }

    /**
     * 大图展示
     */
    private void bindBigVideo(BeanHomeNew bhn, ItemViewHolder holder, int position) {
        // Both variants live in the same item_home_news_video layout, so each bind shows one
        // container and hides the other, which matters when a holder is reused for a row of the
        // other variant. The thumb is loaded without an emptiness check, unlike the one-picture
        // row.
        LinearLayout item_big_video = (LinearLayout) holder.findView(R.id.item_big_video);
        RelativeLayout item_smallvideo_layout = (RelativeLayout) holder.findView(R.id.item_small_layout);
        item_smallvideo_layout.setVisibility(View.GONE);
        item_big_video.setVisibility(View.VISIBLE);
        TextView title = (TextView) holder.findView(R.id.big_title);//标题
        ImageView pic = (ImageView) holder.findView(R.id.big_pic);//图片
        ImageView flag = (ImageView) holder.findView(R.id.big_flag);
        TextView date = (TextView) holder.findView(R.id.big_date);//日期
        TextView source = (TextView) holder.findView(R.id.big_from);//来自
        holder.bindClickListener(position, R.id.big_del, this);
        //持续时间
        TextView time = (TextView) holder.findView(R.id.time);

        if (TextUtils.isEmpty(bhn.getPlush_count())) {
            setFlag(bhn, flag);
        } else {
            int plush_count = Integer.valueOf(bhn.getPlush_count());
            if (plush_count > 0) {
                // 判断是否多余几个置顶帖,多余的显示原来的标识(
                if (position < plush_count) {

                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(bhn, flag);
                }
            } else {
                setFlag(bhn, flag);
            }
        }


        //来自
        if (TextUtils.isEmpty(bhn.getSource())) {
            source.setVisibility(View.GONE);
        } else {
            source.setText(TextUtils.isEmpty(bhn.getSource()) ? "" : "" + bhn.getSource());
            source.setVisibility(View.VISIBLE);
        }
        // A null or empty duration shows an empty string.
        time.setText(TextUtils.isEmpty(bhn.getDuration()) ? "" : bhn.getDuration());
        holder.bindClickListener(position, R.id.item_video, this);
        ImageUriUtils.loadImage(this.context, pic, bhn.getThumb(), editable,
                R.mipmap.icon_empty_placerec);
        date.setText(TimeFormatUtils.formatRelativeTime(bhn.getTime()));
        if (TextUtils.isEmpty(bhn.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        if (bhn.getReading_record().equals("0")) {
            //浏览过和未浏览过------0为未浏览
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
        highlightKeyword(title, bhn.getTitle());
    }

    /**
     * 小图展示
     */
    private void bindSmallVideo(BeanHomeNew bhn, ItemViewHolder holder, int position) {
        // Mirror of bindBigVideo using the small container's view ids (title, pic, flag, from,
        // date) and home_del for delete.
        LinearLayout item_big_video = (LinearLayout) holder.findView(R.id.item_big_video);
        RelativeLayout item_smallvideo_layout = (RelativeLayout) holder.findView(R.id.item_small_layout);
        item_smallvideo_layout.setVisibility(View.VISIBLE);
        item_big_video.setVisibility(View.GONE);
        TextView title = (TextView) holder.findView(R.id.title);//标题
        TextView time = (TextView) holder.findView(R.id.time);
        TextView source = (TextView) holder.findView(R.id.from);//来自
        TextView date = (TextView) holder.findView(R.id.date);//日期
        ImageView pic = (ImageView) holder.findView(R.id.pic);//图片
        ImageView flag = (ImageView) holder.findView(R.id.flag);
        holder.bindClickListener(position, R.id.home_del, this);
        if (TextUtils.isEmpty(bhn.getPlush_count())) {
            setFlag(bhn, flag);
        } else {
            int plush_count = Integer.valueOf(bhn.getPlush_count());
            if (plush_count > 0) {
                // 判断是否多余几个置顶帖,多余的显示原来的标识(
                if (position < plush_count) {

                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(bhn, flag);
                }
            } else {
                setFlag(bhn, flag);
            }
        }


        //来自
        if (TextUtils.isEmpty(bhn.getSource())) {
            source.setVisibility(View.GONE);
        } else {
            source.setText(TextUtils.isEmpty(bhn.getSource()) ? "" : "" + bhn.getSource());
            source.setVisibility(View.VISIBLE);
        }
        time.setText(TextUtils.isEmpty(bhn.getDuration()) ? "" : bhn.getDuration());
        holder.bindClickListener(position, R.id.item_video, this);

        ImageUriUtils.loadImage(this.context, pic, bhn.getThumb(), editable,
                R.mipmap.icon_empty_placerec);
        date.setText(TimeFormatUtils.formatRelativeTime(bhn.getTime()));
        if (TextUtils.isEmpty(bhn.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        if (bhn.getReading_record().equals("0")) {
            //浏览过和未浏览过------0为未浏览
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }

        highlightKeyword(title, bhn.getTitle());
    }

    /**
     * 专题
     */
    private void bindTopic(ItemViewHolder holder, int position) {
        // Type 8: the flag is first chosen by the pinned/label rules, then unconditionally
        // replaced by the topic icon, so topic rows always show that icon.
        BeanHomeNew bhn = items.get(position).dyna;
        TextView title = (TextView) holder.findView(R.id.title);
        TextView time = (TextView) holder.findView(R.id.time);
        TextView source = (TextView) holder.findView(R.id.from);
        TextView date = (TextView) holder.findView(R.id.date);
        ImageView pic = (ImageView) holder.findView(R.id.pic);
        ImageView flag = (ImageView) holder.findView(R.id.flag);
        holder.bindClickListener(position, R.id.home_del, this);
        if (TextUtils.isEmpty(bhn.getPlush_count())) {
            setFlag(bhn, flag);
        } else {
            int plush_count = Integer.valueOf(bhn.getPlush_count());
            if (plush_count > 0) {
                // 判断是否多余几个置顶帖,多余的显示原来的标识(
                if (position < plush_count) {

                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(bhn, flag);
                }
            } else {
                setFlag(bhn, flag);
            }
        }
        flag.setVisibility(View.VISIBLE);
        flag.setImageResource(R.mipmap.ic_news_type_topic);
        if (TextUtils.isEmpty(bhn.getSource())) {
            source.setVisibility(View.GONE);
        } else {
            source.setText(TextUtils.isEmpty(bhn.getSource()) ? "" : "" + bhn.getSource());
            source.setVisibility(View.VISIBLE);
        }
        // Duration text is set the same way as for video rows, reading the time view of the topic
        // layout.
        time.setText(TextUtils.isEmpty(bhn.getDuration()) ? "" : bhn.getDuration());
        holder.bindClickListener(position, R.id.item_topic, this);
        if (TextUtils.isEmpty(bhn.getThumb())) {
            pic.setVisibility(View.GONE);
        } else {
            pic.setVisibility(View.VISIBLE);
            ImageUriUtils.loadImage(this.context, pic, bhn.getThumb(), editable,
                    R.mipmap.icon_empty_placerec);
        }
        date.setText(TimeFormatUtils.formatRelativeTime(bhn.getTime()));
        if (TextUtils.isEmpty(bhn.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        if (bhn.getReading_record().equals("0")) {
            //浏览过和未浏览过------0为未浏览
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
        highlightKeyword(title, bhn.getTitle());
    }

    /**
     * 搜索记录
     */
    private void bindSearchRecord(ItemViewHolder holder, int position) {
        // Clicks are registered with holder.getAdapterPosition() rather than the position
        // argument; both the delete control and the whole bar are registered.
        TextView search_key = (TextView) holder.findView(R.id.search_key);
        search_key.setText(items.get(position).searchKey);
        holder.bindClickListener(holder.getAdapterPosition(), R.id.search_delete, this);
        holder.bindClickListener(holder.getAdapterPosition(), R.id.search_recorder_bar, this);
    }

    /**
     * 清除搜索记录
     */
    private void bindSearchClear(ItemViewHolder holder, int position) {
        // The grey 16dp style and hidden side views are applied only when the text is exactly the
        // clear-history string; no other text resets them here.
        TextView tv = (TextView) holder.findView(R.id.msg);
        tv.setText(items.get(position).searchKey);
        if (items.get(position).searchKey.equals("清除搜索记录")) {
            tv.setTextColor(context.getResources().getColor(R.color.grey_99));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            holder.findView(R.id.view_left).setVisibility(View.GONE);
            holder.findView(R.id.view_right).setVisibility(View.GONE);
        }
        holder.bindClickListener(holder.getAdapterPosition(), R.id.msg, this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in each wrapper is returned as-is, so it must be one of the numbers
        // handled by getItemLayout and onBindViewHolder.
        return items.get(position).type;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemLayout(int viewType) {
        // Types 17 and 18 share one layout, and the bind methods toggle its two blocks. Any other
        // number yields -1.
        switch (viewType) {
            case 1:
                return R.layout.item_home_loop;
            case 2:
                return R.layout.item_home_notice;
            case 3:
                return R.layout.item_home_news_txt_only;
            case 4:
                return R.layout.item_home_news_one_pic;
            case 5:
                return R.layout.item_home_news_video;
            case 6:
                return R.layout.item_search_record;
            case 7:
                return R.layout.item_search_clear;
            case 8:
                return R.layout.item_home_news_topic;
            case 9:
                return R.layout.item_home_new_array_img;
            case 17:
            case 18:
                return R.layout.item_home_refresh;
            default:
                return -1;
        }
    }

    @Override
    public void onScrollStopped(RecyclerView parent, int start, int end) {
        // Treats child i of the RecyclerView as adapter position start + i. Example: start 5, end
        // 8 visits children 0 to 3, mapped to positions 5 to 8.
        for (int i = 0; i <= end - start; i++) {

            ItemViewHolder holder = (ItemViewHolder) parent.getChildViewHolder(parent.getChildAt(i));
            Log.e("cur_position", i + "");
            switch (getItemViewType(start + i)) {
                // One-picture rows are reloaded through ImageLoader2 with default options, without
                // the emptiness check used when binding.
                case 4:
                    ImageView pic0 = (ImageView) holder.findView(R.id.pic0);
                    ImageLoader2.getInstance().loadImage(this.context, items.get(start + i).dyna.getThumb(), pic0, ImageOptions.defaultOptions());
                    break;
                case 5:
                    // Unlike bindVideo, an empty layout value skips the reload; "1" reloads
                    // big_pic, and "2" or any other value reloads pic.
                    if (!TextUtils.isEmpty(items.get(i + start).dyna.getShipinlayout())) {
                        if (items.get(i + start).dyna.getShipinlayout().equals("2")) { //小图

                            ImageView pic11 = (ImageView) holder.findView(R.id.pic);
                            ImageLoader2.getInstance().loadImage(this.context, items.get(i + start).dyna.getThumb(), pic11, ImageOptions.defaultOptions());

                        } else if (items.get(i + start).dyna.getShipinlayout().equals("1")) { //大图
                            ImageView pic21 = (ImageView) holder.findView(R.id.big_pic);
                            ImageLoader2.getInstance().loadImage(this.context, items.get(i + start).dyna.getThumb(), pic21, ImageOptions.defaultOptions());

                        } else {
                            ImageView pic12 = (ImageView) holder.findView(R.id.pic);
                            ImageLoader2.getInstance().loadImage(this.context, items.get(i + start).dyna.getThumb(), pic12, ImageOptions.defaultOptions());
                        }
                    }
                    break;
                case 8:
                    ImageView pic = (ImageView) holder.findView(R.id.pic);
                    // Topic rows keep the bind-time rule: an empty thumb hides the picture and a
                    // non-empty one is loaded with the placeholder.
                    if (TextUtils.isEmpty(items.get(start + i).dyna.getThumb())) {
                        pic.setVisibility(View.GONE);
                    } else {
                        pic.setVisibility(View.VISIBLE);
                        ImageUriUtils.loadImage(this.context, pic, items.get(start + i).dyna.getThumb(),
                                editable, R.mipmap.icon_empty_placerec);
                    }
                    break;
                // Project rows reload item_project_img with no emptiness check; refresh-time rows
                // (17) and other types are skipped.
                case 18:
                    ImageView product_pic = (ImageView) holder
                            .findView(R.id.item_project_img);
                    ImageLoader2.getInstance()
                            .loadImage(context, items.get(start + i).dyna.getThumb(), product_pic,
                            ImageOptions.defaultOptions());
                    break;
            }
        }

    }

    @Override
    public void onScrollStarted(RecyclerView parent, int start, int end) {
    }

    /**
     * A null or empty title becomes "". With no keyword the plain text is set; otherwise
     * TextHighlighter colours the keyword with search_key_tv.
     */
    private void highlightKeyword(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (TextUtils.isEmpty(searchKeyword)) {
            tv.setText(text);
        } else {
            tv.setText(TextHighlighter.highlight(text, searchKeyword, context.getResources().getColor(R.color.search_key_tv)));
        }
    }

    /**
     * Only stores the keyword; rows already on screen keep their old colouring until they are
     * bound again.
     */
    public void setKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
