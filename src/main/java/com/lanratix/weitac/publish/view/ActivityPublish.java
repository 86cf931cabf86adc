/*
 * Builds a post from typed text and up to nine pictures, then sends it to the server. onCreate
 * binds a BeanPublish whose thumb list drives the picture grid and starts with only an add entry;
 * album results replace the selection, and every change redraws the thumbs by position through
 * loadThumb. The right title-bar button disables itself, then either calls compressAndUpload,
 * which compresses selectedImgs one at a time, uploads them and passes the returned addresses to
 * submitPublish, or calls submitPublish(null). A hidden list of circle tabs is also loaded.
 */
package com.lanratix.weitac.publish.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.view.AlbumListActivity;
import com.lanratix.weitac.callback.RequestCallback;
import com.lanratix.weitac.circle.bean.BeanCircleTab;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.bean.WarpCircleTab;
import com.lanratix.weitac.circle.model.CircleApi;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.databinding.adapter.BindingViewHolder;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.publish.bean.BeanPublish;
import com.lanratix.weitac.publish.bean.BeanUploadPic;
import com.lanratix.weitac.publish.bean.WarpPublish;
import com.lanratix.weitac.publish.bean.WarpUpload;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.binding.PublishBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

/**
 * 文件描述：发图文的页面
 */
public class ActivityPublish extends BaseActivity {


