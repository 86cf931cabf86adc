/*
 * Data-binding class for the publish screen. It shows a BeanPublish's content and left/right
 * titles, hands the bean's thumbnails and the listener to an included multi-picture binding, and
 * sends clicks on either title to the listener with the bean. The included binding is owned by
 * this one: full invalidation, pending checks and each binding pass all cascade to it. Dirty bits
 * are 0x1 for publish, 0x2 for the listener and 0x4 for a full rebind, and each group of views
 * updates only when its bits are set.
 */
package com.lanratix.weitac.weitac.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.publish.bean.BeanPublish;

public class PublishBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private final ItemMultiPicPublishBinding multiPicBinding;

    static {
        INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The view in slot 4 includes the multi-picture layout, whose binding is placed in slot 5.
        INCLUDES.setIncludes(4, new String[]{"item_multi_pic_publish"}, new int[]{5}, new int[]{com.lanratix.weitac.weitac.R.layout.item_multi_pic_publish});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list view carries no bound values and is found by id into slot 6.
        sViewsWithIds.put(com.lanratix.weitac.weitac.R.id.list_view, 6);
    }

    private ItemClickListener listener;
    private BeanPublish publish;
    public final RefreshView listView;
    private final ScrollView scrollView;
    private final EditText contentEdit;
    private final FrameLayout picLayout;
    public final TextView leftTitle;
    public final TextView rightTitle;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1;

    public PublishBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills the 7 slots: the root and the bound views, the included binding, and the id-only
        // list view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds);
        this.listView = (RefreshView) bindings[6];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentEdit = (EditText) bindings[3];
        this.contentEdit.setTag(null);
        this.picLayout = (FrameLayout) bindings[4];
        this.picLayout.setTag(null);
        this.multiPicBinding = (ItemMultiPicPublishBinding) bindings[5];
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.multiPicBinding);
        this.leftTitle = (TextView) bindings[1];
        this.leftTitle.setTag(null);
        this.rightTitle = (TextView) bindings[2];
        this.rightTitle.setTag(null);
        setRootTag(root);
        // Source id 1 serves the left title and source id 2 the right; both are handled in
        // _internalCallbackOnClick.
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind also redraws the pictures.
        this.multiPicBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the child count as pending here too.
        if (this.multiPicBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 sets publish and id 9 sets the listener; any other id returns false.
        if (6 == variableId) {
            setPublish((BeanPublish) variable);
        } else if (9 == variableId) {
            setListener((ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPublish(BeanPublish publish) {
        this.publish = publish;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public BeanPublish getPublish() {
        return this.publish;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String publishContent = null;
        java.util.List<com.lanratix.weitac.circle.bean.BeanImg> publishThumb = null;
        java.lang.String publishTitleright = null;
        com.lanratix.weitac.publish.bean.BeanPublish publish = this.publish;
        com.lanratix.weitac.databinding.adapter.ItemClickListener listener = this.listener;
        java.lang.String publishTitleleft = null;

        // 0x5 matches a new bean or a full rebind. A null bean pushes nulls, including a null
        // image list to the child.
        if ((dirtyFlags & 0x5L) != 0) {


                if (publish != null) {
                    // read publish.content
                    publishContent = publish.getContent();
                    // read publish.thumb
                    publishThumb = publish.getThumb();
                    // read publish.titleright
                    publishTitleright = publish.getTitleright();
                    // read publish.titleleft
                    publishTitleleft = publish.getTitleleft();
                }
        }
        // 0x6 matches a new listener or a full rebind: the same listener watches content edits and
        // becomes the child's callback.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lanratix.weitac.databinding.viewmodule.ViewBindings.setTextWatcher(this.contentEdit, listener);
            this.multiPicBinding.setCallback(listener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, publishContent);
            this.multiPicBinding.setImages(publishThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftTitle, publishTitleleft);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightTitle, publishTitleright);
        }
        // Title click listeners are attached only on a full rebind, because they read listener and
        // publish when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.leftTitle.setOnClickListener(mCallback1);
            this.rightTitle.setOnClickListener(mCallback2);
        }
        // Runs the child's pending bindings in this same pass, after its images and callback have
        // been set above.
        executeBindingsOn(this.multiPicBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both cases make the same call; the listener tells the titles apart by the clicked view.
        // Nothing happens without a listener, and publish may be null.
        switch (sourceId) {
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.lanratix.weitac.databinding.adapter.ItemClickListener listener = this.listener;
                // publish
                com.lanratix.weitac.publish.bean.BeanPublish publish = this.publish;
                // listener.onClick(callbackArg_0, publish)

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onClick(callbackArg_0, publish);
                }
                break;
            }
            case 1: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.lanratix.weitac.databinding.adapter.ItemClickListener listener = this.listener;
                // publish
                com.lanratix.weitac.publish.bean.BeanPublish publish = this.publish;
                // listener.onClick(callbackArg_0, publish)

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onClick(callbackArg_0, publish);
                }
                break;
            }
        }
    }


    public static PublishBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag.
        if (!"layout/activity_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PublishBinding(bindingComponent, view);
    }

}
