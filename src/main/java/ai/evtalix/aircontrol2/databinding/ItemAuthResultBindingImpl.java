/*
 * Wires item_auth_result's views to ItemAuthResultBinding and applies its variables to them. Each
 * setter stores its value, ORs in one dirty bit under the lock, fires a property change and
 * requests a rebind. executeBindings then takes the accumulated bits and applies only the outputs
 * whose inputs changed. Bit 0x8 is set by invalidateAll and is part of every mask, so a full
 * invalidation re-runs every output. The root tag follows viewGroupTag, and isSplit is passed with
 * cardNumberTitle to BindingAdapters.isVisibleGone.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds item_auth_result.
 */
@SuppressWarnings("unchecked")
public class ItemAuthResultBindingImpl extends ItemAuthResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 11 follow the constructor's superclass arguments in the same order. Slot 0 is
        // the root CardView.
        sViewsWithIds.put(R.id.airspaceClass, 1);
        sViewsWithIds.put(R.id.authorizingAirport, 2);
        sViewsWithIds.put(R.id.cardNumberTitle, 3);
        sViewsWithIds.put(R.id.cardTitle, 4);
        sViewsWithIds.put(R.id.compliance, 5);
        sViewsWithIds.put(R.id.duration, 6);
        sViewsWithIds.put(R.id.endDateTime, 7);
        sViewsWithIds.put(R.id.itemColor, 8);
        sViewsWithIds.put(R.id.itemIssues, 9);
        sViewsWithIds.put(R.id.startDateTime, 10);
        sViewsWithIds.put(R.id.titleImage, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // variables

    public ItemAuthResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemAuthResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's plain tag, which executeBindings later sets from viewGroupTag, before
        // setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the flag shared by all masks. After this call, executeBindings sees 0x8,
                // and both 0x8 & 0x9 and 0x8 & 0xc are nonzero, so the tag and the cardNumberTitle
                // call are both applied.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 30 is the same id setViewGroupTag passes to notifyPropertyChanged. Likewise,
        // 31 belongs to setViewModel and 18 to setIsSplit. Any other id returns false without
        // changing state.
        if (30 == variableId) {
            setViewGroupTag((java.lang.Integer) variable);
        }
        else if (31 == variableId) {
            setViewModel((ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check.LaancRequestPreCheckViewModel) variable);
        }
        else if (18 == variableId) {
            setIsSplit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewGroupTag(@Nullable java.lang.Integer ViewGroupTag) {
        this.mViewGroupTag = ViewGroupTag;
        synchronized(this) {
            // ORs rather than assigns, so bits set by other setters since the last pass are kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with id 30 first, then schedules executeBindings.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check.LaancRequestPreCheckViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setIsSplit(@Nullable java.lang.Boolean IsSplit) {
        this.mIsSplit = IsSplit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes the accumulated bits and zeroes them in one locked step. A setter that runs
            // after this point starts a fresh set of bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer viewGroupTag = mViewGroupTag;
        ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check.LaancRequestPreCheckViewModel viewModel = mViewModel;
        java.lang.Boolean isSplit = mIsSplit;
        boolean isSplitBooleanValue = false;

        // 0xc is isSplit's bit 0x4 plus the full-rebind bit 0x8. For example, after only
        // setIsSplit(null), dirtyFlags is 0x4, 0x4 & 0xc is 0x4, and safeUnbox turns null into
        // false.
        if ((dirtyFlags & 0xcL) != 0) {
                // read safeUnbox(isSplit)
                isSplitBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(isSplit);
        }
        // 0x9 is viewGroupTag's bit 0x1 plus 0x8. After only setIsSplit, 0x4 & 0x9 is 0, so the
        // root tag is left as it was.
        if ((dirtyFlags & 0x9L) != 0) {
            // A null viewGroupTag clears the plain tag.
            this.getRoot().setTag(viewGroupTag);
        }
        // Same 0xc mask as the read above, so isSplitBooleanValue is always fresh whenever it is
        // used here.
        if ((dirtyFlags & 0xcL) != 0) {
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.cardNumberTitle, isSplitBooleanValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewGroupTag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): isSplit
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
