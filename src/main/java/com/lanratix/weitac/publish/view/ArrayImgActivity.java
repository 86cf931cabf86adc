/*
 * Builds an image series: a title and six to sixteen compressed pictures, each with its own
 * caption. Album results pass through onActivityResult to compressAndAddImages, which compresses
 * picks one at a time, inflates a row per picture into img_layout and appends a matching
 * ArrayImgBean to list. Tapping a picture opens EditorBigPop, and its returned text is written
 * into the row with the matching view tag. view_next checks the title and count and hands the data
 * to BigArrayImgActivity. A FinshRadio receiver registered for the "finsh" action lives until
 * onDestroy.
 */
package com.lanratix.weitac.publish.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.view.AlbumListActivity;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.publish.bean.ArrayImgBean;
import com.lanratix.weitac.publish.bean.BigArrayItemBean;
import com.lanratix.weitac.publish.bean.ItemLinearLayout;
import com.lanratix.weitac.publish.bean.ItemScrollView;
import com.lanratix.weitac.publish.presenter.FinshRadio;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class ArrayImgActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_back)
    FrameLayout view_back;
    @BindView(R.id.view_next)
    TextView view_next;
    @BindView(R.id.item_layout)
    LinearLayout item_layout;

    /**
     * Set to "array" when the album is opened, and onActivityResult only processes picks when it
     * holds that value.
     */
    private String action = "";

    @BindView(R.id.title_et)
    EditText title_et;
    /**
     * One entry per row in img_layout, kept in the same order. Deletion depends on this, because
     * it removes the same index from both.
     */
    private List<ArrayImgBean> list = new ArrayList<>();

    @BindView(R.id.img_layout)
    LinearLayout img_layout;
    @BindView(R.id.base_layout)
    ItemScrollView base_layout;

    /**
     * View tag of the row last tapped for deletion or editing.
     */
    private String currentTag = "";
    private FinshRadio finshradio;

    public static void start(Context ctx) {
        Intent i = new Intent(ctx, ArrayImgActivity.class);
        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_array_img);

        ButterKnife.bind(this);
        view_back.setOnClickListener(this);
        view_next.setOnClickListener(this);
        item_layout.setOnClickListener(this);
