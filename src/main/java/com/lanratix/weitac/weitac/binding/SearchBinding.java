/*
 * Data-binding class for the search screen. It puts a BeanViewSearch's button text and search key
 * on the button and edit box, sets a HomeAdapter and item decoration on the RefreshView, attaches
 * a text watcher, and sends button clicks to the listener with the search bean. Setters flag 0x1
 * for the adapter, 0x2 for the decoration, 0x4 for the listener and 0x8 for search; 0x10 is the
 * full-rebind bit. executeBindings redoes each part only when its own bit or 0x10 is set.
 */
package com.lanratix.weitac.weitac.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.cusviews.LastInputEditText;
import com.lanratix.weitac.cusviews.RefreshView;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.home.adapter.HomeAdapter;
import com.lanratix.weitac.search.bean.BeanViewSearch;

public class SearchBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * There are no id-only views: all four slots are the root and the bound views, found through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private HomeAdapter homeAdapter;
    private RecyclerView.ItemDecoration itemDecoration;
    private ItemClickListener listener;
    private BeanViewSearch search;
    public final TextView btnSearch;
    private final LinearLayout rootLayout;
    private final RefreshView refreshView;
    public final LastInputEditText searchEdit;
    private final View.OnClickListener clickListener;
    /**
     * All bits stay set until invalidateAll leaves only 0x10.
     */
    private long mDirtyFlags = -1;

    public SearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds);
        this.btnSearch = (TextView) bindings[2];
        this.btnSearch.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshView = (RefreshView) bindings[3];
        this.refreshView.setTag(null);
        this.searchEdit = (LastInputEditText) bindings[1];
        this.searchEdit.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 13, 14, 9 and 19 map to the four setters; any other id returns false.
        if (13 == variableId) {
            setHomeAdapter((HomeAdapter) variable);
        } else if (14 == variableId) {
            setItemDecoration((android.support.v7.widget.RecyclerView.ItemDecoration) variable);
        } else if (9 == variableId) {
            setListener((ItemClickListener) variable);
        } else if (19 == variableId) {
            setSearch((BeanViewSearch) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeAdapter(HomeAdapter homeAdapter) {
        this.homeAdapter = homeAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public HomeAdapter getHomeAdapter() {
        return this.homeAdapter;
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setSearch(BeanViewSearch search) {
        this.search = search;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public BeanViewSearch getSearch() {
        return this.search;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during the pass start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanratix.weitac.home.adapter.HomeAdapter homeAdapter = this.homeAdapter;
        java.lang.String searchBtnSearch = null;
        android.support.v7.widget.RecyclerView.ItemDecoration itemDecoration = this.itemDecoration;
        java.lang.String searchSearchKey = null;
        com.lanratix.weitac.databinding.adapter.ItemClickListener listener = this.listener;
        com.lanratix.weitac.search.bean.BeanViewSearch search = this.search;

        // Example: setSearch alone gives 0x8, which matches 0x18 here but not 0x12, 0x11 or 0x14.
        // So only the two texts are updated and the adapter isn't reset.
        if ((dirtyFlags & 0x18L) != 0) {


                if (search != null) {
                    // read search.btnSearch
                    searchBtnSearch = search.getBtnSearch();
                    // read search.searchKey
                    searchSearchKey = search.getSearchKey();
                }
        }
        // The click listener is attached only on a full rebind; it reads listener and search at
        // click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnSearch.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSearch, searchBtnSearch);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, searchSearchKey);
        }
        // Each mask pairs one setter's bit with 0x10, so the first pass after construction applies
        // every part.
        if ((dirtyFlags & 0x12L) != 0) {

            com.lanratix.weitac.databinding.viewmodule.ViewBindings.addItemDecoration(this.refreshView, itemDecoration);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.lanratix.weitac.databinding.viewmodule.ViewBindings.setAdapter(this.refreshView, homeAdapter);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            com.lanratix.weitac.databinding.viewmodule.ViewBindings.setTextWatcher(this.searchEdit, listener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // search
        com.lanratix.weitac.search.bean.BeanViewSearch search = this.search;
        // listener
        com.lanratix.weitac.databinding.adapter.ItemClickListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener.onClick(callbackArg_0, search)

        listenerJavaLangObjectNull = (listener) != (null);
        // Nothing happens without a listener; search is passed even when null.
        if (listenerJavaLangObjectNull) {




            listener.onClick(callbackArg_0, search);
        }
    }


    public static SearchBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchBinding(bindingComponent, view);
    }

}
