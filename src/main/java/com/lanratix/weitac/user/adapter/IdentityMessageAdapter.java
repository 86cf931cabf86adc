/*
 * Extends the RongCloud IMKit message list so that each message row can also show an identity
 * badge next to the sender's avatar. newView inflates the message layout, collects its views into
 * an IdentityHolder that also holds the two badge views, and stores the holder as the row's tag.
 * bindView lets the base class bind the message first, then reads that tag to set the badges. One
 * identity code applies to every right-hand row and another to every left-hand row;
 * updateIdentities replaces both and redraws the list.
 */
package com.lanratix.weitac.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class IdentityMessageAdapter extends MessageListAdapter{
    private Context context;
    /**
     * Identity codes for the right and left sides: "1", "2" and "3" each select a badge image, and
     * any other value hides the badge.
     */
    private String rightIdentity;
    private String leftIdentity;
    public IdentityMessageAdapter(Context context,String rightIdentity,String leftIdentity) {
        super(context);
        this.context=context;
        this.rightIdentity=rightIdentity;
        this.leftIdentity=leftIdentity;
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        // The base class runs first because it decides which avatar is visible, and the badge step
        // below depends on that visibility.
        super.bindView(v, position, data);
        // The cast holds only for views created by newView here, which store an IdentityHolder as
        // their tag.
        IdentityHolder holder= (IdentityHolder) v.getTag();
        // A badge is shown only beside a visible avatar. The badge on the other side is hidden so
        // a recycled row does not keep an old one.
        if (holder.leftIconView.getVisibility()==View.VISIBLE){
            setIdentityIcon(data,0,holder);
        }else{
            holder.leftIcon.setVisibility(View.GONE);
        }
        if (holder.rightIconView.getVisibility()==View.VISIBLE){
            setIdentityIcon(data,1,holder);
        }else{
            holder.rightIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Direction 0 means the left avatar and leftIdentity; any other value means the right side.
     * For example, direction 1 with rightIdentity "3" shows the banzhu drawable in the right
     * badge.
     */
    private void setIdentityIcon(UIMessage data,int direction,IdentityHolder holder){
        ImageView identityView;
        String identity;
        if (direction==0){
            identityView=holder.leftIcon;
            identity=leftIdentity;
        }else{
            identityView=holder.rightIcon;
            identity=rightIdentity;
        }
        // A null or empty code hides the badge.
        if(TextUtils.isEmpty(identity)){
            identityView.setVisibility(View.GONE);
        }else {
            identityView.setVisibility(View.VISIBLE);
            if ("1".equals(identity)){
                identityView.setImageResource(R.drawable.zimeiti);
            }
            else if ("3".equals(identity)){
                identityView.setImageResource(R.drawable.banzhu);
            }else if ("2".equals(identity)){
                identityView.setImageResource(R.drawable.shangjia);
            }else {
                identityView.setVisibility(View.GONE);
            }

        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Inflated without a parent, so the row has no layout params from the list until the list
        // adds it.
        View result = LayoutInflater.from(this.context).inflate(R.layout.rc_item_message, (ViewGroup)null);
        IdentityHolder holder = new IdentityHolder();
        holder.leftIconView = (AsyncImageView)this.findViewById(result, R.id.rc_left);
        holder.rightIconView = (AsyncImageView)this.findViewById(result, R.id.rc_right);
        holder.nameView = (TextView)this.findViewById(result, R.id.rc_title);
        holder.contentView = (ProviderContainerView)this.findViewById(result, R.id.rc_content);
        holder.layout = (ViewGroup)this.findViewById(result, R.id.rc_layout);
        holder.progressBar = (ProgressBar)this.findViewById(result, R.id.rc_progress);
        holder.warning = (ImageView)this.findViewById(result, R.id.rc_warning);
        holder.readReceipt = (TextView)this.findViewById(result, R.id.rc_read_receipt);
        holder.readReceiptRequest = (TextView)this.findViewById(result, R.id.rc_read_receipt_request);
        holder.readReceiptStatus = (TextView)this.findViewById(result, R.id.rc_read_receipt_status);
        holder.message_check = (CheckBox)this.findViewById(result, R.id.message_check);
        holder.time = (TextView)this.findViewById(result, R.id.rc_time);
        holder.sentStatus = (TextView)this.findViewById(result, R.id.rc_sent_status);
        holder.layoutItem = (RelativeLayout)this.findViewById(result, R.id.rc_layout_item_message);
        // timeGone is inherited from the base adapter and records whether the time view starts out
        // hidden in this layout.
        if(holder.time.getVisibility() == View.GONE) {
            timeGone = true;
        } else {
            timeGone = false;
        }
        holder.leftIcon = (ImageView) findViewById(result,R.id.iv_user_left_identity);

        holder.rightIcon = (ImageView) findViewById(result,R.id.iv_user_right_identity);
        // bindView reads this tag back, so it must be set before the view is returned.
        result.setTag(holder);
        return result;
    }
    /**
     * Both codes are replaced together, and every visible row is rebound so its badges match the
     * new values.
     */
    public void updateIdentities(String rightIdentity,String leftIdentity){
        this.rightIdentity=rightIdentity;
        this.leftIdentity=leftIdentity;
        notifyDataSetChanged();
    }
    private class IdentityHolder extends ViewHolder{
        public ImageView leftIcon;
        public ImageView rightIcon;
    }
}
