/*
 * Binds a single PhotoView inside a FrameLayout and forwards its clicks to a listener. Only a full
 * invalidation (bit 0x4) does work in executeBindings: it attaches the click callback and sets the
 * PhotoView state through ViewBindings. The listener field is read on each click, so a later
 * setListener needs no view update.
 */
package com.lanratix.weitac.weitac.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bm.library.PhotoView;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.databinding.viewmodule.ViewBindings;

public class ItemPicDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private BeanImg image;
    private ItemClickListener listener;

    private final FrameLayout layout;
    public final PhotoView photoView;

    private final View.OnClickListener clickListener;

    /**
     * Bit 0x2 marks the listener and 0x4 a full invalidation. The value -1 keeps every bit set
     * until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemPicDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layout = (FrameLayout) bindings[0];
        this.layout.setTag(null);
        this.photoView = (PhotoView) bindings[1];
        this.photoView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setImage((BeanImg) variable);
        }
        else if (9 == variableId) {
            setListener((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the field; no dirty bit is set and no rebind is requested.
     */
    public void setImage(BeanImg image) {
        this.image = image;
    }
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemClickListener listener = this.listener;

        // Runs once per invalidation; setListener's bit 0x2 alone never enters this branch.
        if ((dirtyFlags & 0x4L) != 0) {
            this.photoView.setOnClickListener(clickListener);
            ViewBindings.setPhotoViewState(this.photoView, true);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The source id is ignored because there is only one callback. With no listener set, the
        // click is dropped.
        ItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public static ItemPicDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's root tag is rejected with an exception.
        if (!"layout/item_pic_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPicDetailBinding(bindingComponent, view);
    }
}
