/*
 * Data-binding class for the list screen layout. It maps the layout's views into fields, then
 * pushes a BeanList's title, adapter, item decoration and refresh callback onto the title view and
 * the RefreshView. Setters record change bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits and updates only what they cover. Clicks on the back frame go
 * through _internalCallbackOnClick to the bean's finger event, which is read at click time. bind
 * checks the root's layout tag before building.
 */
package com.lanratix.weitac.weitac.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.weitac.R;
import com.lanratix.weitac.weitac.bean.BeanList;

public class ListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views that carry no binding expressions but still need a field are found by id. Their values
     * are slots in the mapBindings array, after the bound views in slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_navi, 4);
        sViewsWithIds.put(R.id.view_body, 5);
        sViewsWithIds.put(R.id.tv_no_message, 6);
        sViewsWithIds.put(R.id.view_footer, 7);
    }

    private BeanList beanList;
    public final RefreshView refreshView;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    public final TextView noMessageView;
    public final FrameLayout backFrame;
    public final FrameLayout bodyFrame;
    public final FrameLayout footerFrame;
    public final AspectFrameLayout naviView;
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the 8 views into an array by slot. Bound views are located through their
        // binding tags, which the setTag(null) calls below then clear.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds);
        this.refreshView = (RefreshView) bindings[3];
        this.refreshView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.noMessageView = (TextView) bindings[6];
        this.backFrame = (FrameLayout) bindings[1];
        this.backFrame.setTag(null);
        this.bodyFrame = (FrameLayout) bindings[5];
        this.footerFrame = (FrameLayout) bindings[7];
        this.naviView = (AspectFrameLayout) bindings[4];
        setRootTag(root);
        // A single click listener with source id 1 that calls back into _internalCallbackOnClick.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; setBeanList adds 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this binding has no such
        // variable.
        if (6 == variableId) {
            setBeanList((BeanList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBeanList(BeanList beanList) {
        this.beanList = beanList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Example: after construction the flags are 0x2; setBeanList makes them 0x3, and the next
        // executeBindings sees both bits.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means a setter running during the pass
        // sets fresh bits and schedules another pass, instead of its change being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanListTitle = null;
        com.lanratix.weitac.weitac.bean.BeanList beanList = this.beanList;
        RecyclerView.Adapter refreshViewViewDataBindingSetAdapterCom = null;
        android.support.v7.widget.RecyclerView.ItemDecoration beanListDecoration = null;
        com.lanratix.weitac.databinding.adapter.ItemClickListener beanListFingerEvent = null;

        // 0x3 matches a new bean or a full rebind. With a null bean, all four values stay null and
        // are still pushed onto the views.
        if ((dirtyFlags & 0x3L) != 0) {


                if (beanList != null) {
                    // read beanList.title
                    beanListTitle = beanList.getTitle();
                    // read beanList.adapter
                    refreshViewViewDataBindingSetAdapterCom = beanList.getAdapter();
                    // read beanList.fingerEvent
                    beanListFingerEvent = beanList.getFingerEvent();
                    // read beanList.decoration
                    beanListDecoration = beanList.getDecoration();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanratix.weitac.databinding.viewmodule.ViewBindings.setAdapter(this.refreshView, refreshViewViewDataBindingSetAdapterCom);
            com.lanratix.weitac.databinding.viewmodule.ViewBindings.addItemDecoration(this.refreshView, beanListDecoration);
            com.lanratix.weitac.databinding.viewmodule.ViewBindings.setRefreshCallback(this.refreshView, beanListFingerEvent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, beanListTitle);
        }
        // The click listener is attached only on a full rebind, because it reads the bean lazily
        // and need not change when the bean does.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backFrame.setOnClickListener(this.clickListener);
        }
    }

    /**
     * sourceId is ignored because only the back frame uses this callback. Nothing happens when the
     * bean or its finger event is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // beanList != null
        boolean beanListJavaLangObjectNull = false;
        // beanList
        com.lanratix.weitac.weitac.bean.BeanList beanList = this.beanList;
        // beanList.fingerEvent != null
        boolean beanListFingerEventJavaLangObjectNull = false;
        // beanList.fingerEvent
        com.lanratix.weitac.databinding.adapter.ItemClickListener beanListFingerEvent = null;
        // beanList.fingerEvent.onClick(callbackArg_0)

        beanListJavaLangObjectNull = (beanList) != (null);
        if (beanListJavaLangObjectNull) {


            beanListFingerEvent = beanList.getFingerEvent();

            beanListFingerEventJavaLangObjectNull = (beanListFingerEvent) != (null);
            if (beanListFingerEventJavaLangObjectNull) {


                beanListFingerEvent.onClick(callbackArg_0);
            }
        }
    }


    public static ListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root inflated from another layout; data binding stores this layout tag on the
        // root at inflation.
        if (!"layout/activity_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListBinding(bindingComponent, view);
    }

}
