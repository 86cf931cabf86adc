/*
 * Binds a BeanDynaCategory to a card that shows its name, its summary wrapped in R.string.jin, and
 * its count followed by R.string.ren and R.string.cangyu. The setters for category, position and
 * callback each store their value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings() snapshots and clears the flags and redraws the three texts only when the
 * category or a full rebind is pending. A full rebind also sets the share icon and attaches the
 * card's click listener, which at click time hands the category and position to the callback.
 */
package com.lanratix.weitac.weitac.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.databinding.viewmodule.ViewBindings;
import com.lanratix.weitac.dyna.bean.BeanDynaCategory;
import com.lanratix.weitac.weitac.R;

public class ItemCircleStyleBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // pic and view_num_tackpart are found by id into binding slots 5 and 6. Nothing is bound
        // to them, so their tags are left as they are.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pic, 5);
        sViewsWithIds.put(R.id.view_num_tackpart, 6);
    }
    // views
    public final TextView shareView;
    public final LinearLayout cardLayout;
    private final TextView nameView;
    private final TextView summaryView;
    private final TextView countView;
    public final ImageView picView;
    public final FrameLayout viewNumLayout;
    // variables
    private BeanDynaCategory category;
    /**
     * Position and callback are read only when the card is clicked. Their bits, 0x2 and 0x4, are
     * outside both masks executeBindings() tests (0x9 and 0x8), so setting them causes no redraw.
     */
    private Integer position;
    private ItemClickListener callback;
    /**
     * Bits: 0x1 category, 0x2 position, 0x4 callback, 0x8 full rebind. The constructor's
     * invalidateAll() replaces the initial -1 with 0x8 before any pass.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickListener;

    public ItemCircleStyleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: five tagged views at 0 to 4, plus the two id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.shareView = (TextView) bindings[4];
        this.shareView.setTag(null);
        this.cardLayout = (LinearLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.summaryView = (TextView) bindings[2];
        this.summaryView.setTag(null);
        this.countView = (TextView) bindings[3];
        this.countView.setTag(null);
        this.picView = (ImageView) bindings[5];
        this.viewNumLayout = (FrameLayout) bindings[6];
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after clickListener is assigned, so the first full rebind can attach it to
        // cardLayout.
        invalidateAll();
    }

    /**
     * Setting only 0x8 makes the next executeBindings() attach the click listener and share icon and fill all
     * texts, because 0x9 includes 0x8.
     */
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
        // Dispatches by variable id: 7 category, 16 position, 9 callback. Unknown ids return
        // false.
        if (7 == variableId) {
            setCategory((BeanDynaCategory) variable);
        }
        else if (16 == variableId) {
            setPosition((Integer) variable);
        }
        else if (9 == variableId) {
            setCallback((ItemClickListener) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setCategory(BeanDynaCategory category) {
        this.category = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter during this pass schedules another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categorySummary = null;
        java.lang.String countViewResourcesGetStringRenCategoryCountCountViewResourcesGetStringRen = null;
        java.lang.String categoryName = null;
        java.lang.String categoryCount = null;
        java.lang.String categorySummarySummaryViewResourcesGetStringJinSummaryViewResourcesGetStringJin = null;
        com.lanratix.weitac.dyna.bean.BeanDynaCategory category = this.category;
        java.lang.Integer position = this.position;
        ItemClickListener callback = this.callback;

        // Texts are rebuilt only for a category change or a full rebind (0x9), and each text is
        // assembled here before any view is touched.
        if ((dirtyFlags & 0x9L) != 0) {

                if (category != null) {
                    // read category.name
                    categoryName = category.getName();
                    // read category.summary
                    categorySummary = category.getSummary();
                    // read category.count
                    categoryCount = category.getCount();
                }
            // read summaryView.resources.getString(R.string.jin) + (category.summary)
            categorySummarySummaryViewResourcesGetStringJinSummaryViewResourcesGetStringJin = (summaryView.getResources().getString(R.string.jin) + (categorySummary));
            // read (category.count) + countView.resources.getString(R.string.ren)
            countViewResourcesGetStringRenCategoryCountCountViewResourcesGetStringRen = categoryCount + countView.getResources().getString(R.string.ren);
            // read (summaryView.resources.getString(R.string.jin) + (category.summary)) + (summaryView.resources.getString(R.string.jin))
            categorySummarySummaryViewResourcesGetStringJinSummaryViewResourcesGetStringJin = (categorySummarySummaryViewResourcesGetStringJinSummaryViewResourcesGetStringJin + summaryView.getResources().getString(R.string.jin));
            // read ((category.count) + countView.resources.getString(R.string.ren)) + (countView.resources.getString(R.string.cangyu))
            countViewResourcesGetStringRenCategoryCountCountViewResourcesGetStringRen = (countViewResourcesGetStringRenCategoryCountCountViewResourcesGetStringRen + countView.getResources().getString(R.string.cangyu));
        }

        // Only on a full rebind. It passes true and R.drawable.ic_share_oval for both drawable
        // arguments of setCompoundDrawableByState, and attaches clickListener once.
        if ((dirtyFlags & 0x8L) != 0) {
                ViewBindings.setCompoundDrawableByState(this.shareView, true, getDrawableFromResource(this.shareView, R.drawable.ic_share_oval), getDrawableFromResource(this.shareView, R.drawable.ic_share_oval), 15);
                this.cardLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, categoryName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, categorySummarySummaryViewResourcesGetStringJinSummaryViewResourcesGetStringJin);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countViewResourcesGetStringRenCategoryCountCountViewResourcesGetStringRen);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // All three fields are read at click time, so the click uses the latest values set, even
        // before a rebind.
        com.lanratix.weitac.dyna.bean.BeanDynaCategory category = this.category;
        ItemClickListener callback = this.callback;
        java.lang.Integer position = this.position;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            // When callback is set, position must be non-null, because intValue() unboxes it.
            callback.onItemClick(callbackArg_0, category, position.intValue());
        }
    }
    /**
     * Accepts only a view tagged "layout/item_circle_style_a_0"; any other tag, including null,
     * throws RuntimeException.
     */
    public static ItemCircleStyleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_circle_style_a_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCircleStyleBinding(bindingComponent, view);
    }
}
