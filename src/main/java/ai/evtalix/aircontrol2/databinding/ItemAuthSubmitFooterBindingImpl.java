/*
 * Drives the footer row of item_auth_submit_footer from one footer model. The model's
 * further-coordination boolean is handed to BindingAdapters.isVisibleGone for the count text and
 * for the justification field. The constructor resolves the views into an index array, passes the
 * two id'd children to the base class and marks everything dirty. A footer set through setVariable
 * or the setter raises a dirty bit and asks for a rebind. executeBindings later takes and clears
 * the bits under the instance lock and applies the flag to both views. The dirty-flag word is the
 * only state shared between setters and the bind pass.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds item_auth_submit_footer.
 */
@SuppressWarnings("unchecked")
public class ItemAuthSubmitFooterBindingImpl extends ItemAuthSubmitFooterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers in the bindings array: justificationCount goes to 1 and safetyJustification
        // to 2, while slot 0 holds the root, which is why mapBindings below asks for 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.justificationCount, 1);
        sViewsWithIds.put(R.id.safetyJustification, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public ItemAuthSubmitFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array is built first and then handed to the private constructor, which
        // casts each slot to the type its view must have.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAuthSubmitFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, so the
        // view can later be mapped back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first bind so both views get a value, false when no footer has been set, even
        // if the setter is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, and it replaces the initial all-ones word
                // rather than being ORed with it; since 0x2 & 0x3 is nonzero, the next
                // executeBindings applies both views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts as pending, including the all-ones value held before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted and routed to the footer setter; any other id returns
        // false so the caller learns this layout has no such variable, and a non-footer object for
        // id 7 fails the cast.
        if (7 == variableId) {
            setEvtalixLaancFooter((ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancFooter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvtalixLaancFooter(@Nullable ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancFooter EvtalixLaancFooter) {
        this.mEvtalixLaancFooter = EvtalixLaancFooter;
        synchronized(this) {
            // ORed in so that a still-pending full invalidation (0x2) is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about id 7 before the rebind is scheduled; the views only change once
        // executeBindings runs.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are tracked, so a field change never
        // marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets a fresh
        // bit and triggers another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancFooter evtalixLaancFooter = mEvtalixLaancFooter;
        // Stays false when the footer is null, so a missing model sends false to both views.
        boolean evtalixLaancFooterFurtherCoordination = false;

        // Example: after only setEvtalixLaancFooter the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // flag is re-read; after a pass with nothing new the flags are 0 and the views are left
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
                if (evtalixLaancFooter != null) {
                    // read evtalixLaancFooter.further_coordination
                    evtalixLaancFooterFurtherCoordination = evtalixLaancFooter.getFurther_coordination();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views always receive the same boolean in the same pass.
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.justificationCount, evtalixLaancFooterFurtherCoordination);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.safetyJustification, evtalixLaancFooterFurtherCoordination);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): evtalixLaancFooter
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
