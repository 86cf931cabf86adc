/*
 * Binds one feed item's thumbnail list to a row of three PhotoViews in a LinearLayout, showing as
 * many photos as the list has images. Each setter stores a variable, sets a dirty bit and requests
 * a rebind. executeBindings later takes and clears those bits under the lock, works out visibility
 * and image URLs from the dyna's thumb list, and pushes them to the views. All three click
 * callbacks go through _internalCallbackOnClick, which reads the listener and position at click
 * time, so changing either needs no view update.
 */
package com.lanratix.weitac.weitac.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bm.library.PhotoView;
import com.lanratix.weitac.circle.bean.BeanDyna;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.databinding.viewmodule.ViewBindings;

import java.util.List;

public class ItemMultiPicBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so there are no included layouts and no views looked up by id; mapBindings
     * finds all five views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private BeanDyna dyna;
    private Integer position;
    private ItemClickListener listener;

    public final LinearLayout layoutFirst;
    private final LinearLayout layoutMore;
    public final PhotoView photoFirst;
    public final PhotoView photoSecond;
    public final PhotoView photoThird;

    /**
     * Source ids are clickListenerFirst 2, clickListenerSecond 3 and clickListenerThird 1.
     * executeBindings attaches them to photoFirst, photoSecond and photoThird, so those photos
     * report ids 1, 2 and 3.
     */
    private final View.OnClickListener clickListenerFirst;
    private final View.OnClickListener clickListenerSecond;
    private final View.OnClickListener clickListenerThird;

    /**
     * Bit 0x1 marks dyna, 0x2 position, 0x4 listener and 0x8 a full invalidation. executeBindings
     * ORs higher bits into its local copy to record which branch each derived value took. Starting
     * at -1 leaves every bit set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemMultiPicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills the five slots from the tagged views, and each tag is cleared once its
        // view is held. setRootTag then records this binding on the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutFirst = (LinearLayout) bindings[0];
        this.layoutFirst.setTag(null);
        this.layoutMore = (LinearLayout) bindings[1];
        this.layoutMore.setTag(null);
        this.photoFirst = (PhotoView) bindings[2];
        this.photoFirst.setTag(null);
        this.photoSecond = (PhotoView) bindings[3];
        this.photoSecond.setTag(null);
        this.photoThird = (PhotoView) bindings[4];
        this.photoThird.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerFirst = new android.databinding.generated.callback.OnClickListener(this, 2);
        clickListenerSecond = new android.databinding.generated.callback.OnClickListener(this, 3);
        clickListenerThird = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit, so the first pass both attaches the click listeners and
        // binds the images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 0x8 alone reaches every branch: the listener
            // branch tests 0x8 and the image branches test 0x9.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (7 == variableId) {
            setDyna((BeanDyna) variable);
        }
        else if (16 == variableId) {
            setPosition((Integer) variable);
        }
        else if (9 == variableId) {
            setListener((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDyna(BeanDyna dyna) {
        this.dyna = dyna;
        synchronized(this) {
            // Bit 0x1 is part of the 0x9 mask, so a new dyna recomputes every visibility and
            // image.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x2; the click callback reads the new
            // position straight from the field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x4 likewise reaches no branch, since the listener is read only when a click
            // arrives.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the bits under the setters' lock means a setter that runs during
            // this pass sets fresh bits, and a later pass picks them up.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dynaThumbFirst = null;
        BeanDyna dyna = this.dyna;
        List<BeanImg> dynaThumb = null;
        boolean showThird = false;
        int photoSecondVisibility = 0;
        boolean showSecond = false;
        String dynaThumbSecond = null;
        boolean hasFirst = false;
        Integer position = this.position;
        int photoFirstVisibility = 0;
        boolean showFirst = false;
        ItemClickListener listener = this.listener;
        int photoThirdVisibility = 0;
        int layoutMoreVisibility = 0;
        boolean hasThird = false;
        boolean dynaThumbCondition;

        // For a non-null thumb list, bits 0x800, 0x8000 and 0x80000 are added; they gate the size
        // checks for the third, second and first photo below.
        if ((dirtyFlags & 0x9L) != 0) {
            if (dyna != null) {
                dynaThumb = dyna.getThumb();
            }
            dynaThumbCondition = dynaThumb != null;
            if ((dirtyFlags & 0x9L) != 0) {
                if (dynaThumbCondition) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x8000L | 0x80000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L | 0x40000L;
                }
            }
        }
        else {
            dynaThumb = null;
            dynaThumbCondition = false;
        }

        // Each photo is shown only when the thumb list holds enough images
        boolean hasSecond;
        // A null list counts as size 0. For example, two images give hasFirst true (2 > 0),
        // hasSecond true (2 > 1) and hasThird false (2 > 2 fails).
        if ((dirtyFlags & 0x88800L) != 0) {
            int size;
            if (dynaThumb != null) {
                size = dynaThumb.size();
            }
            else {
                size = 0;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                hasSecond = size > 1;
            }
            else {
                hasSecond = false;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                hasFirst = size > 0;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                hasThird = size > 2;
            }
        }
        else {
            hasSecond = false;
            hasFirst = false;
        }

        // A null thumb list forces all three flags to false. The bits set here (0x200, 0x80 and
        // 0x20) decide which image lookups run, so each index is read only when the size check
        // proved it exists.
        if ((dirtyFlags & 0x9L) != 0) {
            if (!dynaThumbCondition) {
                hasThird = false;
            }
            if (!dynaThumbCondition) {
                hasSecond = false;
            }
            if (!dynaThumbCondition) {
                hasFirst = false;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (hasThird) {
                    dirtyFlags = 0x200L | dirtyFlags | 0x200000L;
                }
                else {
                    dirtyFlags = 0x100L | dirtyFlags | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (hasSecond) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x2000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x1000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (hasFirst) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x20000L | 0x800000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x10000L | 0x400000L;
                }
            }
            showThird = hasThird;
            photoSecondVisibility = hasSecond ? View.VISIBLE : View.INVISIBLE;
            showSecond = hasSecond;
            photoFirstVisibility = hasFirst ? View.VISIBLE : View.INVISIBLE;
            showFirst = hasFirst;
            photoThirdVisibility = hasThird ? View.VISIBLE : View.INVISIBLE;
            // The whole row collapses with GONE only when there is no first image. Single photos
            // use INVISIBLE, so the remaining ones keep their place in the row.
            layoutMoreVisibility = hasFirst ? View.VISIBLE : View.GONE;
        }
        // getFromList runs only for an index that is known to be present. An image without a thumb
        // leaves the URL null.
        if ((dirtyFlags & 0x80L) != 0) {
            BeanImg image;
            if (dynaThumb != null) {
                image = getFromList(dynaThumb, 1);
            }
            else {
                image = null;
            }
            if (image != null) {
                dynaThumbSecond = image.getThumb();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            BeanImg image;
            if (dynaThumb != null) {
                image = getFromList(dynaThumb, 0);
            }
            else {
                image = null;
            }
            if (image != null) {
                dynaThumbFirst = image.getThumb();
            }
        }
        String dynaThumbThird;
        if ((dirtyFlags & 0x200L) != 0) {
            BeanImg image;
            if (dynaThumb != null) {
                image = getFromList(dynaThumb, 2);
            }
            else {
                image = null;
            }
            if (image != null) {
                dynaThumbThird = image.getThumb();
            }
            else {
                dynaThumbThird = null;
            }
        }
        else {
            dynaThumbThird = null;
        }
        String photoFirstThumb;
        String photoSecondThumb;
        if ((dirtyFlags & 0x9L) != 0) {
            // A hidden photo gets a single space, not null, as the URL passed to loadImage.
            photoFirstThumb = showFirst ? dynaThumbFirst : " ";
            photoSecondThumb = showSecond ? dynaThumbSecond : " ";
            if (!showThird) {
                dynaThumbThird = " ";
            }
        }
        else {
            // These nulls never reach loadImage, because the image calls below sit under the same
            // 0x9 mask.
            dynaThumbThird = null;
            photoSecondThumb = null;
            photoFirstThumb = null;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.layoutMore.setVisibility(layoutMoreVisibility);
            this.photoFirst.setVisibility(photoFirstVisibility);
            ViewBindings.loadImage(this.photoFirst, photoFirstThumb);
            this.photoSecond.setVisibility(photoSecondVisibility);
            ViewBindings.loadImage(this.photoSecond, photoSecondThumb);
            this.photoThird.setVisibility(photoThirdVisibility);
            ViewBindings.loadImage(this.photoThird, dynaThumbThird);
        }
        // Listeners are attached only on a full invalidation, since the callbacks fetch the
        // listener and position when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.photoFirst.setOnClickListener(clickListenerThird);
            this.photoSecond.setOnClickListener(clickListenerFirst);
            this.photoThird.setOnClickListener(clickListenerSecond);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Every source id does the same thing: it hands the clicked view and the current position,
        // which may be null, to the listener. With no listener the click is dropped.
        switch (sourceId) {
            case 1: {
                ItemClickListener listener = this.listener;
                Integer position = this.position;
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
                break;
            }
            case 2: {
                ItemClickListener listener = this.listener;
                Integer position = this.position;
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
                break;
            }
            case 3: {
                ItemClickListener listener = this.listener;
                Integer position = this.position;
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
                break;
            }
            default:
                break;
        }
    }

    public static ItemMultiPicBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; any other view throws instead of being
        // bound with the wrong slots.
        if (!"layout/item_multi_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMultiPicBinding(bindingComponent, view);
    }
}
