/*
 * Binds a selectable tab chip: a TextView in a FrameLayout shows a BeanCircleTab's name and a
 * background that depends on its checked state. Setting the tab, or a full invalidation, redraws
 * both the text and the background. The click callback is attached only on a full invalidation and
 * passes the current tab object, not a position, to the listener.
 */
package com.lanratix.weitac.weitac.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanratix.weitac.circle.bean.BeanCircleTab;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.databinding.viewmodule.ViewBindings;
import com.lanratix.weitac.weitac.R;

public class ItemTypePublishBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private ItemClickListener listener;
    private BeanCircleTab tab;

    private final FrameLayout layout;
    private final TextView nameView;

    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks the listener, 0x2 the tab and 0x4 a full invalidation; -1 keeps all bits set
     * until invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemTypePublishBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layout = (FrameLayout) bindings[0];
        this.layout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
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
        // Ids 9 and 17 go to the two setters; any other id returns false.
        if (9 == variableId) {
            setListener((ItemClickListener) variable);
        }
        else if (17 == variableId) {
            setTab((BeanCircleTab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x1 is in neither mask that executeBindings tests, because the click callback
            // reads the listener when it fires.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setTab(BeanCircleTab tab) {
        this.tab = tab;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = false;
        String tabName = null;
        ItemClickListener listener = this.listener;
        BeanCircleTab tab = this.tab;

        // A null tab leaves checked false and the name null, so the chip is drawn with no text and
        // the unchecked flag.
        if ((dirtyFlags & 0x6L) != 0 && tab != null) {
            checked = tab.isChecked();
            tabName = tab.getName();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.layout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, tabName);
            // Both stroke drawables are resolved on every such pass and handed to
            // setBackgroundByState along with the checked flag, so the choice between them is made
            // there.
            ViewBindings.setBackgroundByState(this.nameView, checked, getDrawableFromResource(this.nameView, R.drawable.shape_corner_stroke_grey), getDrawableFromResource(this.nameView, R.drawable.shape_corner_stroke_green));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ItemClickListener listener = this.listener;
        BeanCircleTab tab = this.tab;
        if (listener != null) {
            // The listener receives the tab, possibly null, rather than an index.
            listener.onItemClick(view, tab);
        }
    }

    public static ItemTypePublishBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag string throws instead of being bound.
        if (!"layout/item_type_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTypePublishBinding(bindingComponent, view);
    }
}
