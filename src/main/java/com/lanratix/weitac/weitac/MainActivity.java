/*
 * Launch screen. On first run it shows a four-page guide in a ViewPager; otherwise it starts a
 * five-second skip countdown and requests an ad. checkFirstLoad reads the first-run flag from
 * preferences; tapping the last guide page stores false and calls checkFirstLoad again, which
 * takes the countdown path. The countdown ends by opening HomeActivity and finishing, unless the
 * skip label or the ad is tapped first. The ad image is read from a local file named after the
 * last segment of its url, and is downloaded first when that file is absent.
 */
package com.lanratix.weitac.weitac;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.utils.ImageSaver;
import com.lanratix.weitac.utils.ImageUriUtils;
import com.lanratix.weitac.utils.MediaFileUtils;
import com.lanratix.weitac.utils.PrefsUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.bean.BeanAds;
import com.lanratix.weitac.weitac.request.AdsRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private ImageView adImage;
    private TextView skipText;
    private RelativeLayout rootLayout;
    /**
     * Supplies the ad data and downloads the ad image; both results come back through
     * RequestCallback.
     */
    private AdsRequest adRepository = new AdsRequest();
    /**
     * Set when the ad data arrives and read later by the ad image's click listener.
     */
    private String adUrl;
    /**
     * Guide images in display order; the pager builds one page per entry and gives the exit click
     * to the page matching the last entry.
     */
    private int[] leaderImages ={
            R.mipmap.pic_leader_one,
            R.mipmap.pic_leader_two,
            R.mipmap.pic_leader_three,
            R.mipmap.pic_leader_four
    };
    private ViewPager viewPager;
    /**
     * One inflated page per entry of leaderImages, built in showLeaders; the pager adapter adds
     * and removes these same views rather than inflating new ones.
     */
    private List<View> leaderPages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // From Lollipop on, the layout draws behind the status and navigation bars; the
        // translucent flags are cleared first because they would override the bar colors set
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.parseColor("#3d000000"));
        }
        setContentView(R.layout.activity_main);
        adImage= (ImageView) findViewById(R.id.view_ads);
        skipText= (TextView) findViewById(R.id.tv_launcher_skip);
        rootLayout= (RelativeLayout) findViewById(R.id.layout);


        // checkFirstLoad runs as soon as this call returns, not from a permission-result callback.
        PermissionHelper.getInstance().requestPermissions(getContext(), this,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                });


        checkFirstLoad();
    }

    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        // The logo is written only when no ydkj directory exists yet under external storage; once
        // that directory exists, this step is skipped.
        File dir=new File(Environment.getExternalStorageDirectory(), "ydkj");
        if(!dir.exists()){
            ImageSaver.saveDrawableResource(this, R.mipmap.logo, "ydkj", Bitmap.CompressFormat.JPEG);
        }
    }

    private void checkFirstLoad(){
        // Defaults to true when nothing is stored, so a fresh install shows the guide.
        Boolean isFirst= (Boolean) PrefsUtils.getValue(this, "is_first_load", true);
        if(isFirst){
            showLeaders();
        }else{
            // On a later launch the skip label appears, and the countdown and the ad request start
            // together, so the ad can arrive after the countdown has begun.
            skipText.setVisibility(View.VISIBLE);
            skipTimer.start();

            loadAds();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from opening HomeActivity after this activity is gone; the
        // null check is needed because both click handlers set skipTimer to null.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Counts five seconds with one-second ticks, and the label shows whole seconds by integer
     * division: for example, 3400 ms left shows 3s.
     */
    private CountDownTimer skipTimer=new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            skipText.setText("跳过 "+millisUntilFinished/1000+"s");
            // The listener is set again on every tick. It opens HomeActivity, finishes, then
            // cancels and drops the timer so onFinish cannot open HomeActivity a second time.
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    finish();
                    if (skipTimer != null) {
                        skipTimer.cancel();
                    }
                    skipTimer=null;
                }
            });
        }

        @Override
        public void onFinish() {
            // Reached only when the countdown runs out with no skip or ad tap.
            startActivity(new Intent(MainActivity.this, HomeActivity.class));
            finish();
        }
    };
    private void loadAds(){
        adRepository.loadAds(new RequestCallback() {
            @Override
            public void suc(Object o) {
                showAd((BeanAds.DataBean) o);
            }

            @Override
            public void fai(int code, String message) {

            }

            public void showAd(BeanAds.DataBean data){
                // The cache file name is the last segment of the picture url split on
                // File.separator: a url ending in /img/a.jpg gives a.jpg in the pictures
                // directory.
                String[] names= data.getPic().split(File.separator);
                String name=names[names.length-1];
                File path=new File(MediaFileUtils.getPicturesDirPath(), name);
                adUrl=data.getUrl();
                // Tapping the ad opens WebActivity with the saved url, the share flag false and an
                // advertising extra, then finishes and stops the countdown so it does not also
                // open HomeActivity.
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getContext(), WebActivity.class);
                        intent.putExtra("web_url", adUrl);
                        intent.putExtra("show_share", false);
                        intent.putExtra("advertising", "advertising");
                        startActivity(intent);
                        finish();
                        if (skipTimer != null) {
                            skipTimer.cancel();
                        }
                        skipTimer=null;
                    }
                });
                // A file saved earlier is shown at once; otherwise the image is downloaded to the
                // same path, so the next launch takes this local branch.
                if(path.exists()) {   //存在则读取
                    if (adImage != null) {
                        String localUrl=ImageUriUtils.fileToUri(path);
                        Log.d("localUrl", localUrl);
                        adImage.setImageURI(Uri.parse(localUrl));
                    }
                }else{
                    // On failure no image is shown, and the countdown still leads to HomeActivity.
                    adRepository.downloadImage(data.getPic(), path, new RequestCallback() {
                        @Override
                        public void suc(Object o) {
                            showImage((File) o);
                        }

                        @Override
                        public void fai(int code, String message) {

                        }

                        public void showImage(File file){
                            if (adImage != null) {
                                    ImageLoader2.getInstance().loadImage(MainActivity.this, ImageUriUtils.fileToUri(file), adImage, ImageOptions.defaultOptions());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Holds the page's ImageView and is stored as the page view's tag, so instantiateItem reaches
     * the image without a new lookup.
     */
    class LeaderHolder{
        View itemView;
        ImageView image;

        public LeaderHolder(View itemView) {
            this.itemView = itemView;
            image= (ImageView) itemView.findViewById(R.id.img);
        }
    }
    private void showLeaders() {
        // Hides the launch layout while the guide shows; the last page's click makes it visible
        // again.
        rootLayout.setVisibility(View.GONE);
        leaderPages=new ArrayList<>();
        for (int i=0; i<leaderImages.length; i++){
            View v=getLayoutInflater().inflate(R.layout.item_leader, null);
            LeaderHolder holder=new LeaderHolder(v);
            v.setTag(holder);
            leaderPages.add(v);
        }
        ((ViewStub) findViewById(R.id.viewstub_viewpager)).inflate();
        // The pager exists only after the ViewStub above is inflated, which happens on first run
        // alone; a second inflate would find no stub.
        viewPager= (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new LeaderPagerAdapter());
    }

    class LeaderPagerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return leaderPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so keys and views are
            // compared by identity.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prepared view; destroyItem removes it again, so the same view can be added
            // back when the pager returns to this position.
            container.addView(leaderPages.get(position));
            LeaderHolder holder= (LeaderHolder) leaderPages.get(position).getTag();
            holder.image.setImageResource(leaderImages[position]);
            // Only the last page, index 3 with four images, gets the exit click. It stores false
            // for the first-load flag, reruns checkFirstLoad to start the countdown and ad, and
            // swaps the pager for the launch layout.
            if(position==leaderImages.length-1){
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefsUtils.putValue(getContext(), "is_first_load", false);
                        checkFirstLoad();


                        viewPager.setVisibility(View.GONE);
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
            return leaderPages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(leaderPages.get(position));
        }
    }
}
