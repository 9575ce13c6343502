/*
 * Drives the same bottom sheet views from an AirspaceViewModel with the same logic. The drag
 * indicator shows by the negation of bsLocked and the tabs by the negation of hideTabs. Dirty bits
 * come from the model in slot 2 and from the two LiveData in slots 0 and 1. Each executeBindings
 * pass takes and clears the bits, registers again the LiveData it reads, and touches only the
 * views whose masks match. The stored NetworkViewModel is never read during binding.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomSheetAirspaceBindingLandImpl extends BottomSheetAirspaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 take views that have ids but no expressions. Slots 0 to 2 are the root, the
        // drag indicator and the tabs, for 6 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dragIndicatorWrapper, 3);
        sViewsWithIds.put(R.id.bottomSheetContent, 4);
        sViewsWithIds.put(R.id.sheetContainer, 5);
    }

    public BottomSheetAirspaceBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomSheetAirspaceBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 counts the observed local fields: bsLocked at 0, hideTabs at 1 and the view model
        // at 2.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.bottomSheetWrapper.setTag(null);
        this.dragIndicator.setTag(null);
        this.sheetTabs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of 0x17, 0x15 and 0x16, so the next pass rebinds both views in
                // full.
                mDirtyFlags = 0x10L;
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
        // Variable ids 31 and 22 are the only ones this layout accepts; any other id returns
        // false.
        if (31 == variableId) {
            setViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) variable);
        }
        else if (22 == variableId) {
            setNetworkViewModel((ai.evtalix.aircontrol2.feature.network.NetworkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.AirspaceViewModel ViewModel) {
        // Registering under slot 2 routes the model's notifications to onChangeViewModel. Bit 0x4
        // matches both view masks, so a new model refreshes both views.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested.
     */
    public void setNetworkViewModel(@Nullable ai.evtalix.aircontrol2.feature.network.NetworkViewModel NetworkViewModel) {
        this.mNetworkViewModel = NetworkViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBsLocked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHideTabs((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBsLocked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBsLocked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHideTabs(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHideTabs, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(ai.evtalix.aircontrol2.feature.map.AirspaceViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole model (0x4). Property ids 11 and 17 mark only bsLocked (0x1)
        // and hideTabs (0x2), so each refreshes just its own view. Other ids return false and
        // cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so bits set during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBsLockedGetValue = false;
        boolean viewModelHideTabsGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBsLocked = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHideTabs = null;
        ai.evtalix.aircontrol2.feature.map.AirspaceViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x17L) != 0) {

                // read viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);

            // For example, after only a bsLocked change the flags are 0x1. Since 0x1 & 0x15 is
            // 0x1, bsLocked is read, while 0x1 & 0x16 is 0, so hideTabs and the tabs are left
            // alone.
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModelNotNull) {
                    // read viewModel.bsLocked
                    viewModelBsLocked = viewModel.getBsLocked();
                }
                    // Called even when there is no model, with null, so what is registered under
                    // slot 0 tracks the current model.
                    updateLiveDataRegistration(0, viewModelBsLocked);

                // read safeUnbox(viewModel.bsLocked.getValue())
                viewModelBsLockedGetValue = ViewDataBinding.safeUnbox(viewModelBsLocked != null ? viewModelBsLocked.getValue() : null);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModelNotNull) {
                    // read viewModel.hideTabs
                    viewModelHideTabs = viewModel.getHideTabs();
                }
                    updateLiveDataRegistration(1, viewModelHideTabs);

                // read safeUnbox(viewModel.hideTabs.getValue())
                viewModelHideTabsGetValue = ViewDataBinding.safeUnbox(viewModelHideTabs != null ? viewModelHideTabs.getValue() : null);
            }
        }
        boolean bindingAdapterDataBindingIsFalseViewModelBsLocked = false;
        boolean bindingAdapterDataBindingIsFalseViewModelHideTabs = false;

        // Both negations are computed whenever any bit in 0x17 is set, but each is applied only
        // when its own mask below matches.
        if ((dirtyFlags & 0x17L) != 0) {

                // read !viewModelBsLockedGetValue
                bindingAdapterDataBindingIsFalseViewModelBsLocked = !viewModelBsLockedGetValue;
                // read !viewModelHideTabsGetValue
                bindingAdapterDataBindingIsFalseViewModelHideTabs = !viewModelHideTabsGetValue;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1

            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleInvisible(this.dragIndicator, bindingAdapterDataBindingIsFalseViewModelBsLocked);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1

            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.sheetTabs, bindingAdapterDataBindingIsFalseViewModelHideTabs);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bsLocked
        flag 1 (0x2L): viewModel.hideTabs
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
