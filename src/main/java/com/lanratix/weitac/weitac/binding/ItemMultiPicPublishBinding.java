/*
 * Binds a list of picture beans and a click listener to a grid of up to twelve picture slots, each
 * an AspectFrameLayout frame holding an ImageView, with four row layouts keyed to slots 0, 3, 6
 * and 9. The setters store a variable, set a dirty bit and request a rebind; executeBindings later
 * snapshots and clears those bits, derives frame, image and row visibility from the list's size
 * and each bean's type, and applies them. Click listeners are attached once, on the full rebind
 * the constructor starts, and each one calls back into _internalCallbackOnClick with a source id.
 * That method reads the current list and listener at click time, so replacing the listener needs
 * no view update.
 */
package com.lanratix.weitac.weitac.binding;

import android.view.View;

import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.weitac.R;

import java.util.List;

/**
 * The binding is the target of every click wrapper created in the constructor, so all clicks,
 * whichever view they come from, arrive at _internalCallbackOnClick and are told apart only by the
 * integer source id each wrapper was built with.
 */
public class ItemMultiPicPublishBinding extends android.databinding.ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing extra to
     * inflate or bind.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 29 to 40 of the bindings array; views found this way have no
     * binding expressions and are only exposed as fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers continue directly after the 29 tagged views at indices 0 to 28, so the
        // array sized 41 in the constructor covers both groups with no gaps or overlap.
        sViewsWithIds.put(R.id.simpleDraweeView, 29);
        sViewsWithIds.put(R.id.pic_1, 30);
        sViewsWithIds.put(R.id.pic_2, 31);
        sViewsWithIds.put(R.id.pic_3, 32);
        sViewsWithIds.put(R.id.pic_4, 33);
        sViewsWithIds.put(R.id.pic_5, 34);
        sViewsWithIds.put(R.id.pic_6, 35);
        sViewsWithIds.put(R.id.pic_7, 36);
        sViewsWithIds.put(R.id.pic_8, 37);
        sViewsWithIds.put(R.id.pic_9, 38);
        sViewsWithIds.put(R.id.pic_10, 39);
        sViewsWithIds.put(R.id.pic_11, 40);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    /**
     * These public ImageViews, together with simpleDraweeView, come from the id table;
     * executeBindings never changes them, so callers may configure them freely.
     */
    public final android.widget.ImageView pic1;
    public final android.widget.ImageView pic10;
    public final android.widget.ImageView pic11;
    public final android.widget.ImageView pic2;
    public final android.widget.ImageView pic3;
    public final android.widget.ImageView pic4;
    public final android.widget.ImageView pic5;
    public final android.widget.ImageView pic6;
    public final android.widget.ImageView pic7;
    public final android.widget.ImageView pic8;
    public final android.widget.ImageView pic9;
    public final android.widget.ImageView simpleDraweeView;
    /**
     * Row view whose visibility follows hasPic0, so it is GONE whenever the list is null or empty.
     */
    private final android.widget.LinearLayout pic0Layout;
    private final android.widget.ImageView pic0Image;
    /**
     * Frame for slot 0; it is VISIBLE while the list has an element at index 0 and INVISIBLE
     * otherwise, and it keeps its click listener in both states.
     */
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic0Frame;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic1Frame;
    private final android.widget.ImageView pic1Image;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic10Frame;
    private final android.widget.ImageView pic10Image;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic11Frame;
    private final android.widget.ImageView pic11Image;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic2Frame;
    private final android.widget.ImageView pic2Image;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic3Frame;
    private final android.widget.ImageView pic3Image;
    /**
     * Row view whose visibility follows hasPic3, so it appears only once the list holds at least
     * four elements.
     */
    private final android.widget.LinearLayout pic3Layout;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic4Frame;
    private final android.widget.ImageView pic4Image;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic5Frame;
    private final android.widget.ImageView pic5Image;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic6Frame;
    private final android.widget.ImageView pic6Image;
    /**
     * Row view shown only when the list has at least seven elements, keyed to hasPic6.
     */
    private final android.widget.LinearLayout pic6Layout;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic7Frame;
    private final android.widget.ImageView pic7Image;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic8Frame;
    private final android.widget.ImageView pic8Image;
    private final com.lanratix.weitac.cusviews.AspectFrameLayout pic9Frame;
    private final android.widget.ImageView pic9Image;
    /**
     * Row view shown only when the list has at least ten elements, keyed to hasPic9.
     */
    private final android.widget.LinearLayout pic9Layout;
    // variables
    private com.lanratix.weitac.databinding.adapter.ItemClickListener mCallback;
    /**
     * The bound list of picture beans; it may be null, and it is read both during executeBindings
     * and again on every click.
     */
    private java.util.List<com.lanratix.weitac.circle.bean.BeanImg> mImages;
    /**
     * Bit 0x1 marks a new callback, 0x2 new images and 0x4 a full rebind; executeBindings works on
     * a local copy, so higher bits set there never reach this field.
     */
    private long mDirtyFlags;
    /**
     * Second word of pending flags; invalidateAll clears it, and executeBindings uses only its
     * local copy to record extra branch bits.
     */
    private long mDirtyFlags2;
    // listeners
    private final android.view.View.OnClickListener pic0ImageClickListener;
    private final android.view.View.OnClickListener pic6ImageClickListener;
    private final android.view.View.OnClickListener pic1FrameClickListener;
    private final android.view.View.OnClickListener pic11ImageClickListener;
    /**
     * Source id 1, the only listener that reports a click on the whole item rather than on a
     * single slot.
     */
    private final android.view.View.OnClickListener rootClickListener;
    private final android.view.View.OnClickListener pic5ImageClickListener;
    private final android.view.View.OnClickListener pic6FrameClickListener;
    private final android.view.View.OnClickListener pic0FrameClickListener;
    private final android.view.View.OnClickListener pic10ImageClickListener;
    private final android.view.View.OnClickListener pic4ImageClickListener;
    private final android.view.View.OnClickListener pic5FrameClickListener;
    private final android.view.View.OnClickListener pic11FrameClickListener;
    private final android.view.View.OnClickListener pic9ImageClickListener;
    private final android.view.View.OnClickListener pic3ImageClickListener;
    private final android.view.View.OnClickListener pic4FrameClickListener;
    private final android.view.View.OnClickListener pic10FrameClickListener;
    private final android.view.View.OnClickListener pic8ImageClickListener;
    private final android.view.View.OnClickListener pic2FrameClickListener;
    private final android.view.View.OnClickListener pic8FrameClickListener;
    private final android.view.View.OnClickListener pic3FrameClickListener;
    private final android.view.View.OnClickListener pic9FrameClickListener;
    private final android.view.View.OnClickListener pic2ImageClickListener;
    private final android.view.View.OnClickListener pic7FrameClickListener;
    private final android.view.View.OnClickListener pic7ImageClickListener;
    private final android.view.View.OnClickListener pic1ImageClickListener;

    /**
     * Captures the views by index, builds the click wrappers and then starts a full rebind; the
     * views are captured before invalidateAll runs, because executeBindings touches all of them.
     */
    public ItemMultiPicPublishBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills an array of 41 views, matching the 29 tagged indices plus the 12 id-table slots; a
        // smaller size would leave some of the casts below reading slots that do not exist.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        // The all-ones value is overwritten by invalidateAll at the end of the constructor, which
        // sets the flags to exactly 0x4.
        this.mDirtyFlags = 0xffffffffffffffffL;
        this.mDirtyFlags2 = 0xffffffffffffffffL;
        // Index 0 is the root, which also receives source id 1's click listener.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagged views have their tag cleared once captured, so the tag is free for other uses
        // afterwards.
        this.pic0Layout = (android.widget.LinearLayout) bindings[1];
        this.pic0Layout.setTag(null);
        this.pic0Image = (android.widget.ImageView) bindings[3];
        this.pic0Image.setTag(null);
        this.pic0Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[2];
        this.pic0Frame.setTag(null);
        this.pic1Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[4];
        this.pic1Frame.setTag(null);
        this.pic1Image = (android.widget.ImageView) bindings[5];
        this.pic1Image.setTag(null);
        this.pic10Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[25];
        this.pic10Frame.setTag(null);
        this.pic10Image = (android.widget.ImageView) bindings[26];
        this.pic10Image.setTag(null);
        this.pic11Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[27];
        this.pic11Frame.setTag(null);
        this.pic11Image = (android.widget.ImageView) bindings[28];
        this.pic11Image.setTag(null);
        this.pic2Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[6];
        this.pic2Frame.setTag(null);
        this.pic2Image = (android.widget.ImageView) bindings[7];
        this.pic2Image.setTag(null);
        this.pic3Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[9];
        this.pic3Frame.setTag(null);
        this.pic3Image = (android.widget.ImageView) bindings[10];
        this.pic3Image.setTag(null);
        this.pic3Layout = (android.widget.LinearLayout) bindings[8];
        this.pic3Layout.setTag(null);
        this.pic4Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[11];
        this.pic4Frame.setTag(null);
        this.pic4Image = (android.widget.ImageView) bindings[12];
        this.pic4Image.setTag(null);
        this.pic5Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[13];
        this.pic5Frame.setTag(null);
        this.pic5Image = (android.widget.ImageView) bindings[14];
        this.pic5Image.setTag(null);
        this.pic6Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[16];
        this.pic6Frame.setTag(null);
        this.pic6Image = (android.widget.ImageView) bindings[17];
        this.pic6Image.setTag(null);
        this.pic6Layout = (android.widget.LinearLayout) bindings[15];
        this.pic6Layout.setTag(null);
        this.pic7Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[18];
        this.pic7Frame.setTag(null);
        this.pic7Image = (android.widget.ImageView) bindings[19];
        this.pic7Image.setTag(null);
        this.pic8Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[20];
        this.pic8Frame.setTag(null);
        this.pic8Image = (android.widget.ImageView) bindings[21];
        this.pic8Image.setTag(null);
        this.pic9Frame = (com.lanratix.weitac.cusviews.AspectFrameLayout) bindings[23];
        this.pic9Frame.setTag(null);
        this.pic9Image = (android.widget.ImageView) bindings[24];
        this.pic9Image.setTag(null);
        this.pic9Layout = (android.widget.LinearLayout) bindings[22];
        this.pic9Layout.setTag(null);
        // The id-table slots 30 to 40 are not in index order by number: pic10 and pic11 sit at 39
        // and 40 after pic9 at 38.
        this.pic1 = (android.widget.ImageView) bindings[30];
        this.pic10 = (android.widget.ImageView) bindings[39];
        this.pic11 = (android.widget.ImageView) bindings[40];
        this.pic2 = (android.widget.ImageView) bindings[31];
        this.pic3 = (android.widget.ImageView) bindings[32];
        this.pic4 = (android.widget.ImageView) bindings[33];
        this.pic5 = (android.widget.ImageView) bindings[34];
        this.pic6 = (android.widget.ImageView) bindings[35];
        this.pic7 = (android.widget.ImageView) bindings[36];
        this.pic8 = (android.widget.ImageView) bindings[37];
        this.pic9 = (android.widget.ImageView) bindings[38];
        this.simpleDraweeView = (android.widget.ImageView) bindings[29];
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        pic0ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        pic6ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 15);
        pic1FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        pic11ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 25);
        // Id 1 belongs to the root wrapper; ids 2 to 25 cover the twelve slots two at a time.
        rootClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        pic5ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 13);
        pic6FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 14);
        pic0FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        pic10ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 23);
        pic4ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 11);
        pic5FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 12);
        pic11FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 24);
        pic9ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 21);
        pic3ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        pic4FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 10);
        pic10FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 22);
        pic8ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 19);
        pic2FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        pic8FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 18);
        pic3FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        pic9FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 20);
        pic2ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        pic7FrameClickListener = new android.databinding.generated.callback.OnClickListener(this, 16);
        pic7ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 17);
        pic1ImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Sets the flags to 0x4 and asks for a rebind, which is the only path in this class that
        // installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
                mDirtyFlags2 = 0x0L;
        }
        // Called after the lock is released, so the rebind request does not run while this
        // binding's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either word holds any bit; both are checked under the same lock
        // the setters use, so a bit set concurrently is either seen here or set afterwards.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches a generic variable by id: 9 goes to setCallback and 11 to setImages; any
        // other id returns false and leaves all state untouched.
        boolean variableSet = true;
        // 9: callback, 11: images
        if (9 == variableId) {
            setCallback((com.lanratix.weitac.databinding.adapter.ItemClickListener) variable);
        }
        else if (11 == variableId) {
            // Unchecked cast; a value of the wrong type passed under id 11 fails only later, when
            // an element or the list's size is read.
            setImages((java.util.List<com.lanratix.weitac.circle.bean.BeanImg>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and sets bit 0x1, which lies outside the 0x6 mask, so the rebind it
     * triggers changes no views; the click handlers simply read the new value when the next click
     * arrives.
     */
    public void setCallback(com.lanratix.weitac.databinding.adapter.ItemClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 9, the same id that setVariable routes to this setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Stores the list and sets bit 0x2, which triggers a full visibility pass; mutating the same
     * list in place sets no bit, so setImages must be called again before the views reflect the
     * change.
     */
    public void setImages(java.util.List<com.lanratix.weitac.circle.bean.BeanImg> Images) {
        this.mImages = Images;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 11, the same id that setVariable routes to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Recomputes visibility from the list, and installs listeners only on a full rebind; the
        // pass uses local copies of the flags and the variables.
        long dirtyFlags = 0;
        long dirtyFlags2 = 0;
        // Snapshot and reset happen in one locked step, so a setter running during this pass sets
        // fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags2 = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        // Local copies keep the whole pass consistent even if a setter replaces a field midway.
        ItemClickListener callback = mCallback;
        List<BeanImg> images = mImages;
        // Stays 0 when the list is null, so every size comparison below gives false in that case.
        int imagesSize = 0;
        boolean isImagesNotNull = false;
        // hasPicN: images.size() > N, i.e. there is a picture at index N
        boolean hasPic0 = false;
        boolean hasPic1 = false;
        boolean hasPic2 = false;
        boolean hasPic3 = false;
        boolean hasPic4 = false;
        boolean hasPic5 = false;
        boolean hasPic6 = false;
        boolean hasPic7 = false;
        boolean hasPic8 = false;
        boolean hasPic9 = false;
        boolean hasPic10 = false;
        boolean hasPic11 = false;
        // Zero equals View.VISIBLE, so any view whose value is not computed below would be shown;
        // each value is, however, computed whenever the block that applies it runs.
        int pic0ImageVisibility = 0;
        int pic1ImageVisibility = 0;
        int pic2ImageVisibility = 0;
        int pic3ImageVisibility = 0;
        int pic4ImageVisibility = 0;
        int pic5ImageVisibility = 0;
        int pic6ImageVisibility = 0;
        int pic7ImageVisibility = 0;
        int pic8ImageVisibility = 0;
        int pic9ImageVisibility = 0;
        int pic10ImageVisibility = 0;
        int pic11ImageVisibility = 0;
        int pic0FrameVisibility = 0;
        int pic1FrameVisibility = 0;
        int pic2FrameVisibility = 0;
        int pic3FrameVisibility = 0;
        int pic4FrameVisibility = 0;
        int pic5FrameVisibility = 0;
        int pic6FrameVisibility = 0;
        int pic7FrameVisibility = 0;
        int pic8FrameVisibility = 0;
        int pic9FrameVisibility = 0;
        int pic10FrameVisibility = 0;
        int pic11FrameVisibility = 0;
        int pic0LayoutVisibility = 0;
        int pic3LayoutVisibility = 0;
        int pic6LayoutVisibility = 0;
        int pic9LayoutVisibility = 0;

        // Mask 0x6 covers both new images (0x2) and a full rebind (0x4); a callback-only change
        // (0x1) skips the whole visibility pass.
        if ((dirtyFlags & 0x6L) != 0) {
            BeanImg imagesPic0 = null;
            BeanImg imagesPic1 = null;
            BeanImg imagesPic2 = null;
            BeanImg imagesPic3 = null;
            BeanImg imagesPic4 = null;
            BeanImg imagesPic5 = null;
            BeanImg imagesPic6 = null;
            BeanImg imagesPic7 = null;
            BeanImg imagesPic8 = null;
            BeanImg imagesPic9 = null;
            BeanImg imagesPic10 = null;
            BeanImg imagesPic11 = null;
            String imagesPic0Type = null;
            String imagesPic1Type = null;
            String imagesPic2Type = null;
            String imagesPic3Type = null;
            String imagesPic4Type = null;
            String imagesPic5Type = null;
            String imagesPic6Type = null;
            String imagesPic7Type = null;
            String imagesPic8Type = null;
            String imagesPic9Type = null;
            String imagesPic10Type = null;
            String imagesPic11Type = null;
            boolean isPic0Add = false;
            boolean isPic1Add = false;
            boolean isPic2Add = false;
            boolean isPic3Add = false;
            boolean isPic4Add = false;
            boolean isPic5Add = false;
            boolean isPic6Add = false;
            boolean isPic7Add = false;
            boolean isPic8Add = false;
            boolean isPic9Add = false;
            boolean isPic10Add = false;
            boolean isPic11Add = false;

            // Reads slots 0 to 11 only when the list is non-null; for a null list every bean, and
            // so every type, stays null.
            if (images != null) {
                // read images.get(n)
                imagesPic7 = getFromList(images, 7);
                imagesPic2 = getFromList(images, 2);
                imagesPic8 = getFromList(images, 8);
                imagesPic6 = getFromList(images, 6);
                imagesPic1 = getFromList(images, 1);
                imagesPic11 = getFromList(images, 11);
                imagesPic5 = getFromList(images, 5);
                imagesPic0 = getFromList(images, 0);
                imagesPic3 = getFromList(images, 3);
                imagesPic10 = getFromList(images, 10);
                imagesPic9 = getFromList(images, 9);
                imagesPic4 = getFromList(images, 4);
            }
                // read images != null
                isImagesNotNull = images != null;
            if((dirtyFlags & 0x6L) != 0) {
                // The bits set here for a non-null list form the mask 0x1111400440044100 in the
                // first word and 0x1040 in the second, which gate the size reads further down.
                if(isImagesNotNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlags |= 0x10000000000000L;
                        dirtyFlags |= 0x100000000000000L;
                        dirtyFlags |= 0x1000000000000000L;
                        dirtyFlags2 |= 0x40L;
                        dirtyFlags2 |= 0x1000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags |= 0x8000000000000L;
                        dirtyFlags |= 0x80000000000000L;
                        dirtyFlags |= 0x800000000000000L;
                        dirtyFlags2 |= 0x20L;
                        dirtyFlags2 |= 0x800L;
                }
            }
                // Type is read only for non-null beans, so a missing element leaves its type null
                // and its add flag false.
                if (imagesPic7 != null) {
                    // read images.get(7).type
                    imagesPic7Type = imagesPic7.getType();
                }
                if (imagesPic2 != null) {
                    // read images.get(2).type
                    imagesPic2Type = imagesPic2.getType();
                }
                if (imagesPic8 != null) {
                    // read images.get(8).type
                    imagesPic8Type = imagesPic8.getType();
                }
                if (imagesPic6 != null) {
                    // read images.get(6).type
                    imagesPic6Type = imagesPic6.getType();
                }
                if (imagesPic1 != null) {
                    // read images.get(1).type
                    imagesPic1Type = imagesPic1.getType();
                }
                if (imagesPic11 != null) {
                    // read images.get(11).type
                    imagesPic11Type = imagesPic11.getType();
                }
                if (imagesPic5 != null) {
                    // read images.get(5).type
                    imagesPic5Type = imagesPic5.getType();
                }
                if (imagesPic0 != null) {
                    // read images.get(0).type
                    imagesPic0Type = imagesPic0.getType();
                }
                if (imagesPic3 != null) {
                    // read images.get(3).type
                    imagesPic3Type = imagesPic3.getType();
                }
                if (imagesPic10 != null) {
                    // read images.get(10).type
                    imagesPic10Type = imagesPic10.getType();
                }
                if (imagesPic9 != null) {
                    // read images.get(9).type
                    imagesPic9Type = imagesPic9.getType();
                }
                if (imagesPic4 != null) {
                    // read images.get(4).type
                    imagesPic4Type = imagesPic4.getType();
                }

                // read images.get(7).type.equals("add")
                if (imagesPic7Type != null) {
                    isPic7Add = imagesPic7Type.equals("add");
                }
            // These branch bits go only into the local copy of the flags; the visibility values
            // are computed directly from the add flags further down.
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic7Add) {
                        dirtyFlags2 |= 0x10000L;
                } else {
                        dirtyFlags2 |= 0x8000L;
                }
            }
                // read images.get(2).type.equals("add")
                if (imagesPic2Type != null) {
                    isPic2Add = imagesPic2Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic2Add) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read images.get(8).type.equals("add")
                if (imagesPic8Type != null) {
                    isPic8Add = imagesPic8Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic8Add) {
                        dirtyFlags |= 0x40000000000000L;
                } else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
                // read images.get(6).type.equals("add")
                if (imagesPic6Type != null) {
                    isPic6Add = imagesPic6Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic6Add) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read images.get(1).type.equals("add")
                if (imagesPic1Type != null) {
                    isPic1Add = imagesPic1Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic1Add) {
                        dirtyFlags2 |= 0x1L;
                } else {
                        dirtyFlags |= 0x8000000000000000L;
                }
            }
                // read images.get(11).type.equals("add")
                if (imagesPic11Type != null) {
                    isPic11Add = imagesPic11Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic11Add) {
                        dirtyFlags |= 0x40000000000L;
                } else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
                // read images.get(5).type.equals("add")
                if (imagesPic5Type != null) {
                    isPic5Add = imagesPic5Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic5Add) {
                        dirtyFlags |= 0x100000000L;
                } else {
                        dirtyFlags |= 0x80000000L;
                }
            }
                // read images.get(0).type.equals("add")
                if (imagesPic0Type != null) {
                    isPic0Add = imagesPic0Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic0Add) {
                        dirtyFlags2 |= 0x40000L;
                } else {
                        dirtyFlags2 |= 0x20000L;
                }
            }
                // read images.get(3).type.equals("add")
                if (imagesPic3Type != null) {
                    isPic3Add = imagesPic3Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic3Add) {
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x8000000L;
                }
            }
                // read images.get(10).type.equals("add")
                if (imagesPic10Type != null) {
                    isPic10Add = imagesPic10Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic10Add) {
                        dirtyFlags |= 0x10000000000L;
                } else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
                // read images.get(9).type.equals("add")
                if (imagesPic9Type != null) {
                    isPic9Add = imagesPic9Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic9Add) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
                // read images.get(4).type.equals("add")
                if (imagesPic4Type != null) {
                    isPic4Add = imagesPic4Type.equals("add");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPic4Add) {
                        dirtyFlags |= 0x4000000000000L;
                } else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }

            // the "add" placeholder hides the image of its slot
            pic8ImageVisibility = isPic8Add ? View.GONE : View.VISIBLE;
            pic4ImageVisibility = isPic4Add ? View.GONE : View.VISIBLE;
            pic11ImageVisibility = isPic11Add ? View.GONE : View.VISIBLE;
            pic10ImageVisibility = isPic10Add ? View.GONE : View.VISIBLE;
            pic5ImageVisibility = isPic5Add ? View.GONE : View.VISIBLE;
            pic3ImageVisibility = isPic3Add ? View.GONE : View.VISIBLE;
            pic9ImageVisibility = isPic9Add ? View.GONE : View.VISIBLE;
            pic6ImageVisibility = isPic6Add ? View.GONE : View.VISIBLE;
            pic2ImageVisibility = isPic2Add ? View.GONE : View.VISIBLE;
            pic0ImageVisibility = isPic0Add ? View.GONE : View.VISIBLE;
            pic7ImageVisibility = isPic7Add ? View.GONE : View.VISIBLE;
            pic1ImageVisibility = isPic1Add ? View.GONE : View.VISIBLE;
        }

        // Enters if any non-null branch bit is set; for example, a non-null list sets 0x100 in the
        // first word and 0x40 in the second, so both tests pass and the size is read once.
        if ((dirtyFlags & 0x1111400440044100L) != 0 || (dirtyFlags2 & 0x1040L) != 0) {
            if (images != null) {
                // read images.size()
                imagesSize = images.size();
            }
            // Each comparison runs only if its bit was set by the non-null branch; for a size of
            // 4, hasPic0 to hasPic3 become true and hasPic4 to hasPic11 stay false.
            if ((dirtyFlags & 0x4000L) != 0) {
                hasPic3 = imagesSize > 3;
            }
            if ((dirtyFlags & 0x100000000000000L) != 0) {
                hasPic11 = imagesSize > 11;
            }
            if ((dirtyFlags & 0x1000000000000000L) != 0) {
                hasPic4 = imagesSize > 4;
            }
            if ((dirtyFlags & 0x1000000000000L) != 0) {
                hasPic9 = imagesSize > 9;
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                hasPic0 = imagesSize > 0;
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                hasPic5 = imagesSize > 5;
            }
            if ((dirtyFlags2 & 0x40L) != 0) {
                hasPic6 = imagesSize > 6;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                hasPic1 = imagesSize > 1;
            }
            if ((dirtyFlags & 0x10000000000000L) != 0) {
                hasPic2 = imagesSize > 2;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                hasPic10 = imagesSize > 10;
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                hasPic7 = imagesSize > 7;
            }
            if ((dirtyFlags2 & 0x1000L) != 0) {
                hasPic8 = imagesSize > 8;
            }
        }

        // For a null list every presence flag is forced to false, whatever the earlier size block
        // left in them.
        if ((dirtyFlags & 0x6L) != 0) {
            // read images != null ? images.size() > n : false
            if (!isImagesNotNull) {
                hasPic1 = false;
                hasPic3 = false;
                hasPic10 = false;
                hasPic5 = false;
                hasPic7 = false;
                hasPic0 = false;
                hasPic9 = false;
                hasPic2 = false;
                hasPic11 = false;
                hasPic4 = false;
                hasPic6 = false;
                hasPic8 = false;
            }
            if((dirtyFlags & 0x6L) != 0) {
                // The bits set from the presence flags are recorded in the local copy only; the
                // visibility values below are computed straight from those flags.
                if(hasPic1) {
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic3) {
                        dirtyFlags |= 0x100000000000L;
                        dirtyFlags2 |= 0x4000L;
                } else {
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags2 |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic10) {
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic5) {
                        dirtyFlags |= 0x1000000000L;
                } else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic7) {
                        dirtyFlags2 |= 0x10L;
                } else {
                        dirtyFlags2 |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic0) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000000000000L;
                } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000000000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic9) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags2 |= 0x100L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags2 |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic2) {
                        dirtyFlags |= 0x4000000000000000L;
                } else {
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic11) {
                        dirtyFlags |= 0x4000000000L;
                } else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic4) {
                        dirtyFlags2 |= 0x4L;
                } else {
                        dirtyFlags2 |= 0x2L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic6) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(hasPic8) {
                        dirtyFlags2 |= 0x400L;
                } else {
                        dirtyFlags2 |= 0x200L;
                }
            }

            // frames past the end of the list stay invisible, rows without any picture are gone
            pic1FrameVisibility = hasPic1 ? View.VISIBLE : View.INVISIBLE;
            // Row visibility follows the first slot of each group: slot 3 for this row, then 6 and
            // 9; with 4 elements, the rows keyed to 0 and 3 show while those keyed to 6 and 9 are
            // GONE.
            pic3LayoutVisibility = hasPic3 ? View.VISIBLE : View.GONE;
            pic3FrameVisibility = hasPic3 ? View.VISIBLE : View.INVISIBLE;
            pic10FrameVisibility = hasPic10 ? View.VISIBLE : View.INVISIBLE;
            pic5FrameVisibility = hasPic5 ? View.VISIBLE : View.INVISIBLE;
            pic7FrameVisibility = hasPic7 ? View.VISIBLE : View.INVISIBLE;
            pic0FrameVisibility = hasPic0 ? View.VISIBLE : View.INVISIBLE;
            pic0LayoutVisibility = hasPic0 ? View.VISIBLE : View.GONE;
            pic9FrameVisibility = hasPic9 ? View.VISIBLE : View.INVISIBLE;
            pic9LayoutVisibility = hasPic9 ? View.VISIBLE : View.GONE;
            pic2FrameVisibility = hasPic2 ? View.VISIBLE : View.INVISIBLE;
            pic11FrameVisibility = hasPic11 ? View.VISIBLE : View.INVISIBLE;
            pic4FrameVisibility = hasPic4 ? View.VISIBLE : View.INVISIBLE;
            pic6FrameVisibility = hasPic6 ? View.VISIBLE : View.INVISIBLE;
            pic6LayoutVisibility = hasPic6 ? View.VISIBLE : View.GONE;
            pic8FrameVisibility = hasPic8 ? View.VISIBLE : View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.rootLayout.setOnClickListener(rootClickListener);
            this.pic3Image.setOnClickListener(pic3ImageClickListener);
            this.pic4Frame.setOnClickListener(pic4FrameClickListener);
            this.pic4Image.setOnClickListener(pic4ImageClickListener);
            this.pic5Frame.setOnClickListener(pic5FrameClickListener);
            this.pic5Image.setOnClickListener(pic5ImageClickListener);
            this.pic6Frame.setOnClickListener(pic6FrameClickListener);
            this.pic6Image.setOnClickListener(pic6ImageClickListener);
            this.pic7Frame.setOnClickListener(pic7FrameClickListener);
            this.pic7Image.setOnClickListener(pic7ImageClickListener);
            this.pic0Frame.setOnClickListener(pic0FrameClickListener);
            this.pic8Frame.setOnClickListener(pic8FrameClickListener);
            this.pic8Image.setOnClickListener(pic8ImageClickListener);
            this.pic9Frame.setOnClickListener(pic9FrameClickListener);
            this.pic9Image.setOnClickListener(pic9ImageClickListener);
            this.pic10Frame.setOnClickListener(pic10FrameClickListener);
            this.pic10Image.setOnClickListener(pic10ImageClickListener);
            this.pic11Frame.setOnClickListener(pic11FrameClickListener);
            this.pic11Image.setOnClickListener(pic11ImageClickListener);
            this.pic0Image.setOnClickListener(pic0ImageClickListener);
            this.pic1Frame.setOnClickListener(pic1FrameClickListener);
            this.pic1Image.setOnClickListener(pic1ImageClickListener);
            this.pic2Frame.setOnClickListener(pic2FrameClickListener);
            this.pic2Image.setOnClickListener(pic2ImageClickListener);
            this.pic3Frame.setOnClickListener(pic3FrameClickListener);
        }
        // Applies all 28 frame, image and row visibilities together, always from the same snapshot
        // of the list.
        if ((dirtyFlags & 0x6L) != 0) {
            this.pic0Layout.setVisibility(pic0LayoutVisibility);
            this.pic3Image.setVisibility(pic3ImageVisibility);
            this.pic4Frame.setVisibility(pic4FrameVisibility);
            this.pic4Image.setVisibility(pic4ImageVisibility);
            this.pic5Frame.setVisibility(pic5FrameVisibility);
            this.pic5Image.setVisibility(pic5ImageVisibility);
            this.pic6Layout.setVisibility(pic6LayoutVisibility);
            this.pic6Frame.setVisibility(pic6FrameVisibility);
            this.pic6Image.setVisibility(pic6ImageVisibility);
            this.pic7Frame.setVisibility(pic7FrameVisibility);
            this.pic7Image.setVisibility(pic7ImageVisibility);
            this.pic0Frame.setVisibility(pic0FrameVisibility);
            this.pic8Frame.setVisibility(pic8FrameVisibility);
            this.pic8Image.setVisibility(pic8ImageVisibility);
            this.pic9Layout.setVisibility(pic9LayoutVisibility);
            this.pic9Frame.setVisibility(pic9FrameVisibility);
            this.pic9Image.setVisibility(pic9ImageVisibility);
            this.pic10Frame.setVisibility(pic10FrameVisibility);
            this.pic10Image.setVisibility(pic10ImageVisibility);
            this.pic11Frame.setVisibility(pic11FrameVisibility);
            this.pic11Image.setVisibility(pic11ImageVisibility);
            this.pic0Image.setVisibility(pic0ImageVisibility);
            this.pic1Frame.setVisibility(pic1FrameVisibility);
            this.pic1Image.setVisibility(pic1ImageVisibility);
            this.pic2Frame.setVisibility(pic2FrameVisibility);
            this.pic2Image.setVisibility(pic2ImageVisibility);
            this.pic3Layout.setVisibility(pic3LayoutVisibility);
            this.pic3Frame.setVisibility(pic3FrameVisibility);
        }
        // batch finished
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Routes by source id: 1 reports the whole item, and ids 2 to 25 map to slot (id - 2) / 2
        // using integer division, so 16 and 17 both give slot 7.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null) {
                    // Passes the list as it is, even when null; only the listener is checked here.
                    callback.onItemClick(callbackArg_0, images);
                }
                break;
            }
            // The frame of slot 0; it stays visible for an "add" element, so that element's bean
            // is still delivered here.
            case 2: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                // Both the listener and the list must be present; the slot index passed as the
                // last argument always matches the index read from the list.
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 0), 0);
                }
                break;
            }
            // The image of slot 0; it is GONE for an "add" element, so in that case only the
            // frame's case 2 can fire.
            case 3: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 0), 0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 1), 1);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 1), 1);
                }
                break;
            }
            // Frame of slot 2: (6 - 2) / 2 gives 2.
            case 6: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 2), 2);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 2), 2);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 3), 3);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 3), 3);
                }
                break;
            }
            // Frame of slot 4, the middle slot of the row keyed to slot 3.
            case 10: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 4), 4);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 4), 4);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 5), 5);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 5), 5);
                }
                break;
            }
            // Frame of slot 6, whose presence also controls that row's visibility.
            case 14: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 6), 6);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 6), 6);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 7), 7);
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 7), 7);
                }
                break;
            }
            // Frame of slot 8: (18 - 2) / 2 gives 8, and case 19 handles the image of the same
            // slot.
            case 18: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 8), 8);
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 8), 8);
                }
                break;
            }
            case 20: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 9), 9);
                }
                break;
            }
            case 21: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 9), 9);
                }
                break;
            }
            // Frame of slot 10: (22 - 2) / 2 gives 10.
            case 22: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 10), 10);
                }
                break;
            }
            case 23: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 10), 10);
                }
                break;
            }
            case 24: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 11), 11);
                }
                break;
            }
            // Image of slot 11, the last slot; (25 - 2) / 2 gives 11 by integer division.
            case 25: {
                // localize variables for thread safety
                List<BeanImg> images = mImages;
                ItemClickListener callback = mCallback;
                if (callback != null && images != null) {
                    callback.onPicClick(callbackArg_0, getFromList(images, 11), 11);
                }
                break;
            }
            // An unknown source id is ignored, so a wrapper built with any other id would never
            // reach a callback.
            default:
                break;
        }
    }

    /**
     * Wraps an already inflated view, but only if its tag is the expected layout marker; otherwise
     * it throws and builds no binding.
     */
    public static ItemMultiPicPublishBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal's equals treats a null tag as a mismatch, so an untagged view throws here
        // rather than failing on a null check.
        if (!"layout/item_multi_pic_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor then runs the full first rebind and attaches every listener before the
        // binding is returned.
        return new ItemMultiPicPublishBinding(bindingComponent, view);
    }
}
