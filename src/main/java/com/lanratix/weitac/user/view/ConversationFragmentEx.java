/*
 * Extends the chat SDK's conversation fragment so that its message list uses
 * IdentityMessageAdapter. The adapter is seeded from the userIdentity and targetUserIdentity
 * arguments, which are null when no arguments were set.
 */
package com.lanratix.weitac.user.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lanratix.weitac.user.adapter.IdentityMessageAdapter;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class ConversationFragmentEx extends ConversationFragment {
    /**
     * Stays null until the fragment asks for its adapter; any updateUserIdentity call before that
     * point is ignored.
     */
    private IdentityMessageAdapter adapter;

    @Override
    public MessageListAdapter onResolveAdapter(Context mContext) {
        Bundle bundle = getArguments();
        String userIdentity = null;
        String targetUserIdentity = null;
        if (null != bundle) {
            userIdentity = bundle.getString("userIdentity");
            targetUserIdentity = bundle.getString("targetUserIdentity");
            Log.e("ConversationFragmentEx", "用户身份" + userIdentity);
        }
        adapter = new IdentityMessageAdapter(mContext,userIdentity,targetUserIdentity);
        return adapter;
    }

    public void updateUserIdentity(String userIdentity, String targetUserIdentity) {
        if(adapter!=null){
            adapter.updateIdentities(userIdentity, targetUserIdentity);
        }
    }

}
