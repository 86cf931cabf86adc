/*
 * Shows a zoomable image together with an editable caption, both passed in as intent extras. The
 * share button returns the caption under "content" and the incoming "tag" under "key", using
 * resultCode; the back icon just finishes.
 */
package com.lanratix.weitac.publish.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.lanratix.weitac.R;
import com.lanratix.weitac.utils.imageloader.ImageLoader2;
import com.lanratix.weitac.utils.imageloader.ImageOptions;
import com.lanratix.weitac.weitac.BaseActivity;

/**
 * 图片编辑的放大查看界面
 */
public class EditorBigPop extends BaseActivity implements View.OnClickListener {
    /**
     * Public, static and not final, so this value (500 as written) is shared by every caller and
     * could be changed from outside.
     */
    public static int resultCode = 500;
    private ImageView backButton;
    private TextView shareButton;
    private PhotoView photoView;
    private EditText editText;
    private String text, url, tag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_editorbig);
        text = getIntent().getStringExtra("text");
        url = getIntent().getStringExtra("url");
        tag = getIntent().getStringExtra("tag");
        backButton = (ImageView) findViewById(R.id.icon_login_back);
        shareButton = (TextView) findViewById(R.id.btn_share);
        editText = (EditText) findViewById(R.id.tv);
        photoView = (PhotoView) findViewById(R.id.graphic_pager_img);
        // Calling enable() turns on the PhotoView's zoom and pan gestures.
        photoView.enable();
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // An empty or missing caption shows the hint "点击编辑" instead of text.
        if (TextUtils.isEmpty(text)) {
            editText.setHint("点击编辑");
        } else {
            editText.setText(text);
        }
        ImageLoader2.getInstance().loadImage(getContext(), url, photoView, ImageOptions.defaultOptions());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_login_back:
                finish();
                break;
            case R.id.btn_share:
                Intent in = new Intent();
                // The tag is passed back unchanged so the caller can tell which image the caption
                // belongs to.
                in.putExtra("key", tag);
                in.putExtra("content", editText.getText().toString());
                // Only this path sets a result; the back icon finishes without one, so the caller
                // gets Android's default cancelled result.
                setResult(resultCode, in);
                finish();
                break;
        }

    }
}
