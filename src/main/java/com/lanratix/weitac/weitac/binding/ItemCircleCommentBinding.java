/*
 * Shows up to five comments from a BeanDyna in a fixed set of rows, plus a button whose click is
 * reported to an ItemClickListener. Each of the three setters stores its value, ORs a bit into
 * mDirtyFlags and asks the Android data binding framework for a rebind. executeBindings() then
 * snapshots and clears the flags and reads dyna.getPinglun() once. From the list size it derives a
 * bit pair per row, and only for rows whose index exists does it read the entry, build the text
 * and compute a span end. Last, it sets row visibility, hands each row to
 * ViewBindings.setClickableSpans and attaches the button listener on a full rebind.
 */
package com.lanratix.weitac.weitac.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratix.weitac.circle.bean.BeanComments;
import com.lanratix.weitac.circle.bean.BeanDyna;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.databinding.viewmodule.ViewBindings;
import com.lanratix.weitac.weitac.R;

import java.util.List;

/**
 * Implements the click stub interface so the single OnClickListener made in the constructor, with
 * source id 1, forwards clicks to _internalCallbackOnClick.
 */
public class ItemCircleCommentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id, so all seven slots of the bindings array come from tagged views
     * in the layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout commentsLayout;
    /**
     * Rows for list indices 0 to 4. firstComment is never hidden on its own; with zero entries the
     * whole commentsLayout is GONE instead.
     */
    private final TextView firstComment;
    private final TextView secondComment;
    private final TextView thirdComment;
    private final TextView fourthComment;
    private final TextView fifthComment;
    /**
     * Its click goes through clickListener to callback.onClick with the position current at click
     * time.
     */
    public final TextView moreButton;
    // variables
    private ItemClickListener callback;
    /**
     * Source of the comment list; a null dyna is handled like an empty list, which hides the whole
     * layout.
     */
    private BeanDyna dyna;
    /**
     * Only passed to the callback on a moreButton click. Setting it raises bit 0x4, which no mask
     * in executeBindings() tests, so it causes no redraw.
     */
    private Integer position;
    /**
     * Bits: 0x1 callback, 0x2 dyna, 0x4 position, 0x8 full rebind. It starts as -1, but invalidateAll() in the
     * constructor replaces that with 0x8 before any bind pass. Larger bits therefore only ever
     * appear in executeBindings()'s local copy.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * Expects the inflated root of this layout. It takes the seven views by their binding tags and
     * clears those tags. It then tags the root with this binding, creates the listener, and calls
     * invalidateAll() last so the first pass is a full rebind.
     */
    public ItemCircleCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.commentsLayout = (LinearLayout) bindings[0];
        this.commentsLayout.setTag(null);
        this.firstComment = (TextView) bindings[1];
        this.firstComment.setTag(null);
        this.secondComment = (TextView) bindings[2];
        this.secondComment.setTag(null);
        this.thirdComment = (TextView) bindings[3];
        this.thirdComment.setTag(null);
        this.fourthComment = (TextView) bindings[4];
        this.fourthComment.setTag(null);
        this.fifthComment = (TextView) bindings[5];
        this.fifthComment.setTag(null);
        this.moreButton = (TextView) bindings[6];
        this.moreButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit. Both masks executeBindings() tests, 0xb and 0xa, include 0x8, so a full
     * rebind redraws everything.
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
            // True from any setter or invalidateAll() until the next executeBindings() clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by numeric variable id: 9 callback, 5 dyna, 16 position. Any other id returns
        // false so the caller can tell the variable is not part of this layout; a wrong value type
        // for a known id fails the cast with ClassCastException.
        if (9 == variableId) {
            setCallback((ItemClickListener) variable);
        }
        else if (5 == variableId) {
            setDyna((BeanDyna) variable);
        }
        else if (16 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Every setter keeps the same order: store the field, set its bit under the lock, notify that
     * property id, then request a rebind.
     */
    public void setCallback(ItemClickListener callback) {
        this.callback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setDyna(BeanDyna dyna) {
        this.dyna = dyna;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a setter that runs during this pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BeanComments fourthItem = null;
        String firstPrefix = null;
        String fourthText = null;
        int thirdVisibility = 0;
        BeanComments fifthItem = null;
        BeanComments firstItem = null;
        ItemClickListener callback = this.callback;
        String fifthContent = null;
        int secondVisibility = 0;
        String thirdPrefixFallback = null;
        int fifthSpanEnd = 0;
        String thirdName = null;
        String fourthContent = null;
        BeanComments secondItem = null;
        String fifthText = null;
        int layoutVisibility = 0;
        BeanComments thirdItem = null;
        BeanDyna dyna = this.dyna;
        Integer position = this.position;
        String fifthName = null;
        List<BeanComments> pinglun;
        boolean hasSecond;
        boolean hasThird;
        boolean hasFourth;
        boolean hasFifth;
        boolean hasFirst;
        int fourthVisibility;
        int fifthVisibility;

        // Mask 0xb is callback, dyna or full rebind, and all comment-row work is redone when any
        // of these changed. A position change on its own skips it.
        if ((dirtyFlags & 0xbL) != 0) {
            if (dyna != null) {
                // read dyna.pinglun
                pinglun = dyna.getPinglun();
            }
            else {
                pinglun = null;
            }
            int size;
            // A null list and an empty list both give size 0, so every has* flag is false and no
            // row reads the list.
            if (pinglun != null) {
                size = pinglun.size();
            }
            else {
                size = 0;
            }
            // Each flag says whether that index exists. For example, size 3 makes hasFirst,
            // hasSecond and hasThird true and hasFourth and hasFifth false.
            hasSecond = size > 1;
            hasThird = size > 2;
            hasFourth = size > 3;
            hasFifth = size > 4;
            hasFirst = size > 0;
            // mark which comment rows need their text and span length computed below
            if ((dirtyFlags & 0xbL) != 0) {
                if (hasSecond) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x8000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (hasSecond) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (hasThird) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (hasThird) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (hasFourth) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x20000000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (hasFourth) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (hasFifth) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x80000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (hasFifth) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (hasFirst) {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x800000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x400000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (hasFirst) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // Visibility is recomputed only when dyna or a full rebind is pending (0xa). A
            // callback-only change rebuilds the texts but keeps the current visibility.
            if ((dirtyFlags & 0xaL) != 0) {
                fourthVisibility = hasFourth ? View.VISIBLE : View.GONE;
                fifthVisibility = hasFifth ? View.VISIBLE : View.GONE;
                thirdVisibility = hasThird ? View.VISIBLE : View.GONE;
                secondVisibility = hasSecond ? View.VISIBLE : View.GONE;
                layoutVisibility = hasFirst ? View.VISIBLE : View.GONE;
            }
            else {
                fifthVisibility = 0;
                fourthVisibility = 0;
            }
        }
        else {
            hasSecond = false;
            hasThird = false;
            hasFourth = false;
            hasFifth = false;
            pinglun = null;
            hasFirst = false;
            fifthVisibility = 0;
            fourthVisibility = 0;
        }

        int fourthSpanEnd;
        // Fourth row, list index 3. The block is entered only when hasFourth chose its present
        // pair: 0x200 for the text and 0x20000000 for the span end.
        if ((dirtyFlags & 0x20000200L) != 0) {
            if (pinglun != null) {
                // read dyna.pinglun[3]
                fourthItem = pinglun.get(3);
            }
            if ((dirtyFlags & 0x200L) != 0 && fourthItem != null) {
                fourthContent = fourthItem.getComment();
            }
            String name;
            if (fourthItem != null) {
                name = fourthItem.getName();
            }
            else {
                name = null;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                // The row text is the name, then R.string.maohao, then the comment body, and the
                // span end below is measured from the start of this text.
                String prefix = name + this.fourthComment.getResources().getString(R.string.maohao);
                fourthText = prefix + fourthContent;
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                // The span end is the name length plus one. For example, a 4-character name gives
                // 5, so the range 0 to 5 covers the name and one more character.
                fourthSpanEnd = (name != null ? name.length() : 0) + 1;
            }
            else {
                fourthSpanEnd = 0;
            }
        }
        else {
            fourthSpanEnd = 0;
            fourthText = null;
        }

        // Fifth row, index 4. Bit 0x8000 selects the span end and 0x80000 the text, and both are
        // set only when size > 4.
        if ((dirtyFlags & 0x88000L) != 0) {
            if (pinglun != null) {
                // read dyna.pinglun[4]
                fifthItem = pinglun.get(4);
            }
            if ((dirtyFlags & 0x80000L) != 0 && fifthItem != null) {
                fifthContent = fifthItem.getComment();
            }
            if (fifthItem != null) {
                fifthName = fifthItem.getName();
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                fifthSpanEnd = (fifthName != null ? fifthName.length() : 0) + 1;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                String prefix = fifthName + this.fifthComment.getResources().getString(R.string.maohao);
                fifthText = prefix + fifthContent;
            }
        }

        String firstText;
        int firstSpanEnd;
        // First row, index 0. Bit 0x20000 selects the span end and 0x800000 the text, and both
        // come from hasFirst, that is size > 0.
        if ((dirtyFlags & 0x820000L) != 0) {
            if (pinglun != null) {
                // read dyna.pinglun[0]
                firstItem = pinglun.get(0);
            }
            String name;
            if (firstItem != null) {
                name = firstItem.getName();
            }
            else {
                name = null;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                firstPrefix = name + this.firstComment.getResources().getString(R.string.maohao);
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                firstSpanEnd = (name != null ? name.length() : 0) + 1;
            }
            else {
                firstSpanEnd = 0;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                firstText = firstPrefix + (firstItem != null ? firstItem.getComment() : null);
            }
            else {
                firstText = null;
            }
        }
        else {
            firstText = null;
            firstSpanEnd = 0;
        }

        String secondText;
        int secondSpanEnd;
        // Second row, index 1. Bit 0x80 selects the text and 0x8000000 the span end, and both are
        // set only when size > 1.
        if ((dirtyFlags & 0x8000080L) != 0) {
            if (pinglun != null) {
                // read dyna.pinglun[1]
                secondItem = pinglun.get(1);
            }
            String content = (dirtyFlags & 0x80L) != 0 && secondItem != null ? secondItem.getComment() : null;
            String name;
            if (secondItem != null) {
                name = secondItem.getName();
            }
            else {
                name = null;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                String prefix = name + this.secondComment.getResources().getString(R.string.maohao);
                secondText = prefix + content;
            }
            else {
                secondText = null;
            }
            // Same rule as the other rows, written as a length and then an increment: a
            // 2-character name gives 3, and a null name gives 1.
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (name != null) {
                    secondSpanEnd = name.length();
                }
                else {
                    secondSpanEnd = 0;
                }
                secondSpanEnd++;
            }
            else {
                secondSpanEnd = 0;
            }
        }
        else {
            secondText = null;
            secondSpanEnd = 0;
        }

        int thirdSpanEnd;
        String thirdText;
        // Third row, index 2. Bit 0x20 selects the span end and 0x200000000 the text, and both are
        // set only when size > 2.
        if ((dirtyFlags & 0x200000020L) != 0) {
            if (pinglun != null) {
                // read dyna.pinglun[2]
                thirdItem = pinglun.get(2);
            }
            if (thirdItem != null) {
                thirdName = thirdItem.getName();
            }
            String prefix = (dirtyFlags & 0x200000000L) != 0
                    ? thirdName + this.thirdComment.getResources().getString(R.string.maohao) : thirdPrefixFallback;
            thirdSpanEnd = (dirtyFlags & 0x20L) != 0 ? (thirdName != null ? thirdName.length() : 0) + 1 : 0;
            thirdText = (dirtyFlags & 0x200000000L) != 0
                    ? prefix + (thirdItem != null ? thirdItem.getComment() : null) : null;
        }
        else {
            thirdText = null;
            thirdSpanEnd = 0;
        }

        int firstSpan;
        int fifthSpan;
        String fourthDisplay;
        String secondDisplay;
        int thirdSpan;
        String fifthDisplay;
        String thirdDisplay;
        int fourthSpan;
        int secondSpan;
        String firstDisplay;
        // Picks the final text and span per row. Rows whose index exists use the built text and
        // span end; the others show R.string.kongge with span end 0. This way a row that no longer
        // has an entry gets its text replaced instead of keeping the old one.
        if ((dirtyFlags & 0xbL) != 0) {
            thirdSpan = hasThird ? thirdSpanEnd : 0;
            secondDisplay = hasSecond ? secondText : this.secondComment.getResources().getString(R.string.kongge);
            fourthDisplay = hasFourth ? fourthText : this.fourthComment.getResources().getString(R.string.kongge);
            fifthSpan = hasFifth ? fifthSpanEnd : 0;
            firstSpan = hasFirst ? firstSpanEnd : 0;
            fifthDisplay = hasFifth ? fifthText : this.fifthComment.getResources().getString(R.string.kongge);
            firstDisplay = hasFirst ? firstText : this.firstComment.getResources().getString(R.string.kongge);
            secondSpan = hasSecond ? secondSpanEnd : 0;
            fourthSpan = hasFourth ? fourthSpanEnd : 0;
            thirdDisplay = hasThird ? thirdText : this.thirdComment.getResources().getString(R.string.kongge);
        }
        else {
            thirdDisplay = null;
            fourthSpan = 0;
            firstDisplay = null;
            firstSpan = 0;
            fifthDisplay = null;
            secondSpan = 0;
            fourthDisplay = null;
            thirdSpan = 0;
            secondDisplay = null;
            fifthSpan = 0;
        }

        // Applied only under 0xa, the same condition under which the visibility values were
        // computed above.
        if ((dirtyFlags & 0xaL) != 0) {
            this.commentsLayout.setVisibility(layoutVisibility);
            this.secondComment.setVisibility(secondVisibility);
            this.thirdComment.setVisibility(thirdVisibility);
            this.fourthComment.setVisibility(fourthVisibility);
            this.fifthComment.setVisibility(fifthVisibility);
        }
        // Each row passes its text, colors from R.color.grey_666 and R.color.black_22, the
        // callback, the range 0 to its span end, and dyna. A new callback therefore reaches the
        // rows only through this rebind.
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindings.setClickableSpans(this.firstComment, firstDisplay, getColorFromResource(this.firstComment, R.color.grey_666), getColorFromResource(this.firstComment, R.color.black_22), callback, 0, firstSpan, dyna);
            ViewBindings.setClickableSpans(this.secondComment, secondDisplay, getColorFromResource(this.secondComment, R.color.grey_666), getColorFromResource(this.secondComment, R.color.black_22), callback, 0, secondSpan, dyna);
            ViewBindings.setClickableSpans(this.thirdComment, thirdDisplay, getColorFromResource(this.thirdComment, R.color.grey_666), getColorFromResource(this.thirdComment, R.color.black_22), callback, 0, thirdSpan, dyna);
            ViewBindings.setClickableSpans(this.fourthComment, fourthDisplay, getColorFromResource(this.fourthComment, R.color.grey_666), getColorFromResource(this.fourthComment, R.color.black_22), callback, 0, fourthSpan, dyna);
            ViewBindings.setClickableSpans(this.fifthComment, fifthDisplay, getColorFromResource(this.fifthComment, R.color.grey_666), getColorFromResource(this.fifthComment, R.color.black_22), callback, 0, fifthSpan, dyna);
        }
        // Only a full rebind attaches the listener. Because the click handler reads callback and
        // position when the click happens, later setter calls need no reattaching.
        if ((dirtyFlags & 0x8L) != 0) {
            this.moreButton.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both fields are read at click time, so a click uses the latest values set, even if no
        // rebind has run since.
        ItemClickListener callback = this.callback;
        Integer position = this.position;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        callbackJavaLangObjectNull = (callback) != (null);
        // With no callback the click is ignored. Position is passed through as an Integer, so it
        // may be null here.
        if (callbackJavaLangObjectNull) {
            callback.onClick(callbackArg_0, position);
        }
    }
    /**
     * Accepts only a view whose tag is "layout/item_circle_comment_0". Any other tag, including
     * null, throws RuntimeException before a binding is made.
     */
    public static ItemCircleCommentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_circle_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCircleCommentBinding(bindingComponent, view);
    }
}
