/*
 * Binds one feed entry: text, like and comment counts, an image frame with a count label, and
 * three included layouts for user info, comments and a picture grid. The included layouts receive
 * the same entry, position and listener. The setters mark dirty bits and request a rebind.
 * executeBindings derives visibilities from the entry, writes the views, pushes values into the
 * included bindings and then runs their pending passes. The root and the like, comment and share
 * views all report to one listener with the clicked view and the current position.
 */
package com.lanratix.weitac.weitac.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.broadcast.ZanReceiver;
import com.lanratix.weitac.circle.bean.BeanDyna;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.databinding.viewmodule.ViewBindings;
import com.lanratix.weitac.weitac.R;

import java.util.List;

public class ItemCircleBinding extends ViewDataBinding implements OnClickListener.Listener {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private BeanDyna mDyna;
	private ZanReceiver mZanReceiver;
	private Integer mPosition;
	private ItemClickListener mListener;
	// 1: dyna, 4: position, 8: listener, 16: one-time bindings; higher bits are derived
	private long mDirtyFlags = -1L;
	private final ItemMultiPicBinding imagesBinding;
	private final ItemCircleCommentBinding commentBinding;
	private final FrameLayout flImages;
	private final View.OnClickListener mCallback4;
	private final View.OnClickListener mCallback3;
	private final View.OnClickListener mCallback2;
	private final TextView tvContent;
	public final TextView tvShare;
	private final View.OnClickListener mCallback1;
	public final TextView tvComment;
	public final TextView tvZan;
	private final ItemCircleUserInfoBinding userInfo;
	private final TextView tvImgCount;
	public final LinearLayout llRoot;