    PublishBinding    binding;
    CircleApi         circleModel;
    RefreshView       refreshView;
    /**
     * The one tab currently marked checked; selectTab flips its flag back before checking another.
     */
    BeanCircleTab     selectedTab;
    List<BeanCircleTab> tabs = new ArrayList<>();
    /**
     * Pictures picked in the album, as raw file paths. The thumb list holds the same pictures in
     * the same order plus an optional trailing add entry, so an index means the same picture in
     * both lists.
     */
    List<BeanImg> selectedImgs = new ArrayList<>();
    //右上角的发布按钮
    private TextView  rightText;
    //要展示图片的控件
    private ImageView headImage;
    /**
     * With headImage these form a fixed grid: headImage shows thumb position 0 and pic1 to pic11
     * show positions 1 to 11, the mapping loadThumb uses.
     */
    private ImageView pic1;
    private ImageView pic2;
    private ImageView pic3;
    private ImageView pic4;
    private ImageView pic5;
    private ImageView pic6;
    private ImageView pic7;
    private ImageView pic8;
    private ImageView pic9;
    private ImageView pic10;
    private ImageView pic11;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局文件
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish);
        refreshView = (RefreshView) findViewById(R.id.list_view);
        rightText = (TextView) findViewById(R.id.tv_right);

        // The tab list stays hidden but still gets its adapter and data below.
        refreshView.setVisibility(View.GONE);
        ((SimpleItemAnimator) refreshView.getListView().getItemAnimator()).setSupportsChangeAnimations(false);
        circleModel = new CircleApi();
        //给bean设置默认数据
        BeanPublish publish = new BeanPublish();
        //设置图片的bean
        publish.setThumb(new ArrayList<BeanImg>());
        // The add entry uses a resource URI built from the package name, so the grid shows an add
        // image at position 0 until pictures are chosen.
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131558546");
        BeanImg img = new BeanImg(uri.toString());
        //添加图片的按钮
        img.setType("add");
        publish.getThumb().add(img);
        //绑定展示图片的控件
        bindImageViews();
        //加载第一张图片
        loadThumb(0, img);
        //给布局设置bean
        binding.setPublish(publish);

        //布局文件的监听事件
        binding.setListener(new ItemClickListener() {

            @Override
            public void onClick(View v, Object obj) {
                super.onClick(v, obj);
                switch (v.getId()) {
                    case R.id.item_imgs:
                        //要选择的图片
                        AlbumListActivity.start(ActivityPublish.this, (ArrayList<BeanImg>) selectedImgs, 9, "image_type");
                        break;
                    case R.id.tv_left:
                        //左上角的按钮
                        finish();
                        break;
                    case R.id.tv_right:
                        //右上角的发布按钮
                        rightText.setEnabled(false);
                        showProgress();
                        if (selectedImgs != null && selectedImgs.size() > 0) {
                            compressAndUpload(selectedImgs, 0);
                        } else {
                            submitPublish(null);
                        }
                        break;
                }
            }

            // The picture grid reports a tap on itself (item_imgs) here; it is handled with the
            // title-bar clicks above.
            @Override
            public void onItemClick(View v, Object obj) {
                onClick(v, obj);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // submitPublish reads the text from the bound bean, so every edit is copied into
                // it.
                binding.getPublish().setContent(editable.toString());
            }

            @Override
            public void onPicClick(View v, Object obj, int index) {
                super.onPicClick(v, obj, index);
                // A tap on an ImageView removes the picture at index. Any other view opens either
                // the album or the preview.
                if (v instanceof ImageView) {
                    //删除点击事件
                    binding.getPublish().getThumb().remove(index);
                    selectedImgs.remove(index);
                    // The add entry only exists below nine pictures. So when a removal drops the
                    // count from 9 to 8, one is appended: 9 thumbs become 8 pictures plus the add
                    // entry.
                    if (selectedImgs.size() == 8) {
                        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131558546");
                        BeanImg img = new BeanImg(uri.toString());
                        img.setType("add");
                        binding.getPublish().getThumb().add(img);
                    }
                    // Setting the same bean again refreshes the binding. Every remaining thumb is
                    // then reloaded, because pictures after the removed one have moved one
                    // position left.
                    binding.setPublish(binding.getPublish());
                    int i = 0;
                    for (BeanImg img : binding.getPublish().getThumb()) {
                        loadThumb(i, img);
                        i++;
                    }

                } else {
                    // The add entry always sits last, so its index never reaches selectedImgs
                    // here.
                    if (binding.getPublish().getThumb().get(index).getType().equals("add")) {
                        AlbumListActivity.start(ActivityPublish.this, (ArrayList<BeanImg>) selectedImgs, 9, "image_type");
                    } else {
                        PicDetailActivity.start(getContext(), (ArrayList<BeanImg>) selectedImgs, index);
                    }
                }
            }
        });



        refreshView.setAdapter(new PublishTypeAdapter());
        refreshView.showLoading();

        // Loads the circle tabs and checks the first one. On failure the hidden list shows its
        // failed state.
        new CircleApi().getCircleTabs(new RequestCallback<WarpCircleTab>() {
            @Override
            public void suc(WarpCircleTab data) {
                tabs.clear();
                tabs.addAll(data.getTztypes());
                if (tabs.size() > 0) selectTab(0);
                refreshView.refreshAdapter();
            }

            @Override
            public void fai(int code, String e) {
                refreshView.showFailed();
            }
        });
    }

    /**
     * 绑定图片需要展示的控件
     */
    private void bindImageViews() {
        headImage = (ImageView) findViewById(R.id.simpleDraweeView);
        pic1 = (ImageView) findViewById(R.id.pic_1);
        pic2 = (ImageView) findViewById(R.id.pic_2);
        pic3 = (ImageView) findViewById(R.id.pic_3);
        pic4 = (ImageView) findViewById(R.id.pic_4);
        pic5 = (ImageView) findViewById(R.id.pic_5);
        pic6 = (ImageView) findViewById(R.id.pic_6);

        pic7 = (ImageView) findViewById(R.id.pic_7);
        pic8 = (ImageView) findViewById(R.id.pic_8);
        pic9 = (ImageView) findViewById(R.id.pic_9);
        pic10 = (ImageView) findViewById(R.id.pic_10);
        pic11 = (ImageView) findViewById(R.id.pic_11);
    }


    /**
     * 加载所选的图片
     *
     * @param i
     * @param img
     */
    public void loadThumb(int i, BeanImg img) {
        // Entries that are null or have an empty URL are skipped. Otherwise the position picks the
        // ImageView in the grid.
        if (img != null && !TextUtils.isEmpty(img.getUrl())) {
            ImageView imageView = null;
            String imgUrl = img.getUrl();
            switch (i) {
                case 0:
                    imageView = headImage;
                    break;
                case 1:
                    imageView = pic1;
                    break;
                case 2:
                    imageView = pic2;
                    break;
                case 3:
                    imageView = pic3;
                    break;
                case 4:
                    imageView = pic4;
                    break;
                case 5:
                    imageView = pic5;
                    break;
                case 6:
                    imageView = pic6;
                    break;

                case 7:
                    imageView = pic7;
                    break;
                case 8:
                    imageView = pic8;
                    break;

                case 9:
                    imageView = pic9;
                    break;
                case 10:
                    imageView = pic10;
                    break;
                case 11:
                    imageView = pic11;
                    break;
            }
            ImageLoader2.getInstance().loadImage(ActivityPublish.this, imgUrl, imageView, ImageOptions.defaultOptions());
        }
    }

    /**
     * 发布接口
     *
     * @param uploadPics
     */
    private void submitPublish(List<BeanUploadPic> uploadPics) {
        WarpPublish warpPublish = new WarpPublish();
        warpPublish.setUid(App.getUid());
        //上传了图片
        if (uploadPics != null) {
            List<BeanImg> imgs = new ArrayList<>();
            for (int i = 0; i < uploadPics.size(); i++) {
                BeanImg img = new BeanImg();
                // Only the server-returned address of each upload is kept, in the order the server
                // returned them.
                img.setUrl(uploadPics.get(i).getAddress());
                imgs.add(img);
            }
            warpPublish.setThumb(imgs);
        }
        warpPublish.setType("");
        warpPublish.setPosition("");
        //上传文字
        String content = binding.getPublish().getContent();
        // A missing text is sent as an empty string.
        content = TextUtils.isEmpty(content) ? "" : content;
        //发布类型
        warpPublish.setType("" + getIntent().getIntExtra("publish_type", -1));
        warpPublish.setContent(content);

        circleModel.publishPost(warpPublish, new RequestCallback<String>() {
            @Override
            public void suc(String data) {
                Log.e("jf_publish", "go:" + data);
                dismissProgress();

                // Before the screen closes, an "isPraise" broadcast carrying a type extra is sent
                // to any registered receivers.
                Intent mIntent = new Intent();
                mIntent.putExtra("type", "type");
                mIntent.setAction("isPraise");
                sendBroadcast(mIntent);

                finish();
                rightText.setEnabled(true);
            }

            @Override
            public void fai(int code, String e) {
                toast(e);
                dismissProgress();
                rightText.setEnabled(true);
            }
        });
    }

    /**
     * 点击 --> 选择的类型
     *
     * @param position
     */
    private void selectTab(int position) {
        // Flipping flags instead of setting them still works when the same tab is picked again.
        // For example, if tab 0 is checked, the first flip unchecks it and the second re-checks
        // it.
        if (selectedTab != null) {
            selectedTab.setChecked(!selectedTab.isChecked());
        }
        BeanCircleTab tab = tabs.get(position);
        tab.setChecked(!tab.isChecked());
        selectedTab = tab;
        refreshView.refreshAdapter();
    }

    /**
     * 跳转到发布的页面
     *
     * @param ctx
     * @param type 发布类型
     */
    public static void start(Context ctx, int type) {
        Intent i = new Intent(ctx, ActivityPublish.class);
        i.putExtra("publish_type", type);
        ctx.startActivity(i);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code with data present is handled. An empty selection leaves the
        // current pictures unchanged.
        if (resultCode == 1746 && data != null) {
            ArrayList<BeanImg> imgs = data.getParcelableArrayListExtra("album_selected");
            if (imgs.size() >= 1) {
                selectedImgs.clear();
                selectedImgs.addAll(imgs);
                //清空
                binding.getPublish().getThumb().clear();
                for (BeanImg img : imgs) {
                    Log.d("相册", "onActivityResult: " + img.toString());
                    if (!img.getUrl().startsWith("file://")) {
                        BeanImg newImg = new BeanImg("file://" + img.getUrl());
                        binding.getPublish().getThumb().add(newImg);
                    } else {
                        binding.getPublish().getThumb().add(img);
                    }
                    img.setType("add");
                }
                // Fewer than nine picks get a trailing add entry. For example, 5 picks give 6
                // thumbs, while 9 picks give exactly 9.
                if (imgs.size() < 9) {
                    Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131558546");
                    BeanImg img = new BeanImg(uri.toString());
                    img.setType("add");
                    binding.getPublish().getThumb().add(img);
                }
                //显示图片数据
                binding.setPublish(binding.getPublish());
                int i = 0;
                for (BeanImg img : binding.getPublish().getThumb()) {
                    loadThumb(i, img);
                    i++;
                }
            }
        }
    }

    /**
     * Supplies one row per loaded tab. Each row is bound to its tab bean and to the shared
     * itemListener.
     */
    class PublishTypeAdapter extends RecyclerView.Adapter<BindingViewHolder> {

        @Override
        public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BindingViewHolder(DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_type_publish, parent, false));
        }

        @Override
        public void onBindViewHolder(BindingViewHolder holder, final int position) {
            //绑定类型数据和点击监听
            holder.getBinding().setVariable(17, tabs.get(position));
            holder.getBinding().setVariable(9, itemListener);
            holder.getBinding().executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }


    private ItemClickListener itemListener = new ItemClickListener() {
        @Override
        public void onItemClick(View v, Object obj) {
            super.onItemClick(v, obj);
            selectTab(0);
        }
    };


    /**
     * 循环压缩图片并上传
     *
     * @param data
     * @param fileIndex
     */
    private void compressAndUpload(final List<BeanImg> data, final int fileIndex) {
        // Entries must hold plain file paths. The recursion compresses one index at a time, and
        // a file that does not exist ends the chain with the 图片上传失败 toast.
        File file = new File(data.get(fileIndex).getUrl());
        if (file.exists()) {
            Luban.compress(getContext(), file)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {

                            Log.d("setImg file", "file" + file.getAbsolutePath() + "size:" + data.size() + "index:" + fileIndex);
                            // The entry's URL is overwritten with the compressed file. So
                            // uploadImages receives compressed files, and selectedImgs now points
                            // at them too.
                            data.get(fileIndex).setUrl(file.getAbsolutePath());
                            // Recursion moves index by index until the last. With 3 pictures,
                            // indexes 0, 1 and 2 are compressed in turn, and the upload starts
                            // only after index 2.
                            if (fileIndex < data.size() - 1) {
                                compressAndUpload(data, fileIndex + 1);
                            } else {
                                //图片上传
                                circleModel.uploadImages(getContext(), "picture", data, new RequestCallback<WarpUpload>() {
                                    @Override
                                    public void suc(WarpUpload data) {
                                        if (data != null) {
                                            for (int i = 0; i < data.getUrl().size(); i++) {
                                                Log.d("getAddress", data.getUrl().get(i).getAddress());
                                            }
                                            // The upload result's address list becomes the post's
                                            // thumbs in submitPublish.
                                            submitPublish(data.getUrl());
                                        }
                                    }

                                    @Override
                                    public void fai(int code, String e) {
                                        toast("图片上传失败");
                                        dismissProgress();
                                        rightText.setEnabled(true);
                                    }
                                });
                            }

                        }


                        @Override
                        public void onError(Throwable throwable) {
                            toast("图片上传失败");
                            dismissProgress();
                            rightText.setEnabled(true);
                        }

                    });
        } else {
            toast("图片上传失败");
            dismissProgress();
            rightText.setEnabled(true);
        }
    }
}
