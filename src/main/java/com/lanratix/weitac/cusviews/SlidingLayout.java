/*
 * Wraps an activity's content so that a rightward horizontal swipe drags it aside, and a swipe
 * past a quarter of the width slides it off and finishes the activity. attachToActivity must be
 * called first. It moves the decor view's first child into this layout, adds a no-network overlay
 * on top and stores the activity that computeScroll later finishes. onInterceptTouchEvent claims
 * mostly horizontal rightward moves, if required only from the left tenth. onTouchEvent then drags
 * the content with a negative scrollX, and on release a Scroller animates back to 0 or out to
 * minus the width.
 */
package com.lanratix.weitac.cusviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratix.weitac.R;
import com.lanratix.weitac.utils.NetworkUtils;
import com.lanratix.weitac.weitac.NetRequestHandler;

public class SlidingLayout extends FrameLayout {
    /**
     * Last value from NetworkUtils.getNetworkType; 0 is treated as no connection and any other
     * value as connected.
     */
    int networkState = 0;
    NetRequestHandler netCallback;
    private Activity activity;
    private Drawable shadowDrawable;
    private Scroller scroller;
    private int shadowWidth;
    private int lastX;
    private int lastY;
    private int downX;
    private int touchLastX;
    private int touchLastY;
    private int touchDownX;
    /**
     * Set on the first move where horizontal motion exceeds vertical motion, and cleared on
     * release.
     */
    private boolean isDragging = false;
    private boolean slidingEnabled = true;
    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context);
        shadowDrawable = getResources().getDrawable(R.drawable.left_shadow);
        shadowWidth = (int) getResources().getDisplayMetrics().density * 16;
    }

    public void setINet(NetRequestHandler callback) {
        netCallback = callback;
    }

    /**
     * computeScroll dereferences the stored activity, so this must run once before any swipe
     * finishes. The content is reparented into this layout, and the overlay is added after it, so
     * the overlay draws on top.
     */
    public void attachToActivity(Activity activity) {

        this.activity = activity;

        // move the activity's content into this layout so it can be swiped away
        ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
        View decorChild = decorView.getChildAt(0);
        decorView.removeView(decorChild);
        this.addView(decorChild);
        decorView.addView(this);

        // overlay shown when there is no network connection
        final View netLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_n_netlayout, null);

        decorView.addView(netLayout);
        // The overlay's starting visibility comes from this one reading; afterwards only the retry
        // button changes it.
        networkState = NetworkUtils.getNetworkType(getContext().getApplicationContext());

        ImageView n_back = (ImageView) netLayout.findViewById(R.id.n_back);
        TextView n_retry = (TextView) netLayout.findViewById(R.id.resh_item);

        n_retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a connection is found, the overlay hides and the callback, when one is set,
                // reloads, but only if the overlay was visible; with no connection a toast is
                // shown and the overlay stays.
                networkState = NetworkUtils.getNetworkType(getContext().getApplicationContext());
                if (networkState != 0) {
                    if (netLayout.getVisibility() == VISIBLE) {
                        netLayout.setVisibility(GONE);
                        if (netCallback != null) {
                            netCallback.refreshNet();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "请连接网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        n_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingLayout.this.activity.finish();
            }
        });
        if (networkState == 0) {
            netLayout.setVisibility(VISIBLE);
        } else {
            netLayout.setVisibility(GONE);
        }
    }

    private boolean interceptDown;

    /**
     * When true, a swipe is taken only if it starts in the left tenth of the width.
     */
    public void setInterceptDown(boolean interceptDown) {
        this.interceptDown = interceptDown;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isIntercept = false;
        if (slidingEnabled) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    lastX = x;
                    lastY = y;
                    touchLastX = x;
                    touchLastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The 30-pixel threshold is measured from the down point, while mmDx and mmDy
                    // compare only the last step. For example, with a down at x 20 on a 1080-wide
                    // view and the current x at 60, 20 - 60 = -40 is below -30, so a step of dx 8,
                    // dy 3 is intercepted.
                    int mmDx = x - lastX;
                    int mmDy = y - lastY;
                    float currentX = event.getX();
                    if (interceptDown) {
                        // only swipes starting near the left edge are taken
                        if (downX < getWidth() / 10 && downX - currentX < -30) {
                            boolean isSlidingRight = Math.abs(mmDx) > Math.abs(mmDy);
                            isIntercept = isSlidingRight;
                        } else {
                            isIntercept = false;
                        }
                    } else {
                        if (downX - currentX < -30) {
                            boolean isSlidingRight = Math.abs(mmDx) > Math.abs(mmDy);
                            isIntercept = isSlidingRight;
                        } else {
                            isIntercept = false;
                        }
                    }
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    downX = lastX = lastY = 0;
                    break;
            }
        }
        return isIntercept;
    }

    public void setIsSliding(boolean b) {
        this.slidingEnabled = b;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean handle = false;
        if (slidingEnabled) {
            handle = true;
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchLastX = x;
                    touchLastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int deltaX = x - touchLastX;
                    int deltaY = y - touchLastY;
                    if (!isDragging && Math.abs(deltaX) > Math.abs(deltaY)) {
                        isDragging = true;
                    }

                    if (isDragging) {
                        // scrollDeltaX is negative when the finger moves right, so scrollX falls
                        // below 0 and the content follows the finger. A step that would bring
                        // scrollX to 0 or above pins it at 0; for example, scrollX -50 with a
                        // 70-pixel move left gives 20, and the view resets to 0.
                        int scrollDeltaX = touchLastX - (int) event.getX();
                        if (getScrollX() + scrollDeltaX >= 0) {
                            scrollTo(0, 0);
                        } else {
                            scrollBy(scrollDeltaX, 0);
                        }
                    }
                    touchLastX = x;
                    touchLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    isDragging = false;
                    touchLastX = touchLastY = touchDownX = 0;
                    // less than a quarter of the width swiped: snap back, otherwise slide out
                    if (-getScrollX() < getWidth() / 4) {
                        // For example, a width of 1080 gives a threshold of 270: a release at
                        // scrollX -200 snaps back, and one at -300 slides out.
                        restoreScroll();
                    } else {
                        slideOut();
                    }
                    break;
            }
        }
        return handle;
    }

    /**
     * The scroller only records a 300 ms motion back to 0; computeScroll applies it frame by frame
     * after invalidate.
     */
    private void restoreScroll() {
        int startX = getScrollX();
        int dx = -getScrollX();
        int dy = 0;
        scroller.startScroll(startX, 0, dx, dy, 300);
        invalidate();
    }

    private void slideOut() {
        int startX = getScrollX();
        // The slide ends at scrollX = -width; from -300 on a 1080-wide view, dx is -780.
        int dx = -getScrollX() - getWidth();
        int dy = 0;
        scroller.startScroll(startX, 0, dx, dy, 300);
        invalidate();
    }

    /**
     * While the scroller runs, each frame jumps to its current x and schedules another draw. Once
     * it stops, a scrollX at minus the full width or beyond finishes the activity. This check runs
     * on every draw after the scroller ends, not only after slideOut.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else {
            if (-getScrollX() >= getWidth()) {
                activity.finish();
            }
        }
    }
}
