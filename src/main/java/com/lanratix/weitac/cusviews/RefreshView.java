package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a.a.j;
import com.a.c.a_2;
import com.lanratix.weitac.R;

/**
 * Header and footer views exist only after createHeader and createFooter have run; every callback
 * below reads those fields and assumes both were called first.
 */
public class RefreshView extends SuperList {

    ImageView headerIcon;
    ImageView completeIcon;
    TextView headerText;
    ProgressBar headerProgress;
    ImageView animListView;
    AnimationDrawable frameAnimation;
    TextView promptText;

    ImageView footerIcon;
    TextView footerText;
    ImageView footerCompleteIcon;
    ProgressBar footerProgress;
    ImageView footerAnimListView;

    j animator;

    // 1 while a recommendation prompt should be shown after the header resets, -1 otherwise
    private int recommendState = -1;

    public RefreshView(Context context) {
        super(context);
        // Every constructor calls settleScroll, so animator is never null when a pull or refresh
        // callback runs.
        settleScroll();
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settleScroll();
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settleScroll();
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr, ScrollConfig config) {
        super(context, attrs, defStyleAttr, config);
        settleScroll();
    }

    public RefreshView(Context context, AttributeSet attrs, ScrollConfig config) {
        super(context, attrs, config);
        settleScroll();
    }

    public RefreshView(Context context, ScrollConfig config) {
        super(context, config);
        settleScroll();
    }

    public void settleScroll() {
        animator = j.a(new float[]{0f, 1f});
        animator.a(200L);
    }

    @Override
    public View createHeader(FrameLayout container) {

        View header = LayoutInflater.from(getContext()).
                inflate(R.layout.item_refresh_header, container, false);

        headerIcon = (ImageView) header.findViewById(R.id.ic_pd);
        headerText = (TextView) header.findViewById(R.id.tv_pd);
        headerProgress = (ProgressBar) header.findViewById(R.id.progress_pd);
        completeIcon = (ImageView) header.findViewById(R.id.iv_complete);
        animListView = (ImageView) header.findViewById(R.id.iv_animlist);
        promptText = (TextView) header.findViewById(R.id.prompt_tv);

        a_2.a(headerText, 1f);
        a_2.a(animListView, 0f);
        a_2.a(headerProgress, 0f);
        a_2.a(completeIcon, 0f);
        a_2.a(headerIcon, 1f);
        a_2.b(headerIcon, 0f);

        headerText.setText("下拉刷新");
        return header;
    }

    @Override
    public View createFooter(FrameLayout container) {
        View footer = LayoutInflater.from(getContext()).
                inflate(R.layout.item_refresh_header, container, false);

        footerIcon = (ImageView) footer.findViewById(R.id.ic_pd);
        footerText = (TextView) footer.findViewById(R.id.tv_pd);
        footerProgress = (ProgressBar) footer.findViewById(R.id.progress_pd);
        footerCompleteIcon = (ImageView) footer.findViewById(R.id.iv_complete);
        footerAnimListView = (ImageView) footer.findViewById(R.id.iv_animlist);

        a_2.a(footerAnimListView, 0f);
        a_2.a(footerProgress, 0f);
        a_2.a(footerCompleteIcon, 0f);
        a_2.a(footerIcon, 1f);
        a_2.b(footerIcon, 180f);
        footerText.setText("上拉加载");
        return footer;
    }

    @Override
    public void onPullDownReady() {
        // One animator is shared by all four pull and refresh callbacks; each attaches its own
        // listener before starting.
        animator.f();
        animator.a(headerRotateListener);
        headerText.setText("松开刷新");
        animator.a();
    }

    @Override
    public void onPullUpReady() {
        animator.f();
        animator.a(footerRotateListener);
        footerText.setText("松开加载");
        animator.a();
    }

