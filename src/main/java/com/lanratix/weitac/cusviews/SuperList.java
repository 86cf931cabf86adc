/*
 * An abstract FrameLayout that wraps a RecyclerView and adds pull-down refresh and pull-up
 * load-more. The header and footer sit just outside its bounds, and the whole layout is scrolled
 * (scrollY) to reveal them. Overscroll that the RecyclerView reports through nested scrolling
 * moves the layout with damping. On release, settleScroll either locks at ±refreshHeight and calls
 * the RefreshListener 900 ms later, or springs back to 0. The caller ends a refresh with
 * stopRefresh, and computeScroll clears the refreshing flag once the scroll is back at 0.
 * Subclasses supply the header and footer views and react to the state hooks. Separate failed,
 * empty and loading views are inflated from ViewStubs when first needed, and the show methods
 * switch among them and the list.
 */
package com.lanratix.weitac.cusviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.lanratix.weitac.cusviews.listener.Editable2;
import com.lanratix.weitac.cusviews.listener.RefreshListener;
import com.lanratix.weitac.utils.DensityUtils;
import com.lanratix.weitac.weitac.ClickableAdapter;
import com.lanratix.weitac.weitac.R;

import java.util.TimerTask;

public abstract class SuperList<T extends RecyclerView.Adapter> extends FrameLayout implements NestedScrollingParent {

    private RecyclerView listView;

    private View failedView;
    private View emptyView;
    private View loadingView;

    private ViewStub failedStub;
    private ViewStub emptyStub;
    private ViewStub loadingStub;

    /**
     * Column count for the grid layout, read from XML; it is used only when isGrid is true.
     */
    private int spanCount;
    private boolean isGrid;
    /**
     * Height in px of the header and footer (60 dp). It is also the scroll distance that arms a
     * refresh and the offset at which a refresh is held.
     */
    private int refreshHeight;
    private Scroller scroller;
    private Handler handler;
    NestedScrollingParentHelper nestedHelper;
    /**
     * Duration in ms of the programmatic pull in animateToRefresh and of the spring-back in
     * resetScroll.
     */
    public int animDuration = 500;
    private ScrollConfig scrollConfig;
    private boolean isTouching = false;

    /**
     * Set when a refresh locks, and cleared when computeScroll reaches scrollY 0 or finishRefresh
     * runs. While it is true, pulls are ignored and refresh() does nothing.
     */
    private boolean refreshing = false;
    /**
     * Records which end is refreshing, so stopRefresh knows whether to reset the header or the
     * footer.
     */
    private boolean isTopRefresh = false;
    private boolean pendingRefresh;

    private Editable2 scrollListener;
    private RefreshListener refreshListener;
    /**
     * Passed as the position argument to both RefreshListener callbacks.
     */
    private int refreshPosition;
    /**
     * Set on each ACTION_DOWN and cleared when a ready hook fires, so onPullDownReady or
     * onPullUpReady fires at most once per touch.
     */
    private boolean shouldNotify = false;

    boolean isLoading = false;

    public SuperList(Context context) {
        super(context);
        scrollConfig = new ScrollConfig();
        initViews();
    }

    /**
     * scrollConfig must exist before readAttrs writes into it. initViews must run after readAttrs,
     * because getListView picks the layout manager from isGrid and spanCount.
     */
    public SuperList(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollConfig = new ScrollConfig();
        readAttrs(attrs);
        initViews();
    }

