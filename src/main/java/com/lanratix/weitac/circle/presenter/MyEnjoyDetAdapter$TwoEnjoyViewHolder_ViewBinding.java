/*
 * Binds the comment row's ten views from the row view into a TwoEnjoyViewHolder, and nulls them on
 * unbind. The holder's ButterKnife.bind call reaches this constructor by class name. The adapter
 * then reads the fields to show the avatar, name, time, reply target and text, and to wire the
 * like icon and the row tap.
 */
package com.lanratix.weitac.circle.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class MyEnjoyDetAdapter$TwoEnjoyViewHolder_ViewBinding<T extends MyEnjoyDetAdapter.TwoEnjoyViewHolder> implements Unbinder {
    protected T target;

    public MyEnjoyDetAdapter$TwoEnjoyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the inflated item_enjoy_det_lay2 view. It throws with the field
        // name when an id is missing or the view has another class, so a broken layout fails when
        // the row is created rather than when it binds.
        target.iconEnjoyDetailsCommName = Utils.findRequiredViewAsType(source, R.id.icon_enjoy_details_comm_name, "field 'iconEnjoyDetailsCommName'", ImageView.class);
        target.tvEnjoyDetailsCommName = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_details_comm_name, "field 'tvEnjoyDetailsCommName'", TextView.class);
        target.tvEnjoyDetailsCommTime = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_details_comm_time, "field 'tvEnjoyDetailsCommTime'", TextView.class);
        target.tvEnjoyDetailsCommUser = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_details_comm_user, "field 'tvEnjoyDetailsCommUser'", TextView.class);
        target.linearEnjoyDetailsCommReply = Utils.findRequiredViewAsType(source, R.id.linear_enjoy_details_comm_reply, "field 'linearEnjoyDetailsCommReply'", LinearLayout.class);
        target.tvEnjoyDetailsCommCon = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_details_comm_con, "field 'tvEnjoyDetailsCommCon'", TextView.class);
        target.icEnjoyDetailsIflike = Utils.findRequiredViewAsType(source, R.id.ic_enjoy_details_iflike, "field 'icEnjoyDetailsIflike'", ImageView.class);
        target.linearEnjoyDetailsCommCon = Utils.findRequiredViewAsType(source, R.id.linear_enjoy_details_comm_con, "field 'linearEnjoyDetailsCommCon'", LinearLayout.class);
        target.revEnjoyDettailsHolderItem = Utils.findRequiredViewAsType(source, R.id.rev_enjoy_dettails_holderItem, "field 'revEnjoyDettailsHolderItem'", RelativeLayout.class);
        // The video-header binding looks up the same id. Each lookup searches only its own row's
        // view, so the two do not clash.
        target.revEnjoyDetLay3 = Utils.findRequiredViewAsType(source, R.id.rev_enjoy_det_lay3, "field 'revEnjoyDetLay3'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Returns at once on a repeated call.
        if (target == null) {
            return;
        }
        // Clearing the fields drops the holder's references to the row's views. Reading them
        // afterwards gives null.
        target.iconEnjoyDetailsCommName = null;
        target.tvEnjoyDetailsCommName = null;
        target.tvEnjoyDetailsCommTime = null;
        target.tvEnjoyDetailsCommUser = null;
        target.linearEnjoyDetailsCommReply = null;
        target.tvEnjoyDetailsCommCon = null;
        target.icEnjoyDetailsIflike = null;
        target.linearEnjoyDetailsCommCon = null;
        target.revEnjoyDettailsHolderItem = null;
        target.revEnjoyDetLay3 = null;
        target = null;
    }
}
