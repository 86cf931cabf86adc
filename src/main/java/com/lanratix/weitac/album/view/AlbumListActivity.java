/*
 * Lists the device's albums and lets the user pick images across them, keeping one picked list
 * that starts from the "pickinfo" extra or starts empty. The albums are loaded on a background
 * task, using the image or the video query according to the "type" extra, and are poured into the
 * list the adapter already holds. Tapping an album opens an AlbumPopup fed with that album's
 * images and the shared picked list. The navigation bar's confirm text and the popup's confirm
 * both end in finishWithSelection, which returns the list under "album_selected" with result 1746.
 * Callers open this screen through start or startImagePicker, which use request code 110.
 */
package com.lanratix.weitac.album.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.adapter.AlbumAdapter;
import com.lanratix.weitac.album.bean.BeanAlbum;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.ListActivity;
import com.lanratix.weitac.weitac.ThumbnailLoader;
import com.lanratix.weitac.weitac.bean.BeanList;

import java.util.ArrayList;
import java.util.List;

public class AlbumListActivity extends ListActivity {


    private static AlbumListActivity instance = null;
    public List<BeanImg> pickedImages;//已被选择的图片
    private BeanList list;
    public List<BeanAlbum> albums;// 相册列表
    RefreshView listView;//AlbumList
    private String type;//选择图片还是视频
    private AlbumPopup popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 9 when the caller gives no maximum; the album click listener below captures
        // it for the popup.
        int maxSelect = getIntent().getIntExtra("maxselect", 9);
        //获取页面信息集合
        list = new BeanList();
        albums = new ArrayList<>();
        //预选择的图片
        pickedImages = getIntent().getParcelableArrayListExtra("pickinfo");
        type = getIntent().getStringExtra("type");
        //如果之前没有选择图片，那么创建一个新的集合
        if (pickedImages == null) {
            // A non-null list is needed because it is handed to the popup and to the result
            // intent.
            pickedImages = new ArrayList<>();
        }

        // The adapter keeps a reference to albums, so later updates must change that list's
        // contents rather than replace it.
        list.setAdapter(new AlbumAdapter(getContext(), albums));
        list.setTitle("相册");

        listView = (RefreshView) binding.getRoot().findViewById(R.id.listView_albumList);
        listView.setPUEnable(false);
        listView.setPDEnable(false);

        setBean(list);

        new AsyncTask<Context, Void, List<BeanAlbum>>() {
            @Override
            protected List<BeanAlbum> doInBackground(Context... params) {
                ThumbnailLoader.getInstance(params[0]);
                List<BeanAlbum> albums = null;
                // Only "image_type" and "video_type" run a query; any other type makes the task
                // return null.
                switch (type) {
                    case "image_type":
                        albums = CommonUtils.queryLocalAlbums(params[0]);
                        break;
                    case "video_type":
                        albums = CommonUtils.fetchAlbums(params[0]);
                        break;
                    default:
                        break;
                }
                return albums;
            }

            @Override
            protected void onPostExecute(List<BeanAlbum> albumBeens) {
                updateAlbums(albumBeens);
            }

            // Clearing and refilling in place keeps the adapter's list and this field the same
            // object before the adapter is notified.
            protected void updateAlbums(List<BeanAlbum> albumBeen) {
                super.onPostExecute(albumBeen);
                albums.clear();
                albums.addAll(albumBeen);
                list.getAdapter().notifyDataSetChanged();
            }
        }.execute(getContext());

        list.setFingerEvent(new ItemClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                if (v.getId() == R.id.view_back) {
                    AlbumListActivity.this.finish();
                }
            }

        });
        //相册的点击事件
        ((AlbumAdapter) list.getAdapter()).setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object otherBean, int position) {
                super.onItemClick(v, otherBean, position);
                switch (v.getId()) {
                    case R.id.item_album_list:
                        // The popup is created once and reused; each album tap gives it fresh
                        // data.
                        if (popup == null) {
                            popup = new AlbumPopup(AlbumListActivity.this.getContext(), maxSelect);
                        }
                        // Passing pickedImages itself lets toggles in the popup change this
                        // activity's list, and the album's position becomes the index stored on
                        // each pick.
                        popup.setData(albums.get(position).getImages(), pickedImages, position);
                        // The listener is replaced on every tap; confirming closes the popup and
                        // returns whatever the shared list holds.
                        popup.setSelectListener(new AlbumPopup.OnSelectListener() {
                            @Override
                            public void onSelected(List<BeanImg> selected) {
                                popup.dismiss();
                                finishWithSelection(selected);
                            }
                        });
                        // Shown from the navigation view with no gravity and no offsets, and the
                        // popup fills the screen.
                        popup.showAtLocation((View) findViewById(R.id.view_navi), 0, 0, 0);
                        break;
                }
            }
        });
    }


    @Override
    public void setupNavi(FrameLayout layout) {
        // Adds a right-aligned, vertically centered text at 20 dip with 15 dp of side padding,
        // which serves as the navigation bar's confirm button.
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        text.setTextColor(getResources().getColor(R.color.black_user));
        text.setPadding(DensityUtils.dp2px(15.0F), 0, DensityUtils.dp2px(15.0F), 0);
        layout.addView(text, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        //设置点击事件
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored so the result is not sent twice.
                if (!DeviceUtils2.isFastDoubleClick())
                    finishWithSelection(pickedImages);
            }
        });
        text.setText("确定");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result 110 the returned list replaces the picked list and this screen stays open; on
        // result 111 the list is replaced and then finished with.
        if (requestCode == 110 && resultCode == 110) {
            pickedImages = data.getParcelableArrayListExtra("pickinfo");
        } else if (requestCode == 110 && resultCode == 111) {
            pickedImages = data.getParcelableArrayListExtra("pickinfo");
            finishWithSelection(pickedImages);
        }
    }

    public void finishWithSelection(List<BeanImg> selection) {
        Intent intent = new Intent();
        // The cast requires the selection to be an ArrayList, as the lists read from intent extras
        // and the one created in onCreate are.
        intent.putParcelableArrayListExtra("album_selected", (ArrayList<BeanImg>) selection);
        setResult(1746, intent);
        finish();
    }

    public static void start(Activity act, ArrayList<BeanImg> beens, int maxSelect, String type) {
        Intent intent = new Intent(act, AlbumListActivity.class);
        // A null list is allowed here; onCreate replaces it with an empty one.
        intent.putParcelableArrayListExtra("pickinfo", beens);
        intent.putExtra("maxselect", maxSelect);
        intent.putExtra("type", type);
        act.startActivityForResult(intent, 110);
    }

    public static void startImagePicker(Activity act, int maxSelect) {
        AlbumListActivity.start(act, null, maxSelect, "image_type");
    }

    /**
     * 获得单例对象
     */
    public static AlbumListActivity getInstance() {
        synchronized (AlbumListActivity.class) {
            if (instance == null) {
                instance = new AlbumListActivity();
            }
        }
        return instance;
    }
}
