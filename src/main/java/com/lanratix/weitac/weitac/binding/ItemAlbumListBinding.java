/*
 * Binds one row of the album list: the constructor maps the row layout, the cover image and two
 * text views, and creates a single click callback. Setting the position, album or listener records
 * a dirty bit, notifies observers and requests a rebind. executeBindings only attaches the click
 * callback, and only on the first pass. A click on the row then reads the current album, position
 * and listener and forwards them to the listener's onItemClick.
 */
package com.lanratix.weitac.weitac.binding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.album.bean.BeanAlbum;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.weitac.R;

public class ItemAlbumListBinding extends ViewDataBinding implements OnClickListener.Listener {
	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	private Integer mPosition;
	private Context mContext;
	private BeanAlbum mAlbum;
	private ItemClickListener mListener;
	/**
	 * Bits used: 1 position, 4 album, 8 listener, 16 first-pass setup. Starts all set until the
	 * constructor's invalidateAll replaces it with 16.
	 */
	private long mDirtyFlags = -1L;
	private final View.OnClickListener mCallback;
	public final LinearLayout root;
	public final TextView tvBucketName;
	public final TextView tvBucketNum;
	public final ImageView viewAvator;

	public ItemAlbumListBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Four slots: 0 is the root row, and 1 to 3 are the cover, name and count views registered
		// in the static block.
		Object[] objs = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		this.root = (LinearLayout) objs[0];
		this.root.setTag((Object) null);
		this.tvBucketName = (TextView) objs[2];
		this.tvBucketNum = (TextView) objs[3];
		this.viewAvator = (ImageView) objs[1];
		setRootTag(root);
		// Source id 1 is handed back as sourceId in _internalCallbackOnClick; this one callback
		// object serves every click on the row.
		this.mCallback = new OnClickListener(this, 1);
		this.invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 16L;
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
		// Ids 4, 8, 16 and 2 go to context, listener, position and album; any other id returns
		// false.
		boolean res = true;
		switch(variableId) {
			case 4:
				this.setContext((Context) variable);
				break;
			default:
				res = false;
				break;
			case 8:
				this.setListener((ItemClickListener) variable);
				break;
			case 16:
				this.setPosition((Integer) variable);
				break;
			case 2:
				this.setAlbum((BeanAlbum) variable);
		}

		return res;
	}

	public void setPosition(Integer Position) {
		this.mPosition = Position;
		synchronized(this) {
			this.mDirtyFlags |= 1L;
		}

		// Publishes the change under id 16, the same id that setVariable uses for position.
		this.notifyPropertyChanged(16);
		super.requestRebind();
	}

	public void setContext(Context Context) {
		this.mContext = Context;
	}

	public void setAlbum(BeanAlbum Album) {
		this.mAlbum = Album;
		synchronized(this) {
			this.mDirtyFlags |= 4L;
		}

		this.notifyPropertyChanged(2);
		super.requestRebind();
	}

	public void setListener(ItemClickListener Listener) {
		this.mListener = Listener;
		synchronized(this) {
			this.mDirtyFlags |= 8L;
		}

		this.notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;

		}

		Integer Position = this.mPosition;
		BeanAlbum Album = this.mAlbum;
		ItemClickListener Listener = this.mListener;
		// Only bit 16, set by invalidateAll, attaches the click callback, so later data changes
		// leave it in place; row text and image are not written here.
		if ((dirtyFlags & 16L) != 0L) {
			this.root.setOnClickListener(this.mCallback);
		}

	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		BeanAlbum Album = this.mAlbum;
		Integer Position = this.mPosition;
		ItemClickListener Listener = this.mListener;
		// With no listener the click is dropped. With one, the position must already be set,
		// because it is unboxed with intValue(). Example: album A bound at position 3 and clicked
		// calls onItemClick(row, A, 3).
		boolean listenerAuto20 = Listener != null?  true : false;
		if ( listenerAuto20) {
			Listener.onItemClick(callbackArg_0, Album, Position.intValue());
		}

	}

	public static ItemAlbumListBinding bind(View view, DataBindingComponent bindingComponent) {
		// Any other tag, including null, fails with a RuntimeException.
		if (!"layout/item_album_list_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		} else {
			return new ItemAlbumListBinding(bindingComponent, view);
		}
	}
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_avator, 1);
		sViewsWithIds.put(R.id.tv_bucketName, 2);
		sViewsWithIds.put(R.id.tv_bucketNum, 3);
	}
}
