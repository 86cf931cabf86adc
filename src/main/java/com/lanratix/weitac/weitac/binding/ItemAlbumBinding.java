/*
 * Binds the album grid item: the constructor pulls the root frame, the image view and the check
 * box out of the inflated view. bind() accepts only a view that carries this layout's tag.
 * Listener and image values are stored through setVariable or the setters. The dirty-flag word
 * only records whether a binding pass is still pending.
 */
package com.lanratix.weitac.weitac.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.cusviews.AspectFrameLayout;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.weitac.R;

public class ItemAlbumBinding extends ViewDataBinding {
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	private BeanImg mImg;
	private ItemClickListener mListener;
	/**
	 * Starts with every bit set until the constructor's call to invalidateAll replaces it with 4.
	 */
	private long mDirtyFlags = -1L;
	public final CheckBox check;
	public final ImageView imgAlbum;
	private final AspectFrameLayout mRoot;

	public ItemAlbumBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Asks for three slots: 0 is the root, and 1 and 2 are the image and check box ids
		// registered in the static block.
		Object[] objs = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.check = (CheckBox) objs[2];
		this.imgAlbum = (ImageView) objs[1];
		this.mRoot = (AspectFrameLayout) objs[0];
		// Clears the layout tag that mapBindings read from the root; setRootTag then attaches this
		// binding to the root view.
		this.mRoot.setTag((Object) null);
		setRootTag(root);
		this.invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean res = true;
		switch(variableId) {
			case 9:
				this.setListener((ItemClickListener) variable);
				break;
			default:
				res = false;
				break;
			case 10:
				this.setImg((BeanImg) variable);
		}

		return res;
	}

	public void setImg(BeanImg Img) {
		this.mImg = Img;
	}

	public void setListener(ItemClickListener Listener) {
		this.mListener = Listener;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Taking and zeroing the flags under the lock makes hasPendingBindings report false
			// once a pass has run.
			long dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;

		}
	}

	public static ItemAlbumBinding bind(View view, DataBindingComponent bindingComponent) {
		// Any other tag, including a null tag on an untagged view, fails with a RuntimeException
		// instead of building a binding.
		if (!"layout/item_album_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		} else {
			return new ItemAlbumBinding(bindingComponent, view);
		}
	}
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.img_album, 1);
		sViewsWithIds.put(R.id.check, 2);
	}
}
