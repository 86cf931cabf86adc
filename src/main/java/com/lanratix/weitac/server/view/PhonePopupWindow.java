/*
 * Full-screen popup that lists up to three phone numbers from a ServerListBean and reports the one
 * tapped to an OnPhoneSelectListener. The constructor sets window flags and a transparent
 * background, then initView inflates the layout, wires every clickable view to this class and
 * fills the number rows from getTelephone(). A tap on a number reads the text back from its
 * TextView, passes it to the listener if one was set through setListener, and dismisses. The close
 * view only dismisses.
 */
package com.lanratix.weitac.server.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanratix.weitac.R;
import com.lanratix.weitac.server.bean.ServerListBean;

public class PhonePopupWindow extends PopupWindow implements View.OnClickListener{
    private Context context;
    private View rootView;
    private LinearLayout closeView;
    private TextView phoneView1;
    private TextView phoneView2;
    private TextView phoneView3;
    private View separatorView1;
    private View separatorView2;
    private ServerListBean serverInfo;
    private OnPhoneSelectListener listener;
    /**
     * May be called after construction; without a listener, taps on numbers just dismiss the
     * popup.
     */
    public void setListener(OnPhoneSelectListener listener) {
        this.listener = listener;
    }
    public PhonePopupWindow(Context context,ServerListBean serverInfo){
        this.context=context;
        this.serverInfo = serverInfo;
        // 设置可触摸
        setTouchable(true);
        // 设置可获取焦点
        setFocusable(true);
        // 设置可在外点击取消
        setOutsideTouchable(true);
        // Turning clipping off lets the popup window extend beyond the screen bounds.
        setClippingEnabled(false);
        // 设置默认获取宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置默认高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        // 设置好参数之后再show

        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        initView();
    }
    private void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.item_server_phone,null);
        setContentView(rootView);
        closeView = (LinearLayout) rootView.findViewById(R.id.item_service_close);
        closeView.setOnClickListener(this);
        phoneView1 = (TextView) rootView.findViewById(R.id.item_service_phone_1);
        phoneView2 = (TextView) rootView.findViewById(R.id.item_service_phone_2);
        phoneView3 = (TextView) rootView.findViewById(R.id.item_service_phone_3);
        phoneView1.setOnClickListener(this);
        phoneView2.setOnClickListener(this);
        phoneView3.setOnClickListener(this);
        separatorView1=rootView.findViewById(R.id.item_service_view_1);
        separatorView2=rootView.findViewById(R.id.item_service_view_2);
        // Rows are filled in order. Any number hides both separators, a second number shows the
        // first separator, and a third shows the second. With two numbers, rows 1 and 2 get text
        // with one separator between them. A null or empty list leaves the rows as the layout
        // defines them.
        if(serverInfo.getTelephone()!=null){
            if((serverInfo.getTelephone().size())>0){
                phoneView1.setText(serverInfo.getTelephone().get(0));
                phoneView1.setVisibility(View.VISIBLE);
                separatorView1.setVisibility(View.GONE);
                separatorView2.setVisibility(View.GONE);
            }
            if((serverInfo.getTelephone().size())>1){
                phoneView2.setText(serverInfo.getTelephone().get(1));
                phoneView2.setVisibility(View.VISIBLE);
                separatorView1.setVisibility(View.VISIBLE);
            }
            if((serverInfo.getTelephone().size())>2){
                phoneView3.setText(serverInfo.getTelephone().get(2));
                phoneView3.setVisibility(View.VISIBLE);
                separatorView2.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.item_service_close:
                dismiss();
                break;
            case R.id.item_service_phone_1:
                if(null != listener){
                    listener.onPhoneSelected(phoneView1.getText().toString());
                }
                dismiss();
                break;
            case R.id.item_service_phone_2:
                if(null != listener){
                    listener.onPhoneSelected(phoneView2.getText().toString());
                }
                dismiss();
                break;
            case R.id.item_service_phone_3:
                if(null != listener){
                    listener.onPhoneSelected(phoneView3.getText().toString());
                }
                dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Receives the number text of the tapped row.
     */
    public interface OnPhoneSelectListener{
        void onPhoneSelected(String phone);
    }
}
