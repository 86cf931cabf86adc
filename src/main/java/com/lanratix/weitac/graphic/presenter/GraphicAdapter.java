/*
 * Pager adapter for an image-set viewer with one zoomable photo page per thumbnail in the
 * ImgTvBean. When the recommendation list is non-empty, it adds one last page showing up to six
 * recommended items. Tapping a photo flips the shared isVisible flag and reports the new value
 * through ClickListener. Long-pressing opens a popup to save that page's image. The first photo's
 * zoom state is forwarded to the slide-back layout. The recommendation page's views are stored in
 * fields that setData fills, and picking an item opens a new GraphicActivity and finishes this
 * one.
 */
package com.lanratix.weitac.graphic.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.SlidingLayout;
import com.lanratix.weitac.cusviews.widget.PhotoSourcePopup;
import com.lanratix.weitac.graphic.bean.GraphicItemBean;
import com.lanratix.weitac.graphic.bean.ImgTvBean;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GraphicAdapter extends PagerAdapter {

    /**
     * Held as an Activity because item clicks call finish() and the popup and save helpers take
     * it. The constructor cast throws ClassCastException for any other Context.
     */
    private Activity context;
    private ImgTvBean bean;
    /**
     * Recommended items. When this is null or empty, the pager has only photo pages and the
     * recommendation branch is never taken.
     */
    private List<BeanHomeNew> list;

    /**
     * Views of the recommendation page, reassigned each time that page is instantiated. setData
     * always writes to the most recently created copy.
     */
    private ImageView layout_img_1, layout_img_2, layout_img_3, layout_img_4, layout_img_5, layout_img_6;
    private TextView layout_tv_1, layout_tv_2, layout_tv_3, layout_tv_4, layout_tv_5, layout_tv_6;
    private RelativeLayout layout_1, layout_2, layout_3, layout_4, layout_5, layout_6;

    //文字区域当前是否显示
    public boolean isVisible = true;

    /**
     * One popup field is shared by all pages, and each photo page instantiation replaces it with a
     * new PhotoSourcePopup.
     */
    private PhotoSourcePopup mPopupWindow;
    private SlidingLayout mSlideBackLayout;
    /**
     * Must be set through setClickListener before any photo is tapped, since the tap handlers call
     * it without a null check.
     */
    private ClickListener mClickListener;  //接口

    /**
     * Stores the passed references as they are; list is read again on every getCount,
     * instantiateItem and recommendation click.
     */
    public GraphicAdapter(Context context, ImgTvBean bean, SlidingLayout mSlideBackLayout, List<BeanHomeNew> list) {
        this.context = (Activity) context;
        this.bean = bean;
        this.mSlideBackLayout = mSlideBackLayout;
        this.list = list;
    }

    //实例化接口对象
    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public int getCount() {
        // Example: 5 thumbnails and 3 recommendations give 6 pages, indices 0 to 4 for photos and
        // 5 for recommendations. With no recommendations the count is just 5. bean and its thumb
        // list must be non-null in either branch.
        return list != null && list.size() > 0 ? bean.getData().getThumb_list().size() + 1 : bean.getData().getThumb_list().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself, so identity comparison is enough to
        // match a view to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view;
        // With recommendations, the index equal to the thumbnail count is the extra page.
        // Otherwise every index is a photo.
        if (list != null && list.size() > 0){
            // With 5 thumbnails this is position 5, the page after the last photo.
            if (position == bean.getData().getThumb_list().size()){
                // Inflated without a parent and added to the container by hand below, because a
                // PagerAdapter must add its page before returning it.
                view = LayoutInflater.from(context).inflate(R.layout.item_graphic_recommend, null);
                layout_img_1 = (ImageView) view.findViewById(R.id.layout_img_1);
                layout_img_2 = (ImageView) view.findViewById(R.id.layout_img_2);
                layout_img_3 = (ImageView) view.findViewById(R.id.layout_img_3);
                layout_img_4 = (ImageView) view.findViewById(R.id.layout_img_4);
                layout_img_5 = (ImageView) view.findViewById(R.id.layout_img_5);
                layout_img_6 = (ImageView) view.findViewById(R.id.layout_img_6);

                layout_tv_1 = (TextView) view.findViewById(R.id.layout_tv_1);
                layout_tv_2 = (TextView) view.findViewById(R.id.layout_tv_2);
                layout_tv_3 = (TextView) view.findViewById(R.id.layout_tv_3);
                layout_tv_4 = (TextView) view.findViewById(R.id.layout_tv_4);
                layout_tv_5 = (TextView) view.findViewById(R.id.layout_tv_5);
                layout_tv_6 = (TextView) view.findViewById(R.id.layout_tv_6);

                layout_1 = (RelativeLayout) view.findViewById(R.id.layout_1);
                layout_2 = (RelativeLayout) view.findViewById(R.id.layout_2);
                layout_3 = (RelativeLayout) view.findViewById(R.id.layout_3);
                layout_4 = (RelativeLayout) view.findViewById(R.id.layout_4);
                layout_5 = (RelativeLayout) view.findViewById(R.id.layout_5);
                layout_6 = (RelativeLayout) view.findViewById(R.id.layout_6);

                // Fills the six slots once the fields point at this page's views. setData reads
                // those fields, so the lookups above must come first.
                setData();

                container.addView(view);
            }else {
                // This photo page repeats the steps of the no-recommendation branch further down,
                // so a change to one should be mirrored in the other.
                view = LayoutInflater.from(context).inflate(R.layout.item_graphic_detai, null);
                PhotoView photoview = (PhotoView) view.findViewById(R.id.view_photo);
                photoview.enable();
                //第一张图片时，监听图片放大操作
                if (position == 0) {
                    // Only the first photo reports zoom changes. Zooming in sets the slide-back
                    // layout's sliding flag to true and zooming out sets it to false; a null
                    // layout is skipped.
                    photoview.setBigInterface(new PhotoView.BigInterface() {
                        @Override
                        public void getIsBig(boolean isBig) {
                            if (isBig) {
                                if (mSlideBackLayout != null) {
                                    mSlideBackLayout.setIsSliding(true);
                                }
                            } else {
                                if (mSlideBackLayout != null) {
                                    mSlideBackLayout.setIsSliding(false);
                                }
                            }
                        }
                    });
                }
                // position indexes thumb_list directly, which holds because photo pages occupy 0
                // to size-1.
                ImageLoader2.getInstance().loadImage(context, bean.getData().getThumb_list().get(position).getThumb_url(), photoview);
                container.addView(view);
                mPopupWindow = new PhotoSourcePopup(context, 1);

                // The flag is shared by all pages, so a tap on any photo flips it and passes the
                // new value. Starting from true, the first tap sends false and the next sends
                // true.
                photoview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //根据点击显示textView
                        if (isVisible) {
                            mClickListener.onItemClick(false);
                            isVisible = false;
                        } else {
                            mClickListener.onItemClick(true);
                            isVisible = true;
                        }
                    }
                });

                // Each long press shows the popup at the bottom of the pager and attaches the save
                // and cancel handler again.
                photoview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mPopupWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        mPopupWindow.setListener(new PhotoSourcePopup.OnItemClickListener() {
                            @Override
                            public void setOnItemClick(View v) {
                                if (v != null) {
                                    switch (v.getId()) {
                                        case R.id.tv_pop_save:  //保存
                                            // position is captured per page, so the saved image is
                                            // the one on the page that was long-pressed.
                                            InteractionUtils.saveImageToGallery(context,bean.getData().getThumb_list().get(position).getThumb_url());
                                            mPopupWindow.dismiss();
                                            break;

                                        case R.id.tv_pop_cancel:    //取消
                                            mPopupWindow.dismiss();
                                            break;
                                    }
                                }
                            }
                        });
                        return false;
                    }
                });
            }
        }else {
            // With no recommendations, every position is a photo page built exactly as in the
            // branch above.
            view = LayoutInflater.from(context).inflate(R.layout.item_graphic_detai, null);
            PhotoView photoview = (PhotoView) view.findViewById(R.id.view_photo);
            photoview.enable();
            //第一张图片时，监听图片放大操作
            if (position == 0) {
                photoview.setBigInterface(new PhotoView.BigInterface() {
                    @Override
                    public void getIsBig(boolean isBig) {
                        if (isBig) {
                            if (mSlideBackLayout != null) {
                                mSlideBackLayout.setIsSliding(true);
                            }
                        } else {
                            if (mSlideBackLayout != null) {
                                mSlideBackLayout.setIsSliding(false);
                            }
                        }
                    }
                });
            }
            ImageLoader2.getInstance().loadImage(context, bean.getData().getThumb_list().get(position).getThumb_url(), photoview);
            container.addView(view);
            mPopupWindow = new PhotoSourcePopup(context, 1);

            photoview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据点击显示textView
                    if (isVisible) {
                        mClickListener.onItemClick(false);
                        isVisible = false;
                    } else {
                        mClickListener.onItemClick(true);
                        isVisible = true;
                    }
                }
            });

            photoview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mPopupWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    mPopupWindow.setListener(new PhotoSourcePopup.OnItemClickListener() {
                        @Override
                        public void setOnItemClick(View v) {
                            if (v != null) {
                                switch (v.getId()) {
                                    case R.id.tv_pop_save:  //保存
                                        InteractionUtils.saveImageToGallery(context,bean.getData().getThumb_list().get(position).getThumb_url());
                                        mPopupWindow.dismiss();
                                        break;

                                    case R.id.tv_pop_cancel:    //取消
                                        mPopupWindow.dismiss();
                                        break;
                                }
                            }
                        }
                    });
                    return false;
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    /**
     * Receives the new text-area visibility after each photo tap: false to hide, true to show.
     */
    public interface ClickListener {
        void onItemClick(boolean isVisible);
    }

    private void setRecommend(){
        OkHttpUtils.post().url(UrlConfig.imagesRecommendUrl).addParams("system_data",DeviceUtils2.getSystemData()).
                addParams("content_id",""+bean.getData().getContent_id()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                list = new Gson().fromJson(response, GraphicItemBean.class).getData().getList();
                if (list != null) {
                    setData();
                }
            }
        });

    }

    /**
     * Requires list to be non-null and the recommendation views to be bound. Slot k (1 to 6) is
     * filled only when list has at least k items. A list of 4 fills slots 1 to 4 and leaves slots
     * 5 and 6 untouched, with no click listener, and items past the sixth are not shown.
     */
    private void setData() {
        if (list.size() > 0) {
            ImageLoader2.getInstance().loadImage(context, list.get(0).getThumb_url(), layout_img_1, ImageOptions.defaultOptions());
            layout_tv_1.setText(list.get(0).getTitle());
            // Opening the chosen item starts a new GraphicActivity and finishes this one, so Back
            // does not return to this screen.
            layout_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // list is read at click time, so the item opened is whatever list holds at
                    // that moment.
                    GraphicActivity.open(context, list.get(0));
                    context.finish();
                }
            });
        }
        // The same pattern repeats for each later slot, and the guard keeps a one-item list from
        // calling list.get(1).
        if (list.size() > 1) {
            ImageLoader2.getInstance().loadImage(context, list.get(1).getThumb_url(), layout_img_2, ImageOptions.defaultOptions());
            layout_tv_2.setText(list.get(1).getTitle());
            layout_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GraphicActivity.open(context, list.get(1));
                    context.finish();
                }
            });
        }
        if (list.size() > 2) {
              ImageLoader2.getInstance().loadImage(context, list.get(2).getThumb_url(), layout_img_3, ImageOptions.defaultOptions());
            layout_tv_3.setText(list.get(2).getTitle());
            layout_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GraphicActivity.open(context, list.get(2));
                    context.finish();
                }
            });
        }
        if (list.size() > 3) {
                 ImageLoader2.getInstance().loadImage(context, list.get(3).getThumb_url(), layout_img_4, ImageOptions.defaultOptions());
            layout_tv_4.setText(list.get(3).getTitle());
            layout_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GraphicActivity.open(context, list.get(3));
                    context.finish();
                }
            });
        }
        if (list.size() > 4) {
                ImageLoader2.getInstance().loadImage(context, list.get(4).getThumb_url(), layout_img_5, ImageOptions.defaultOptions());
            layout_tv_5.setText(list.get(4).getTitle());
            layout_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GraphicActivity.open(context, list.get(4));
                    context.finish();
                }
            });
        }
        // The sixth slot is the last one the layout has room for.
        if (list.size() > 5) {
               ImageLoader2.getInstance().loadImage(context, list.get(5).getThumb_url(), layout_img_6, ImageOptions.defaultOptions());
            layout_tv_6.setText(list.get(5).getTitle());
            layout_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GraphicActivity.open(context, list.get(5));
                    context.finish();
                }
            });
        }
    }
}
