/*
 * Stand-in for RongCloud IMKit's ConversationFragment (not served by a registry): the message list
 * of the conversation named by the hosting activity's Uri (rong://<package>/conversation/<type>
 * ?targetId=...). It shows the messages the in-memory stand-in RongIMClient holds, refreshes when
 * they change and marks them read while it is shown; its input bar sends plain text messages, which
 * the stand-in keeps (there is no chat server).
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {

    private ListView listView;
    private MessageListAdapter adapter;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private boolean resumed;

    private final Runnable onStoreChanged = new Runnable() {
        @Override
        public void run() {
            reload();
        }
    };

    /** The adapter the message list uses; subclasses return their own. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setDivider(null);
        listView.setStackFromBottom(true);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = onResolveAdapter(getActivity());
        listView.setAdapter(adapter);

        Uri uri = getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            Conversation.ConversationType type = Conversation.ConversationType.setValue(uri.getLastPathSegment());
            if (type != null) {
                conversationType = type;
            }
        }
        RongIM.getInstance().addLocalChangeListener(onStoreChanged);
        reload();

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        input.setHint("输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (targetId != null && !text.isEmpty()) {
                    RongIMClient.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text), null, null, null);
                    input.setText("");
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        markRead();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeLocalChangeListener(onStoreChanged);
        listView = null;
        super.onDestroyView();
    }

    private void markRead() {
        if (targetId != null) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    private void reload() {
        if (targetId == null || adapter == null) {
            return;
        }
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (listView == null) {
                            return;
                        }
                        List<UIMessage> rows = new ArrayList<>();
                        // History comes newest first; the list shows the oldest at the top.
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            rows.add(UIMessage.obtain(messages.get(i)));
                        }
                        adapter.removeAll();
                        adapter.addCollection(rows);
                        adapter.notifyDataSetChanged();
                        if (resumed) {
                            markRead();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }
}
