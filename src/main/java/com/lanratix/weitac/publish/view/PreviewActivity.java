/*
 * Shows a read-only preview of a manuscript: its title, a line with the current date and the
 * user's name, and its HTML body in a RichEditor with images scaled to the view width. start sends
 * the ManuscriptInfo under the "info" key and loadManuscript reads it back in onCreate. The next
 * button hands it on to ColumnSelectionActivity. A receiver for the "finsh" action is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.lanratix.weitac.publish.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratix.weitac.R;
import com.lanratix.weitac.publish.bean.ManuscriptInfo;
import com.lanratix.weitac.publish.presenter.FinshRadio;
import com.lanratix.weitac.utils.DateUtils2;
import com.lanratix.weitac.weitac.App;
import com.lanratix.weitac.weitac.BaseActivity;

import jp.wasabeef.richeditor.RichEditor;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class PreviewActivity extends BaseActivity {
    @BindView(R.id.view_next)
    TextView view_next;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.html_web)
    RichEditor html_web;
    @BindView(R.id.view_back)
    FrameLayout view_back;
    ManuscriptInfo manuscriptInfo;

    /**
     * Takes a plain Context rather than an Activity. The "info" key must match the one
     * loadManuscript reads.
     */
    public static void start(Context context, ManuscriptInfo manuscriptInfo) {
        Intent intent = new Intent(context, PreviewActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("info", manuscriptInfo);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // finshRadio is null only if onCreate never reached registerFinshReceiver, so the check
        // skips unregistering a receiver that was never registered.
        if (finshRadio != null)
            unregisterReceiver(finshRadio);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);

        view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before the lines below that read manuscriptInfo.
        loadManuscript();
        registerFinshReceiver();
        html_web.setEditorHeight(200);
        html_web.setEditorFontSize(18);
        html_web.setEditorFontColor(Color.GRAY);
        description.setText(DateUtils2.getCurrentDate() + "     来源:" + App.getUserInfo().getUname());
        if (manuscriptInfo != null) {
            if (!TextUtils.isEmpty(manuscriptInfo.getTitle())) {
                title_tv.setText(manuscriptInfo.getTitle());
            }
            if (!TextUtils.isEmpty(manuscriptInfo.getHtml())) {
                // mimeType and encoding are final instance fields, so they are already set here:
                // field initializers run at construction, before onCreate.
                html_web.loadDataWithBaseURL(null, fitImages(manuscriptInfo.getHtml()), mimeType, encoding, null);
            }
        }
        view_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manuscriptInfo == null) {
                    toast("预览有误请重新选择");
                }
                ColumnSelectionActivity.start(getContext(), manuscriptInfo);
            }
        });


    }

    final String mimeType = "text/html";

    final String encoding = "utf-8";

    /**
     * 适配文本中图片尺寸。
     *
     * @param content 编辑器中的文本。
     * @return 返回处理好的文本。
     */
    public String fitImages(final String content) {
        // Jsoup.parse wraps the fragment in a full html/head/body document, and toString returns
        // that whole document. Example: <img src="a.png"> becomes <img src="a.png" width="100%"
        // height="auto"> inside <body>. Every image is scaled to the editor width and keeps its
        // aspect ratio.
        Document doc = Jsoup.parse(content);
        for (Element element : doc.select("img")) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    private FinshRadio finshRadio;

    /**
     * 注册结束界面的广播接受者
     */
    private void registerFinshReceiver() {
        // The receiver is handed this activity. The filter matches only the exact action string
        // "finsh", so senders must use that spelling.
        finshRadio = new FinshRadio((Activity) getContext());
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("finsh");
        //注册广播
        registerReceiver(finshRadio, myIntentFilter);
    }


    private void loadManuscript() {
        Bundle bundle = getIntent().getExtras();
        manuscriptInfo = (ManuscriptInfo) bundle.getSerializable("info");

    }

}
