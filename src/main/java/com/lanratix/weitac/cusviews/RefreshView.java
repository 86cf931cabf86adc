/*
 * Supplies the header and footer views for a SuperList pull-to-refresh list and animates them in
 * its state hooks. The header and footer inflate the same layout, so each keeps its own set of
 * child view fields. One 200 ms ValueAnimator running from 0 to 1 is shared by the hooks. Each
 * hook removes all of its update listeners, attaches the listener for its state (icon rotation,
 * crossfade or frame animation) and restarts it, so one effect runs at a time. setPlush_count
 * records whether a recommendation prompt should replace the header text when onHeaderReset runs.
 */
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

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.lanratix.weitac.R;

public class RefreshView extends SuperList {

    ImageView headerIcon;
    ImageView completeIcon;
    TextView headerText;
    ProgressBar headerProgress;
    /**
     * Header image whose drawable is cast to AnimationDrawable and run as the loading frame
     * animation; createHeader starts it at alpha 0.
     */
    ImageView animListView;
    /**
     * Stays null until loadingAnimListener gets its first update, which is why onHeaderReset
     * checks it before stopping it.
     */
    AnimationDrawable frameAnimation;
    TextView promptText;

    ImageView footerIcon;
    TextView footerText;
    ImageView footerCompleteIcon;
    ProgressBar footerProgress;
    ImageView footerAnimListView;

    /**
     * Shared by every header and footer transition; each constructor calls settleScroll, so the
     * hooks can count on it being non-null.
     */
    ValueAnimator animator;

    // 1 while a recommendation prompt should be shown after the header resets, -1 otherwise
    private int recommendState = -1;

    public RefreshView(Context context) {
        super(context);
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

    /**
     * Calling this again replaces the shared animator and drops any listener attached to the old
     * one.
     */
    public void settleScroll() {
        animator = ValueAnimator.ofFloat(new float[]{0f, 1f});
        animator.setDuration(200L);
    }

    /**
     * The header fields stay null until this runs, and every header hook dereferences them; among
     * the children it sets, only the arrow icon and its text start visible.
     */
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

        ViewHelper.setAlpha(headerText, 1f);
        ViewHelper.setAlpha(animListView, 0f);
        ViewHelper.setAlpha(headerProgress, 0f);
        ViewHelper.setAlpha(completeIcon, 0f);
        ViewHelper.setAlpha(headerIcon, 1f);
        ViewHelper.setRotation(headerIcon, 0f);

        headerText.setText("下拉刷新");
        return header;
    }

    /**
     * The footer reuses the header layout, and its icon starts rotated 180 degrees so it points
     * the other way for pulling up; the footer has no prompt text field.
     */
    @Override
    public View createFooter(FrameLayout container) {
        View footer = LayoutInflater.from(getContext()).
                inflate(R.layout.item_refresh_header, container, false);

        footerIcon = (ImageView) footer.findViewById(R.id.ic_pd);
        footerText = (TextView) footer.findViewById(R.id.tv_pd);
        footerProgress = (ProgressBar) footer.findViewById(R.id.progress_pd);
        footerCompleteIcon = (ImageView) footer.findViewById(R.id.iv_complete);
        footerAnimListView = (ImageView) footer.findViewById(R.id.iv_animlist);

        ViewHelper.setAlpha(footerAnimListView, 0f);
        ViewHelper.setAlpha(footerProgress, 0f);
        ViewHelper.setAlpha(footerCompleteIcon, 0f);
        ViewHelper.setAlpha(footerIcon, 1f);
        ViewHelper.setRotation(footerIcon, 180f);
        footerText.setText("上拉加载");
        return footer;
    }

    @Override
    public void onPullDownReady() {
        // Listeners pile up on the shared animator, so the previous state's listener is removed
        // first; otherwise an old rotation or fade would keep running alongside this one.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(headerRotateListener);
        headerText.setText("松开刷新");
        animator.start();
    }

    @Override
    public void onPullUpReady() {
        animator.removeAllUpdateListeners();
        // footerRotateListener turns the icon from 180 back to 0 degrees, reversing the rotation
        // set in createFooter.
        animator.addUpdateListener(footerRotateListener);
        footerText.setText("松开加载");
        animator.start();
    }

