/*
 * Computes the width and height a video view should take, kept for later reads through
 * getMeasuredWidth and getMeasuredHeight. Setters record the video size, sample aspect ratio,
 * rotation, fixed layout size and aspect mode. resolveSize then either scales the video to the
 * fixed layout size or, while the video size is still unknown, delegates to onMeasure, which works
 * from the parent's measure specs. Both measuring methods write the same measuredWidth and
 * measuredHeight fields, so the setters must run before a measure call for its result to reflect
 * them.
 */
package com.lanratix.weitac.cusviews.widget.media;

import android.util.Log;
import android.view.View;

import com.lanratix.weitac.utils.DensityUtils;

import java.lang.ref.WeakReference;

public final class MeasureHelper {
    private WeakReference<View> viewRef;
    private int videoWidth;
    private int videoHeight;
    /**
     * Sample aspect ratio numerator and denominator; onMeasure applies them only in the default
     * ratio case and only when both are positive.
     */
    private int sarNum;
    private int sarDen;
    /**
     * Only 90 and 270 have an effect: they swap the incoming specs and invert the fixed 16:9 and
     * 4:3 ratios.
     */
    private int videoRotation;

    private int measuredWidth;
    private int measuredHeight;

    // 0、4、5：按比例适配；1：按比例填充；3：直接使用传入的尺寸；其它：不超过视频原始尺寸
    private int aspectRatioMode = 0;

    /**
     * Fixed target size read by resolveSize; 0 on one axis means that axis is derived from the
     * video ratio.
     */
    public int layoutWidth;
    public int layoutHeight;

    public MeasureHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setLayoutSize(int width, int height){
        layoutHeight = height;
        layoutWidth = width;
    }

    public void setVideoSampleAspectRatio(int num, int den) {
        sarNum = num;
        sarDen = den;
    }

    public void setVideoRotation(int degree) {
        videoRotation = degree;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // For a 90 or 270 rotation the specs are swapped, so the video's own width is fitted
        // against the space that will show its height.
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        if (videoRotation == 90 || videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            width = heightMeasureSpec;
            height = tempSpec;
        }


        // View.getDefaultSize yields the spec size for AT_MOST and EXACTLY and the video size for
        // UNSPECIFIED; the branches below overwrite only the axis they compute, so the other axis
        // keeps this default.
        int widthSpec = View.getDefaultSize(videoWidth, width);
        int heightSpec = View.getDefaultSize(videoHeight, height);
        if (aspectRatioMode == 3) {
            Log.e("@@@","ar_match_parent");
            widthSpec = width;
            heightSpec = height;
        } else if (videoWidth > 0 && videoHeight > 0) {
            Log.e("@@@","normal");
            int widthSpecMode = View.MeasureSpec.getMode(width);
            int widthSpecSize = View.MeasureSpec.getSize(width);
            int heightSpecMode = View.MeasureSpec.getMode(height);
            int heightSpecSize = View.MeasureSpec.getSize(height);

            // Both axes bounded, so the result comes from the ratio chosen by aspectRatioMode.
            // Example, mode 0, spec 1080x1920, video 1920x1080: the spec ratio is 0.5625 and the
            // video ratio is about 1.778, so shouldBeWider is true, the width stays 1080 and the
            // height becomes 1080 / 1.778 = 607.
            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                Log.e("@@@","most ,most");
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;//设置的宽高比

                float displayAspectRatio;
                switch (aspectRatioMode) {
                    case 4://16:9
                        displayAspectRatio = 16.0f / 9.0f;
                        if (videoRotation == 90 || videoRotation == 270) {
                            displayAspectRatio = 1.0f / displayAspectRatio;
                        }
                        break;
                    case 5://4:3
                        displayAspectRatio = 4.0f / 3.0f;
                        if (videoRotation == 90 || videoRotation == 270) {
                            displayAspectRatio = 1.0f / displayAspectRatio;
                        }
                        break;
                    default:
                        displayAspectRatio = (float) videoWidth / (float) videoHeight;//播放源的宽高比
                        if (sarNum > 0 && sarDen > 0) {
                            // For example, 720x576 with a sample ratio of 16:15 gives 1.25 * 16 /
                            // 15, about 1.333.
                            displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                        }
                        break;
                }
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;//是否播放源比较宽，播放源的宽高比大于设置的宽高比

                switch (aspectRatioMode) {
                    // Fit: the wider side matches the spec and the other side shrinks, so the
                    // whole frame shows inside the bounds.
                    case 0:
                    case 4:
                    case 5:
                        if (shouldBeWider) {
                            heightSpec = (int) (widthSpecSize / displayAspectRatio);
                        } else {
                            widthSpec = (int) (heightSpecSize * displayAspectRatio);
                        }
                        break;
                    // Fill: the opposite axis is enlarged instead; in the example above the width
                    // becomes 1080 * 1.778 = 1920, well past the 1080 bound, so the frame is
                    // cropped.
                    case 1:
                        if (shouldBeWider) {
                            widthSpec = (int) (heightSpecSize * displayAspectRatio);
                        } else {
                            heightSpec = (int) (widthSpecSize / displayAspectRatio);
                        }
                        break;
                    default:
                        // Any other mode caps the leading side at the video's own pixel size, so a
                        // 640x360 video in a 1080x1920 bound stays 640x360 rather than being
                        // upscaled.
                        if (shouldBeWider) {
                            widthSpec = Math.min(videoWidth, widthSpecSize);
                            heightSpec = (int) (widthSpec / displayAspectRatio);
                        } else {
                            heightSpec = Math.min(videoHeight, heightSpecSize);
                            widthSpec = (int) (heightSpec * displayAspectRatio);
                        }
                        break;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                Log.e("@@@","exactly ,exactyl");
                // The ratios are compared by cross-multiplying, and the relatively larger side
                // shrinks. Video 1920x1080 in 1000x1000: 1920000 > 1080000, so the height becomes
                // 1080 * 1000 / 1920 = 562 and the width stays 1000.
                if (videoWidth * heightSpecSize < videoHeight * widthSpecSize) {
                    widthSpec = videoWidth * heightSpecSize / videoHeight;
                } else if (videoWidth * heightSpecSize > videoHeight * widthSpecSize) {
                    heightSpec = videoHeight * widthSpecSize / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                Log.e("@@@","width ,exactly");
                int height2 = videoHeight * widthSpecSize / videoWidth;
                // The derived height is kept unless the height is AT_MOST-bounded and would exceed
                // that bound; then the default from getDefaultSize stays and the ratio is not
                // preserved.
                if (heightSpecMode != View.MeasureSpec.AT_MOST || height2 <= heightSpecSize) {
                    heightSpec = height2;
                }
                
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                Log.e("@@@","height ,exactly");
                int width2 = videoWidth * heightSpecSize / videoHeight;
                if (widthSpecMode != View.MeasureSpec.AT_MOST || width2 <= widthSpecSize) {
                    widthSpec = width2;
                }
                
            } else {
                // Neither axis is exact: start from the video size, shrink to the height bound
                // first and then to the width bound, so the second step can reduce both sides
                // again.
                Log.e("@@@","other ,other");
                int width2 = videoWidth;
                int height2 = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height2 > heightSpecSize) {
                    width2 = videoWidth * heightSpecSize / videoHeight;
                    height2 = heightSpecSize;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width2 > widthSpecSize) {
                    height2 = videoHeight * widthSpecSize / videoWidth;
                    width2 = widthSpecSize;
                }
                widthSpec = width2;
                heightSpec = height2;
                
            }
        } else {
            Log.e("@@@","nosize");
            // With no known video size the height falls back to 200 passed through
            // DensityUtils.dp2px, while the width keeps its default.
            heightSpec = DensityUtils.dp2px(200.0f);
        }
        measuredWidth = widthSpec;
        measuredHeight = heightSpec;
        Log.e("@@@","measure_size:"+widthSpec+"、"+heightSpec);
    }

