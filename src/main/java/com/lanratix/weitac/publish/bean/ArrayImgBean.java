package com.lanratix.weitac.publish.bean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * One row of the picture-set editor: the compressed picture path and the row's views (the row
 * itself, tagged with its id, its picture and its caption field).
 */
public class ArrayImgBean {
    private String imgUrl;
    private View view;
    private ImageView imageView;
    private EditText editText;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
