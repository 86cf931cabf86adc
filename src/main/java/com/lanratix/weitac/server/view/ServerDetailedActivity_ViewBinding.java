/*
 * Connects ServerDetailedActivity's annotated view fields to the views under a given root and
 * later releases them. The constructor looks up each id in source and assigns the view to the
 * matching field on the target. It fails if a required view is missing or has the wrong type.
 * unbind clears those fields and then the target reference, so it can succeed only once.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;
import com.youth.banner.Banner;

public class ServerDetailedActivity_ViewBinding<T extends ServerDetailedActivity> implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Source is the root searched for each id; each lookup passes a field description that appears
     * in the error message when the view is absent.
     */
    public ServerDetailedActivity_ViewBinding(T target, View source) {
        this.target = target;

        // These ids and types must match the layout passed to setContentView; a changed id or view
        // class raises an exception at bind time, before onCreate wires any listener.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.server_img = Utils.findRequiredViewAsType(source, R.id.server_img, "field 'server_img'", Banner.class);
        target.server_name = Utils.findRequiredViewAsType(source, R.id.server_name, "field 'server_name'", TextView.class);
        target.server_descri = Utils.findRequiredViewAsType(source, R.id.server_descri, "field 'server_descri'", TextView.class);
        target.service_money = Utils.findRequiredViewAsType(source, R.id.service_money, "field 'service_money'", TextView.class);
        target.service_address = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'service_address'", TextView.class);
        target.service_number = Utils.findRequiredViewAsType(source, R.id.service_number, "field 'service_number'", TextView.class);
        target.service_local = Utils.findRequiredViewAsType(source, R.id.service_local, "field 'service_local'", TextView.class);
        target.service_go_time = Utils.findRequiredViewAsType(source, R.id.service_go_time, "field 'service_go_time'", TextView.class);
        target.service_item_layout = Utils.findRequiredViewAsType(source, R.id.service_item_layout, "field 'service_item_layout'", TextView.class);
        target.view_comm = Utils.findRequiredViewAsType(source, R.id.view_comm, "field 'view_comm'", FrameLayout.class);
        target.view_comm_count = Utils.findRequiredViewAsType(source, R.id.view_comm_count, "field 'view_comm_count'", TextView.class);
        target.view_coll = Utils.findRequiredViewAsType(source, R.id.view_coll, "field 'view_coll'", FrameLayout.class);
        target.btn_coll = Utils.findRequiredViewAsType(source, R.id.btn_coll, "field 'btn_coll'", ImageView.class);
        target.view_coll_count = Utils.findRequiredViewAsType(source, R.id.view_coll_count, "field 'view_coll_count'", TextView.class);
        target.view_good = Utils.findRequiredViewAsType(source, R.id.view_good, "field 'view_good'", FrameLayout.class);
        target.btn_good = Utils.findRequiredViewAsType(source, R.id.btn_good, "field 'btn_good'", ImageView.class);
        target.view_good_count = Utils.findRequiredViewAsType(source, R.id.view_good_count, "field 'view_good_count'", TextView.class);
        target.view_open_comm = Utils.findRequiredViewAsType(source, R.id.view_open_comm, "field 'view_open_comm'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means the bindings were already cleared, so a repeated call throws instead
        // of clearing nothing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the activity's references to its views; any handler that runs
        // after this sees null fields.
        target.back = null;
        target.share = null;
        target.server_img = null;
        target.server_name = null;
        target.server_descri = null;
        target.service_money = null;
        target.service_address = null;
        target.service_number = null;
        target.service_local = null;
        target.service_go_time = null;
        target.service_item_layout = null;
        target.view_comm = null;
        target.view_comm_count = null;
        target.view_coll = null;
        target.btn_coll = null;
        target.view_coll_count = null;
        target.view_good = null;
        target.btn_good = null;
        target.view_good_count = null;
        target.view_open_comm = null;

        // Clearing the target last marks this binder as used, so the check above catches any later
        // call.
        this.target = null;
    }
}
