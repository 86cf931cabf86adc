/*
 * Binds a list item that shows a BeanActive's title and reports taps on its inner LinearLayout
 * together with the item position. The root AspectFrameLayout, the click layout and the title are
 * found through binding tags. headImage is found by its view id and gets no data here. Setters
 * record a dirty bit and request a rebind; executeBindings reads the title when the server changes
 * or on a full invalidation, and attaches the click callback only on a full invalidation.
 */
package com.lanratix.weitac.weitac.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.server.bean.BeanActive;
import com.lanratix.weitac.weitac.R;

public class ItemServerBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The static block maps R.id.server_head to slot 3, so mapBindings finds the head image by id;
     * unlike the other three views, its tag is left alone in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private BeanActive server;
    private Integer position;
    private ItemClickListener listener;

    private final LinearLayout clickLayout;
    private final TextView titleView;
    private final AspectFrameLayout frameLayout;
    public final ImageView headImage;
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks server, 0x2 position, 0x4 listener and 0x8 a full invalidation; -1 keeps all
     * bits set until invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.server_head,3);
    }
    public ItemServerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.frameLayout = (AspectFrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.clickLayout = (LinearLayout) bindings[1];
        this.clickLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.headImage = (ImageView) bindings[3];
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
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
        // Ids 1, 16 and 8 go to the three setters; any other id returns false.
        if (1 == variableId) {
            setServer((BeanActive) variable);
        }else  if (16 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8 == variableId) {
            setListener((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setServer(BeanActive server) {
        this.server = server;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            // Position is read only by the click callback, so this bit leads to a rebind that
            // changes no view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BeanActive server = this.server;
        Integer position = this.position;
        String serverTitle = null;
        ItemClickListener listener = this.listener;
        // Mask 0x9 covers a new server or a full invalidation. A null server leaves the title
        // null, and that null is what setText receives.
        if ((dirtyFlags & 0x9L) != 0) {

            if (server != null) {
                serverTitle = server.getTitle();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once, because the callback reads the listener and position at click time.
            this.clickLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, serverTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The position passed is whatever was last set, possibly null. With no listener the click
        // is ignored.
        Integer position = this.position;
        ItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    public static ItemServerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag string is accepted; anything else throws.
        if (!"layout/item_server_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemServerBinding(bindingComponent, view);
    }
}
