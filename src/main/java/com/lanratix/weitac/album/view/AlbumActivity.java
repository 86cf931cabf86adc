/*
 * Shows the images of one album with a check box on each and lets the user toggle them up to a
 * maximum, keeping the picked images in a list that is sent back as the result. The launching
 * intent supplies the maximum, the album's images, the images picked so far and the album index,
 * and markChecked uses the last two to restore check marks before the adapter is attached. Each
 * tap flips the image's checked flag, records its album index and position on it, adds or removes
 * it from the picked list, refreshes that row and updates a bottom dialog showing the count.
 * Confirming returns result 111, while the back button and the system back key return 110, both
 * carrying the picked list under "pickinfo".
 */
package com.lanratix.weitac.album.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.callback.OnItemClickListener;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.cusviews.CommentDialog;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.ClickableAdapter;
import com.lanratix.weitac.weitac.ItemViewHolder;
import com.lanratix.weitac.weitac.ThumbnailLoader;
import com.lanratix.weitac.weitac.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity {

    List<BeanImg> images;//图片地址集合
    List<BeanImg> pickedImages;//已被选择的图片
    /**
     * Read from the intent with a default of 0, so without that extra every tap on an unchecked
     * image hits the limit.
     */
    int maxSelect;//最大选择数
    /**
     * Index of this album among all albums; -1 when the intent does not carry it, which then
     * matches no picked image in markChecked.
     */
    int albumIndex;
    RefreshView listView;
    AlbumActivityAdapter adapter;
    WeakHandler<AlbumActivity> handler;
    private TextView countText;
    private CommentDialog countDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        maxSelect = getIntent().getIntExtra("maxselect", 0);
        images = getIntent().getParcelableArrayListExtra("datas");
        //预选择的图片
        pickedImages = getIntent().getParcelableArrayListExtra("pickinfo");
        //获取位于那个bucket
        albumIndex = getIntent().getIntExtra("x", -1);
        // Runs before the adapter is created and attached, so the restored flags show in the first
        // draw.
        markChecked(images, pickedImages, albumIndex);

        listView = (RefreshView) findViewById(R.id.list_view);
        listView.setPUEnable(false);
        listView.setPDEnable(false);
        adapter = new AlbumActivityAdapter(getContext());
        listView.setAdapter(adapter);
        handler = new WeakHandler<AlbumActivity>(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 110) {
                    listView.finishRefresh();
                    listView.stopRefresh();
                }
            }
        };

        ThumbnailLoader.getInstance(this);
        listView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(SuperList list, int threshold) {
            }

            @Override
            public void onLoadMore(SuperList list, int threshold) {
            }
        });

        //设置点击事件
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils2.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("pickinfo", (ArrayList<BeanImg>) pickedImages);
                    // Besides finishing itself, this screen also finishes the instance returned by
                    // AlbumListActivity.getInstance().
                    setResult(111, intent);
                    AlbumListActivity.getInstance().finish();
                    AlbumActivity.this.finish();

                }
            }
        });
        //返回上一页
        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils2.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("pickinfo", (ArrayList<BeanImg>) pickedImages);
                    // AlbumListActivity, for request code 110, adopts the returned list on this
                    // result code and stays open, so picks made here carry over to other albums.
                    setResult(110, intent);
                    AlbumActivity.this.finish();
                }
            }
        });

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object otherBean, int position) {
                switch (view.getId()) {
                    case R.id.img_album:
                        // Locking on the picked list keeps the size check and the add or remove
                        // together as one step.
                        synchronized (pickedImages) {
                            boolean selected = images.get(position).isChecked();
                            // Only a new pick is limited; unchecking always works. With maxSelect
                            // 9 and 9 picked, tapping an unchecked image shows the toast, while
                            // tapping a checked one removes it and leaves 8.
                            if (!selected && pickedImages.size() >= maxSelect) {
                                toast("最多选择" + maxSelect + "张");
                                // This break leaves the switch, so the row refresh and the count
                                // dialog below are skipped when the limit stops a pick.
                                break;
                            } else {
                                BeanImg imgPos = images.get(position);
                                imgPos.setChecked(!selected);
                                // Storing the album index and position lets markChecked find this
                                // image again: a pick at position 3 of album 2 gets x 2 and y 3,
                                // and reopening album 2 checks images.get(3).
                                imgPos.setX(albumIndex);
                                imgPos.setY(position);
                                imgPos.setThumb(imgPos.getUrl());
                                if (images.get(position).isChecked()) {
                                    pickedImages.add(imgPos);
                                } else if (pickedImages.contains(imgPos)) {
                                    // Removal relies on the list holding this same object, or one
                                    // equal to it by equals.
                                    pickedImages.remove(imgPos);
                                }
                            }
                        }
                        listView.notifyItemChanged(position);
                        showCount(pickedImages.size());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each picked image whose x equals this album's index marks images.get(y) as checked, so y
     * must still be a valid position in this album's list. Nothing is done when the picked list is
     * null, and a null images list only skips the marking.
     */
    private void markChecked(List<BeanImg> images, List<BeanImg> pickedImages, int albumIndex) {
        if (pickedImages != null) {
            for (BeanImg imgPos : pickedImages) {
                if (imgPos.getX() == albumIndex && images != null) {
                    images.get(imgPos.getY()).setChecked(true);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Uses the same code as the back button, so leaving through the system key keeps the edits
        // too.
        intent.putParcelableArrayListExtra("pickinfo", (ArrayList<BeanImg>) pickedImages);
        setResult(110, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The count dialog is released and dismissed before super.onDestroy, and its reference is
        // cleared only at the end.
        if (countDialog != null) {
            countDialog.release();
            countDialog.dismiss();
        }
        super.onDestroy();
        ThumbnailLoader loader = ThumbnailLoader.getInstance(this);
        loader.saveRecord(this);
        if (countDialog != null) {
            countDialog = null;
        }
    }

    /**
     * 已选择多少个
     */
    private void showCount(int size) {
        // The dialog and its count view are created on the first toggle and reused afterwards;
        // each call shows the dialog again and rewrites the text, so after 3 picks it reports 3.
        if (countDialog == null) {
            countDialog = new CommentDialog.Builder().setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.DialogSimpleStyle_bottomanima)
                    .setLayout(R.layout.dialog_album_select_count)
                    .setCancelable(true).setCanceledOnTouchOutside(true).setFullWidth(true).setDimEnabled(false)
                    .build(getContext());
        }
        countDialog.show();

        if (countText == null) {
            countText = (TextView) countDialog.findView(R.id.view_count);
        }
        countText.setText("共选择了" + size + "个文件");
    }

    /**
     * Binds rows from the activity's images list, so notifyItemChanged after a toggle redraws the
     * row from the bean's checked flag.
     */
    class AlbumActivityAdapter extends ClickableAdapter {
        public AlbumActivityAdapter(Context context) {
            super(context);
        }

        @Override
        public Object getItem(int pos) {
            return images.get(pos);
        }

        @Override
        public int getItemLayout(int pos) {
            return R.layout.item_album;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ImageView img_album = (ImageView) itemViewHolder.findView(R.id.img_album);
            CheckBox checkBox = (CheckBox) itemViewHolder.findView(R.id.check);
            boolean selected = images.get(position).isChecked();
            // The check box is set on every bind because a recycled row may still show another
            // image's state.
            checkBox.setChecked(selected);
            img_album.setTag(R.id.item_position, position);
            // The click binding is redone with the current position on every bind, since a holder
            // can be reused for another position.
            itemViewHolder.bindClickListener(position, R.id.img_album, this);
            ImageLoader2.getInstance().loadImage(AlbumActivity.this.getContext(), images.get(position).getUrl(), img_album, ImageOptions.defaultOptions());
            Log.d("wwwwwwwwww===", "onBindViewHolder: " + images.get(position).getUrl());
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public void onScrollStarted(RecyclerView parent, int positionStart, int itemCount) {

        }

        @Override
        public void onScrollStopped(RecyclerView parent, int positionStart, int itemCount) {

        }
    }
}