    @Override
    public void onHeaderReset() {
        // frameAnimation is set only once a loading update has run, so a reset before any refresh
        // skips stopping it.
        if (frameAnimation != null) {
            frameAnimation.stop();
            animListView.clearAnimation();
        }
        // With a pending recommendation, the prompt replaces the header text and animation, and
        // recommendState stays 1, so the prompt comes back on every later reset until
        // setPlush_count receives an empty count.
        if (recommendState == 1) {
            promptText.setVisibility(VISIBLE);
            ViewHelper.setAlpha(animListView, 0f);
            ViewHelper.setAlpha(headerText, 0f);
        } else {
            promptText.setVisibility(GONE);
            recommendState = -1;
        }
        ViewHelper.setAlpha(headerIcon, 0f);
        ViewHelper.setAlpha(headerProgress, 0f);
        ViewHelper.setRotation(headerIcon, 0f);
        ViewHelper.setAlpha(completeIcon, 0f);
    }

    /**
     * A null or empty count clears the pending prompt and any other value arms it; "0" selects the
     * no-recommendation message, and any other value, such as "12", is placed inside the count
     * message. Before the header exists, only the state is recorded.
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

    /**
     * Leaves only the completion icon and its text showing; the footer gets its pull-up look back
     * only in onRefreshing.
     */
    @Override
    public void onFooterReset() {
        ViewHelper.setAlpha(footerIcon, 0f);
        ViewHelper.setAlpha(footerProgress, 0f);
        ViewHelper.setRotation(footerIcon, 0f);
        ViewHelper.setAlpha(footerCompleteIcon, 1f);
        footerText.setText("加载完成");
    }

    @Override
    public void onTopRefreshStart() {
        animator.removeAllUpdateListeners();
        // On each update tick, loadingAnimListener swaps the arrow for the frame animation rather
        // than fading between them.
        animator.addUpdateListener(loadingAnimListener);
        headerText.setText("加载中...");
        animator.start();
    }

    @Override
    public void onBottomRefreshStart() {
        animator.removeAllUpdateListeners();
        // Crossfades the footer arrow into the progress bar over the animator's 200 ms.
        animator.addUpdateListener(footerCrossfadeListener);
        footerText.setText("正在加载");
        animator.start();
    }

    /**
     * Puts both header and footer back into their createHeader and createFooter states and hides
     * the prompt; it leaves recommendState unchanged.
     */
    @Override
    public void onRefreshing() {
        promptText.setVisibility(GONE);
        ViewHelper.setAlpha(headerText, 1.f);
        ViewHelper.setAlpha(headerProgress, 0.f);
        ViewHelper.setAlpha(headerIcon, 1.f);
        ViewHelper.setAlpha(completeIcon, 0.f);
        ViewHelper.setRotation(headerIcon, 0f);
        ViewHelper.setAlpha(animListView, 0f);
        headerText.setText("下拉刷新");
        ViewHelper.setAlpha(footerProgress, 0.f);
        ViewHelper.setAlpha(footerIcon, 1f);
        ViewHelper.setAlpha(footerCompleteIcon, 0f);
        ViewHelper.setRotation(footerIcon, 180f);
        footerText.setText("上拉加载");
    }

    ValueAnimator.AnimatorUpdateListener headerRotateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // factor runs from 0 to 1, so the arrow turns from 0 to 180 degrees; a factor of 0.5
            // gives 90.
            float factor = ((Float) animation.getAnimatedValue()).floatValue();

            float rotate = factor * 180f;
            ViewHelper.setRotation(headerIcon, rotate);
        }
    };


    ValueAnimator.AnimatorUpdateListener loadingAnimListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            ViewHelper.setAlpha(headerIcon, 0f);
            ViewHelper.setAlpha(animListView, 1f);
            // If the drawable is not an AnimationDrawable, this cast throws ClassCastException;
            // the reference is kept so that onHeaderReset can stop it.
            frameAnimation = (AnimationDrawable) animListView.getDrawable();
            frameAnimation.start();
        }
    };

    ValueAnimator.AnimatorUpdateListener footerRotateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float factor = ((Float) animation.getAnimatedValue()).floatValue();

            // (1 - factor) * 180 turns the footer arrow from 180 down to 0; a factor of 0.25 gives
            // 135.
            float rotate = (1f - factor) * 180f;
            ViewHelper.setRotation(footerIcon, rotate);
        }
    };

    ValueAnimator.AnimatorUpdateListener footerCrossfadeListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float factor = ((Float) animation.getAnimatedValue()).floatValue();
            // The two alphas add up to 1 on every tick; at factor 0.7 the icon is at 0.3 and the
            // progress bar at 0.7.
            ViewHelper.setAlpha(footerIcon, 1f - factor);
            ViewHelper.setAlpha(footerProgress, factor);
        }
    };
}
