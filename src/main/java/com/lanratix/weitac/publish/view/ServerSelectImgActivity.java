/*
 * Lets the user collect up to five images in a grid and returns their paths to the caller as an
 * activity result. The list imgs holds image entries of type "image_type" and, while there is
 * room, one trailing entry of type "ADD". The adapter draws from this list, and the close, add and
 * compress paths all edit it and then call notifyDataSetChanged. Tapping ADD requests camera
 * permission; the success callback opens the album picker, onActivityResult compresses each pick
 * in turn, and ok_btn returns the image paths with result code 100.
 */
package com.lanratix.weitac.publish.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.view.AlbumListActivity;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseActivity;
import com.lanratix.weitac.weitac.PermissionHelper;

import java.io.File;
import java.util.ArrayList;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class ServerSelectImgActivity extends BaseActivity {


    @BindView(R.id.child_view)
    GridView child_view;
    @BindView(R.id.ok_btn)
    TextView ok_btn;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Shared by the adapter and every edit path. The ADD entry, when present, stays last because
     * new images are inserted at the front, and the picView handler relies on that order.
     */
    private ArrayList<BeanImg> imgs=new ArrayList<>();
    private ImageAdapter adapter;
    private ArrayList imgPaths;
    /**
     * Uses request code 100; the "img" string extra carries paths that seed the grid in onCreate.
     */
    public static void start(Activity context,ArrayList arrayList){
        Intent intent=new Intent(context,ServerSelectImgActivity.class);
        intent.putStringArrayListExtra("img",arrayList);
        context.startActivityForResult(intent,100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_select_iimg);
        ButterKnife.bind(this);
        imgPaths=getIntent().getStringArrayListExtra("img");
        //imgPaths 有可能有图片
        if(imgPaths!=null&&imgPaths.size()>0){
            for (int i=0;i<imgPaths.size();i++){
                BeanImg beanImg=new BeanImg();
                beanImg.setUrl(imgPaths.get(i).toString());
                beanImg.setType("image_type");//主要是用于判断是否添加图片
                imgs.add(beanImg);
            }
        }
        //初始化一个添加按钮，最多5张图片
        if(imgs.size()<5){
            BeanImg beanImg=new BeanImg();
            // The entry type, not the URL, is what every later check uses to tell the ADD tile
            // from an image.
            beanImg.setUrl("res:///2131558685");
            beanImg.setType("ADD");
            imgs.add(beanImg);
        }
        adapter=new ImageAdapter();
        child_view.setAdapter(adapter);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "image_type" entries are collected, so the ADD tile never reaches the
                // caller.
                ArrayList<String> arrayList=new ArrayList<>();
                if(imgs.size()>0){
                    for (int i=0;i<imgs.size();i++){
                        if(imgs.get(i).getType().equals("image_type")){
                            arrayList.add(imgs.get(i).getUrl());
                            Log.d("imgSelected","imgSelected"+imgs.get(i).getUrl());
                        }
                    }

                }
                Log.d("imgSelected","list.size()"+arrayList.size());
                if(arrayList.size()<=0){
                    toast("请选择图片");
                }else{
                    Intent intent=new Intent();
                    intent.putStringArrayListExtra("img",arrayList);
                    // Result code 100, with the same "img" extra that start uses for input.
                    setResult(100,intent);
                    ServerSelectImgActivity.this.finish();
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    public class ImageAdapter extends BaseAdapter{

        @Override
        public Object getItem(int i) {
            return imgs.get(i);
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            if (view == null) {
                // Row views are recycled through the ViewHolder kept in the tag, so both branches
                // below reset visibility and click listeners on the reused views.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_server_select, null);
                vh = new ViewHolder();
                vh.picView = (ImageView) view.findViewById(R.id.pic_0);
                vh.closeView = (ImageView) view.findViewById(R.id.close_0);
                vh.videoIcon = (ImageView) view.findViewById(R.id.videp_0);
                vh.durationView = (TextView) view.findViewById(R.id.video_duration);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            if (imgs.get(position).getType().equals("image_type")) {
                //图片的加载
                ImageLoader2.getInstance().loadImage(getContext(), imgs.get(position).getUrl(), vh.picView, ImageOptions.defaultOptions());
                vh.closeView.setVisibility(View.VISIBLE);
                vh.videoIcon.setVisibility(View.GONE);
                vh.closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured when this row was bound;
                        // notifyDataSetChanged below rebinds the rows, so their captured positions
                        // are refreshed.
                        imgs.remove(position);
                        //如果没有添加按钮，需要补上
                        boolean hasImage=false;
                        // hasImage ends true only if at least one entry remains and none of them
                        // is ADD, because the loop breaks with false at the first ADD. For
                        // example, removing one of five images with no ADD leaves four images, so
                        // ADD is appended.
                        for(int i=0;i<imgs.size();i++){
                               if(imgs.get(i).getType().equals("image_type")){
                                hasImage=true;
                                  continue;
                               }else{
                                hasImage=false;
                                  break;
                               }

                        }
                        if(hasImage){
                            BeanImg beanImg=new BeanImg();
                            beanImg.setUrl("res:///2131558685");
                            beanImg.setType("ADD");
                            imgs.add(beanImg);
                        }
                        adapter.notifyDataSetChanged();

                    }
                });
                vh.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<BeanImg> listImg=new ArrayList<BeanImg>();
                        listImg.addAll(imgs);
                        // A copy is taken so the grid keeps its ADD tile while the detail screen
                        // gets images only; position still matches because ADD sits last.
                        if(listImg.get(listImg.size()-1).getType().equals("ADD")){
                            listImg.remove(listImg.size()-1);//最后一张是图片添加，移除掉
                        }
                        PicDetailActivity.startWithType(getContext(), listImg, position,"1");

                    }
                });


            } else {
                vh.videoIcon.setVisibility(View.GONE);
                vh.closeView.setVisibility(View.GONE);
                ImageLoader2.getInstance().loadImage(getContext(), R.mipmap.server_public, vh.picView, ImageOptions.defaultOptions());
                vh.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This only requests the permission; the picker opens from onPsRequestSuc
                        // once the base activity reports success.
                        PermissionHelper.getInstance().requestPermissions(getContext(), ServerSelectImgActivity.this, new String[]{Manifest.permission.CAMERA});

                    }
                });

            }


            return view;
        }
    }

    /**
     * Caches a row's views; closeView and videoIcon are set per entry type in getView.
     */
    class ViewHolder {
        ImageView picView;
        ImageView closeView;
        ImageView videoIcon;
        TextView durationView;

    }

    @Override
    public void onPsRequestFai() {
        super.onPsRequestFai();
        toast("请开启相册权限");
    }

    @Override
    public void onPsRequestSuc() {
        super.onPsRequestSuc();
        // imgs.size()-1 counts the images, assuming the ADD tile is present, and the picker is
        // given the remaining slots. Example: three images plus ADD gives size 4, surplusImg 3,
        // and the picker allows 2; ADD alone allows 5.
        int surplusImg=imgs.size()-1;
        if(surplusImg<5){
            surplusImg=5-surplusImg;
        }
        AlbumListActivity.startImagePicker((Activity) getContext(), surplusImg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled picker, leaves the grid unchanged.
        if (resultCode != 1746) {
            return;
        }
        if(data != null) {
            // This local list of picks shadows the field; addCompressedImages reads picks from its
            // parameter and writes into the field.
            ArrayList<BeanImg> imgs = data.getParcelableArrayListExtra("album_selected");
            if (imgs.size()>0){
                addCompressedImages(imgs,0);
            }
        }
    }

    /**
     * Compresses the selection one file at a time: the next index starts only from onSuccess, so
     * entries are added in order. A missing source file or a failed compression is skipped, and
     * the chain goes on with the next file.
     */
    private void addCompressedImages(final ArrayList<BeanImg> imgs, final int index) {
        // index must be inside the picks list; onActivityResult starts at 0 only when the list is
        // non-empty.
        File source = new File(imgs.get(index).getUrl());
        if (source.exists()) {
            Luban.compress(getContext(), source)
                    .launch(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            BeanImg beanImg = new BeanImg();
                            beanImg.setUrl(file.getAbsolutePath());
                            beanImg.setType("image_type");
                            // Inserting at the front keeps ADD last. Past five entries the last
                            // one is dropped, which is ADD while one exists: three images plus
                            // ADD, then two picks, goes from 4 to 5 to 6 entries, and ADD is
                            // removed, leaving five images.
                            ServerSelectImgActivity.this.imgs.add(0, beanImg);
                            if (ServerSelectImgActivity.this.imgs.size() > 5) {
                                ServerSelectImgActivity.this.imgs.remove(ServerSelectImgActivity.this.imgs.size() - 1);
                            }
                            adapter.notifyDataSetChanged();
                            if (index < imgs.size() - 1) {
                                int i = index + 1;
                                addCompressedImages(imgs, i);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression advances the chain like a success but adds
                            // nothing.
                            if (index < imgs.size() - 1) {
                                addCompressedImages(imgs, index + 1);
                            }
                        }
                    });
        } else if (index < imgs.size() - 1) {
            addCompressedImages(imgs, index + 1);
        }
    }


}
