/*
 * Feeds the album list. Each row is inflated through data binding from item_album_list and gets
 * the context, its album and its position as binding variables. The thumbnail, album name and
 * image count are then written into the row's views directly. The item click listener is handed to
 * the binding only when one has been set, so a listener set after rows are bound reaches only rows
 * bound later.
 */
package com.lanratix.weitac.album.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.album.bean.BeanAlbum;
import com.lanratix.weitac.databinding.adapter.BindingViewHolder;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference, so the owner can clear and refill this list and then notify the adapter.
     */
    List<BeanAlbum> albums;
    ItemClickListener listener;//事件处理

    public AlbumAdapter(Context context, List<BeanAlbum> albums) {
        super();
        this.context = context;
        this.albums = albums;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindingViewHolder) holder, position);
    }

    public BindingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_album_list, parent, false);
        return new BindingViewHolder(binding);
    }

    public void bindViewHolder(BindingViewHolder holder, final int position) {
        //设置布局绑定变量
        holder.getBinding().setVariable(4, context);
        holder.getBinding().setVariable(2, albums.get(position));
        holder.getBinding().setVariable(16, position);
        ImageView iv_head = (ImageView) holder.getBinding().getRoot().findViewById(R.id.view_avator);
        TextView tv_name = (TextView) holder.getBinding().getRoot().findViewById(R.id.tv_bucketName);
        TextView tv_count = (TextView) holder.getBinding().getRoot().findViewById(R.id.tv_bucketNum);
        ImageLoader2.getInstance().loadImage(context, albums.get(position).getThumb(), iv_head, ImageOptions.defaultOptions());
        tv_name.setText(albums.get(position).getBucketName());
        // The count is turned into a String because TextView.setText(int) would read an int as a
        // string resource id; an album with 12 images shows "12".
        tv_count.setText(albums.get(position).getImages().size()+"");
        if (listener != null) {
            holder.getBinding().setVariable(8, listener);
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
