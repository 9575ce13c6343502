/*
 * Concrete binding for fragment_auth_detail_mode. It locates the layout's views once, hands nine
 * of them to the base class, and wires one button's click to the detail view model. Setting the
 * model raises bit 0x1 in mDirtyFlags under the object lock, invalidating sets bit 0x2, and both
 * request a rebind. executeBindings later takes and clears those bits and, when either is set,
 * attaches a reused listener that forwards clicks to onCancelClicked. A null model leaves the
 * button with a null listener.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_auth_detail_mode.
 */
@SuppressWarnings("unchecked")
public class FragmentAuthDetailModeBindingImpl extends FragmentAuthDetailModeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 (the root) and
        // slot 10 (the button) have no entry here.
        sViewsWithIds.put(R.id.bottomBarContainer, 1);
        sViewsWithIds.put(R.id.duration, 2);
        sViewsWithIds.put(R.id.height, 3);
        sViewsWithIds.put(R.id.laancTimeline, 4);
        sViewsWithIds.put(R.id.operator, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.starts, 7);
        sViewsWithIds.put(R.id.stops, 8);
        sViewsWithIds.put(R.id.toolbarTitleIcon, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The button in slot 10 is kept private. Setting its click listener is the only view update
     * executeBindings makes.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView10;
    // variables
    @Nullable
    private OnClickListenerImpl mAuthDetailViewModelOnCancelClickedAndroidViewViewOnClickListener;

    /**
     * Requests an array of 11 slots, matching the indices 0 to 10 read by the private constructor.
     */
    public FragmentAuthDetailModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAuthDetailModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 holds the root of the included timeline, so it is wrapped with
        // LayoutLaancTimelineBinding.bind when present and passed as null otherwise. The 0 means
        // this binding observes no local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (ai.evtalix.aircontrol2.databinding.LayoutLaancTimelineBinding) (bindings[4] != null ? ai.evtalix.aircontrol2.databinding.LayoutLaancTimelineBinding.bind((android.view.View) bindings[4]) : null)
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.google.android.material.button.MaterialButton) bindings[10];
        this.mboundView10.setTag(null);
        // Stores this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        // Forces a first pass, which runs while the model is still null and so sets a null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. Flag 0x2 stands for a full invalidation, and
                // executeBindings tests it together with 0x1 through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setter and executeBindings use.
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
        // Id 9 is also the id the setter passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false.
        if (9 == variableId) {
            setAuthDetailViewModel((ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthDetailViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel AuthDetailViewModel) {
        // The field is written before the flag is raised, so a pass that sees bit 0x1 reads the
        // new model.
        this.mAuthDetailViewModel = AuthDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change reaches here, and the method always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a flag raised while views update
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel authDetailViewModel = mAuthDetailViewModel;
        OnClickListenerImpl authDetailViewModelOnCancelClickedAndroidViewViewOnClickListener = null;

        // Example: after construction the flags are 0x2, and after a setter call they are 0x1 or
        // 0x3. Each gives a non-zero result against 0x3, so every path rebuilds the listener.
        if ((dirtyFlags & 0x3L) != 0) {
                // One OnClickListenerImpl is created lazily and reused across passes; setValue
                // points it at the current model and returns it.
                if (authDetailViewModel != null) {
                    // read authDetailViewModel::onCancelClicked
                    authDetailViewModelOnCancelClickedAndroidViewViewOnClickListener = (((mAuthDetailViewModelOnCancelClickedAndroidViewViewOnClickListener == null) ? (mAuthDetailViewModelOnCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAuthDetailViewModelOnCancelClickedAndroidViewViewOnClickListener).setValue(authDetailViewModel));
                }
        }
        // A null listener here removes any click handler set by an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView10.setOnClickListener(authDetailViewModelOnCancelClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on each pass that has a model.
         */
        private ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel value;
        public OnClickListenerImpl setValue(ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller installs no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClicked(); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): authDetailViewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
