/*
 * Shows up to three images of a BeanManuscript side by side and sends clicks on any of them to one
 * ItemClickListener together with the manuscript and a position. executeBindings() reads the
 * manuscript's imgs array and checks slots 0, 1 and 2 for a non-null entry with a non-empty url,
 * setting each image VISIBLE or INVISIBLE. To choose branches it ORs extra bits into its local
 * copy of the flags and tests them further down. The three click callbacks are attached only on a
 * full rebind and read listener, manuscript and position from the fields at click time. Binding
 * only sets visibility; nothing here loads image content into the views.
 */
package com.lanratix.weitac.weitac.binding;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.databinding.adapter.ItemClickListener;
import com.lanratix.weitac.publish.bean.BeanManuscript;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds a row of up to three manuscript images. Dirty bits: 0x1 manuscript, 0x2 position, 0x8
 * listener, 0x10 full rebind. Higher bits are set only on the local copy inside executeBindings() to pick
 * branches for that pass.
 */
public class ItemManuscriptPhotoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; invalidateAll() in the constructor replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout root;

    public final RoundedImageView firstImage;

    public final RoundedImageView secondImage;

    public final RoundedImageView thirdImage;

    private BeanManuscript manuscript;

    private Integer position;

    private Context context;

    private ItemClickListener listener;

    /**
     * There is one callback per image, told apart by the source id given in the constructor: 1 for
     * the first, 2 for the second, 3 for the third.
     */
    private final View.OnClickListener secondImageListener;

    private final View.OnClickListener thirdImageListener;

    private final View.OnClickListener firstImageListener;


    public ItemManuscriptPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings() returns 4 views, and the casts rely on the layout placing root at slot 0
        // and the three images at slots 1, 2 and 3 in order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.firstImage = ((RoundedImageView) bindings[1]);
        this.firstImage.setTag(null);
        this.secondImage = ((RoundedImageView) bindings[2]);
        this.secondImage.setTag(null);
        this.thirdImage = ((RoundedImageView) bindings[3]);
        this.thirdImage.setTag(null);
        setRootTag(root);
        // These source ids must match the cases in _internalCallbackOnClick(). All three cases
        // make the same call, so only the clicked view passed along shows which image was hit.
        secondImageListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        thirdImageListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        firstImageListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first pass runs with 0x10, which passes the listener mask and every 0x11 visibility
        // mask, so all views are set once.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unmatched id returns false; a value of the wrong type for a matched id throws
        // ClassCastException at the cast.
        if (5 == variableId) {
            setManuscript((BeanManuscript) variable);
        } else if (16 == variableId) {
            setPosition((Integer) variable);
        } else if (4 == variableId) {
            setContext((Context) variable);
        } else if (9 == variableId) {
            setListener((ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x1 is part of the 0x11 mask, so a new manuscript recomputes all three visibilities and
     * leaves the click listeners attached.
     */
    public void setManuscript(BeanManuscript manuscript) {
        this.manuscript = manuscript;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Position is read only by the click callback. No mask in executeBindings() tests 0x2, so a position change
     * alone redraws nothing.
     */
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
     * 0x8 appears in no mask of executeBindings(); the click callbacks pick up the new listener
     * from the field on the next click.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so the bits ORed into dirtyFlags below
        // affect only this pass, and a setter that runs meanwhile schedules the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // manuscript
        BeanManuscript manuscript = this.manuscript;
        // position
        Integer position = this.position;
        // listener
        ItemClickListener listener = this.listener;
        // manuscript.imgs == null
        boolean manuscriptImgsJavaLangObjectNull = false;
        // manuscript.imgs
        BeanImg[] manuscriptImgs = null;
        // manuscript.imgs[0] != null
        boolean manuscriptImgs0JavaLangObjectNull = false;
        // manuscript.imgs[2] != null
        boolean manuscriptImgs2JavaLangObjectNull = false;
        // manuscript.imgs[1] != null
        boolean manuscriptImgs1JavaLangObjectNull = false;
        // manuscript.imgs[0]
        BeanImg manuscriptImgs0 = null;
        // manuscript.imgs[1]
        BeanImg manuscriptImgs1 = null;
        // manuscript.imgs[2]
        BeanImg manuscriptImgs2 = null;
        // manuscript.imgs[1].url
        String manuscriptImgs1Url = null;
        // manuscript.imgs[2].url
        String manuscriptImgs2Url = null;
        // manuscript.imgs[0].url
        String manuscriptImgs0Url = null;
        // manuscript.imgs[0].url is not empty
        boolean manuscriptImgs0HasUrl = false;
        // manuscript.imgs[1].url is not empty
        boolean manuscriptImgs1HasUrl = false;
        // manuscript.imgs[2].url is not empty
        boolean manuscriptImgs2HasUrl = false;

            // This block runs on a manuscript change or a full rebind. A null manuscript leaves
            // imgs null, which the later steps treat as three empty slots.
            if ((dirtyFlags & 0x11L) != 0) {


                    if (manuscript != null) {
                        // read manuscript.imgs
                        manuscriptImgs = manuscript.getImgs();
                    }


                // read manuscript.imgs == null
                manuscriptImgsJavaLangObjectNull = (manuscriptImgs) == (null);
                // Of the bits chosen here, only 0x1000, 0x10000 and 0x400000 from the non-null
                // branch are tested below; they enable the reads of slots 0, 2 and 1.
                if ((dirtyFlags & 0x11L) != 0) {
                    if (manuscriptImgsJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
            }

            // ViewDataBinding.getFromList() returns null for an index outside the list, so an
            // array with one image gives null for slots 1 and 2 instead of throwing.
            if ((dirtyFlags & 0x1000L) != 0) {
                if (manuscriptImgs != null) {
                    // read manuscript.imgs[0]
                    manuscriptImgs0 = getFromList(java.util.Arrays.asList(manuscriptImgs), 0);
                }


                // read manuscript.imgs[0] != null
                manuscriptImgs0JavaLangObjectNull = (manuscriptImgs0) != (null);
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (manuscriptImgs != null) {
                    // read manuscript.imgs[2]
                    manuscriptImgs2 = getFromList(java.util.Arrays.asList(manuscriptImgs), 2);
                }


                // read manuscript.imgs[2] != null
                manuscriptImgs2JavaLangObjectNull = (manuscriptImgs2) != (null);
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if (manuscriptImgs != null) {
                    // read manuscript.imgs[1]
                    manuscriptImgs1 = getFromList(java.util.Arrays.asList(manuscriptImgs), 1);
                }


                // read manuscript.imgs[1] != null
                manuscriptImgs1JavaLangObjectNull = (manuscriptImgs1) != (null);
            }
        // With a null array every slot counts as empty. Each non-null entry then picks 0x40, 0x100
        // or 0x100000, which run the url reads below. A null entry picks 0x20, 0x80 or 0x80000 and
        // skips them.
        if ((dirtyFlags & 0x11L) != 0) {
                if (manuscriptImgsJavaLangObjectNull) {
                    manuscriptImgs0JavaLangObjectNull = false;
                    manuscriptImgs1JavaLangObjectNull = false;
                    manuscriptImgs2JavaLangObjectNull = false;
                }
            if ((dirtyFlags & 0x11L) != 0) {
                if (manuscriptImgs0JavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (manuscriptImgs1JavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (manuscriptImgs2JavaLangObjectNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            // Without a manuscript change or full rebind no slot is examined, and the 0x11 blocks
            // further down leave visibility untouched in this pass.
            manuscriptImgs0JavaLangObjectNull = false;
            manuscriptImgs1JavaLangObjectNull = false;
            manuscriptImgs2JavaLangObjectNull = false;
        }

            // The slot is read again along with its url. TextUtils.isEmpty() is true for null and
            // for an empty string, so a missing url and an empty one both count as no image.
            if ((dirtyFlags & 0x40L) != 0) {
                if (manuscriptImgs != null) {
                    // read manuscript.imgs[0]
                    manuscriptImgs0 = getFromList(java.util.Arrays.asList(manuscriptImgs), 0);
                }
                if (manuscriptImgs0 != null) {
                    // read manuscript.imgs[0].url
                    manuscriptImgs0Url = manuscriptImgs0.getUrl();
                }
                manuscriptImgs0HasUrl = !TextUtils.isEmpty(manuscriptImgs0Url);
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                if (manuscriptImgs != null) {
                    // read manuscript.imgs[2]
                    manuscriptImgs2 = getFromList(java.util.Arrays.asList(manuscriptImgs), 2);
                }
                if (manuscriptImgs2 != null) {
                    // read manuscript.imgs[2].url
                    manuscriptImgs2Url = manuscriptImgs2.getUrl();
                }
                manuscriptImgs2HasUrl = !TextUtils.isEmpty(manuscriptImgs2Url);
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (manuscriptImgs != null) {
                    // read manuscript.imgs[1]
                    manuscriptImgs1 = getFromList(java.util.Arrays.asList(manuscriptImgs), 1);
                }
                if (manuscriptImgs1 != null) {
                    // read manuscript.imgs[1].url
                    manuscriptImgs1Url = manuscriptImgs1.getUrl();
                }
                manuscriptImgs1HasUrl = !TextUtils.isEmpty(manuscriptImgs1Url);
            }

            // These defaults equal View.VISIBLE, but they reach the views only inside 0x11 blocks,
            // where they are always reassigned first.
            int firstImageVisibility = 0;
            int secondImageVisibility = 0;
            int thirdImageVisibility = 0;

        // A null entry never shows, whatever was computed for its url. Example: with two entries,
        // the first with a non-empty url and the second with an empty url, slot 0 is VISIBLE, slot
        // 1 is INVISIBLE for its empty url and slot 2 is INVISIBLE because getFromList() gave
        // null. Entries past index 2 are never read.
        if ((dirtyFlags & 0x11L) != 0) {
            if (!manuscriptImgs0JavaLangObjectNull) {
                manuscriptImgs0HasUrl = false;
            }
            if (!manuscriptImgs1JavaLangObjectNull) {
                manuscriptImgs1HasUrl = false;
            }
            if (!manuscriptImgs2JavaLangObjectNull) {
                manuscriptImgs2HasUrl = false;
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (manuscriptImgs0HasUrl) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (manuscriptImgs1HasUrl) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (manuscriptImgs2HasUrl) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // an image without a url keeps its place but is not shown
            firstImageVisibility = manuscriptImgs0HasUrl ? View.VISIBLE : View.INVISIBLE;
            thirdImageVisibility = manuscriptImgs2HasUrl ? View.VISIBLE : View.INVISIBLE;
            secondImageVisibility = manuscriptImgs1HasUrl ? View.VISIBLE : View.INVISIBLE;
        }

        // The callback objects are final, so they are attached only on a full rebind and not on
        // every manuscript change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstImage.setOnClickListener(firstImageListener);
            this.secondImage.setOnClickListener(secondImageListener);
            this.thirdImage.setOnClickListener(thirdImageListener);
        }
        // Visibility is written only under 0x11, the same mask under which the three values above
        // were computed.
        if ((dirtyFlags & 0x11L) != 0) {
            this.firstImage.setVisibility(firstImageVisibility);
            this.secondImage.setVisibility(secondImageVisibility);
            this.thirdImage.setVisibility(thirdImageVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // All three cases pass the same manuscript and position, so a listener that needs to know
        // which image was hit must look at the view it receives.
        switch (sourceId) {
            case 1: {

                ItemClickListener listener = this.listener;
                Integer position = this.position;
                BeanManuscript manuscript = this.manuscript;

                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                        // The manuscript and position are read at click time and may be newer than
                        // the last bound pass; a null listener makes the click do nothing.
                        listener.onItemClick(callbackArg_0, manuscript, position);
                }
                break;
            }
            case 2: {

                ItemClickListener listener = this.listener;
                Integer position = this.position;
                BeanManuscript manuscript = this.manuscript;

                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                        listener.onItemClick(callbackArg_0, manuscript, position);
                }
                break;
            }
            case 3: {

                ItemClickListener listener = this.listener;
                Integer position = this.position;
                BeanManuscript manuscript = this.manuscript;

                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                        listener.onItemClick(callbackArg_0, manuscript, position);
                }
                break;
            }
        }
    }

    public static ItemManuscriptPhotoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        // A view from any other layout fails this tag check and throws a RuntimeException that
        // includes the tag it found.
        if (!"layout/item_manuscript_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManuscriptPhotoBinding(bindingComponent, view);
    }
}
