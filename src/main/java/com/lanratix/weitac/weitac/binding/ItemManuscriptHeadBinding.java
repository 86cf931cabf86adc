/*
 * Binds a manuscript header layout in which three EditTexts show a BeanManuHead's title, key word
 * and content. Each EditText gets a text watcher built from its own ItemClickListener, and a click
 * on the rounded image reports the head to a separate click listener. Each setter stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings() then swaps the flags
 * out under the lock and refreshes only the views whose mask matches. The bits are 0x1 content
 * listener, 0x2 key word listener, 0x4 head, 0x8 title listener, 0x20 click listener and 0x40 full
 * rebind.
 */
package com.lanratix.weitac.weitac.binding;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.databinding.viewmodule.ViewBindings;
import com.lanratix.weitac.publish.bean.BeanManuHead;
import com.lanratix.weitac.weitac.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemManuscriptHeadBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps tv_noe and tv_two to slots 5 and 6 of the array that mapBindings() fills; the
     * constructor reads titleView and subtitleView from those two slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_noe, 5);
        sViewsWithIds.put(R.id.tv_two, 6);
    }

    public final EditText content;

    public final EditText keyWord;

    /**
     * Starts with every bit set; invalidateAll() in the constructor narrows it to the full-rebind bit 0x40.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout root;

    public final EditText title;

    public final TextView titleView;

    public final TextView subtitleView;

    public final RoundedImageView image;

    private BeanManuHead head;

    private Context context;

    private ItemClickListener headClickListener;

    private ItemClickListener contentListener;

    private ItemClickListener keyWordListener;

    private ItemClickListener titleListener;

    private final android.view.View.OnClickListener mCallback;

    public ItemManuscriptHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings() collects 7 views, and the casts below depend on the layout placing root at
        // slot 0, title at 1, key word at 2, content at 3 and image at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds);
        this.content = ((EditText) bindings[3]);
        this.content.setTag(null);
        this.keyWord = ((EditText) bindings[2]);
        this.keyWord.setTag(null);
        this.title = ((EditText) bindings[1]);
        this.title.setTag(null);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.titleView = ((TextView) bindings[5]);
        this.subtitleView = ((TextView) bindings[6]);
        this.image = ((RoundedImageView) bindings[4]);
        this.image.setTag(null);
        setRootTag(root);
        // This is the only click callback, created with source id 1, which is why
        // _internalCallbackOnClick() does not look at the id.
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first executeBindings() pass sees 0x40, which every mask includes, so it sets all
        // texts and watchers and the image click listener.
        invalidateAll();
    }

    /**
     * Requests a full rebind: 64 is 0x40, which every mask in executeBindings() includes.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag reports pending work, not only the bits that executeBindings()
            // tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unmatched id changes nothing and returns false; a value of the wrong type for a
        // matched id fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setContentListener((ItemClickListener) variable);
        } else if (12 == variableId) {
            setKeyWordListener((ItemClickListener) variable);
        } else if (5 == variableId) {
            setHead((BeanManuHead) variable);
        } else if (18 == variableId) {
            setTitleListener((ItemClickListener) variable);
        } else if (4 == variableId) {
            setContext((Context) variable);
        } else if (9 == variableId) {
            setHeadClickListener((ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each listener setter ORs only its own bit, so only its watcher is replaced:
     * setContentListener() leaves 0x1, and only the 0x41 mask passes.
     */
    public void setContentListener(ItemClickListener contentListener) {
        this.contentListener = contentListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setKeyWordListener(ItemClickListener keyWordListener) {
        this.keyWordListener = keyWordListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * 0x4 is tested only by the 0x44 blocks, so a new head rewrites all three texts and leaves the
     * watchers as they were.
     */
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

    /**
     * Stores the context without setting a dirty bit or requesting a rebind, and executeBindings()
     * does not read it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * No mask in executeBindings() includes 0x20; the new listener still takes effect because the
     * image's click callback reads this field when a click happens.
     */
    public void setHeadClickListener(ItemClickListener headClickListener) {
        this.headClickListener = headClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks its bit for the next pass and the change is not dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener contentListener = this.contentListener;
        String headTitle = null;
        String headContent = null;
        ItemClickListener keyWordListener = this.keyWordListener;
        BeanManuHead head = this.head;
        ItemClickListener titleListener = this.titleListener;
        ItemClickListener headClickListener = this.headClickListener;
        String headKey_word = null;

        // When head is null, all three strings stay null and null is passed to setText for each
        // field, so old text does not stay on screen.
        if ((dirtyFlags & 0x44L) != 0) {
                if (head != null) {
                    // read head.title
                    headTitle = head.getTitle();
                    // read head.content
                    headContent = head.getContent();
                    // read head.key_word
                    headKey_word = head.getKey_word();
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, headContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.keyWord, headKey_word);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, headTitle);
        }
        // Example: after invalidateAll() the flags are 0x40, so all three watcher masks match. A
        // later setKeyWordListener() alone gives 0x2, and only the key word watcher is replaced.
        if ((dirtyFlags & 0x41L) != 0) {
            ViewBindings.setTextWatcher(this.content, contentListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            ViewBindings.setTextWatcher(this.keyWord, keyWordListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            ViewBindings.setTextWatcher(this.title, titleListener);
        }
        // mCallback is final, so it is attached only on a full rebind and later passes leave it in
        // place.
        if ((dirtyFlags & 0x40L) != 0) {
            this.image.setOnClickListener(mCallback);
        }
    }

    /**
     * The listener and head are read from the fields at click time, so a click passes the current
     * ones even if no rebind has run since they were set. The third argument is always 0, and a
     * null listener makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        ItemClickListener headClickListener = this.headClickListener;
        BeanManuHead head = this.head;

        boolean headClickListenerJavaLangObjectNull = false;

        headClickListenerJavaLangObjectNull = (headClickListener) != (null);
        if (headClickListenerJavaLangObjectNull) {

            headClickListener.onItemClick(callbackArg_0, head, 0);
        }
    }

    public static ItemManuscriptHeadBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // A view from any other layout fails this tag check and throws a RuntimeException that
        // includes the tag it found.
        if (!"layout/item_manuscript_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManuscriptHeadBinding(bindingComponent, view);
    }
}