	public ItemCircleBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// Ten slots: 0 to 6 are this layout's own tagged views, and 7 to 9 are the included
		// bindings laid out in sIncludes.
		Object[] objs = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.tvShare = (TextView) objs[6];
		this.tvShare.setTag((Object) null);
		this.tvComment = (TextView) objs[5];
		this.tvComment.setTag((Object) null);
		this.tvZan = (TextView) objs[4];
		this.tvZan.setTag((Object) null);
		this.llRoot = (LinearLayout) objs[0];
		this.llRoot.setTag((Object) null);
		this.userInfo = (ItemCircleUserInfoBinding) objs[7];
		// Registers the included binding as a child of this one.
		setContainedBinding(this.userInfo);
		this.commentBinding = (ItemCircleCommentBinding) objs[9];
		setContainedBinding(this.commentBinding);
		this.tvContent = (TextView) objs[1];
		this.tvContent.setTag((Object) null);
		this.flImages = (FrameLayout) objs[2];
		this.flImages.setTag((Object) null);
		this.imagesBinding = (ItemMultiPicBinding) objs[8];
		setContainedBinding(this.imagesBinding);
		this.tvImgCount = (TextView) objs[3];
		this.tvImgCount.setTag((Object) null);
		setRootTag(root);
		// Source ids are 1 root, 2 like, 3 comment and 4 share; the field names do not follow the
		// ids, for example mCallback4 carries id 2 and is set on tvZan.
		this.mCallback1 = new OnClickListener(this, 1);
		this.mCallback2 = new OnClickListener(this, 3);
		this.mCallback3 = new OnClickListener(this, 4);
		this.mCallback4 = new OnClickListener(this, 2);
		this.invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 16L;
		}

		// The children are invalidated too, so a full refresh reaches the included layouts even
		// when no entry, position or listener changes.
		this.userInfo.invalidateAll();
		this.imagesBinding.invalidateAll();
		this.commentBinding.invalidateAll();
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		// Pending if this binding or any included binding still has work queued.
		return this.userInfo.hasPendingBindings() || this.imagesBinding.hasPendingBindings() || this.commentBinding.hasPendingBindings();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Ids 20, 7, 9 and 16 go to the receiver, entry, listener and position; any other id
		// returns false.
		boolean res = true;
		switch(variableId) {
			case 20:
				this.setZanReceiver((ZanReceiver) variable);
				break;
			case 7:
				this.setDyna((BeanDyna) variable);
				break;
			default:
				res = false;
				break;
			case 9:
				this.setListener((ItemClickListener) variable);
				break;
			case 16:
				this.setPosition((Integer) variable);
		}

		return res;
	}

	public void setDyna(BeanDyna Dyna) {
		this.mDyna = Dyna;
		synchronized(this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(7);
		super.requestRebind();
	}

	public void setZanReceiver(ZanReceiver ZanReceiver) {
		this.mZanReceiver = ZanReceiver;
	}

	public void setPosition(Integer Position) {
		this.mPosition = Position;
		synchronized(this) {
			this.mDirtyFlags |= 4L;
		}

		this.notifyPropertyChanged(16);
		super.requestRebind();
	}

	public void setListener(ItemClickListener Listener) {
		this.mListener = Listener;
		synchronized(this) {
			this.mDirtyFlags |= 8L;
		}

		this.notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;

		}

		BeanDyna Dyna = this.mDyna;
		Integer Position = this.mPosition;
		ItemClickListener Listener = this.mListener;
		boolean zanTrue = false;
		String content = null;
		String comment = null;
		String zan = null;
		List<BeanImg> imgList = null;
		boolean zan_ = false;
		boolean contentEmpty = false;
		boolean haveImgs_ = false;
		int contentVisible = 0;
		// 17 is entry bit 1 plus first-pass bit 16, so every entry-derived value is recomputed on
		// the first pass or after setDyna.
		if ((dirtyFlags & 17L) != 0L) {
			if (Dyna != null) {
				content = Dyna.getContent();
				imgList = Dyna.getThumb();
				zan = Dyna.getZan_number();
				zanTrue = Dyna.iszan();
				comment = Dyna.getComment_number();
			}

			// zan_ only means the entry is non-null; the 16384/8192 pair records which branch
			// holds, so the count block below knows whether haveImg_ is needed.
			zan_ = Dyna != null;
			if ((dirtyFlags & 17L) != 0L) {
				if (zan_) {
					dirtyFlags |= 16384L;
				} else {
					dirtyFlags |= 8192L;
				}
			}

			contentEmpty = TextUtils.isEmpty(content);
			// True for any non-null thumb list, even an empty one.
			haveImgs_ = imgList != null;
			if ((dirtyFlags & 17L) != 0L) {
				if (contentEmpty) {
					dirtyFlags |= 65536L;
				} else {
					dirtyFlags |= 32768L;
				}
			}

			if ((dirtyFlags & 17L) != 0L) {
				if (haveImgs_) {
					dirtyFlags |= 64L;
				} else {
					dirtyFlags |= 32L;
				}
			}

			if ((dirtyFlags & 17L) != 0L) {
				if (!haveImgs_) {
					dirtyFlags |= 1024L;
				} else {
					dirtyFlags |= 512L;
				}
			}

			// 8 is View.GONE and 0 is View.VISIBLE, so null or empty content hides the text view.
			contentVisible = contentEmpty ? 8 : 0;
		}

		boolean haveImg_ = false;
		boolean imgCountVisible_ = false;
		String imgCount_ = null;
		// 16960 is 16384 + 512 + 64, so the image count is computed only when the entry exists or
		// its thumb list is present.
		if ((dirtyFlags & 16960L) != 0L) {
			int allImgCount = 0;
			if (imgList != null) {
				allImgCount = imgList.size();
			}

			if ((dirtyFlags & 64L) != 0L) {
				// More than three thumbs shows the count label; 5 thumbs gives true, 3 gives
				// false.
				imgCountVisible_ = allImgCount > 3;
			}

			if ((dirtyFlags & 16384L) != 0L) {
				haveImg_ = allImgCount > 0;
			}

			if ((dirtyFlags & 512L) != 0L) {
				// Appends the tu string resource to the count, so 5 thumbs gives "5" followed by
				// that string.
				imgCount_ = String.valueOf(allImgCount) + this.tvImgCount.getResources().getString(R.string.tu);
			}
		}

		int imgCountVisible = 0;
		int imgViewVisible = 0;
		String imgCountText = null;
		// Settles the cases skipped above. Without a thumb list the label is empty and hidden, and
		// a null entry hides the image frame. Example: an empty list gives count 0, so the frame
		// is hidden and the label reads "0" plus the tu string but stays hidden.
		if ((dirtyFlags & 17L) != 0L) {
			if (!haveImgs_) {
				imgCountVisible_ = false;
			}

			imgCountText = !haveImgs_ ? "" : imgCount_;
			if (!zan_) {
				haveImg_ = false;
			}

			if ((dirtyFlags & 17L) != 0L) {
				if (imgCountVisible_) {
					dirtyFlags |= 256L;
				} else {
					dirtyFlags |= 128L;
				}
			}

			if ((dirtyFlags & 17L) != 0L) {
				if (haveImg_) {
					dirtyFlags |= 4096L;
				} else {
					dirtyFlags |= 2048L;
				}
			}

			imgViewVisible = haveImg_ ? 0 : 8;
			imgCountVisible = imgCountVisible_ ? 0 : 8;
		}

		// First pass only: the click callbacks and the share and comment icons depend on no data,
		// so they are set once.
		if ((dirtyFlags & 16L) != 0L) {
			this.tvShare.setOnClickListener(this.mCallback3);
			ViewBindings.setCompoundDrawableByState(this.tvShare, true, getDrawableFromResource(this.tvShare, R.drawable.ic_share_oval), getDrawableFromResource(this.tvShare, R.drawable.ic_share_oval), 15);
			this.tvComment.setOnClickListener(this.mCallback2);
			ViewBindings.setCompoundDrawableByState(this.tvComment, true, getDrawableFromResource(this.tvComment, R.drawable.ic_comment), getDrawableFromResource(this.tvComment, R.drawable.ic_comment), 15);
			this.tvZan.setOnClickListener(this.mCallback4);
			this.llRoot.setOnClickListener(this.mCallback1);
		}

		if ((dirtyFlags & 17L) != 0L) {
			TextViewBindingAdapter.setText(this.tvComment, comment);
			TextViewBindingAdapter.setText(this.tvZan, zan);
			// Passes the entry's iszan() state to the helper together with both like drawables.
			ViewBindings.setCompoundDrawableByState(this.tvZan, zanTrue, getDrawableFromResource(this.tvZan, R.drawable.ic_good_neg), getDrawableFromResource(this.tvZan, R.drawable.ic_good_act), 15);
			// A null entry is passed on as well; userInfo gets only the entry, while comments and
			// images also get the position and listener below.
			this.userInfo.setDyna(Dyna);
			this.commentBinding.setDyna(Dyna);
			this.tvContent.setVisibility(contentVisible);
			TextViewBindingAdapter.setText(this.tvContent, content);
			this.flImages.setVisibility(imgViewVisible);
			this.imagesBinding.setDyna(Dyna);
			TextViewBindingAdapter.setText(this.tvImgCount, imgCountText);
			this.tvImgCount.setVisibility(imgCountVisible);
		}

		// 20 is position bit 4 plus the first-pass bit.
		if ((dirtyFlags & 20L) != 0L) {
			this.commentBinding.setPosition(Position);
			this.imagesBinding.setPosition(Position);
		}

		// 24 is listener bit 8 plus the first-pass bit.
		if ((dirtyFlags & 24L) != 0L) {
			this.commentBinding.setCallback(Listener);
			this.imagesBinding.setListener(Listener);
		}

		// The children run last so that they see the values pushed into them during this pass.
		executeBindingsOn(this.userInfo);
		executeBindingsOn(this.imagesBinding);
		executeBindingsOn(this.commentBinding);
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		ItemClickListener Listener_;
		Integer Position_;
		boolean listenerAuto20_;
		// Every source id takes the same path: when a listener is set it gets onClick with the
		// clicked view and the boxed position, which may be null. The listener therefore tells the
		// four views apart by the view argument.
		switch(sourceId) {
			case 1:
				Listener_ = this.mListener;
				Position_ = this.mPosition;
				listenerAuto20_ = Listener_ != null;
				if ( listenerAuto20_) {
					Listener_.onClick(callbackArg_0, Position_);
				}
				break;
			case 2:
				Listener_ = this.mListener;
				Position_ = this.mPosition;
				listenerAuto20_ = Listener_ != null;
				if ( listenerAuto20_) {
					Listener_.onClick(callbackArg_0, Position_);
				}
				break;
			case 3:
				Listener_ = this.mListener;
				Position_ = this.mPosition;
				listenerAuto20_ = Listener_ != null;
				if ( listenerAuto20_) {
					Listener_.onClick(callbackArg_0, Position_);
				}
				break;
			case 4:
				Listener_ = this.mListener;
				Position_ = this.mPosition;
				listenerAuto20_ = Listener_ != null;
				if ( listenerAuto20_) {
					Listener_.onClick(callbackArg_0, Position_);
				}
		}

	}

	public static ItemCircleBinding bind(View view, DataBindingComponent bindingComponent) {
		// Any other tag, including null, fails with a RuntimeException.
		if (!"layout/item_circle_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
		} else {
			return new ItemCircleBinding(bindingComponent, view);
		}
	}
	static {
		// Slot 0, the root, holds user info at slot 7 and comments at slot 9; slot 2, the image
		// frame, holds the picture grid at slot 8.
		sIncludes = new IncludedLayouts(10);
		sIncludes.setIncludes(0, new String[]{"item_circle_user_info", "item_circle_comment"}, new int[]{7, 9}, new int[]{R.layout.item_circle_user_info, R.layout.item_circle_comment});
		sIncludes.setIncludes(2, new String[]{"item_multi_pic"}, new int[]{8}, new int[]{R.layout.item_multi_pic});
		// No views are looked up by id; every bound view is reached through tags or includes.
		sViewsWithIds = null;
	}
}