    public void resolveSize(int widthMeasureSpec, int heightMeasureSpec){

        Log.e("mamama","mVideoHeight="+videoHeight+"、mVideoWidth="+videoWidth+"、layoutHeight="+layoutHeight+"、layoutWidth="+layoutWidth);
        // A zero or negative video dimension means no ratio exists yet, so the else branch
        // measures from the specs instead.
        if (videoHeight > 0 && videoWidth > 0 ) {

            //视频高宽比
            float videoWHRatio = videoHeight * 1.0f / videoWidth;
            // Width fixed: layoutWidth 720 with a 1920x1080 video (ratio 0.5625) gives 720x405. If
            // neither layout dimension is positive, the measured values stay as the previous call
            // left them.
            if (layoutWidth > 0 && layoutHeight == 0) {
                //宽固定算高度
                measuredWidth = layoutWidth;
                measuredHeight = (int) (layoutWidth * videoWHRatio);
            } else if (layoutWidth == 0 && layoutHeight > 0) {
                //高固定算宽度
                measuredHeight = layoutHeight;
                measuredWidth = (int) (layoutHeight / videoWHRatio);
            }  else if(layoutWidth > 0 && layoutHeight > 0){
                //宽高都确定
                //传入控件高宽比
                float layoutWHRatio = layoutHeight * 1.0f / layoutWidth;
                // Both fixed: if the layout is relatively taller than the video, the width fills
                // and the height shrinks. A 720x1280 layout gives 720x405, while a 1280x400 layout
                // (ratio 0.3125) gives 400 / 0.5625 = 711, so 711x400.
                if(layoutWHRatio > videoWHRatio){
                    measuredWidth = layoutWidth;
                    measuredHeight = (int) (layoutWidth * videoWHRatio);
                }else{
                    measuredHeight = layoutHeight;
                    measuredWidth = (int) (layoutHeight / videoWHRatio);
                }
            }
        } else {
            onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setAspectRatioMode(int aspectRatioMode) {
        this.aspectRatioMode = aspectRatioMode;
    }
}
