/*
 * Title bar that, once inflated, adds a spacer as tall as the status bar on KitKat and later, then
 * adds left, center and right cells from navibar_home. Taps on the cells go to an optional
 * OnItemClickListener. set stores an icon or a text for each position, and updateViews chooses
 * which child views are visible. The getters look up child views lazily and only after naviView
 * exists, so before onFinishInflate updateViews finds no views and changes nothing.
 */
package com.lanratix.weitac.weitac;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NaviBar extends LinearLayout{

    ImageView icLeft,icCenter,icRight;
    TextView txLeft,txCenter,txRight;
    View divCenter,naviView;
    /**
     * An icon id of zero means no icon, and an empty text means no text.
     */
    int leftIcon,centerIcon,rightIcon;
    String leftText="",centerText="",rightText="";

    private OnItemClickListener itemClickListener;


    public NaviBar(Context context) {
        super(context);
    }

    public NaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NaviBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The spacer keeps the bar's cells below the status bar; getStatuBarHeight returns 0 on
        // failure, which gives an empty spacer.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
            addView(new View(getContext()), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getStatuBarHeight()));
        // Passing this as parent gives the view LinearLayout params without attaching it; addView
        // then places it after the spacer.
        naviView = LayoutInflater.from(getContext()).inflate(R.layout.navibar_home, this, false);
        addView(naviView);
        // Applies any values that set stored before inflation, when no views were there to update.
        updateViews();
        naviView.findViewById(R.id.cell_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if(itemClickListener!=null) itemClickListener.onLeftClick(v);
            }
        });
        naviView.findViewById(R.id.cell_center).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null) itemClickListener.onCenterClick(v);
            }
        });
        naviView.findViewById(R.id.cell_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null) itemClickListener.onRightClick(v);
            }
        });
    }

    /**
     * left and right take an Integer drawable id for an icon or a String for text; any other type
     * fails the String cast. Passing a String leaves an earlier icon id in place, and updateViews
     * checks the icon first. centerText must be non-null, because updateViews calls isEmpty on it.
     */
    public void set(Object left, int center, String centerText, Object right){
        if(left instanceof  Integer) leftIcon= (int) left;else leftText= (String) left;
        centerIcon=center;
        this.centerText=centerText;
        if(right instanceof  Integer) rightIcon= (int) right;else rightText= (String) right;
        updateViews();
    }

    private void updateViews(){
        // Left side: a nonzero icon shows the icon and hides the text; otherwise a non-empty text
        // shows the text and hides the icon. With neither, visibility stays as inflated.
        if(leftIcon!=0 && getIcLeft()!=null && getTxLeft()!=null) {
            getIcLeft().setVisibility(View.VISIBLE);
            getTxLeft().setVisibility(View.GONE);
            getIcLeft().setImageResource(leftIcon);
        } else if(!leftText.isEmpty() && getTxLeft()!=null){
            getIcLeft().setVisibility(View.GONE);
            getTxLeft().setVisibility(View.VISIBLE);
            getTxLeft().setText(leftText);
        }
        // The center can show both parts: icon, text and divider when both are set. With only one
        // set, it shows that one and hides the divider.
        if(!centerText.isEmpty() && centerIcon!=0 && getIcCenter()!=null && getTxCenter()!=null) {
            getIcCenter().setVisibility(View.VISIBLE);
            getTxCenter().setVisibility(View.VISIBLE);
            getDivCenter().setVisibility(View.VISIBLE);
            getIcCenter().setImageResource(centerIcon);
            getTxCenter().setText(centerText);
        }else if(centerIcon!=0 && getIcCenter()!=null && getTxCenter()!=null) {
            getTxCenter().setVisibility(View.GONE);
            getDivCenter().setVisibility(View.GONE);
            getIcCenter().setVisibility(View.VISIBLE);
            getIcCenter().setImageResource(centerIcon);
        } else if(!centerText.isEmpty() && getTxCenter()!=null && getIcCenter()!=null){
            getIcCenter().setVisibility(View.GONE);
            getDivCenter().setVisibility(View.GONE);
            getTxCenter().setVisibility(View.VISIBLE);
            getTxCenter().setText(centerText);
        }
        // The right side follows the same icon-before-text rule as the left.
        if(rightIcon!=0 && getIcRight()!=null && getTxRight()!=null) {
            getIcRight().setVisibility(View.VISIBLE);
            getTxRight().setVisibility(View.GONE);
            getIcRight().setImageResource(rightIcon);
        } else if(!rightText.isEmpty() && getTxRight()!=null && getIcRight()!=null){
            getTxRight().setVisibility(View.VISIBLE);
            getIcRight().setVisibility(View.GONE);
            getTxRight().setText(rightText);
        }
    }

    public ImageView getIcLeft() {
        // Looked up once and then cached; until naviView is added the lookup is skipped and null
        // is returned, and updateViews checks for that.
        if(icLeft==null && naviView!=null)
            icLeft= (ImageView) findViewById(R.id.ic_navi_left);
        return  icLeft;
    }

    public ImageView getIcCenter() {
        if(icCenter==null && naviView!=null)
            icCenter= (ImageView) findViewById(R.id.ic_navi_center);
        return  icCenter;
    }

    public ImageView getIcRight() {
        if(icRight==null && naviView!=null)
            icRight= (ImageView) findViewById(R.id.ic_navi_right);
        return  icRight;
    }

    public TextView getTxLeft() {
        if(txLeft==null && naviView!=null)
            txLeft = (TextView) findViewById(R.id.txt_navi_left);
        return txLeft;
    }

    public TextView getTxCenter() {
        if(txCenter==null && naviView!=null)
            txCenter = (TextView) findViewById(R.id.txt_navi_center);
        return txCenter;
    }

    public TextView getTxRight() {
        if(txRight==null && naviView!=null)
            txRight = (TextView) findViewById(R.id.txt_navi_right);
        return txRight;
    }

    public View getDivCenter() {
        if(divCenter==null && naviView!=null)
            divCenter= findViewById(R.id.div_navi_center);
        return divCenter;
    }

    /**
     * Reads the framework's internal status_bar_height dimension id by reflection and converts it
     * to pixels; any exception is logged and yields 0.
     */
    public int getStatuBarHeight(){
        try {
            Class<?> c=Class.forName("com.android.internal.R$dimen");
            Object object=c.newInstance();
            return getResources().getDimensionPixelSize(Integer.parseInt( c.getField("status_bar_height").get(object).toString() ) );
        } catch(Exception e) {
            Log.e(getClass().getName(),"get status bar height fail");
            e.printStackTrace();
            return 0;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener=listener;
    }

    public interface OnItemClickListener{
        void onLeftClick(View v);
        void onCenterClick(View v);
        void onRightClick(View v);
    }
}
