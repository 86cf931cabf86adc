/*
 * Shows a preview of a manuscript passed in as JSON: the list is parsed from the json extra,
 * handed to a ManuscriptAdapter and shown through the BeanList given to setBean. The ijk player
 * libraries are loaded before the list is built, and profiling begun in onCreate is ended in
 * onDestroy. The static start method puts the JSON in the same extra but launches
 * New_PredisWordActivity.
 */
package com.lanratix.weitac.publish.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.lanratix.weitac.R;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.publish.bean.BeanManuscript;
import com.lanratix.weitac.publish.presenter.ManuscriptAdapter;
import com.lanratix.weitac.weitac.ListActivity;
import com.lanratix.weitac.weitac.bean.BeanList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 预览界面
 * @see  com.lanratix.weitac.publish.view.New_PredisWordActivity
 */
public class ActivityPredisWord extends ListActivity {

    BeanList list = new BeanList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Loads the native player libraries before any video entry in the list can play;
        // native_profileBegin is paired with native_profileEnd in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        list.setTitle("图文预览");
        list.setAdapter(new ManuscriptAdapter(getContext(), parseManuscripts()));
        list.setFingerEvent(new ItemClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Only the back view finishes the screen; other clicks go to the base handler and
                // nothing more.
                if(v.getId() == R.id.view_back)
                    finish();
            }
        });

        setBean(list);
    }


    @Override
    public void setupNavi(FrameLayout navigation_bar) {

    }

    @Override
    protected void onDestroy() {
        IjkMediaPlayer.native_profileEnd();
        super.onDestroy();
    }

    private List<BeanManuscript> parseManuscripts(){
        String json = getIntent().getStringExtra("json");
        Gson gson = new Gson();
        // Gson needs the TypeToken to keep the BeanManuscript element type; a missing extra gives
        // a null json string, and fromJson then returns null.
        List<BeanManuscript> list = gson.fromJson(json, new TypeToken<List<BeanManuscript>>(){}.getType());
        return list;
    }

    public static void start(Context context, String json){
        Log.e("pre_dis", "json:" + json);
        Intent intent = new Intent();
        intent.setClass(context, New_PredisWordActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }
}
