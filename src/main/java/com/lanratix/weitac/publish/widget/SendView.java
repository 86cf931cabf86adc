/*
 * A bar as wide as the screen and 180 dp tall that holds a back button and a select button. It
 * stays hidden until startAnim shows it and slides the two buttons apart; stopAnim slides them
 * back and hides the bar. The shown flag records the latest call, so a close animation that
 * finishes late does not hide a bar that was reopened meanwhile.
 */
package com.lanratix.weitac.publish.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lanratix.weitac.R;
import com.lanratix.weitac.publish.util.VideoConfig;

public class SendView extends RelativeLayout {

    public SendView(Context context) {
        super(context);
        init(context);
    }

    public SendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RelativeLayout backLayout;
    public RelativeLayout selectLayout;
    private boolean shown;
    private void init(Context context){
        // The same params are set on the bar and on the inflated content, so both take the full
        // screen width and the height from VideoConfig's dp conversion.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(VideoConfig.getInstance(context).getWidthPixels(), VideoConfig.getInstance(context).dp2px(180));
        this.setLayoutParams(layoutParams);
        RelativeLayout content = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.widget_view_send_btn,null,false);
        content.setLayoutParams(layoutParams);
        backLayout = (RelativeLayout)content.findViewById(R.id.return_layout);
        selectLayout = (RelativeLayout)content.findViewById(R.id.select_layout);
        addView(content);
        this.setVisibility(GONE);
    }

    /**
     * 开始动画
     */
    public void startAnim(){
        shown = true;
        this.setVisibility(VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // The buttons move 360 pixels left and right from their laid-out spots over 250 ms.
        set.playTogether(ObjectAnimator.ofFloat(backLayout,"translationX",0,-360), ObjectAnimator.ofFloat(selectLayout,"translationX",0,360));
        set.setDuration(250).start();
    }

    /**
     * 关闭动画
     */
    public void stopAnim(){
        shown = false;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(backLayout,"translationX",-360,0), ObjectAnimator.ofFloat(selectLayout,"translationX",360,0));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Checking shown rather than hiding outright keeps the bar visible if startAnim
                // was called before this animation ended.
                if (!shown) setVisibility(GONE);
            }
        });
        set.setDuration(250).start();
    }
}
