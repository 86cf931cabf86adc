/*
 * Lists the user's releases in a RecyclerView, one item_my_upload_release row each, with Butter
 * Knife binding the row views. Callers change the list with addItems, clearItems and removeItem,
 * each of which notifies the RecyclerView. Binding fills in the time, the text, and an optional
 * first-image preview with a picture count. Tapping a row opens a detail screen chosen by the
 * release type; a long press, when a listener is set, reports the row's current position and tid.
 */
package com.lanratix.weitac.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanEnjoyList;
import com.lanratix.weitac.circle.view.EnjoyDetActivity;
import com.lanratix.weitac.circle.view.EnjoyVideoActivity;
import com.lanratix.weitac.user.bean.BeanRelease;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseAdapter extends RecyclerView.Adapter<MyReleaseAdapter.MyReleaseViewHolder>{

    private Context context;
    /**
     * Created empty in the constructor and changed only by the add, clear and remove methods.
     */
    private List<BeanRelease.DataBean> items;
    private OnItemLongClickListener longClickListener;
    public interface OnItemLongClickListener{
        void onItemLongClick(View view,int position,int tid);
    }
    /**
     * Only rows bound after this call get a long-press handler, so set the listener before the
     * list is filled.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.longClickListener=listener;
    }


    public MyReleaseAdapter(Context context){
        this.context=context;
        items=new ArrayList<>();
    }


    @Override
    public MyReleaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return inflateHolder(parent,viewType);

    }

    @Override
    public void onBindViewHolder(MyReleaseViewHolder holder, int position) {
       bindItem(holder,position);
    }



    public MyReleaseViewHolder inflateHolder(ViewGroup parent, int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.item_my_upload_release,parent,false);
        return new MyReleaseViewHolder(view);
    }



    public void bindItem(MyReleaseViewHolder releaseViewHolder,final int position){
        final MyReleaseViewHolder holder=releaseViewHolder;
        String date=items.get(position).getTime();
        // The release time string is formatted with dateFormatS before it is displayed.
        String time=new TimeFormatUtils().formatTimestamp(date,TimeFormatUtils.dateFormatS);
        holder.tvUploadItemTime.setText(time);
        holder.tvUploadItemTitle.setText(items.get(position).getContent());
        int sizeNum=items.get(position).getUpload().size();
        // For example, three uploads show the first image and the label "3图", while zero uploads
        // hide both views. Both branches set visibility because holders are recycled.
        if (sizeNum > 0){
            holder.tvUploadItemSize.setVisibility(View.VISIBLE);
            holder.iconUploadItem.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(context, items.get(position).getUpload().get(0),holder.iconUploadItem, ImageOptions.defaultOptions());
            holder.tvUploadItemSize.setText(sizeNum+"图");

        }else{
            holder.iconUploadItem.setVisibility(View.GONE);
            holder.tvUploadItemSize.setVisibility(View.GONE);
        }

        // tid and type are captured at bind time, so a tap opens the release this row was last
        // bound to.
        final int tid=items.get(position).getTid();
        final String type=items.get(position).getType();
        holder.revUploadHolderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "1" opens EnjoyDetActivity with the tid. Any other type opens
                // EnjoyVideoActivity with a BeanEnjoyList whose tid is set from this row as a
                // string. Both calls pass 3 as the last argument.
                if (type.equals("1")){
                    EnjoyDetActivity.start(context,tid,3);

                }else{
                    BeanEnjoyList beanEnjoyList=new BeanEnjoyList();
                    beanEnjoyList.setTid(tid+"");
                    EnjoyVideoActivity.start(context,beanEnjoyList,3);

                }

            }
        });
        if (longClickListener!=null){
            holder.revUploadHolderItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The position is read at press time, so earlier removals are accounted for;
                    // NO_POSITION means the row is being removed, and the press is ignored.
                    int pos=holder.getAdapterPosition();
                    if (pos==RecyclerView.NO_POSITION){
                        return false;
                    }
                    longClickListener.onItemLongClick(holder.revUploadHolderItem,pos,items.get(pos).getTid());
                    // Returning true consumes the long press, so the row's click handler does not
                    // also fire.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }


    /**
     * Appends after the existing rows and redraws the whole list.
     */
    public void addItems(List<BeanRelease.DataBean> datas){
        items.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes one row with its animation; later rows shift up by one.
     */
    public void removeItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * ButterKnife.bind fills these fields in the constructor, using the ids in the annotations.
     */
    public static class MyReleaseViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.icon_upload_item_delete)
        ImageView iconUploadItemDelete;
        @BindView(R.id.view_upload_line)
        View viewUploadLine;
        @BindView(R.id.icon_upload_round)
        ImageView iconUploadRound;
        @BindView(R.id.tv_upload_item_time)
        TextView tvUploadItemTime;
        @BindView(R.id.icon_upload_item)
        ImageView iconUploadItem;
        @BindView(R.id.tv_upload_item_title)
        TextView tvUploadItemTitle;
        @BindView(R.id.rev_upload_item)
        RelativeLayout revUploadItem;

        @BindView(R.id.rev_upload_holder_item)
        RelativeLayout revUploadHolderItem;

        @BindView(R.id.tv_upload_itemSize)
        TextView tvUploadItemSize;

        public MyReleaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



}
