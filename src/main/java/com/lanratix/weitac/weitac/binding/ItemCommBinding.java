/*
 * Binds a BeanComm to a row with name, comment text, time and praise count. The praise view's
 * drawable is switched by whether comment.getIszan() equals R.string.one. Setters store the
 * comment, position or callback, set their bit and request a rebind. executeBindings() snapshots
 * the flags, recomputes all texts and the praise state on a comment change or full rebind, and
 * attaches the praise click listener only on a full rebind. A praise click forwards the view, the
 * current comment and the position to the callback.
 */
package com.lanratix.weitac.weitac.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.comm.bean.BeanComm;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.databinding.viewmodule.ViewBindings;
import com.lanratix.weitac.weitac.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemCommBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // view_avator is found by id into slot 5. Nothing is bound to it, so its tag is not
        // cleared.
        sViewsWithIds.put(R.id.view_avator, 5);
    }
    // views
    private final RelativeLayout rootLayout;
    public final RoundedImageView avatarView;
    public final TextView contentView;
    public final TextView praiseView;
    public final TextView timeView;
    public final TextView nameView;
    // variables
    private BeanComm comment;
    /**
     * Position and callback are read only on a praise click. Their bits, 0x2 and 0x4, are outside
     * the 0x9 and 0x8 masks, so setting them causes no redraw.
     */
    private Integer position;
    private ItemClickListener callback;
    /**
     * Bits: 0x1 comment, 0x2 position, 0x4 callback, 0x8 full rebind. The constructor's
     * invalidateAll() replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickListener;

    public ItemCommBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (RoundedImageView) bindings[5];
        this.contentView = (TextView) bindings[2];
        this.contentView.setTag(null);
        this.praiseView = (TextView) bindings[3];
        this.praiseView.setTag(null);
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after clickListener is assigned, so the first full rebind attaches it to
        // praiseView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id: 5 comment, 16 position, 8 callback. Unknown ids return false.
        if (5 == variableId) {
            setComment((BeanComm) variable);
        }
        else if (16 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8 == variableId) {
            setCallback((ItemClickListener) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setComment(BeanComm comment) {
        this.comment = comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setCallback(ItemClickListener callback) {
        this.callback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter during this pass schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentPraiseNums = null;
        boolean commentPraiseViewResourcesGetStringOne1 = false;
        java.lang.String commentComment = null;
        java.lang.String commentTime = null;
        java.lang.String commentName = null;
        java.lang.String commentIszan = null;
        com.lanratix.weitac.comm.bean.BeanComm comment = this.comment;
        java.lang.Integer position = this.position;
        ItemClickListener callback = this.callback;

        // Entered for a comment change or a full rebind (0x9); all five values are read from the
        // same comment object.
        if ((dirtyFlags & 0x9L) != 0) {

                if (comment != null) {
                    // read comment.time
                    commentTime = comment.getTime();
                    // read comment.comment
                    commentComment = comment.getComment();
                    // read comment.name
                    commentName = comment.getName();
                    // read comment.iszan
                    commentIszan = comment.getIszan();
                    // read comment.praise_nums
                    commentPraiseNums = comment.getPraise_nums();
                }

                // The praise state stays false for a null comment or a null iszan. Otherwise it is
                // true only when iszan exactly equals R.string.one, so a value differing by case
                // or spacing gives false.
                if (commentIszan != null) {
                    // read (comment.iszan) == (praiseView.resources.getString(R.string.one))
                    commentPraiseViewResourcesGetStringOne1 = (commentIszan).equals(praiseView.getResources().getString(R.string.one));
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, commentComment);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.praiseView, commentPraiseNums);
                // Passes the state together with R.drawable.ic_nd_good_neg and
                // R.drawable.ic_nd_good_act, so the icon is re-chosen each time the comment
                // changes.
                ViewBindings.setCompoundDrawableByState(this.praiseView, commentPraiseViewResourcesGetStringOne1, getDrawableFromResource(this.praiseView, R.drawable.ic_nd_good_neg), getDrawableFromResource(this.praiseView, R.drawable.ic_nd_good_act), 15);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, commentTime);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, commentName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Only on a full rebind. The click handler reads callback, comment and position
                // when the click happens, so no reattaching is needed.
                this.praiseView.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        java.lang.Integer position = this.position;
        ItemClickListener callback = this.callback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        com.lanratix.weitac.comm.bean.BeanComm comment = this.comment;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            // When callback is set, position must be non-null, because intValue() unboxes it.
            callback.onItemClick(callbackArg_0, comment, position.intValue());
        }
    }
    /**
     * Accepts only a view tagged "layout/item_comm_0"; any other tag, including null, throws
     * RuntimeException.
     */
    public static ItemCommBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_comm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommBinding(bindingComponent, view);
    }
}
