/*
 * Fills the title and body TextViews of a section item from a bound section object. setSection or
 * setVariable stores the object and marks it dirty. The framework then runs executeBindings, which
 * reads the title and body and writes them into the two views. mDirtyFlags is the state these
 * methods share, and every read and write of it happens under the instance lock.
 */
package ai.evtalix.aircontrol2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds an EvtalixLaancSection's title and body into two TextViews. bindings[0] is the root, [1] the
 * title and [2] the body, matching the casts passed to super.
 */
public class ItemAuthSubmitSectionBindingImpl extends ItemAuthSubmitSectionBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
        private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs. Bit 0x1 means the section changed, and bit 0x2 means a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/

    public ItemAuthSubmitSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots are collected. Both the include and id tables are null, so only
        // views the layout tags for binding fill slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAuthSubmitSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on the three views once mapBindings has read them, so the views no
        // longer carry binding tags.
        this.root.setTag(null);
        this.sectionBody.setTag(null);
        this.sectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 instead of OR-ing it in. Any pending 0x1 is dropped, but the
                // 0x3 mask in executeBindings still rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is accepted. Any other id returns false and leaves the state
        // unchanged.
        if (28 == variableId) {
            setSection((ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancSection Section) {
        this.mSection = Section;
        synchronized(this) {
            // The bit is set under the lock before notifying and requesting a rebind, so the
            // executeBindings that follows sees the new section.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, because the super call passes 0 local fields. This
        // method therefore always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step. A setSection that arrives during
            // binding sets fresh bits, which trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancSection section = mSection;
        java.lang.String sectionBody = null;
        java.lang.String sectionTitle = null;

        // A 0x1 change and a 0x2 invalidation both pass this mask. A null section leaves both
        // strings null, and that null is what reaches the two TextViews.
        if ((dirtyFlags & 0x3L) != 0) {



                if (section != null) {
                    // read section.body
                    sectionBody = section.getBody();
                    // read section.title
                    sectionTitle = section.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionBody, sectionBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, sectionTitle);
        }
    }
}
