/*
 * Dialog that offers a pushed news item. It shows the item's title, and the confirm button opens
 * the screen matching the item's type code before closing. The cancel button just closes it. The
 * item comes in through the constructor, and the views and listeners are set up in onCreate.
 */
package com.lanratix.weitac.home.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.comm.view.TvImgActivity;
import com.lanratix.weitac.graphic.view.GraphicActivity;
import com.lanratix.weitac.home.bean.BeanHomeNew;
import com.lanratix.weitac.livestream.view.LsActivity;
import com.lanratix.weitac.web.WebActivity;
import com.lanratix.weitac.weitac.App;

/**
 * 新闻页面弹出推送框
 */
public class PushDialog extends Dialog{
    private TextView titleView;
    private TextView contentView;
    private LinearLayout noButton;
    private LinearLayout yesButton;
    private Context context;
    private BeanHomeNew bean;

    /**
     * dialogId is passed on as the dialog's theme resource.
     */
    public PushDialog(Context context, int dialogId, BeanHomeNew bean) {
        super(context, dialogId);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newpush);
        titleView = findViewById(R.id.push_title);
        contentView = findViewById(R.id.push_content);
        noButton = findViewById(R.id.push_no_btn);
        yesButton = findViewById(R.id.push_no_yes);
        // With a null item no text or listeners are set, so neither button does anything.
        if (bean != null) {
            contentView.setText(bean.getTitle());
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type codes: 1 and 3 open the text-and-image player, 2 and 4 the live page,
                    // and 5 an external web page from gourl without sharing. 6 opens an in-app web
                    // page and 7 the graphic page; 0 and any other code open nothing. A null type
                    // throws, as any switch on a null String does.
                    switch (bean.getType()) {
                        case "1":
                        case "3":
                            //打开图文播放页面
                            TvImgActivity.startNewTask(context, bean);
                            break;
                        case "2":
                        case "4":
                            //打开直播页
                            LsActivity.startClearTop(context, bean);
                            break;
                        case "5":
                            //打开网页
                            WebActivity.startWebUrlNoShare(context, bean.getGourl());
                            break;
                        case "6":
                            //打开内部web页
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("web_url", bean.getUrl() + "&token=YOUR_TOKEN&uid=" + App.getUid());
                            intent.putExtra("show_share", false);
                            // NEW_TASK is needed because the context may not be an activity, and
                            // EXCLUDE_FROM_RECENTS keeps the page out of recent tasks. The token
                            // and uid parameters are appended with a leading &, which expects the
                            // url to already hold a query string.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            context.startActivity(intent);
                            break;
                        case "7":
                            //打开图文播放链接
                            GraphicActivity.openPush(context,bean);
                            break;
                        case "0":
                            break;

                    }
                    // Runs for every type, so the dialog always closes after confirm.
                    dismiss();
                }
            });
        }
    }
}
