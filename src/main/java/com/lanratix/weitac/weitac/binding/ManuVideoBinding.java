/*
 * Data-binding class for the video publishing form. It fills the keyword and title edit boxes from
 * a BeanManuHead, attaches text watchers from two listeners, and sends cover-image clicks to the
 * head click listener along with the head. Each observed setter ors its own bit into mDirtyFlags
 * and requests a rebind; executeBindings takes and clears the bits and redoes only the matching
 * parts. setListener and setContext only store their values. bind rejects a root whose layout tag
 * doesn't match.
 */
package com.lanratix.weitac.weitac.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.publish.bean.BeanManuHead;
import com.lanratix.weitac.weitac.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ManuVideoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Label and info views found by id into slots 4 to 7; they get fields but no bound values.
        sViewsWithIds.put(R.id.tv_noe, 4);
        sViewsWithIds.put(R.id.tv_two, 5);
        sViewsWithIds.put(R.id.view_size, 6);
        sViewsWithIds.put(R.id.view_duration, 7);
    }

    private ItemClickListener listener;
    private ItemClickListener keyWordListener;
    private BeanManuHead head;
    private ItemClickListener titleListener;
    private Context context;
    private ItemClickListener headClickListener;
    public final EditText keyWordEdit;
    public final EditText titleEdit;
    private final LinearLayout rootLayout;
    public final TextView noeView;
    public final TextView twoView;
    public final TextView durationView;
    public final TextView sizeView;
    public final RoundedImageView coverImage;
    private final View.OnClickListener clickListener;
    /**
     * All bits stay set until the constructor's invalidateAll leaves only 0x40.
     */
    private long mDirtyFlags = -1;

    public ManuVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds);
        this.keyWordEdit = (EditText) bindings[2];
        this.keyWordEdit.setTag(null);
        this.titleEdit = (EditText) bindings[1];
        this.titleEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noeView = (TextView) bindings[4];
        this.twoView = (TextView) bindings[5];
        this.durationView = (TextView) bindings[7];
        this.sizeView = (TextView) bindings[6];
        this.coverImage = (RoundedImageView) bindings[3];
        this.coverImage.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-rebind bit. The setters use 0x2 for the keyword listener, 0x4 for
            // the head, 0x8 for the title listener and 0x20 for the head click listener.
            mDirtyFlags = 0x40L;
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
        // Ids 3, 12, 5, 18, 4 and 9 map to the six setters; any other id returns false.
        if (3 == variableId) {
            setListener((com.lanratix.weitac.databinding.adapter.ItemClickListener) variable);
        } else if (12 == variableId) {
            setKeyWordListener((com.lanratix.weitac.databinding.adapter.ItemClickListener) variable);
        } else if (5 == variableId) {
            setHead((com.lanratix.weitac.publish.bean.BeanManuHead) variable);
        } else if (18 == variableId) {
            setTitleListener((com.lanratix.weitac.databinding.adapter.ItemClickListener) variable);
        } else if (4 == variableId) {
            setContext((Context) variable);
        } else if (9 == variableId) {
            setHeadClickListener((com.lanratix.weitac.databinding.adapter.ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(ItemClickListener listener) {
        // Only stores the value: it raises no dirty bit, sends no notification and requests no
        // rebind.
        this.listener = listener;
    }

    public void setKeyWordListener(ItemClickListener keyWordListener) {
        this.keyWordListener = keyWordListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setHead(BeanManuHead head) {
        this.head = head;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setTitleListener(ItemClickListener titleListener) {
        this.titleListener = titleListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setContext(Context context) {
        // Like setListener, it stores the value without a dirty bit or rebind.
        this.context = context;
    }

    public void setHeadClickListener(ItemClickListener headClickListener) {
        this.headClickListener = headClickListener;
        synchronized (this) {
            // executeBindings never tests 0x20. The click callback reads headClickListener at
            // click time, so a new listener takes effect without rebinding.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during the pass start another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanratix.weitac.databinding.adapter.ItemClickListener keyWordListener = this.keyWordListener;
        java.lang.String headKey_word = null;
        com.lanratix.weitac.publish.bean.BeanManuHead head = this.head;
        com.lanratix.weitac.databinding.adapter.ItemClickListener titleListener = this.titleListener;
        java.lang.String headTitle = null;
        com.lanratix.weitac.databinding.adapter.ItemClickListener headClickListener = this.headClickListener;

        // 0x44 matches a new head or a full rebind. A null head pushes null into both edit boxes.
        if ((dirtyFlags & 0x44L) != 0) {


                if (head != null) {
                    // read head.key_word
                    headKey_word = head.getKey_word();
                    // read head.title
                    headTitle = head.getTitle();
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.keyWordEdit, headKey_word);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, headTitle);
        }
        // Example: calling setKeyWordListener alone leaves 0x2, so only this watcher is set; the
        // texts and the title watcher are left untouched.
        if ((dirtyFlags & 0x42L) != 0) {

            com.lanratix.weitac.databinding.viewmodule.ViewBindings.setTextWatcher(this.keyWordEdit, keyWordListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            com.lanratix.weitac.databinding.viewmodule.ViewBindings.setTextWatcher(this.titleEdit, titleListener);
        }
        // The cover click listener is attached only on a full rebind, since it forwards to fields
        // read at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.coverImage.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // headClickListener != null
        boolean headClickListenerJavaLangObjectNull = false;
        // headClickListener
        com.lanratix.weitac.databinding.adapter.ItemClickListener headClickListener = this.headClickListener;
        // head
        com.lanratix.weitac.publish.bean.BeanManuHead head = this.head;
        // headClickListener.onClick(callbackArg_0, head, 0)

        headClickListenerJavaLangObjectNull = (headClickListener) != (null);
        // Skipped when no head click listener is set. The head is passed as it is, even null, with
        // 0 as the position argument.
        if (headClickListenerJavaLangObjectNull) {








            headClickListener.onClick(callbackArg_0, head, 0);
        }
    }


    public static ManuVideoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag.
        if (!"layout/activity_manu_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManuVideoBinding(bindingComponent, view);
    }

}
