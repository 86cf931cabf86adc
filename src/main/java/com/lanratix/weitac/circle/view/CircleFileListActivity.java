/*
 * Lists the files stored under the key passed as the "str_key" extra, and uploads images or a
 * video into it. Loading goes through CircleFileListPresenter.loadFileList, and the results arrive
 * in showList, which either replaces the list on a refresh or appends to it on load-more. Uploads
 * are chained one file at a time: the picker callback sends the first file, and each status 200 in
 * showStatus sends the next. The fields selectedFiles, uploadIndex, uploadType and uploading carry
 * the batch state between those calls. A download event in onEventMainThread flags the matching
 * entries and redraws the list.
 */
package com.lanratix.weitac.circle.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.adapter.FileListAdapter;
import com.lanratix.weitac.circle.bean.CircleFileListBean;
import com.lanratix.weitac.circle.callback.FileListView;
import com.lanratix.weitac.circle.presenter.CircleFileListPresenter;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.cusviews.FlexibleDividerDecoration;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.cusviews.SuperList;
import com.lanratix.weitac.cusviews.DividerBuilder;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.utils.EventMessage;
import com.lanratix.weitac.utils.HttpManager;
import com.lanratix.weitac.weitac.BaseMvpAcvicity;
import com.lanratix.weitac.weitac.ValueHolder;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CircleFileListActivity extends BaseMvpAcvicity implements
        View.OnClickListener, FileListView, RefreshListener {

    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.icon_add)
    ImageView icon_add;
    @BindView(R.id.list_view)
    RefreshView list_view;
    @BindView(R.id.popup_window_layout)
    RelativeLayout popup_window_layout;
    @BindView(R.id.item_img_layout)
    LinearLayout item_img_layout;
    @BindView(R.id.item_video_layout)
    LinearLayout item_video_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    /**
     * Built in initView around fileList, so every change to fileList must be followed by a notify
     * call on this adapter before it shows on screen.
     */
    private FileListAdapter adapter;
    /**
     * Never reassigned here: showList and onEventMainThread change it in place, so the adapter
     * given this instance keeps the same list.
     */
    private List<CircleFileListBean> fileList = new ArrayList<>();
    /**
     * Read from the intent in initView and passed unchanged to every load and upload call. It is
     * null when the extra is absent.
     */
    private String strKey;
    private int uploadType = 0;//上传文件类型，1表示图片，2表示视频
    /**
     * Position in selectedFiles of the file being uploaded. It only advances when showStatus
     * receives 200.
     */
    private int uploadIndex = 0;//上传文件的索引号
    /**
     * Files chosen in the picker for the running batch. The list is replaced when a new selection
     * arrives and cleared after the last file succeeds.
     */
    private ArrayList<AlbumFile> selectedFiles = new ArrayList<>();
    /**
     * True from the moment the first file is sent until showStatus ends the batch with 402, 400 or
     * the final 200. onBackPressed checks it to decide whether to issue a cancel.
     */
    private boolean uploading = false;

    protected CircleFileListPresenter newPresenter() {
        return new CircleFileListPresenter(this);
    }

    /**
     * Every (CircleFileListPresenter) cast in this class depends on the presenter being the one
     * returned here.
     */
    @Override
    protected ValueHolder createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_file_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        strKey = getIntent().getStringExtra("str_key");
        icon_back.setOnClickListener(this);
        icon_add.setOnClickListener(this);
        list_view.setRefreshListener(this);
        popup_window_layout.setOnClickListener(this);
        item_img_layout.setOnClickListener(this);
        item_video_layout.setOnClickListener(this);
        adapter = new FileListAdapter(fileList);
        list_view.setAdapter(adapter);
        // Draws a 1dp divider in the attention_link color. The visibility provider returns false
        // for every position, so no divider is hidden. Change animations are then turned off, so
        // notify calls redraw rows without the cross-fade.
        list_view.addItemDecoration(new DividerBuilder(getContext())
                .size(DensityUtils.dp2px(1.0F))
                .color(getContext().getResources().getColor(R.color.attention_link))
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int i, RecyclerView recyclerView) {
                        return false;
                    }
                }).build());
        ((SimpleItemAnimator) list_view.getListView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initData() {
        // Starts with the empty-state layout shown and the list hidden. showList swaps them once a
        // non-empty refresh result arrives.
        no_data_layout.setVisibility(View.VISIBLE);
        list_view.setVisibility(View.GONE);
        ((CircleFileListPresenter) presenter).loadFileList(true, strKey);
        new Filter() {
            @Override
            public boolean filter(Object o) {
                return false;
            }
        };
    }

    /**
     * Requests a refresh (isRefresh true) on every resume, before calling super.onResume().
     */
    @Override
    protected void onResume() {
        ((CircleFileListPresenter) presenter).loadFileList(true, strKey);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.icon_add:
                // The add icon only reveals the popup with the image and video choices. Tapping
                // the popup's own background hides it again.
                popup_window_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.popup_window_layout:
                popup_window_layout.setVisibility(View.GONE);
                break;
            case R.id.item_img_layout:
                // The picker opens only when CommonUtils.isRestricted returns false.
                if (!CommonUtils.isRestricted(getContext())) {
                    // uploadType 1 is sent as the string "1" with every file of this batch. The
                    // picker allows up to nine images and no camera.
                    uploadType = 1;
                    Album.image(this)
                            .multipleChoice()
                            .selectCount(9)
                            .camera(false)
                            .onResult(new Action<ArrayList<AlbumFile>>() {
                                @Override
                                public void onAction(ArrayList<AlbumFile> result) {
                                    // Replaces any earlier selection, restarts at index 0 and
                                    // sends only the first file; showStatus sends the rest.
                                    // Example: with three images, index 0 goes here, and indexes 1
                                    // and 2 follow two 200 statuses.
                                    selectedFiles.clear();
                                    selectedFiles.addAll(result);
                                    uploadIndex = 0;
                                    showProgress();
                                    File file = new File(selectedFiles.get
                                            (uploadIndex).getPath());
                                    //开始上传第一个文件
                                    ((CircleFileListPresenter) presenter).uploadFile(file, uploadType + "", strKey);
                                    uploading = true;
                                    // The popup is hidden only once an upload has started.
                                    // Cancelling the picker leaves it open, because the cancel
                                    // action has an empty body.
                                    popup_window_layout.setVisibility(View.GONE);
                                }
                            })
                            .onCancel(new Action<String>() {
                                @Override
                                public void onAction(String result) {
                                }
                            }).start();
                }
                break;
            case R.id.item_video_layout:
                if (!CommonUtils.isRestricted(getContext())) {
                    // uploadType 2 marks a video batch. Only result.get(0) is ever added, so the
                    // batch holds one file.
                    uploadType = 2;
                    Album.video(this)
                            .multipleChoice()
                            .selectCount(1)
                            .camera(false)
                            .onResult(new Action<ArrayList<AlbumFile>>() {
                                @Override
                                public void onAction(ArrayList<AlbumFile> result) {
                                    AlbumFile albumFile = result.get(0);
                                    // The limit is 50 * 1024 * 1024 = 52,428,800 bytes. A larger
                                    // video only gets a toast and leaves selectedFiles, uploading
                                    // and the popup untouched.
                                    if (albumFile.getSize() > 50 * 1024 * 1024) {
                                        toast("文件最大限制为50M");
                                    } else {
                                        selectedFiles.clear();
                                        selectedFiles.add(albumFile);
                                        uploadIndex = 0;
                                        showProgress();
                                        File file = new File(selectedFiles.get
                                                (uploadIndex).getPath());
                                        //开始上传第一个文件
                                        ((CircleFileListPresenter) presenter).uploadFile(file, uploadType + "", strKey);
                                        uploading = true;
                                        popup_window_layout.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .onCancel(new Action<String>() {
                                @Override
                                public void onAction(String result) {
                                }
                            }).start();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open popup and stays on the screen. Only a press with the
        // popup hidden leaves.
        if (popup_window_layout.getVisibility() == View.VISIBLE) {
            popup_window_layout.setVisibility(View.GONE);
        } else {
            // A cancel for the upload URL is issued only while uploading is true, before the
            // activity finishes.
            if(uploading) {
                //如果文件正在上传,点击返回键,取消文件上传
                HttpManager.getInstance().post().url(UrlConfig.uploadFileUrl).build().cancel();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void showStatus(int status) {
        // Statuses are ignored while getContext() returns null. Any status other than 402, 400 or
        // 200 changes nothing.
        if (getContext() != null) {
            // Both 402 and 400 stop the batch: progress is dismissed and uploading is cleared.
            // selectedFiles and uploadIndex keep their values until the next picker result resets
            // them.
            if (status == 402) {//文件上传次数用尽,取消所有文件上传
                dismissProgress();
                uploading = false;
                toast("上传文件次数已用尽");
            } else if (status == 400) {
                dismissProgress();
                uploading = false;
                toast("上传失败");
            } else if (status == 200) {//文件上传成功,接着上传下一个文件
                // With three files, the 200 for index 0 sends index 1 and the 200 for index 1
                // sends index 2. The 200 for index 2 makes uploadIndex 3, equal to the size, which
                // ends the batch.
                uploadIndex++;
                if (uploadIndex < selectedFiles.size()) {
                    File file = new File(selectedFiles.get(uploadIndex).getPath());
                    ((CircleFileListPresenter) presenter).uploadFile(file, uploadType + "", strKey);
                } else {
                    // After the last file, the list is reloaded and the batch fields return to
                    // their starting values, with uploadType back to 0.
                    dismissProgress();
                    uploading = false;
                    toast("上传成功");
                    ((CircleFileListPresenter) presenter).loadFileList(true, strKey);
                    selectedFiles.clear();
                    uploadIndex = 0;
                    uploadType = 0;
                }
            }
        }
    }

    @Override
    public void showList(boolean isRefresh, List<CircleFileListBean> tfFiles) {
        // The refresh or load-more indicator is stopped before any branch, including the early
        // returns.
        list_view.stopRefresh();
        if (isRefresh) {
            // A null or empty refresh result shows the empty-state layout and returns without
            // clearing fileList or notifying the adapter.
            if (tfFiles != null && tfFiles.size() > 0) {
                no_data_layout.setVisibility(View.GONE);
                list_view.setVisibility(View.VISIBLE);
                fileList.clear();
                fileList.addAll(tfFiles);
            } else {
                no_data_layout.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
                return;
            }
        } else {
            // An empty load-more page only shows a "no more data" toast and leaves the list as it
            // is.
            if (tfFiles == null || tfFiles.size() <= 0) {
                toast("暂无更多数据");
                return;
            }
            fileList.addAll(tfFiles);
        }
        // Reached only after rows were replaced or appended, so the adapter is notified once per
        // non-empty result.
        adapter.notifyDataSetChanged();
    }

    /**
     * Both handlers ignore the page number from SuperList. The presenter is only told whether this
     * is a refresh (true) or a load-more (false).
     */
    @Override
    public void onRefresh(SuperList list, int page) {
        ((CircleFileListPresenter) presenter).loadFileList(true, strKey);
    }

    @Override
    public void onLoadMore(SuperList list, int page) {
        ((CircleFileListPresenter) presenter).loadFileList(false, strKey);
    }

    /**
     * 下载文件的成功来更新列表
     */
    public void onEventMainThread(EventMessage msg) {
        // The event name is matched ignoring case, and a non-empty "id" extra is required.
        if ("Up_File_List".equalsIgnoreCase(msg.getEventName())) {
            String id = msg.getIntent().getStringExtra("id");
            if (!TextUtils.isEmpty(id)) {
                // Every entry whose file id equals id gets file_is_download set to "1", and the
                // adapter is notified once per match. The loop continues after a match, so
                // duplicate ids are all updated.
                for (int i = 0; i < fileList.size(); i++) {
                    if (id.equals(fileList.get(i).getFile_id())) {
                        fileList.get(i).setFile_is_download("1");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
