/*
 * Binds a mixed home feed and search list in a RecyclerView, where each WarpHomeList entry's
 * numeric type picks both the row layout in getItemLayout and the bind method in onBindViewHolder.
 * News rows read their data from the entry's dyna object and share the same steps: a flag icon
 * chosen from the push count or label, the source line, a relative date and a title colour that
 * marks the item read or unread. Taps on row views are routed back to this adapter through
 * bindClickListener with the row position and view id. The notice lists and noticeFlipper are
 * rebuilt on each notice bind, and loopHolder makes the carousel set up its pager only once. When
 * scrolling stops, onScrollStopped reloads thumbnails for the visible picture and video rows.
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
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.ClickableAdapter;
import com.lanratix.weitac.weitac.ItemViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a caller-supplied list of WarpHomeList entries; the list is held by reference, so
 * entries the caller adds or removes show up after the caller notifies the adapter.
 */
public class HomeListAdapter extends ClickableAdapter {
    public HomeListAdapter(Context context, List<WarpHomeList> items) {
        super(context);
        this.items = items;
    }

    /**
     * Backing list; getItemCount, getItemViewType and getItem all read it by position, and the
     * bind methods write the reading record default back into its entries.
     */
    private List<WarpHomeList> items;

    /**
     * Parallel lists filled by bindNoticeItem: the same index in all three describes one notice,
     * and they are cleared together before each refill so the indices stay aligned.
     */
    private List<String> noticeTitles = new ArrayList<>();
    private List<String> noticeUrls = new ArrayList<>();
    private List<String> noticeIds = new ArrayList<>();
    /** the notice row's flipper that bindNoticeTextView fills, one view per notice */
    private ViewFlipper noticeFlipper;


    /**
     * Supplies the carousel's item click, touch and loop click listeners; bindLoopItem
     * dereferences it without a null check, so it must be non-null before a type 1 row is bound.
     */
    private HomeCallback scrollListener;
    /**
     * Holder of the first carousel row that was set up; while it is non-null, later binds skip
     * creating a new LoopPagerAdapter.
     */
    private ItemViewHolder loopHolder;

    /**
     * Dispatches on the entry's type; the cases here must match those in getItemLayout, and a type
     * with no case is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);

        switch (type) {

            case 1:
                bindLoopItem((ItemViewHolder) holder, position);
                break;
            case 2:
                // Notice rows pass the entry's notice list rather than dyna, so bindNoticeItem
                // receives null when the entry has no notices.
                WarpHomeList warpHomeList = items.get(position);
                bindNoticeItem((ItemViewHolder) holder, warpHomeList.notice, position);
                break;

            case 3:
                bindTxtOnlyItem((ItemViewHolder) holder, position);
                break;
            case 4:
                bindOnePicItem((ItemViewHolder) holder, position);
                break;
            case 5:
                bindVideoItem((ItemViewHolder) holder, position);
                break;
            case 8:
                bindTopicItem((ItemViewHolder) holder, position);
                break;
            case 9:
                bindArrayImgItem((ItemViewHolder) holder, position);
                break;
            //搜索记录
            case 6:
                bindSearchRecord((ItemViewHolder) holder, position);
                break;
            //清除搜索记录
            case 7:
                bindSearchClear((ItemViewHolder) holder, position);
                break;
            case 17:
                bindRefreshItem((ItemViewHolder) holder, position);
                break;

        }

    }

    /**
     * Refresh marker row: dyna supplies only the time, turned into relative text followed by a
     * fixed prompt, and the time text itself is made clickable.
     */
    private void bindRefreshItem(ItemViewHolder holder, int position) {
        BeanHomeNew itemData = items.get(position).dyna;
        TextView mTime = (TextView) holder.findView(R.id.item_refresh_time_tv);
        holder.bindClickListener(position, R.id.item_refresh_time_tv, this);
        mTime.setText(TimeFormatUtils.formatRelativeTime("" + itemData.getTime()) + "看到这里  点击刷新");

    }

