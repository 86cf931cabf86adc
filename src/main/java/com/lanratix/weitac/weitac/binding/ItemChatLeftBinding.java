/*
 * Binds the incoming chat message row and exposes the avatar, name and message views so callers
 * can fill them directly. The layout has no bound variables. The dirty flags only mark that the
 * first pass is pending until executeBindings clears them.
 */
package com.lanratix.weitac.weitac.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.weitac.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemChatLeftBinding extends ViewDataBinding {
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags = -1L;
	public final RoundedImageView avatar;
	public final TextView say;
	public final TextView uname;
	private final RelativeLayout rootLayout;

	public ItemChatLeftBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Four slots: 0 is the root layout, and 1 to 3 follow the ids registered below, so the
		// name view takes slot 2 and the message view slot 3.
		Object[] objs = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		this.rootLayout = (RelativeLayout) objs[0];
		this.rootLayout.setTag((Object) null);
		this.avatar = (RoundedImageView) objs[1];
		this.say = (TextView) objs[3];
		this.uname = (TextView) objs[2];
		setRootTag(root);
		this.invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 1L;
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
		// Reports every id as handled without storing anything.
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Zeroing the flags under the lock lets hasPendingBindings return false after the
			// first pass.
			long dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;

		}
	}

	public static ItemChatLeftBinding bind(View view, DataBindingComponent bindingComponent) {
		// Any other tag, including null, fails with a RuntimeException.
		if (!"layout/item_chat_left_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		} else {
			return new ItemChatLeftBinding(bindingComponent, view);
		}
	}
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_avator, 1);
		sViewsWithIds.put(R.id.view_uname, 2);
		sViewsWithIds.put(R.id.view_say, 3);
	}
}
