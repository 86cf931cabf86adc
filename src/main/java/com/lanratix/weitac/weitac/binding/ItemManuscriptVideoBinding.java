/*
 * Binds a video row: a BeanImg gives the thumbnail loaded into the rounded image and, through
 * MediaFileUtils.getFileSizeText() applied to its url, the subtitle text, while a MediaInfo's
 * duration is formatted into the title. Setters OR bits into mDirtyFlags (0x1 info, 0x2 image, 0x8
 * listener, 0x10 full rebind), and executeBindings() refreshes only what the matching masks cover.
 * A click on the thumbnail passes the current image to the listener.
 */
package com.lanratix.weitac.weitac.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.databinding.viewmodule.ViewBindings;
import com.lanratix.weitac.transcode.MediaInfo;
import com.lanratix.weitac.utils.ImageUriUtils;
import com.lanratix.weitac.utils.MediaFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemManuscriptVideoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Every bit is set until invalidateAll() in the constructor replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout root;

    public final TextView titleView;

    public final TextView subtitleView;

    public final RoundedImageView thumbView;

    private ItemClickListener listener;

    private BeanImg image;

    private MediaInfo info;

    private Integer position;

    private final android.view.View.OnClickListener clickListener;

    public ItemManuscriptVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts rely on the layout placing root at slot 0, thumbView at 1, subtitleView at 2
        // and titleView at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.titleView = ((TextView) bindings[3]);
        this.titleView.setTag(null);
        this.subtitleView = ((TextView) bindings[2]);
        this.subtitleView.setTag(null);
        this.thumbView = ((RoundedImageView) bindings[1]);
        this.thumbView.setTag(null);
        setRootTag(root);
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first pass runs with 0x10, which matches the 0x11, 0x12 and 0x10 masks, so every
        // view is set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setInfo((MediaInfo) variable);
        } else if (5 == variableId) {
            setImage((BeanImg) variable);
        } else if (16 == variableId) {
            setPosition((Integer) variable);
        } else if (9 == variableId) {
            setListener((ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(MediaInfo info) {
        this.info = info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setImage(BeanImg image) {
        this.image = image;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Stores the position without setting a dirty bit or requesting a rebind.
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * 0x8 appears in no mask of executeBindings(); the click callback reads the listener field
     * when a click happens.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String imageUrl = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaInfo info = this.info;
        BeanImg image = this.image;
        ItemClickListener listener = this.listener;
        // The duration text is computed only on an info change or a full rebind; with no info,
        // null is passed to formatDurationText().
        String durationText = (dirtyFlags & 0x11L) != 0 ? MediaFileUtils.formatDurationText(info != null ? info.getDuration() : null) : null;
        String thumbUrl;

        // A null image leaves both thumb and url null before they are passed to the two
        // conversions below.
        if ((dirtyFlags & 0x12L) != 0) {
            String imageThumb;
            if (image != null) {
                // read image.thumb
                imageThumb = image.getThumb();
                // read image.url
                imageUrl = image.getUrl();
            } else {
                imageThumb = null;
            }
            // The thumb value is turned into an image uri using the root view's context, and that
            // uri is what loadImage() gets.
            thumbUrl = ImageUriUtils.toImageUri(getRoot().getContext(), imageThumb);
            // From here imageUrl no longer holds the url but the text that getFileSizeText()
            // derives from it, and that text is what the subtitle shows.
            imageUrl = MediaFileUtils.getFileSizeText(imageUrl);
        } else {
            thumbUrl = null;
        }

        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, durationText);
        }
        // An image change (0x2) or full rebind refreshes subtitle and thumbnail together; an info
        // change alone (0x1) leaves both as they are.
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, imageUrl);
            ViewBindings.loadImage(this.thumbView, thumbUrl);
        }

        // clickListener is final, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.thumbView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        ItemClickListener listener = this.listener;
        BeanImg image = this.image;

        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // The third argument is always 0, and the position field is not passed; a null
            // listener makes the click do nothing.
            listener.onItemClick(callbackArg_0, image, 0);
        }
    }

    public static ItemManuscriptVideoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // A view from any other layout fails this tag check and throws a RuntimeException that
        // includes the tag it found.
        if (!"layout/item_manuscript_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManuscriptVideoBinding(bindingComponent, view);
    }
}
