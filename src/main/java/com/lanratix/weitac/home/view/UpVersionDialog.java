/*
 * Update prompt dialog with two layouts chosen by type. Type 0 lists the release notes found in
 * the JSON response under data.descrip, one row per entry. Type 1 shows the instructions panel
 * instead of the image and lets its OK text close the dialog. In either mode, the download area
 * checks storage permissions and, if they are granted, starts UpVersionService with the raw
 * response. The close button always dismisses.
 */
package com.lanratix.weitac.home.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.broadcast.UpVersionService;

import org.json.JSONException;

public class UpVersionDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView closeBtn;
    private RelativeLayout downLayout;
    private LinearLayout tvLayout;
    /**
     * Raw update JSON, parsed here for the notes and also passed whole to UpVersionService.
     */
    private String response;
    /**
     * 0 selects the release-notes layout and 1 the instructions layout; any other value leaves the
     * layout as inflated.
     */
    private int type;
    private LinearLayout instructionsLayout;
    private RelativeLayout imageLayout;
    private TextView ok;

    public UpVersionDialog(Context context, int themeResId,String response,int type) {
        super(context, themeResId);
        this.context = context;
        this.response = response;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_version);
        closeBtn = (ImageView) findViewById(R.id.close_upversion_btn);
        closeBtn.setOnClickListener(this);
        downLayout = (RelativeLayout) findViewById(R.id.down_upversion_dia);
        downLayout.setOnClickListener(this);
        tvLayout = (LinearLayout) findViewById(R.id.tv_layout);
        instructionsLayout = (LinearLayout) findViewById(R.id.instructions_layout);
        imageLayout = (RelativeLayout) findViewById(R.id.imageView);
        ok = (TextView) findViewById(R.id.ok_tv);


        switch (type){
            case 0:
                try {
                    // An empty response leaves the notes list empty. Missing data or descrip also
                    // do, because the opt methods return null instead of throwing. Only text that
                    // is not valid JSON reaches the catch, which just logs it. Example:
                    // {"data":{"descrip":["a","b"]}} adds two rows, a then b.
                    if(!TextUtils.isEmpty(response)){

                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        org.json.JSONObject data = jsonObject.optJSONObject("data");
                        org.json.JSONArray descrip = data == null ? null : data.optJSONArray("descrip");
                        if(descrip != null && descrip.length() > 0){
                            for(int i = 0; i < descrip.length(); i++){
                                //逐条添加更新说明
                                View view = LayoutInflater.from(context).inflate(R.layout.up_item_layout, null);
                                TextView tv = view.findViewById(R.id.tv_1);
                                // Each entry is shown in its string form, so a number shows as its
                                // digits.
                                tv.setText("" + descrip.opt(i));
                                tvLayout.addView(view);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                instructionsLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);

                // The OK text gets a listener only in type 1.
                ok.setOnClickListener(this);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_upversion_btn:
                dismiss();
                break;
            case R.id.down_upversion_dia:

                // The dialog closes whether or not the download started. If a permission is
                // missing, a toast asks the user to enable storage and nothing starts.
                startDownload();
                dismiss();
                break;
            case R.id.ok_tv:
                dismiss();
                break;
        }
    }
    private void startDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isAllGranted = checkPermissionAllGranted(STORAGE_PERMISSIONS);
            if (!isAllGranted) {
                Toast.makeText(context, "请开启存储权限", Toast.LENGTH_LONG).show();
            } else {
                // The service receives the whole response under the "response" extra.
                Intent intent = new Intent(context,UpVersionService.class);
                intent.putExtra("response",response);
                context.startService(intent);
            }
        } else {
            boolean isAllGranted = checkPermissionAllGranted(STORAGE_PERMISSIONS);
            if (!isAllGranted) {
                Toast.makeText(context, "请开启存储权限", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(context,UpVersionService.class);
                intent.putExtra("response",response);
                context.startService(intent);
            }
        }
    }

    private static final  String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks every permission without stopping at the first denial. It returns true only if all
     * are granted, and also true for an empty array.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }

}
