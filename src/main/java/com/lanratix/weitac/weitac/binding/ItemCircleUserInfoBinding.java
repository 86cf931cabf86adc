/*
 * Binds a BeanDyna's name and formatted time into a small header layout; the avatar view is
 * exposed but gets no bound value. setDyna() sets bit 0x1 and requests a rebind. executeBindings()
 * reads both values and writes both texts whenever that bit or the full-rebind bit is set.
 */
package com.lanratix.weitac.weitac.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.circle.bean.BeanDyna;
import com.lanratix.weitac.utils.TimeFormatUtils;
import com.lanratix.weitac.weitac.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemCircleUserInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // user_avator is found by id into slot 3 of the four-slot bindings array. Its tag is not
        // cleared because nothing is bound to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_avator, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    public final TextView timeView;
    public final RoundedImageView avatarView;
    public final TextView nameView;
    // variables
    private BeanDyna dyna;
    /**
     * Bits: 0x1 dyna, 0x2 full rebind. The 0x3 mask in executeBindings() covers both, so either one redraws name
     * and time.
     */
    private long mDirtyFlags = -1L;

    public ItemCircleUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView = (TextView) bindings[2];
        this.timeView.setTag(null);
        this.avatarView = (RoundedImageView) bindings[3];
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x2, so the first pass fills name and time even if
        // setDyna() is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Only variable id 7 is accepted, and it maps to dyna; any other id returns false.
        if (7 == variableId) {
            setDyna((BeanDyna) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setDyna(BeanDyna dyna) {
        this.dyna = dyna;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setDyna() during this pass schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dynaNameDynaTime = null;
        java.lang.Long dynaTime = null;
        java.lang.String dynaName = null;
        com.lanratix.weitac.circle.bean.BeanDyna dyna = this.dyna;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null dyna, or a null time, formatChatTime is given 0L, and with a null
                // dyna the name text is set to null.
                if (dyna != null) {
                    // read dyna.name
                    dynaName = dyna.getName();
                    // read dyna.time
                    dynaTime = dyna.getTime();
                }

                // read TimeFormatUtils.formatChatTime(dyna.time)
                dynaNameDynaTime = TimeFormatUtils.formatChatTime((dynaTime == null ? 0L : dynaTime));
        }

        if ((dirtyFlags & 0x3L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, dynaNameDynaTime);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dynaName);
        }
    }

    /**
     * Accepts only a view tagged "layout/item_circle_user_info_0"; any other tag, including null,
     * throws RuntimeException.
     */
    public static ItemCircleUserInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_circle_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCircleUserInfoBinding(bindingComponent, view);
    }
}
