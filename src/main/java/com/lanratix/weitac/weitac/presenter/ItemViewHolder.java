/*
 * Keeps a row's root view together with its image and button, each looked up by id once when the
 * holder is built.
 */
package com.lanratix.weitac.weitac.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanratix.weitac.weitac.R;

class ItemViewHolder {
    View rootView;
    ImageView imageView;
    Button button;

    public ItemViewHolder(View rootView) {
        this.rootView = rootView;
        this.imageView = (ImageView) rootView.findViewById(R.id.img);
        this.button = (Button) rootView.findViewById(R.id.btn);
    }

}