    /**
     * Three-picture row; each of pic1 to pic3 shows the matching image from the image set, and
     * slots without an image are made INVISIBLE so they still take up their space in the layout.
     */
    private void bindArrayImgItem(ItemViewHolder holder, int position) {
        BeanHomeNew itemData = items.get(position).dyna;
        TextView title = (TextView) holder.findView(R.id.title);
        ImageView mFlag = (ImageView) holder.findView(R.id.flag);
        TextView from = (TextView) holder.findView(R.id.from);
        TextView date = (TextView) holder.findView(R.id.date);
        ImageView pic1 = (ImageView) holder.findView(R.id.pic1);
        ImageView pic2 = (ImageView) holder.findView(R.id.pic2);
        ImageView pic3 = (ImageView) holder.findView(R.id.pic3);
        holder.bindClickListener(position, R.id.home_del, this);
        // Example: with two images, pic1 and pic2 load through Glide and pic3 is hidden by the
        // size > 2 check; with one image, the else branch hides both pic2 and pic3.
        if (itemData.getImage_set() != null && itemData.getImage_set().size() > 0) {
            Glide.with(context).load(itemData.getImage_set().get(0)).placeholder(R.mipmap.icon_empty_placerec).centerCrop().crossFade().into(pic1);
            pic1.setVisibility(View.VISIBLE);
            if (itemData.getImage_set().size() > 1) {
                pic2.setVisibility(View.VISIBLE);
                Glide.with(context).load(itemData.getImage_set().get(1)).placeholder(R.mipmap.icon_empty_placerec).centerCrop().crossFade().into(pic2);
            } else {
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
            }
            if (itemData.getImage_set().size() > 2) {
                pic3.setVisibility(View.VISIBLE);
                Glide.with(context).load(itemData.getImage_set().get(2)).placeholder(R.mipmap.icon_empty_placerec).centerCrop().crossFade().into(pic3);
            } else {
                pic3.setVisibility(View.INVISIBLE);
            }
        } else {
            pic1.setVisibility(View.INVISIBLE);
            pic2.setVisibility(View.INVISIBLE);
            pic3.setVisibility(View.INVISIBLE);
        }
        // Push count logic shared by every news row: a positive push count marks the first that
        // many positions with the new flag, and the rest fall back to the label in setFlag.
        // Example: "3" flags positions 0, 1 and 2, and position 3 uses its label.
        if (TextUtils.isEmpty(itemData.getPlush_count())) {
            setFlag(itemData, mFlag);
        } else {
            // The push count must be a decimal integer string once non-empty, since
            // Integer.valueOf throws NumberFormatException on anything else.
            if (Integer.valueOf(itemData.getPlush_count()) > 0) {
                if (position < Integer.valueOf(itemData.getPlush_count())) {
                    mFlag.setVisibility(View.VISIBLE);
                    mFlag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(itemData, mFlag);
                }
            } else {
                setFlag(itemData, mFlag);
            }
        }
        // An empty source hides the source view with GONE, so the date line closes up instead of
        // leaving a gap.
        if (TextUtils.isEmpty(itemData.getSource())) {
            from.setVisibility(View.GONE);
        } else {
            from.setText(TextUtils.isEmpty(itemData.getSource()) ? "" : "" + itemData.getSource());
            from.setVisibility(View.VISIBLE);
        }
        holder.bindClickListener(position, R.id.item_array_img, this);
        title.setText(TextUtils.isEmpty(itemData.getTitle()) ? "" : itemData.getTitle());
        date.setText(TimeFormatUtils.formatRelativeTime(itemData.getTime()));
        // An empty reading record is stored back as "0" on the same dyna object, which lets the
        // equals call below run without a null check and marks the item unread.
        if (TextUtils.isEmpty(itemData.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        // "0" means unread and gives the dark title colour; any other value gives the grey colour
        // of a read item.
        if (itemData.getReading_record().equals("0")) {
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
    }

    //首页轮播
    private void bindLoopItem(ItemViewHolder holder, int position) {
        // Carousel row: the first bind that finds a non-null loop list builds the pager adapter
        // and indicator and stores the holder; every later bind only refreshes whichever adapter
        // the pager already has.
        ViewPager pager = (ViewPager) holder.findView(R.id.pager);
        // Checking loopHolder keeps the carousel from being rebuilt on each rebind, which would
        // reset the pager's adapter and indicator.
        if (loopHolder == null && items.get(position).loop != null) {
            loopHolder = holder;
            CircleIndicator indicator = (CircleIndicator) holder.findView(R.id.indicator);
            LoopPagerAdapter loopPagerAdapter = new LoopPagerAdapter(context, items.get(position).loop);
            pager.setAdapter(loopPagerAdapter);
            indicator.setLoopPager(pager, loopPagerAdapter);
            // setListener is called first with the item click listener and then with the loop
            // click listener; both come from scrollListener.
            loopPagerAdapter.setListener(scrollListener.getItemClickListener());
            pager.setOnTouchListener(scrollListener.getOnTouchListener());
            loopPagerAdapter.setListener(scrollListener.getLoopClickListener());

        }
        // A pager that has no adapter yet, because loop was null on its first bind, is skipped
        // here.
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The parameter named noticeTitles hides the field of the same name, so the loop reads notices
     * from the parameter and writes titles into this.noticeTitles.
     */
    private void bindNoticeItem(ItemViewHolder holder, List<BeanNoticeItem> noticeTitles, int position) {
        if (noticeTitles != null) {
            holder.bindClickListener(position, R.id.item_notice, this);
            noticeFlipper = (ViewFlipper) holder.findView(R.id.flipper);
            // Views and lists are cleared before the refill so a rebind does not append a second
            // copy of every notice to the flipper.
            noticeFlipper.removeAllViews();
            this.noticeTitles.clear();
            this.noticeUrls.clear();
            this.noticeIds.clear();
            for (int i = 0; i < noticeTitles.size(); i++) {
                this.noticeTitles.add(noticeTitles.get(i).getTitle());
                // Each stored URL gets the current uid from App.getUid() and share 0 appended at
                // bind time, so a later uid change is only reflected after the row is bound again.
                this.noticeUrls.add(noticeTitles.get(i).getUrl() + "&userid=" + App.getUid() + "&share=" + 0);
                this.noticeIds.add("" + noticeTitles.get(i).getId());
                bindNoticeTextView(i);
            }
        }
    }


    /**
     * Adds one notice text view to the flipper, whose tap opens WebActivity for notice i. i must
     * be a valid index into all three notice lists.
     */
    private void bindNoticeTextView(int i) {
        // Inflated with no parent, then added to the flipper as its next child; child order
        // therefore follows notice order.
        View view = getInflater().inflate(R.layout.notice_item, null);
        TextView tv = (TextView) view.findViewById(R.id.notice_tv);
        tv.setText(noticeTitles.get(i));
        noticeFlipper.addView(view);
        // The index and URL are copied into finals for the anonymous listener. The URL is fixed at
        // bind time, but the title and id are read from the field lists when the tap happens, so
        // they follow whatever the lists hold then.
        final int position = i;
        final String url = noticeUrls.get(position);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("type", 3);
                // The detail URL is built by appending the uid and share 1 to the stored URL;
                // web_url carries the stored URL as it is.
                intent.putExtra("deturl", url + "&userid=" + App.getUid() + "&share=" + 1);
                intent.putExtra("web_url", url);
                intent.putExtra("title", noticeTitles.get(position));
                intent.putExtra("newsid", noticeIds.get(position));
                context.startActivity(intent);
            }
        });

    }

    /**
     * Text-only news row; it uses the same flag, source, date and read-colour steps as the other
     * news rows, with no image.
     */
    private void bindTxtOnlyItem(ItemViewHolder holder, int position) {
        BeanHomeNew itemData = items.get(position).dyna;
        TextView title = (TextView) holder.findView(R.id.title);
        TextView date = (TextView) holder.findView(R.id.date);
        TextView from = (TextView) holder.findView(R.id.from);
        ImageView mFlag = (ImageView) holder.findView(R.id.flag);
        holder.bindClickListener(position, R.id.home_del, this);
        holder.bindClickListener(position, R.id.item_txt_only, this);
        if (TextUtils.isEmpty(itemData.getSource())) {
            from.setVisibility(View.GONE);
        } else {
            from.setText(TextUtils.isEmpty(itemData.getSource()) ? "" : "" + itemData.getSource());
            from.setVisibility(View.VISIBLE);
        }
        title.setText(TextUtils.isEmpty(itemData.getTitle()) ? "" : itemData.getTitle());
        // Same push count and label rules as bindArrayImgItem: a positive count flags positions
        // below it as new.
        if (TextUtils.isEmpty(itemData.getPlush_count())) {
            setFlag(itemData, mFlag);
        } else {
            if (Integer.valueOf(itemData.getPlush_count()) > 0) {
                if (position < Integer.valueOf(itemData.getPlush_count())) {
                    mFlag.setVisibility(View.VISIBLE);
                    mFlag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(itemData, mFlag);
                }
            } else {
                setFlag(itemData, mFlag);
            }
        }
        date.setText(TimeFormatUtils.formatRelativeTime(itemData.getTime()));
        // Writes "0" back into the entry so the read state check below always compares a non-null
        // string.
        if (TextUtils.isEmpty(itemData.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        if (itemData.getReading_record().equals("0")) {
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
    }

    /**
     * Chooses the flag icon from the label: an empty label hides the flag, and each listed label
     * string sets its own icon.
     */
    private void setFlag(BeanHomeNew bhn, ImageView mFlag) {
        String oldFlag = "";
        if (TextUtils.isEmpty(bhn.getLabel())) {
            mFlag.setVisibility(View.GONE);
        } else {
            oldFlag = bhn.getLabel();
            mFlag.setVisibility(View.VISIBLE);
            // An unmatched label falls to the default case, which leaves the flag visible with
            // whatever image the view already held.
            switch (oldFlag) {
                case "热门":
                    mFlag.setImageResource(R.mipmap.ic_flag_top);
                    break;
                case "广告":
                    mFlag.setImageResource(R.mipmap.ic_flag_ads);
                    break;
                case "视频":
                    mFlag.setImageResource(R.mipmap.ic_flag_video);

                    break;
                case "专题":
                    mFlag.setImageResource(R.mipmap.ic_news_type_topic);
                    break;
                case "直播":
                    mFlag.setImageResource(R.mipmap.ic_flag_ls);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Single-picture news row; the picture is hidden when there is no thumbnail and otherwise
     * loaded through ImageUriUtils with a placeholder.
     */
    private void bindOnePicItem(ItemViewHolder holder, int position) {
        BeanHomeNew itemData = items.get(position).dyna;
        TextView title = (TextView) holder.findView(R.id.title);
        TextView from = (TextView) holder.findView(R.id.from);
        TextView date = (TextView) holder.findView(R.id.date);
        ImageView pic = (ImageView) holder.findView(R.id.pic0);
        ImageView mFlag = (ImageView) holder.findView(R.id.flag);
        holder.bindClickListener(position, R.id.home_del, this);
        if (TextUtils.isEmpty(itemData.getPlush_count())) {
            setFlag(itemData, mFlag);
        } else {
            if (Integer.valueOf(itemData.getPlush_count()) > 0) {
                if (position < Integer.valueOf(itemData.getPlush_count())) {
                    mFlag.setVisibility(View.VISIBLE);
                    mFlag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(itemData, mFlag);
                }
            } else {
                setFlag(itemData, mFlag);
            }
        }
        holder.bindClickListener(position, R.id.date, this);
        holder.bindClickListener(position, R.id.item_pic_one, this);
        title.setText(TextUtils.isEmpty(itemData.getTitle()) ? "" : itemData.getTitle());
        if (TextUtils.isEmpty(itemData.getSource())) {
            from.setVisibility(View.GONE);
        } else {
            from.setText(TextUtils.isEmpty(itemData.getSource()) ? "" : "" + itemData.getSource());
            from.setVisibility(View.VISIBLE);
        }
        // GONE rather than INVISIBLE, so a row with no thumbnail collapses its picture area.
        if (TextUtils.isEmpty(itemData.getThumb())) {
            pic.setVisibility(View.GONE);
        } else {
            pic.setVisibility(View.VISIBLE);
            // editable is passed through from the parent adapter to the image loader.
            ImageUriUtils.loadImage(context, pic, itemData.getThumb(), editable, R.mipmap.icon_empty_placerec);
        }
        date.setText(TimeFormatUtils.formatRelativeTime(itemData.getTime()));
        if (TextUtils.isEmpty(itemData.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        if (itemData.getReading_record().equals("0")) {
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
    }

    /**
     * Video rows choose a layout from shipinlayout: "1" selects the big layout, and anything else,
     * including empty, "2" or unknown values, selects the small one.
     */
    private void bindVideoItem(ItemViewHolder holder, int position) {
        BeanHomeNew itemData = items.get(position).dyna;
        Log.d("getShipnlayout", "itemData.getShipnlayout()=>" + itemData.getShipinlayout());
        if (TextUtils.isEmpty(itemData.getShipinlayout())) {
            bindSmallVideo(itemData, holder, position);
        } else {
            if (itemData.getShipinlayout().equals("2")) {
                bindSmallVideo(itemData, holder, position);
            } else if (itemData.getShipinlayout().equals("1")) {
                bindBigVideo(itemData, holder, position);
            } else {
                bindSmallVideo(itemData, holder, position);
            }
        }
    }

    /**
     * Big video layout: the row's layout holds both big and small variants, so this shows the big
     * one, hides the small one and fills the big_ views.
     */
    private void bindBigVideo(BeanHomeNew bhn, ItemViewHolder holder, int position) {
        LinearLayout mBigLayout = (LinearLayout) holder.findView(R.id.item_big_video);
        RelativeLayout mSmallLayout = (RelativeLayout) holder.findView(R.id.item_small_layout);
        // Both visibilities are set on every bind because a recycled holder may have shown the
        // other variant last time.
        mSmallLayout.setVisibility(View.GONE);
        mBigLayout.setVisibility(View.VISIBLE);
        TextView title = (TextView) holder.findView(R.id.big_title);
        ImageView pic = (ImageView) holder.findView(R.id.big_pic);
        ImageView mFlag = (ImageView) holder.findView(R.id.big_flag);
        TextView date = (TextView) holder.findView(R.id.big_date);
        TextView from = (TextView) holder.findView(R.id.big_from);
        holder.bindClickListener(position, R.id.big_del, this);
        TextView time = (TextView) holder.findView(R.id.time);
        if (TextUtils.isEmpty(bhn.getPlush_count())) {
            setFlag(bhn, mFlag);
        } else {
            if (Integer.valueOf(bhn.getPlush_count()) > 0) {
                if (position < Integer.valueOf(bhn.getPlush_count())) {
                    mFlag.setVisibility(View.VISIBLE);
                    mFlag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(bhn, mFlag);
                }
            } else {
                setFlag(bhn, mFlag);
            }
        }
        if (TextUtils.isEmpty(bhn.getSource())) {
            from.setVisibility(View.GONE);
        } else {
            from.setText(TextUtils.isEmpty(bhn.getSource()) ? "" : "" + bhn.getSource());
            from.setVisibility(View.VISIBLE);
        }

        // Duration text goes into the time view, and an empty duration shows as blank.
        time.setText(TextUtils.isEmpty(bhn.getDuration()) ? "" : bhn.getDuration());
        holder.bindClickListener(position, R.id.item_video, this);
        ImageUriUtils.loadImage(context, pic, bhn.getThumb(), editable, R.mipmap.icon_empty_placerec);
        title.setText(TextUtils.isEmpty(bhn.getTitle()) ? "" : bhn.getTitle());
        date.setText(TimeFormatUtils.formatRelativeTime(bhn.getTime()));
        if (TextUtils.isEmpty(bhn.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        if (bhn.getReading_record().equals("0")) {
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
    }

    /**
     * Small video layout: the mirror of bindBigVideo, showing the small variant and filling the
     * views without the big_ prefix.
     */
    private void bindSmallVideo(BeanHomeNew bhn, ItemViewHolder holder, int position) {
        LinearLayout mBigLayout = (LinearLayout) holder.findView(R.id.item_big_video);
        RelativeLayout mSmallLayout = (RelativeLayout) holder.findView(R.id.item_small_layout);
        // Set on every bind, because a holder recycled from a big video row would still show the
        // big variant.
        mSmallLayout.setVisibility(View.VISIBLE);
        mBigLayout.setVisibility(View.GONE);
        TextView title = (TextView) holder.findView(R.id.title);
        TextView time = (TextView) holder.findView(R.id.time);
        TextView from = (TextView) holder.findView(R.id.from);
        TextView date = (TextView) holder.findView(R.id.date);
        ImageView pic = (ImageView) holder.findView(R.id.pic);
        ImageView mFlag = (ImageView) holder.findView(R.id.flag);
        holder.bindClickListener(position, R.id.home_del, this);
        if (TextUtils.isEmpty(bhn.getPlush_count())) {
            setFlag(bhn, mFlag);
        } else {
            if (Integer.valueOf(bhn.getPlush_count()) > 0) {
                if (position < Integer.valueOf(bhn.getPlush_count())) {
                    mFlag.setVisibility(View.VISIBLE);
                    mFlag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(bhn, mFlag);
                }
            } else {
                setFlag(bhn, mFlag);
            }
        }
        if (TextUtils.isEmpty(bhn.getSource())) {
            from.setVisibility(View.GONE);
        } else {
            from.setText(TextUtils.isEmpty(bhn.getSource()) ? "" : "" + bhn.getSource());
            from.setVisibility(View.VISIBLE);
        }

        time.setText(TextUtils.isEmpty(bhn.getDuration()) ? "" : bhn.getDuration());
        holder.bindClickListener(position, R.id.item_video, this);
        ImageUriUtils.loadImage(context, pic, bhn.getThumb(), editable, R.mipmap.icon_empty_placerec);
        title.setText(TextUtils.isEmpty(bhn.getTitle()) ? "" : bhn.getTitle());
        date.setText(TimeFormatUtils.formatRelativeTime(bhn.getTime()));
        if (TextUtils.isEmpty(bhn.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        if (bhn.getReading_record().equals("0")) {
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
    }

    /**
     * Topic row; it fills the same fields as a small video row, including duration, and uses its
     * own item_topic click id.
     */
    private void bindTopicItem(ItemViewHolder holder, int position) {
        BeanHomeNew itemData = items.get(position).dyna;
        TextView title = (TextView) holder.findView(R.id.title);
        TextView time = (TextView) holder.findView(R.id.time);
        TextView from = (TextView) holder.findView(R.id.from);
        TextView date = (TextView) holder.findView(R.id.date);
        ImageView pic = (ImageView) holder.findView(R.id.pic);
        ImageView mFlag = (ImageView) holder.findView(R.id.flag);
        holder.bindClickListener(position, R.id.home_del, this);
        if (TextUtils.isEmpty(itemData.getPlush_count())) {
            setFlag(itemData, mFlag);
        } else {
            if (Integer.valueOf(itemData.getPlush_count()) > 0) {
                if (position < Integer.valueOf(itemData.getPlush_count())) {
                    mFlag.setVisibility(View.VISIBLE);
                    mFlag.setImageResource(R.mipmap.ic_flag_noe);
                } else {
                    setFlag(itemData, mFlag);
                }
            } else {
                setFlag(itemData, mFlag);
            }
        }
        // Replaces whatever icon the push count or label step chose with the topic icon. The
        // visibility set by that step is kept, so an empty label with no push flag still leaves
        // the flag GONE.
        mFlag.setImageResource(R.mipmap.ic_news_type_topic);

        if (TextUtils.isEmpty(itemData.getSource())) {
            from.setVisibility(View.GONE);
        } else {
            from.setText(TextUtils.isEmpty(itemData.getSource()) ? "" : "" + itemData.getSource());
            from.setVisibility(View.VISIBLE);
        }
        time.setText(TextUtils.isEmpty(itemData.getDuration()) ? "" : itemData.getDuration());
        holder.bindClickListener(position, R.id.item_topic, this);
        ImageUriUtils.loadImage(context, pic, itemData.getThumb(), editable, R.mipmap.icon_empty_placerec);
        title.setText(TextUtils.isEmpty(itemData.getTitle()) ? "" : itemData.getTitle());
        date.setText(TimeFormatUtils.formatRelativeTime(itemData.getTime()));
        if (TextUtils.isEmpty(itemData.getReading_record())) {
            items.get(position).dyna.setReading_record("0");
        }
        if (itemData.getReading_record().equals("0")) {
            title.setTextColor(context.getResources().getColor(R.color.black_22));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.grey_99));
        }
    }

    /**
     * Search history row showing the saved key; its delete button and the bar itself report clicks
     * with the holder's adapter position instead of the bound position.
     */
    private void bindSearchRecord(ItemViewHolder holder, int position) {
        TextView tvKey = (TextView) holder.findView(R.id.search_key);
        tvKey.setText(items.get(position).searchKey);
        // getAdapterPosition reflects the holder's current position in the adapter, which can
        // differ from the position passed to bind once items have moved.
        holder.bindClickListener(holder.getAdapterPosition(), R.id.search_delete, this);
        holder.bindClickListener(holder.getAdapterPosition(), R.id.search_recorder_bar, this);
    }

    /**
     * Search footer row showing the entry's text; the listed text is checked by exact match to
     * apply the clear history styling.
     */
    private void bindSearchClear(ItemViewHolder holder, int position) {
        TextView tvKey = (TextView) holder.findView(R.id.msg);
        tvKey.setText(items.get(position).searchKey);
        // The matching text gets grey 16dp text with the side views hidden; other texts keep the
        // layout's default styling.
        if (items.get(position).searchKey.equals("清除搜索记录")) {
            tvKey.setTextColor(context.getResources().getColor(R.color.grey_99));
            tvKey.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            View viewLeft = holder.findView(R.id.view_left);
            View viewRight = holder.findView(R.id.view_right);
            viewLeft.setVisibility(View.GONE);
            viewRight.setVisibility(View.GONE);
        }
        // Only the message view is clickable, and it reports the holder's adapter position.
        holder.bindClickListener(holder.getAdapterPosition(), R.id.msg, this);
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including carousel, notice, search and refresh rows, so positions
        // here are indices into items.
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The entry's type field drives both the layout choice and the bind dispatch.
        return items.get(position).type;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemLayout(int viewType) {
        // -1 is returned for any type not listed, so each type stored in items must have a case
        // here and in onBindViewHolder.
        int layout = -1;
        switch (viewType) {
            case 1:
                layout = R.layout.item_home_loop;
                break;
            case 2:
                layout = R.layout.item_home_notice;
                break;
            case 3:
                layout = R.layout.item_home_news_txt_only;
                break;
            case 4:
                layout = R.layout.item_home_news_one_pic;
                break;
            case 5:
                layout = R.layout.item_home_news_video;
                break;
            case 8:
                layout = R.layout.item_home_news_topic;
                break;
            case 9:
                layout = R.layout.item_home_new_array_img;
                break;
            //搜索记录
            case 6:
                layout = R.layout.item_search_record;
                break;
            //清除搜索记录
            case 7:
                layout = R.layout.item_search_clear;
                break;
            case 17:
                layout = R.layout.item_home_refresh;
                break;
        }
        return layout;
    }


    /**
     * No work is done when scrolling starts; thumbnails are refreshed only after it stops.
     */
    @Override
    public void onScrollStarted(RecyclerView view, int first, int last) {

    }

    @Override
    public void onScrollStopped(RecyclerView view, int curMinPos, int curMaxPos) {
        // Walks the visible children by child index and maps child index curPos to adapter
        // position curMinPos + curPos. Example: curMinPos 10 and curMaxPos 13 visit children 0 to
        // 3, which are positions 10 to 13. This relies on the RecyclerView children being in
        // adapter order.
        for (int curPos = 0; curPos <= curMaxPos - curMinPos; curPos++) {
            // The holder is cast to ItemViewHolder, so every visible row must have been created as
            // one.
            ItemViewHolder itemViewHolder = (ItemViewHolder) view.getChildViewHolder(view.getChildAt(curPos));
            Log.e("cur_position", curPos + "");

            // Only picture rows (type 4) and video rows (type 5) are reloaded here; other types
            // are skipped.
            switch (getItemViewType(curMinPos + curPos)) {
                case 4:
                    ImageView pic0 = (ImageView) itemViewHolder.findView(R.id.pic0);
                    ImageLoader2.getInstance().loadImage(context, items.get(curMinPos + curPos).dyna.getThumb(), pic0, ImageOptions.defaultOptions());


                    break;
                case 5:
                    // A video row with an empty shipinlayout is not reloaded here, although
                    // bindVideoItem still shows it with the small layout.
                    if (TextUtils.isEmpty(items.get(curPos + curMinPos).dyna.getShipinlayout())) {

                    } else {
                        if (items.get(curPos + curMinPos).dyna.getShipinlayout().equals("2")) {
                            ImageView pic = (ImageView) itemViewHolder.findView(R.id.pic);
                            ImageLoader2.getInstance().loadImage(context, items.get(curMinPos + curPos).dyna.getThumb(), pic, ImageOptions.defaultOptions());

                        } else if (items.get(curPos + curMinPos).dyna.getShipinlayout().equals("1")) {
                            // Layout "1" loads into big_pic to match bindBigVideo; "2" and any
                            // other non-empty value load into pic, matching the small layout.
                            ImageView pic = (ImageView) itemViewHolder.findView(R.id.big_pic);
                            ImageLoader2.getInstance().loadImage(context, items.get(curMinPos + curPos).dyna.getThumb(), pic, ImageOptions.defaultOptions());

                        } else {
                            ImageView pic = (ImageView) itemViewHolder.findView(R.id.pic);
                            ImageLoader2.getInstance().loadImage(context, items.get(curMinPos + curPos).dyna.getThumb(), pic, ImageOptions.defaultOptions());
                        }

                    }
                    break;
            }
        }
    }
}
