/*
 * Shows a swipeable, full-screen gallery of images passed in through the launching Intent. The two
 * static starters put the image list, the start index and an optional type under the extras
 * "imgs", "position" and "type". onCreate reads these back, attaches a PicPagerAdapter to the
 * pager, ties the circle indicator to the pager and jumps to the start index. Each page inflates a
 * PhotoView and loads its image; a tap closes the activity and a long press opens a save popup.
 * When type is empty, a URL that does not begin with "http" gets a fixed host prefix, both for
 * display and for saving.
 */
package com.lanratix.weitac.circle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.cusviews.ChildViewPager;
import com.lanratix.weitac.cusviews.widget.PhotoSourcePopup;
import com.lanratix.weitac.utils.InteractionUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.weitac.BaseActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PicDetailActivity extends BaseActivity {


    ChildViewPager viewPager;
    CirclePageIndicator indicator;
    List<BeanImg> images;
    int position;
    private String type;

    /**
     * Sets the "type" extra; when it is non-empty, every image URL is loaded and saved exactly as
     * given, without the host prefix.
     */
    public static void startWithType(Context context, ArrayList<BeanImg> images, int position, String mType) {
        Intent intent = new Intent(context, PicDetailActivity.class);
        intent.putParcelableArrayListExtra("imgs", images);
        intent.putExtra("position", position);
        intent.putExtra("type", mType);
        context.startActivity(intent);
    }

    /**
     * Leaves out the "type" extra, so getStringExtra returns null in onCreate and the host-prefix
     * rule applies to every page.
     */
    public static void start(Context context, ArrayList<BeanImg> images, int position) {
        Intent intent = new Intent(context, PicDetailActivity.class);
        intent.putParcelableArrayListExtra("imgs", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        images = getIntent().getParcelableArrayListExtra("imgs");
        // Falls back to the first page when no "position" extra was sent.
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        viewPager = (ChildViewPager) findViewById(R.id.wtf_pager);
        indicator = (CirclePageIndicator) findViewById(R.id.wtf_indicator);
        // The adapter is set before the indicator is attached, because the indicator works from
        // the pager's adapter.
        viewPager.setAdapter(new PicPagerAdapter());
        indicator.setViewPager(viewPager);
        // Moving the indicator also moves the attached pager, so the gallery opens on the
        // requested image.
        indicator.setCurrentItem(position);
        indicator.setPageColor(getResources().getColor(R.color.white_ff));
        indicator.setFillColor(getResources().getColor(R.color.base_color));
        indicator.setStrokeColor(getResources().getColor(R.color.blue_0d));
        indicator.setStrokeWidth(0.5f);
    }

    class PicPagerAdapter extends PagerAdapter {

        /**
         * Reassigned each time a page is instantiated; the long-press handlers read this field
         * when they fire.
         */
        private PhotoSourcePopup popup;

        @Override
        public int getCount() {
            // A missing "imgs" extra gives zero pages instead of a crash.
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by its own root view, which is the object that
            // instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated with no parent; it is added to the container further down.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_graphic_detai, null);
            PhotoView viewById = (PhotoView) view.findViewById(R.id.view_photo);
            viewById.enable();
            // Only the first page reports its zoom state. The flag is passed straight to the
            // inherited mSlideBackLayout's setIsSliding, and nothing is called when that layout is
            // null.
            if (position==0){
                viewById.setBigInterface(new PhotoView.BigInterface() {
                    @Override
                    public void getIsBig(boolean is) {
                        Log.d("getIsBig","getIsBig"+is);
                        if (is){
                            if (mSlideBackLayout!=null){
                                mSlideBackLayout.setIsSliding(true);
                            }
                        }else {
                            if (mSlideBackLayout!=null){
                                mSlideBackLayout.setIsSliding(false);
                            }
                        }
                    }
                });
            }
            String imgUrlString =images.get(position).getUrl();
            String imageUrl = imgUrlString;
            if (TextUtils.isEmpty(type)) {
                if (!TextUtils.isEmpty(imgUrlString) && imgUrlString.length() > 4 && !imgUrlString.substring(0, 4).contains("http")) {
                    imageUrl = "http://static.example" + imageUrl;
                }
            }
            ImageLoader2.getInstance().loadImage(getContext(),imageUrl,viewById);
            Log.d("flag--", "PicDetailActivity.java(instantiateItem:99)-->>" + "图片地址：" + images.get(position).getUrl());
            // The view must be in the container before it is returned, because destroyItem later
            // removes this same object.
            container.addView(view);
            popup = new PhotoSourcePopup(getContext(), 1);
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A single tap anywhere on the photo closes the whole gallery.
                    PicDetailActivity.this.finish();
                }
            });
            viewById.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Shows the popup anchored to the bottom centre of the pager container. Its
                    // item listener is set again on every long press.
                    popup.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popup.setListener(new PhotoSourcePopup.OnItemClickListener() {
                        @Override
                        public void setOnItemClick(View view) {
                            if (view != null) {
                                switch (view.getId()) {
                                    case R.id.tv_pop_cancel:
                                        popup.dismiss();
                                        break;
                                    case R.id.tv_pop_save:
                                        // Builds the URL again with the same prefix rule, written
                                        // as one condition, so the saved file comes from the same
                                        // address as the image on display.
                                        String imgUrlString =images.get(position).getUrl();
                                        String imageUrl = imgUrlString;
                                        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(imgUrlString) && imgUrlString.length() > 4 && !imgUrlString.substring(0, 4).contains("http")) {
                                            imageUrl = "http://static.example" + imageUrl;
                                        }
                                        InteractionUtils.saveImageToGallery(getContext(), imageUrl);
                                        popup.dismiss();
                                        break;
                                }
                            }
                        }
                    });
                    return false;
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem created and returned for this position.
            container.removeView((View) object);
        }
    }
}
