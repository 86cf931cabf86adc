/*
 * Connects the five counter text views of ServerStatisticsFragment to their layout ids and
 * releases them on unbind. Each lookup throws if its id is missing or is not a TextView, so a
 * layout mismatch shows up as soon as the fragment binds.
 */
package com.lanratix.weitac.server.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanratix.weitac.R;

public class ServerStatisticsFragment_ViewBinding<T extends ServerStatisticsFragment> implements Unbinder {
    protected T target;

    public ServerStatisticsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_server_visit = Utils.findRequiredViewAsType(source, R.id.tv_server_visit, "field 'tv_server_visit'", TextView.class);
        target.tv_server_zan = Utils.findRequiredViewAsType(source, R.id.tv_server_zan, "field 'tv_server_zan'", TextView.class);
        target.tv_server_collect = Utils.findRequiredViewAsType(source, R.id.tv_server_collect, "field 'tv_server_collect'", TextView.class);
        target.tv_server_call = Utils.findRequiredViewAsType(source, R.id.tv_server_call, "field 'tv_server_call'", TextView.class);
        target.tv_server_share = Utils.findRequiredViewAsType(source, R.id.tv_server_share, "field 'tv_server_share'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target has been cleared, any further unbind throws instead of touching fields that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_server_visit = null;
        target.tv_server_zan = null;
        target.tv_server_collect = null;
        target.tv_server_call = null;
        target.tv_server_share = null;

        // Cleared last, so the fragment is no longer referenced after its five fields are nulled.
        this.target = null;
    }
}
