/*
 * Stand-in for the data-binding runtime's ViewDataBinding (see DataBindingComponent): finds the
 * bound views by their "layout/…_0" and "binding_N" tags and ids, and reruns executeBindings on the
 * main thread after a change.
 */
package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;
    private final DataBindingComponent bindingComponent;
    private boolean rebindPending;
    private static Handler mainHandler;

    /**
     * localFieldCount is ignored in this stub. The real runtime allocates that many observers for
     * the binding's observable fields.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * This stub puts the binding in the view's plain tag. The real runtime on API 14 and up stores
     * it under a keyed tag (R.id.dataBinding), leaving the plain tag as it was.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /**
     * Always runs this binding itself. In the real runtime the call is handed to the binding that
     * contains it, linked by setContainedBinding, which does nothing in this stub.
     */
    public void executePendingBindings() {
        rebindPending = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rebindPending) {
                    executePendingBindings();
                }
            }
        });
    }

    /** no observers register with the app's bindings, so there is nobody to tell */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /** the list's element, or null past its end */
    protected static <T> T getFromList(java.util.List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /** an included layout's binding, bound together with this one */
    protected void setContainedBinding(ViewDataBinding binding) {
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executePendingBindings();
        }
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static int indexAfter(String tag, String prefix) {
        return Integer.parseInt(tag.substring(prefix.length()));
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int includeIndex = -1;
        boolean bound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int index = indexAfter(tag, tag.substring(0, tag.lastIndexOf('_') + 1));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            includeIndex = index;
            bound = true;
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = indexAfter(tag, "binding_");
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            includeIndex = index;
            bound = true;
        }
        if (!bound && viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includes != null && includeIndex >= 0 && includeIndex < includes.layouts.length
                    && includes.layouts[includeIndex] != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                String[] names = includes.layouts[includeIndex];
                boolean included = false;
                for (int k = 0; k < names.length; k++) {
                    if (childTag.equals("layout/" + names[k] + "_0")) {
                        int slot = includes.indexes[includeIndex][k];
                        if (bindings[slot] == null) {
                            bindings[slot] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[includeIndex][k]);
                        }
                        included = true;
                        break;
                    }
                }
                if (included) {
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** the layouts included under each bound view: their names, binding slots and layout ids */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