    @Override
    public void onHeaderReset() {
        // frameAnimation stays null until loadingAnimListener has run once, so the first reset
        // skips the stop.
        if (frameAnimation != null) {
            frameAnimation.stop();
            animListView.clearAnimation();
        }
        // recommendState is 1 only after setPlush_count got a non-empty count; the prompt then
        // takes the header text's place.
        if (recommendState == 1) {
            promptText.setVisibility(VISIBLE);
            a_2.a(animListView, 0f);
            a_2.a(headerText, 0f);
        } else {
            promptText.setVisibility(GONE);
            recommendState = -1;
        }
        a_2.a(headerIcon, 0f);
        a_2.a(headerProgress, 0f);
        a_2.b(headerIcon, 0f);
        a_2.a(completeIcon, 0f);
    }

    /**
     * A null or empty count sets recommendState to -1, so the next header reset hides the prompt.
     * "0" shows the no-recommendation text, and "5" gives "刚刚为您推荐了5条资讯". Before createHeader,
     * promptText is null, so only the state is recorded and the text is not set.
     */
    public void setPlush_count(String count) {
        if (!TextUtils.isEmpty(count)) {
            recommendState = 1;
            if (promptText != null) {
                if (!count.equals("0")) {
                    promptText.setText("刚刚为您推荐了" + count + "条资讯");
                } else {
                    promptText.setText("暂无推荐,休息一下吧!");
                }
            }
        } else {
            recommendState = -1;
        }
    }

    @Override
    public void onFooterReset() {
        a_2.a(footerIcon, 0f);
        a_2.a(footerProgress, 0f);
        a_2.b(footerIcon, 0f);
        a_2.a(footerCompleteIcon, 1f);
        footerText.setText("加载完成");
    }

    @Override
    public void onTopRefreshStart() {
        animator.f();
        animator.a(loadingAnimListener);
        headerText.setText("加载中...");
        animator.a();
    }

    @Override
    public void onBottomRefreshStart() {
        animator.f();
        animator.a(footerCrossfadeListener);
        footerText.setText("正在加载");
        animator.a();
    }

    @Override
    public void onRefreshing() {
        // Restores header and footer to the look built in createHeader and createFooter.
        // recommendState is left as it is.
        promptText.setVisibility(GONE);
        a_2.a(headerText, 1.f);
        a_2.a(headerProgress, 0.f);
        a_2.a(headerIcon, 1.f);
        a_2.a(completeIcon, 0.f);
        a_2.b(headerIcon, 0f);
        a_2.a(animListView, 0f);
        headerText.setText("下拉刷新");
        a_2.a(footerProgress, 0.f);
        a_2.a(footerIcon, 1f);
        a_2.a(footerCompleteIcon, 0f);
        a_2.b(footerIcon, 180f);
        footerText.setText("上拉加载");
    }

    j.b headerRotateListener = new j.b() {
        @Override
        public void a(j animation) {
            float factor = ((Float) animation.e()).floatValue();

            // A factor of 0.5 gives 90, and 1 gives 180, which turns the arrow fully over.
            float rotate = factor * 180f;
            a_2.b(headerIcon, rotate);
        }
    };


    j.b loadingAnimListener = new j.b() {
        @Override
        public void a(j animation) {
            a_2.a(headerIcon, 0f);
            a_2.a(animListView, 1f);
            // The cast requires the iv_animlist drawable to be an AnimationDrawable; any other
            // drawable throws ClassCastException.
            frameAnimation = (AnimationDrawable) animListView.getDrawable();
            frameAnimation.start();
        }
    };

    j.b footerRotateListener = new j.b() {
        @Override
        public void a(j animation) {
            float factor = ((Float) animation.e()).floatValue();

            // Runs the reverse way: factor 0 gives 180, matching createFooter's starting value,
            // and 1 gives 0.
            float rotate = (1f - factor) * 180f;
            a_2.b(footerIcon, rotate);
        }
    };

    j.b footerCrossfadeListener = new j.b() {
        @Override
        public void a(j animation) {
            float factor = ((Float) animation.e()).floatValue();
            // The two values always sum to 1; a factor of 0.25 gives 0.75 and 0.25.
            a_2.a(footerIcon, 1f - factor);
            a_2.a(footerProgress, factor);
        }
    };
}
