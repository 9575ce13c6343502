/*
 * Concrete binding for fragment_auth_request_review_submit. It keeps the root and the RecyclerView
 * and fills the list from a LaancViewModel. setViewModel raises flag 0x1 and invalidateAll sets
 * flag 0x2, both under the object lock, and both request a rebind. executeBindings takes and
 * clears the flags and, if either is set and a model is present, passes getSectionsAndTerms() to
 * BindingAdapters.items for the RecyclerView. With a null model the list is left as it was.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_auth_request_review_submit.
 */
@SuppressWarnings("unchecked")
public class FragmentAuthRequestReviewSubmitBindingImpl extends FragmentAuthRequestReviewSubmitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView goes to slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables

    public FragmentAuthRequestReviewSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAuthRequestReviewSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Forces the first pass, which skips the adapter call while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the flag for a full invalidation, which executeBindings tests
                // together with 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the lock shared with the setter and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 31 is also the id setViewModel passes to notifyPropertyChanged. Any other id returns
        // false.
        if (31 == variableId) {
            setViewModel((ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel ViewModel) {
        // The field is written before the flag is raised, so the next pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed, and this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a flag raised during the pass waits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel viewModel = mViewModel;
        // Example: setting a model before the first pass gives flags 0x3, and setting it
        // afterwards gives 0x1. Both pass the 0x3 test, but a null model skips the call.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getSectionsAndTerms()
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.items(this.recyclerView, viewModel.getSectionsAndTerms());
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
