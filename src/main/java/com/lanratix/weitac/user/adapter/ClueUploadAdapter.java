/*
 * Lists the user's uploaded clues in a RecyclerView, one item_my_upload_clue row each. Callers
 * fill the list with addItems, empty it with clearItems and drop single rows with removeItem; each
 * change notifies the RecyclerView. The RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which hand off to inflateHolder and, through bindHolder, to populateClue. A
 * row shows a tag, a thumbnail with a picture count, the content, a review-state label, optional
 * feedback and a formatted time. Tapping the thumbnail opens the full picture list, and a long
 * press reports the clue's id and a type string to the registered listener.
 */
package com.lanratix.weitac.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.user.bean.BeanClue;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ClueUploadAdapter extends RecyclerView.Adapter<ClueUploadAdapter.ClueViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor and changed only by the add, clear and remove methods, so
     * it is never null here.
     */
    private List<BeanClue.DataBean.DataResBean> items;
    private boolean enabled = true;
    private OnClueLongClickListener listener;
    public interface OnClueLongClickListener{
        void onClueLongClick(View view,int position,String content_id,String type);
    }
    /**
     * Set this before any row is long-pressed, because the long-press handler calls the listener
     * directly.
     */
    public void setOnClueLongClickListener(OnClueLongClickListener listener){
        this.listener=listener;
    }

    public ClueUploadAdapter(Context context){
        this.context=context;
        items=new ArrayList<>();

    }

    @Override
    public ClueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(ClueViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    /**
     * Inflates against the parent with attachToRoot false, so the view gets layout params from the
     * parent and RecyclerView adds it itself.
     */
    public ClueViewHolder inflateHolder(ViewGroup parent,int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.item_my_upload_clue,parent,false);
        ClueViewHolder holder=new ClueViewHolder(view);
        return holder;
    }

    public void bindHolder(final ClueViewHolder holder, final int position){
            populateClue(holder,position);
    }

    /**
     * Wraps each thumbnail URL in a BeanImg in list order; for example, two URLs give two BeanImg
     * objects holding those URLs. The result is an ArrayList, which the cast before
     * PicDetailActivity.start relies on.
     */
    private List<BeanImg> toImages(List<String> strImgs){
        List<BeanImg> images = new ArrayList<>();
        for (String item : strImgs) {
            BeanImg beanImg=new BeanImg();
            beanImg.setUrl(item);
            images.add(beanImg);

        }
        return images;
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    /**
     * Appends after the existing rows and redraws the whole list, not just the new range.
     */
    public void addItems(List<BeanClue.DataBean.DataResBean> datas){
        items.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Later rows shift up by one. Their click handlers stay correct because they read
     * getAdapterPosition at click time instead of the bound position.
     */
    public void removeItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }
    
    public void populateClue(final ClueViewHolder holder,final int position){
        holder.tagView.setText(items.get(position).getType_msg());
        // For example, three thumbnails give the count label "3图", show the thumbnail block and
        // load the first URL.
        int sizeNum=items.get(position).getThumb().size();
        holder.picsCountView.setText(sizeNum+"图");
        // Both branches set visibility because holders are recycled, and a row may still carry the
        // state of a previous clue.
        if (sizeNum == 0) {
            holder.uploadClueLayout.setVisibility(View.GONE);
        }
        if (sizeNum > 0){
            holder.uploadClueLayout.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(context, items.get(position).getThumb().get(0),holder.iconView, ImageOptions.defaultOptions());
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. NO_POSITION, which appears while a row
                    // is being removed or the data is changing, cancels the tap.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PicDetailActivity.start(context, (ArrayList<BeanImg>) toImages(items.get(pos).getThumb()),0);
                }
            });
        }
        holder.holderItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return false;
                }
                // Type 2 maps to "gaojian", type 1 to "fuwu", and any other value to an empty
                // string.
                int dType = items.get(pos).getType();
                String type = "";
                if (dType==2){
                    type="gaojian";
                }else if (dType==1){
                    type="fuwu";
                }
                listener.onClueLongClick(holder.holderItemLayout,pos,items.get(pos).getContent_id()+"",type);
                // Returning false leaves the event unconsumed, so other handlers on the view still
                // receive it.
                return false;
            }
        });

        String date=items.get(position).getTime()+"";
        new TimeFormatUtils().formatTimestamp(date,TimeFormatUtils.dateFormatS);
        holder.titleView.setText(items.get(position).getContent());
        int state= items.get(position).getShenhe_status();
        // Only states 0 and 1 set the label text and its colour; other states clear the text.
        if (state!=0 && state!=1){
            holder.examineView.setText("");
        }
        if (state==0){
            holder.examineView.setText("待审核");
            holder.examineView.setTextColor(context.getResources().getColor(R.color.my_head_bg));
        }
        if (state==1){
            holder.examineView.setText("已采纳");
            holder.examineView.setTextColor(context.getResources().getColor(R.color.cl_accept));
        }
        // Null or empty feedback hides the result block; otherwise the block is shown with the
        // feedback text.
        String fankui=items.get(position).getFankui();
        if (TextUtils.isEmpty(fankui)){
            holder.resultLayout.setVisibility(View.GONE);
        }else{
            holder.resultLayout.setVisibility(View.VISIBLE);
            holder.feedbackView.setText(fankui);
        }
        // The row's time is the clue's getTime value formatted with dateFormat.
        String feedTime=new TimeFormatUtils().formatTimestamp(items.get(position).getTime(),TimeFormatUtils.dateFormat);
        holder.timeView.setText(feedTime);

    }

    /**
     * Looks up each view once when the row is inflated, so binding does not search the view tree
     * again.
     */
    public static class ClueViewHolder extends RecyclerView.ViewHolder{
        private TextView examineView;
        private TextView titleView;
        private TextView showView;
        private TextView picsCountView;
        private ImageView deleteIcon;
        private TextView tagView;
        private TextView timeView;
        private TextView feedbackView;
        private ImageView iconView;
        private ImageView pulldownIcon;
        private RelativeLayout contentShowLayout;
        private RelativeLayout holderItemLayout;
        private ImageView videoFlagIcon;
        private LinearLayout resultLayout;
        private RelativeLayout uploadClueLayout;
        public ClueViewHolder(View itemView) {
            super(itemView);
            examineView= (TextView) itemView.findViewById(R.id.tv_upload_clue_examine);
            titleView= (TextView) itemView.findViewById(R.id.tv_upload_clue_title);
            showView= (TextView) itemView.findViewById(R.id.tv_upload_clue_show);
            picsCountView= (TextView) itemView.findViewById(R.id.tv_upload_clue_picsnum);
            deleteIcon= (ImageView) itemView.findViewById(R.id.icon_upload_clue_delete);
            tagView= (TextView) itemView.findViewById(R.id.tv_upload_clue_tag);
            timeView= (TextView) itemView.findViewById(R.id.tv_upload_clue_time);
            feedbackView= (TextView) itemView.findViewById(R.id.tv_upload_clue_fb_con);
            iconView= (ImageView) itemView.findViewById(R.id.icon_upload_clue);
            pulldownIcon= (ImageView) itemView.findViewById(R.id.icon_upload_clue_pulldown);
            contentShowLayout= (RelativeLayout) itemView.findViewById(R.id.rev_upload_content_show);
            holderItemLayout=(RelativeLayout) itemView.findViewById(R.id.rev_clue_holderItem);
            videoFlagIcon= (ImageView) itemView.findViewById(R.id.icon_video_flag);
            resultLayout=(LinearLayout) itemView.findViewById(R.id.linear_result_fb);
            uploadClueLayout=(RelativeLayout) itemView.findViewById(R.id.rev_upload_clue);




        }
    }




}