    public SuperList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollConfig = new ScrollConfig();
        readAttrs(attrs);
        initViews();
    }

    /**
     * readAttrs writes the XML pull flags (default true) into the config that is passed in, so the
     * caller's object is changed.
     */
    public SuperList(Context context, AttributeSet attrs, int defStyleAttr, ScrollConfig config) {
        super(context, attrs, defStyleAttr);
        scrollConfig = config;
        readAttrs(attrs);
        initViews();
    }

    public SuperList(Context context, AttributeSet attrs, ScrollConfig config) {
        super(context, attrs);
        scrollConfig = config;
        readAttrs(attrs);
        initViews();
    }

    /**
     * Without attributes, the given config keeps its flags and the list uses a
     * LinearLayoutManager.
     */
    public SuperList(Context context, ScrollConfig config) {
        super(context);
        scrollConfig = config;
        initViews();

    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Attributes are read by index, so the SuperList styleable must list them in this order: span
     * count (0), grid flag (1), pull-down (2), pull-up (3).
     */
    private void readAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SuperList);

        this.isGrid = ta.getBoolean(1, false);
        this.spanCount = ta.getInt(0, 0);
        this.scrollConfig.pullDownEnabled = ta.getBoolean(2, true);
        this.scrollConfig.pullUpEnabled = ta.getBoolean(3, true);
        ta.recycle();
    }


    /**
     * Runs once from each constructor. The list is added last, so FrameLayout draws it above the
     * stubs, the header and the footer.
     */
    public void initViews() {
        refreshHeight = DensityUtils.dp2px(60.0F);
        scroller = new Scroller(getContext());
        nestedHelper = new NestedScrollingParentHelper(this);
        handler = new Handler();

        failedStub = new ViewStub(getContext());
        emptyStub = new ViewStub(getContext());
        loadingStub = new ViewStub(getContext());
        failedStub.setLayoutResource(com.lanratix.weitac.R.layout.item_super_falid);
        emptyStub.setLayoutResource(com.lanratix.weitac.R.layout.item_super_empty);
        loadingStub.setLayoutResource(com.lanratix.weitac.R.layout.item_super_loading);
        addView(failedStub);
        addView(emptyStub);
        addView(loadingStub);

        // A negative top margin equal to the header's height places it just above the visible
        // area. Scrolling to scrollY = -refreshHeight brings it fully into view; the footer
        // mirrors this below.
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                refreshHeight);
        headerParams.setMargins(0, -refreshHeight, 0, 0);

        FrameLayout headerParent = new FrameLayout(getContext());
        headerParent.addView(createHeader(headerParent));
        addView(headerParent, headerParams);

        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                refreshHeight);
        footerParams.gravity = Gravity.BOTTOM;
        footerParams.setMargins(0, 0, 0, -refreshHeight);

        FrameLayout footerParent = new FrameLayout(getContext());
        footerParent.addView(createFooter(footerParent));
        addView(footerParent, footerParams);


        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(getListView(), layoutParams);
        getListView().setHasFixedSize(true);
        // Forwards scroll start, stop and fling state to scrollListener, which is set only by
        // setAdapter. These fields persist across gestures: idle makes onScrollStarted fire once
        // per drag, and it reports the positions saved at the last idle.
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean idle = true;
            int firstVisible = 0;
            int lastVisible = 0;
            boolean pendingScroll;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (scrollListener != null) {
                            scrollListener.setFlinging(false);
                            idle = true;

                            // The cast holds for both layout managers getListView creates, since
                            // GridLayoutManager extends LinearLayoutManager.
                            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int first = manager.findFirstVisibleItemPosition();
                            int last = manager.findLastVisibleItemPosition();
                            firstVisible = first;
                            lastVisible = last;

                            // Empty lists (-1) and lists whose last visible position is 0 are
                            // skipped. onScrollStopped fires only after a settling phase set
                            // pendingScroll, so a drag that stops without a fling reports no stop.
                            if (first >= 0 && last > 0) {
                                if (pendingScroll) {
                                    pendingScroll = false;
                                    scrollListener.onScrollStopped(recyclerView, first, last);
                                }
                            }
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (scrollListener != null) {
                            scrollListener.setFlinging(false);

                            if (idle) {
                                idle = false;
                                scrollListener.onScrollStarted(recyclerView, firstVisible, lastVisible);
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (scrollListener != null) {
                            scrollListener.setFlinging(true);
                            pendingScroll = true;
                        }
                        break;
                }
            }

        });
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }

    public void setPDEnable(boolean enable) {
        scrollConfig.pullDownEnabled = enable;
    }

    public void setPUEnable(boolean enable) {
        scrollConfig.pullUpEnabled = enable;
    }

    public void showFailed() {
        getFaildView().setVisibility(View.VISIBLE);
        getEmptyView().setVisibility(View.GONE);
        getLoadingView().setVisibility(View.GONE);
        getListView().setVisibility(View.GONE);
    }

    public void showEmpty() {
        getFaildView().setVisibility(View.GONE);
        getEmptyView().setVisibility(View.VISIBLE);
        getLoadingView().setVisibility(View.GONE);
        getListView().setVisibility(View.GONE);
    }

    public void showLoading() {
        getFaildView().setVisibility(View.GONE);
        getEmptyView().setVisibility(View.GONE);
        getLoadingView().setVisibility(View.VISIBLE);
        getListView().setVisibility(View.GONE);
    }

    public void showList() {
        getFaildView().setVisibility(View.GONE);
        getEmptyView().setVisibility(View.GONE);
        getLoadingView().setVisibility(View.GONE);
        getListView().setVisibility(View.VISIBLE);
    }

    /**
     * scrollListener is replaced only when the adapter is a ClickableAdapter, and the cast relies
     * on it being an Editable2. Otherwise the earlier listener stays.
     */
    public T setAdapter(T adapter) {
        getListView().setAdapter(adapter);

        if (adapter instanceof ClickableAdapter)
            scrollListener = (Editable2) adapter;

        return adapter;
    }

    public T getAdapter() {
        return (T) getListView().getAdapter();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        getListView().addItemDecoration(decoration);
    }

    /**
     * Redraws every row, then shows the empty view when the adapter has no items and the list
     * otherwise.
     */
    public void refreshAdapter() {
        T adapter = (T) getListView().getAdapter();
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            showList();
        }
    }

    public void notifyItemChanged(int position) {
        T adapter = (T) getListView().getAdapter();
        adapter.notifyItemChanged(position);
    }

    /**
     * Called from initViews during construction, before the subclass constructor body and field
     * initializers have run. The returned view is added to parent.
     */
    public abstract View createHeader(FrameLayout parent);

    public abstract View createFooter(FrameLayout parent);

    /**
     * Fired when a pull passes refreshHeight: pull-down beyond -refreshHeight, pull-up beyond
     * +refreshHeight.
     */
    public abstract void onPullDownReady();

    public abstract void onPullUpReady();

    /**
     * Called from stopRefresh 300 ms before the header or footer springs back.
     */
    public abstract void onHeaderReset();

    public abstract void onFooterReset();

    /**
     * Called when a release locks the layout into a top or bottom refresh, 900 ms before the
     * listener is told.
     */
    public abstract void onTopRefreshStart();

    public abstract void onBottomRefreshStart();

    /**
     * Called on every ACTION_DOWN while no refresh runs, and when animateToRefresh's animation
     * starts.
     */
    public abstract void onRefreshing();

    /**
     * ViewStub.inflate replaces the stub in its parent and works only once, so the inflated view
     * is cached. The failed, empty and loading getters all follow this same pattern.
     */
    public View getFaildView() {
        if (failedView == null) {
            failedView = failedStub.inflate();
        }

        return failedView;
    }

    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = emptyStub.inflate();
        }

        return emptyView;
    }

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = loadingStub.inflate();
        }

        return loadingView;
    }

    /**
     * Created on first use so that initViews and later callers share one instance. The layout
     * manager is fixed at that first call.
     */
    public RecyclerView getListView() {
        if (listView == null) {
            listView = new RecyclerView(getContext());

            if (isGrid) {
                // With isGrid set but no span count attribute, spanCount is 0, which
                // GridLayoutManager rejects.
                listView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            } else {
                listView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }

        return listView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * NestedScrollingParent methods
     */

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts every nested scroll, whatever its axis.
        return true;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (refreshing)
            return;

        // Reacts only when the list consumed nothing and movement is left over, meaning the list
        // is at an end. A negative dyUnconsumed is a pull down past the top; a positive one is a
        // pull up past the bottom.
        if (dyConsumed == 0 && dyUnconsumed != 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
            isTouching = true;

            // A disabled direction is clamped to 0, so that pull simply does not move the layout.
            if (!scrollConfig.pullDownEnabled)
                dyUnconsumed = Math.max(dyUnconsumed, 0);
            if (!scrollConfig.pullUpEnabled)
                dyUnconsumed = Math.min(dyUnconsumed, 0);

            if (getScrollY() < -refreshHeight) {
                if (shouldNotify) {
                    shouldNotify = false;
                    onPullDownReady();
                }
            } else if (getScrollY() > refreshHeight) {
                if (shouldNotify) {
                    shouldNotify = false;
                    onPullUpReady();
                }
            }

            // Ready hooks check the position before this step's move, so they fire on the step
            // after the threshold is crossed.
            scrollBy(0, dampenDelta(dyUnconsumed));
        }
    }

    /**
     * Movement stops beyond 2.5 × refreshHeight. Below that it is scaled by 1/1.5 and truncated
     * toward zero: at refreshHeight 180 px the limit is 450 px, and a delta of -30 moves -20. A
     * delta of ±1 moves nothing.
     */
    private int dampenDelta(int delta) {

        if (Math.abs(getScrollY()) > 2.5 * refreshHeight) {
            return 0;
        }

        return (int) (delta / 1.5f);
    }

    @Override
    public void onStopNestedScroll(View child) {
        // The helper is told first, so the nested axes are reset even when a refresh makes the
        // method return early.
        nestedHelper.onStopNestedScroll(child);

        if (refreshing)
            return;

        if (getScrollY() != 0) {
            settleScroll();
        }
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedHelper.getNestedScrollAxes();
    }

    /**
     * Nothing is consumed before the child, so the list always scrolls first and only its leftover
     * reaches onNestedScroll.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Reports the fling as consumed only if the child consumed it. onNestedPreFling returning
        // false leaves every fling to the child.
        return consumed;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * With refreshHeight 180 and a release at scrollY -250, the top branch scrolls by 250 - 180 =
     * 70 and holds at -180. A release at +220 scrolls by -40 and holds at +180. Anything within
     * ±refreshHeight springs back to 0. Because the held position is not 0, computeScroll leaves
     * refreshing true until stopRefresh resets it.
     */
    private void settleScroll() {

        Log.e("scroll_y", getScrollY() + "" + (-refreshHeight));

        // Uses <= so a scroll resting exactly at -refreshHeight, as left by animateToRefresh,
        // still starts a top refresh with a zero-length scroll.
        if (getScrollY() <= -refreshHeight) {
            refreshing = true;
            isTopRefresh = true;
            scroller.startScroll(getScrollX(), getScrollY(), 0,
                    -getScrollY() - refreshHeight, 400);
            invalidate();

            onTopRefreshStart();
            if (refreshListener != null)
                handler.postDelayed(new TimerTask() {
                    @Override
                    public void run() {
                        refreshListener.onRefresh(SuperList.this, refreshPosition);
                    }
                }, 900);
        } else {

            if (getScrollY() >= refreshHeight) {
                refreshing = true;
                isTopRefresh = false;
                scroller.startScroll(getScrollX(), getScrollY(), 0,
                        -getScrollY() + refreshHeight, 400);
                invalidate();
                onBottomRefreshStart();

                if (refreshListener != null)
                    handler.postDelayed(new TimerTask() {
                        @Override
                        public void run() {
                            refreshListener.onLoadMore(SuperList.this, refreshPosition);
                        }
                    }, 900);
            } else {
                resetScroll();
            }
        }
    }

    /**
     * Ignored while a refresh is already running.
     */
    public void refresh() {
        if (refreshing) {

        } else {
            animateToRefresh();
        }
    }

    /**
     * Clears both flags and updates the list or empty view, but does not scroll the header or
     * footer back.
     */
    public void finishRefresh() {
        refreshing = false;
        pendingRefresh = false;
        refreshAdapter();
    }

    /**
     * The usual way to end a refresh: the matching reset hook runs, then 300 ms later the layout
     * springs back to 0, and computeScroll then clears refreshing.
     */
    public void stopRefresh() {
        if (pendingRefresh) {
            finishRefresh();
        } else {
            if (isTopRefresh) {
                onHeaderReset();
                handler.postDelayed(new TimerTask() {
                    @Override
                    public void run() {
                        resetScroll();
                    }
                }, 300);
            } else {
                onFooterReset();
                handler.postDelayed(new TimerTask() {
                    @Override
                    public void run() {
                        resetScroll();
                    }
                }, 300);
            }
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Only watches touches and always returns FrameLayout's default decision. Each ACTION_DOWN
     * sets shouldNotify for the new gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                shouldNotify = true;

                if (refreshing) {

                } else {
                    onRefreshing();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Marks the refresh at once, so refresh() calls and pulls made during the 200 ms delay and the
     * animation are ignored. It then animates scrollY to -refreshHeight, and the end callback
     * hands that position to settleScroll, which starts a top refresh and notifies the listener.
     */
    public void animateToRefresh() {
        refreshing = true;
        isTouching = false;
        isTopRefresh = true;
        final com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofInt(new int[]{getScrollY(), -refreshHeight});
        animator.setDuration(animDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (value != 0) {
                    scrollTo(getScrollX(), value);
                }
            }
        });
        animator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                settleScroll();
            }

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                onRefreshing();
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });

        handler.postDelayed(new TimerTask() {
            @Override
            public void run() {
                animator.start();
            }
        }, 200);
    }

    /**
     * Starts the spring-back to 0, which computeScroll then drives one frame at a time.
     */
    private void resetScroll() {
        scroller.startScroll(getScrollX(), getScrollY(), 0, -getScrollY(),
                scrollDuration(getScrollY()));
        invalidate();
    }

    private int scrollDuration(int yOffset) {
        return animDuration;
    }

    /**
     * Applies the scroller's position each frame. Reaching scrollY 0 clears refreshing, which
     * allows the next pull or refresh().
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (getScrollY() == 0) {
                refreshing = false;
                isTouching = false;
            }
        }
    }

    /**
     * Fields are package-visible and the object is kept by reference, so a config shared between
     * instances shares its flags.
     */
    static public class ScrollConfig {
        boolean pullDownEnabled = true;
        boolean pullUpEnabled = true;
    }

}
