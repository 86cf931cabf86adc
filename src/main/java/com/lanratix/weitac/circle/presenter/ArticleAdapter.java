/*
 * Binds article entries to list rows, choosing one of four row layouts by each item's type code: 9
 * for an image strip, 3 for text only, 4 for one picture and 5 for video. The list library calls
 * convert for each row it shows, which casts the item and hands it to bindItem, and bindItem
 * dispatches on the holder's view type to one binder per layout. Each binder fills title, source
 * and date, may set a label flag through setFlagImage, and installs a click listener that copies
 * fields into a BeanHomeNew and starts a detail screen. The stored context is shared by image
 * loading and those screen starts.
 */
package com.lanratix.weitac.circle.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanArticle;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.livestream.view.LsActivity;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ArticleAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Held for the adapter's lifetime and used both to load images into rows and to start detail
     * screens from click listeners.
     */
    private Context context;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are expected to be BeanArticle.DataBean, as the constructor's list type implies;
        // any other object fails this cast with ClassCastException.
        BeanArticle.DataBean data = (BeanArticle.DataBean) item;
        bindItem(helper, data);
    }

    public ArticleAdapter(Context context,  List<BeanArticle.DataBean> data) {
        super(data);
        this.context = context;
        // Each type code maps to a layout, and the same codes are matched in bindItem, so a code
        // added here needs a matching case there.
        addItemType(9, R.layout.item_home_new_array_img);
        addItemType(3, R.layout.item_home_news_txt_only);
        addItemType(4, R.layout.item_home_news_one_pic);
        addItemType(5, R.layout.item_home_news_video);
    }

    protected void bindItem(BaseViewHolder helper, final BeanArticle.DataBean bean){
        // A view type with no case leaves the row unbound, so it shows its layout defaults or
        // whatever a recycled holder last displayed.
        switch (helper.getItemViewType()) {
            case 9:
                bindImageArray(helper, bean);
                break;
            case 3://文字式
                bindTextOnly(helper, bean);
                break;
            case 4://一图式
                bindOnePic(helper, bean);
                break;

            case 5:
                bindVideo(helper,bean);
                break;
        }
    }


    private void bindVideo(BaseViewHolder helper,  BeanArticle.DataBean bean) {
        Log.d("getShipnlayout","itemData.getShipnlayout()=>"+bean.getShipinlayout());
        //1代表大图    2代表小图
        if (TextUtils.isEmpty(bean.getShipinlayout())){
            bindSmallVideo(helper, bean);
        }else {
            if (bean.getShipinlayout().equals("2")){
                bindSmallVideo(helper, bean);
            }else if (bean.getShipinlayout().equals("1")){
                bindBigVideo(helper, bean);
            }else {
                bindSmallVideo(helper, bean);
            }
        }




    }

    private void bindBigVideo(BaseViewHolder helper, final BeanArticle.DataBean bean) {
        // Both video variants live in one layout; each binder shows its own part and hides the
        // other, which matters because a recycled holder may last have been bound in the other
        // mode.
        LinearLayout bigVideo = helper.getView(R.id.item_big_video);
        RelativeLayout smallLayout=helper.getView(R.id.item_small_layout);
        smallLayout.setVisibility(View.GONE);
        bigVideo.setVisibility(View.VISIBLE);
        TextView bigTitle = helper.getView(R.id.big_title);
        ImageView bigPic = helper.getView(R.id.big_pic);
        ImageView bigFlag = helper.getView(R.id.big_flag);
        TextView bigDate = helper.getView(R.id.big_date);
        TextView bigFrom = helper.getView(R.id.big_from);
        TextView time = helper.getView(R.id.time);
        RelativeLayout itemVideo = helper.getView(R.id.item_video);
        // The listener is replaced on every bind, so a tap always uses the bean of the row's
        // current item rather than one bound earlier.
        itemVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeanHomeNew news = new BeanHomeNew();
                // getNews_id must hold a decimal integer that fits an int, or parseInt throws
                // NumberFormatException when the row is tapped.
                news.setNews_id(Integer.parseInt(bean.getNews_id()));
                news.setTitle(bean.getTitle());
                news.setThumb(bean.getThumb());
                news.setContent_id(bean.getContent_id());
                news.setDescrip(bean.getDescrip());
                // Appending an empty string turns the content type into its String form.
                news.setContent_type(bean.getContent_type() + "");

                //视频直播
                LsActivity.start(context, news);
            }
        });
        // The flag is only set when the plush count is null or empty; with a count present this
        // bind leaves the flag view as it was.
        if (TextUtils.isEmpty(bean.getPlush_count())) {
            setFlagImage(bean, bigFlag);
        }



        bigFrom.setText(TextUtils.isEmpty(bean.getSource()) ? "" : "来源:" + bean.getSource());//来源
        // A null or empty duration is written as an empty string so the field is cleared rather
        // than keeping earlier text.
        time.setText(TextUtils.isEmpty(bean.getDuration()) ? "" : bean.getDuration());
        ImageLoader2.getInstance().loadImage(context, bean.getThumb(), bigPic, ImageOptions.defaultOptions());

        bigTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // getTime must parse as a long, or parseLong throws during binding; the parsed number is
        // formatted by formatChatTime.
        bigDate.setText(TimeFormatUtils.formatChatTime(Long.parseLong(bean.getTime())));
    }

    private void bindSmallVideo(BaseViewHolder helper, final BeanArticle.DataBean bean) {
        LinearLayout bigVideo = helper.getView(R.id.item_big_video);
        RelativeLayout smallLayout=helper.getView(R.id.item_small_layout);
        // Mirror of the big variant: the small part is shown and the big part hidden, then the
        // small part's own views are filled.
        smallLayout.setVisibility(View.VISIBLE);
        bigVideo.setVisibility(View.GONE);
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView from = helper.getView(R.id.from);
        TextView date = helper.getView(R.id.date);
        ImageView pic = helper.getView(R.id.pic);
        ImageView flag = helper.getView(R.id.flag);
        RelativeLayout itemVideo = helper.getView(R.id.item_video);
        itemVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeanHomeNew news = new BeanHomeNew();
                news.setNews_id(Integer.parseInt(bean.getNews_id()));

                news.setTitle(bean.getTitle());
                news.setThumb(bean.getThumb());
                news.setContent_id(bean.getContent_id());
                news.setDescrip(bean.getDescrip());
                news.setContent_type(bean.getContent_type() + "");

                //视频直播
                LsActivity.start(context, news);
            }
        });
        // Same rule as the big variant: the flag is only touched when the plush count is empty.
        if (TextUtils.isEmpty(bean.getPlush_count())) {
            setFlagImage(bean, flag);
        }



        from.setText(TextUtils.isEmpty(bean.getSource()) ? "" : "来源:" + bean.getSource());//来源
        time.setText(TextUtils.isEmpty(bean.getDuration()) ? "" : bean.getDuration());
        ImageLoader2.getInstance().loadImage(context, bean.getThumb(), pic, ImageOptions.defaultOptions());

        title.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        date.setText(TimeFormatUtils.formatChatTime(Long.parseLong(bean.getTime())));
    }

    //一图式
    private void bindOnePic(BaseViewHolder helper, final BeanArticle.DataBean bean) {
        // The one-picture row opens TvImgActivity with only the news id, content id and content
        // type, unlike the video and image-strip rows, which also pass title and thumb.
        TextView title = helper.getView(R.id.title);
        TextView from = helper.getView(R.id.from);
        TextView date = helper.getView(R.id.date);
        final ImageView pic = helper.getView(R.id.pic0);
        ImageView flag = helper.getView(R.id.flag);
        RelativeLayout item = helper.getView(R.id.item_pic_one);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeanHomeNew news = new BeanHomeNew();
                news.setNews_id(Integer.parseInt(bean.getNews_id()));
                news.setContent_id(bean.getContent_id());
                news.setContent_type(bean.getContent_type() + "");
                TvImgActivity.start(context, news);
            }
        });


        if (TextUtils.isEmpty(bean.getPlush_count())) {
            setFlagImage(bean, flag);
        }


        title.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        from.setText(TextUtils.isEmpty(bean.getSource()) ? "" : "来源:" + bean.getSource());//来源

        // Without a thumbnail the picture is removed from the layout so the text can take its
        // space; VISIBLE is set again in the other branch because a recycled row may have been
        // hidden before.
        if (TextUtils.isEmpty(bean.getThumb())) {
            pic.setVisibility(View.GONE);
        } else {
            pic.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(context, bean.getThumb(), pic, ImageOptions.defaultOptions());
        }


        date.setText(TimeFormatUtils.formatChatTime(Long.parseLong(bean.getTime())));
    }

    //文字式
    private void bindTextOnly(BaseViewHolder helper,final BeanArticle.DataBean bean) {
        // The text-only row binds the same title, source, flag and date fields as the one-picture
        // row but has no image, and taps also open TvImgActivity.
        TextView title = helper.getView(R.id.title);
        TextView date = helper.getView(R.id.date);
        TextView from = helper.getView(R.id.from);
        ImageView flag = helper.getView(R.id.flag);
        LinearLayout item = helper.getView(R.id.item_txt_only);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeanHomeNew news = new BeanHomeNew();
                news.setNews_id(Integer.parseInt(bean.getNews_id()));
                news.setContent_id(bean.getContent_id());
                news.setContent_type(bean.getContent_type() + "");
                TvImgActivity.start(context, news);
            }
        });

        from.setText(TextUtils.isEmpty(bean.getSource()) ? "" : "来源:" + bean.getSource());//来源
        title.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());

        if (TextUtils.isEmpty(bean.getPlush_count())) {
            setFlagImage(bean, flag);
        }


        date.setText(TimeFormatUtils.formatChatTime(Long.parseLong(bean.getTime())));
    }

    private void setFlagImage(BeanArticle.DataBean bean, ImageView flag) {
        // A null or empty label hides the flag entirely.
        if (TextUtils.isEmpty(bean.getLabel())) {
            flag.setVisibility(View.GONE);
        } else {
            flag.setVisibility(View.VISIBLE);
            // Labels are matched exactly against five fixed strings, each picking a mipmap icon;
            // any other text falls to the default branch and hides the flag, undoing the VISIBLE
            // set just above.
            switch (bean.getLabel()) {
                case "热门":
                    flag.setImageResource(R.mipmap.ic_flag_top);
                    break;
                case "广告":
                    flag.setImageResource(R.mipmap.ic_flag_ads);
                    break;
                case "视频":
                    flag.setImageResource(R.mipmap.ic_flag_video);
                    break;
                case "直播":
                    flag.setImageResource(R.mipmap.ic_flag_ls);
                    break;
                case "专题":
                    flag.setImageResource(R.mipmap.ic_news_type_topic);
                    break;
                default:
                    flag.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Shows up to three images from image_set in pic1, pic2 and pic3; entries after the third are
     * not shown.
     */
    private void bindImageArray(BaseViewHolder helper, final BeanArticle.DataBean bean) {
        TextView title = helper.getView(R.id.title);
        ImageView flag = helper.getView(R.id.flag);
        TextView from = helper.getView(R.id.from);
        TextView date = helper.getView(R.id.date);
        ImageView pic1 = helper.getView(R.id.pic1);
        ImageView pic2 = helper.getView(R.id.pic2);
        ImageView pic3 = helper.getView(R.id.pic3);
        RelativeLayout item = helper.getView(R.id.item_array_img);
        // INVISIBLE rather than GONE keeps each empty slot's space, so the strip keeps its width.
        // With two images, pic1 and pic2 load and the size check below fails, so pic3 becomes
        // INVISIBLE; with one image, pic2 and pic3 are hidden here and pic3 once more below.
        if (bean.getImage_set() != null && bean.getImage_set().size() > 0) {
            ImageLoader2.getInstance().loadImage(context, bean.getImage_set().get(0), pic1, ImageOptions.defaultOptions());
            pic1.setVisibility(View.VISIBLE);
            if (bean.getImage_set().size() > 1) {
                pic2.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadImage(context, bean.getImage_set().get(1), pic2, ImageOptions.defaultOptions());
            } else {
                pic2.setVisibility(View.INVISIBLE);
                pic3.setVisibility(View.INVISIBLE);
            }
            if (bean.getImage_set().size() > 2) {
                pic3.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadImage(context, bean.getImage_set().get(2), pic3, ImageOptions.defaultOptions());
            } else {
                pic3.setVisibility(View.INVISIBLE);
            }
        } else {
            // A null or empty image set hides all three slots while keeping their space.
            pic1.setVisibility(View.INVISIBLE);
            pic2.setVisibility(View.INVISIBLE);
            pic3.setVisibility(View.INVISIBLE);
        }



        // As in the other binders, the flag is only set when the plush count is empty.
        if (TextUtils.isEmpty(bean.getPlush_count())) {
            setFlagImage(bean, flag);
        }


        from.setText(TextUtils.isEmpty(bean.getSource()) ? "" : "来源:" + bean.getSource());//来源

        // This row opens GraphicActivity instead of TvImgActivity and passes title, thumb and
        // description along with the ids.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeanHomeNew news = new BeanHomeNew();
                news.setTitle(bean.getTitle());
                news.setThumb(bean.getThumb());
                news.setContent_id(bean.getContent_id());
                news.setDescrip(bean.getDescrip());
                news.setNews_id(Integer.parseInt(bean.getNews_id()));
                news.setContent_type(bean.getContent_type() + "");
                GraphicActivity.open(context, news);
            }
        });


        title.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // As elsewhere, getTime must parse as a long, or binding this row throws.
        date.setText(TimeFormatUtils.formatChatTime(Long.parseLong(bean.getTime())));
    }



}