/*关闭界面*/
        finshradio = new FinshRadio((Activity) getContext());
        IntentFilter intf = new IntentFilter();
        intf.addAction("finsh");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(finshradio,intf);
        title_et.setOnEditorActionListener((v, actionId, event) -> {
            // Enter key events are consumed so the title field ignores them. Other editor actions
            // fall through.
            if(event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                 return true;
            }else{
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if(finshradio!=null){
            unregisterReceiver(finshradio);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.view_next:
                /*进入下一个编辑界面*/
                /*验证标题是否为空*/
                String title = title_et.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    toast("请输入标题");
                } else {
                    // At least six rows are required before moving on.
                    if (list.size() < 6) {
                        toast("最少上传六张图片");
                    } else {
                        /*拿到data*/
                        List<BigArrayItemBean> item_list = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            BigArrayItemBean bean = new BigArrayItemBean();
                            /*放置地址*/
                            String imgurl = list.get(i).getImgUrl();
                            bean.setImgUrl(imgurl);
                            // Captions are read from the rows' live EditTexts at the moment the
                            // button is pressed.
                            String text = list.get(i).getEditText().getText().toString();
                            if (TextUtils.isEmpty(text)) {
                                bean.setText("");
                            } else {
                                bean.setText(text);
                            }
                            item_list.add(bean);
                        }
                        BigArrayItemBean bean = new BigArrayItemBean();
                        bean.setItem_list(item_list);
                        bean.setTitle(title);
                        BigArrayImgActivity.start(getContext(), bean);
                    }
                }
                break;
            case R.id.item_layout:
                /*进入相册选择图片*/
                action = "array";
                // The picker cap is 9 when no rows exist, otherwise it is what remains of 16. For
                // example, with 10 rows the next pick allows 6.
                int max = 16;
                if (list.size() <= 0) {
                    max = 9;
                } else {
                    max = 16 - list.size();
                }
                AlbumListActivity.startImagePicker((Activity) getContext(), max );
                break;
        }
    }

    /**
     * 打开相册选择图片的Result
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1746 && data != null) {
            ArrayList<BeanImg> imgs = data.getParcelableArrayListExtra("album_selected");
            if (imgs.size() > 0) {
                if (action.equals("array")) {
                    compressAndAddImages(imgs, 0);
                }
            }
        } else if (resultCode == EditorBigPop.resultCode && data != null) {
            String tag = data.getStringExtra("key");
            String text = data.getStringExtra("content");
            for (int i = 0; i < list.size(); i++) {
                // The reply's "key" extra is matched against row tags, and the matching row's
                // caption is replaced.
                if (list.get(i).getView().getTag().equals(tag))
                    list.get(i).getEditText().setText(text);
            }
        }

    }


    /**
     * Compresses data[fileIndex], then recurses to the next index. Missing files and compression
     * errors skip ahead, so the remaining picks are still processed, and the chain ends after the
     * last index.
     */
    private void compressAndAddImages(final ArrayList<BeanImg> data, final int fileIndex) {
        File file = new File(data.get(fileIndex).getUrl());
        if (file.exists()) {
            Luban.compress(getContext(), file)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            /*将图片添加进布局*/
                            ArrayImgBean bean = new ArrayImgBean();
                            final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_public_array_item, null);
                            ItemLinearLayout layout = (ItemLinearLayout) view.findViewById(R.id.item_layout);
                            final ImageView imageView = (ImageView) view.findViewById(R.id.item_img);
                            ImageView del_img = (ImageView) view.findViewById(R.id.del_img);
                            // The timestamp tag names this row for the delete and edit lookups
                            // below.
                            view.setTag("" + System.currentTimeMillis());

                            /*删除布局中所选图片*/
                            del_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    // Finds the row by tag and removes it at the same index from
                                    // list and from img_layout.
                                    currentTag = (String) view.getTag();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getView().getTag().equals(currentTag)) {
                                            list.remove(i);
                                            img_layout.removeViewAt(i);
                                            //假如  当前的图片的数量小于十六 显示图片点击的空间
                                            if (list.size() < 16) {
                                                if (item_layout.getVisibility() == View.GONE)
                                                    item_layout.setVisibility(View.VISIBLE);
                                            }

                                        }
                                    }
                                }
                            });

                            ImageLoader2.getInstance().loadImage(getContext(), file.getAbsolutePath(), imageView, ImageOptions.defaultOptions());
                            EditText editText = (EditText) view.findViewById(R.id.item_et);
                            layout.setParentScrollview(base_layout);
                            layout.setEditeText(editText);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    currentTag = (String) view.getTag();
                                    String imgurl = "";
                                    String text = "";
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getView().getTag().equals(currentTag)) {
                                            imgurl = list.get(i).getImgUrl();
                                            text = list.get(i).getEditText().getText().toString();
                                        }
                                    }
                                    Intent intent = new Intent(getContext(), EditorBigPop.class);
                                    intent.putExtra("url", imgurl);
                                    intent.putExtra("tag", currentTag);
                                    intent.putExtra("text", text);
                                    startActivityForResult(intent, EditorBigPop.resultCode);
                                }
                            });

                            /*加入到ArrayImgBean*/
                            bean.setEditText(editText);
                            bean.setImgUrl(file.getAbsolutePath());
                            bean.setImageView(imageView);
                            bean.setView(view);
                            img_layout.addView(view);
                            /*添加到list*/
                            list.add(bean);
                            /*达到16张时隐藏选择图片的按钮*/
                            if (list.size() >= 16) {
                                item_layout.setVisibility(View.GONE);
                            }


                            /*压缩完成 判断索引值*/
                            if (fileIndex < data.size() - 1) {
                                compressAndAddImages(data, fileIndex + 1);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (fileIndex < data.size() - 1) {
                                compressAndAddImages(data, fileIndex + 1);
                            }
                        }

                    });
        } else if (fileIndex < data.size() - 1) {
            compressAndAddImages(data, fileIndex + 1);
        }
    }

}
