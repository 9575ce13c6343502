/*
 * Keeps the airspace bottom sheet views in step with an AirspaceViewModel. The drag indicator's
 * visibility follows the negation of bsLocked, and the tab strip's follows the negation of
 * hideTabs; both are MutableLiveData of Boolean. onFieldChange turns notifications from the model
 * (slot 2) and from each LiveData (slots 0 and 1) into dirty bits. executeBindings reads and
 * clears those bits, registers again each LiveData it reads, and updates only the views whose bits
 * are set. A NetworkViewModel is accepted as a variable and stored, but executeBindings never
 * reads it.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomSheetAirspaceBindingImpl extends BottomSheetAirspaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that have ids but no expressions, with their slots (3 to 5). Slots 0 to 2
        // hold the wrapper root, the drag indicator and the tabs, which gives the 6 slots passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dragIndicatorWrapper, 3);
        sViewsWithIds.put(R.id.bottomSheetContent, 4);
        sViewsWithIds.put(R.id.sheetContainer, 5);
    }

    public BottomSheetAirspaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomSheetAirspaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 for bsLocked, 1 for hideTabs and 2 for
        // the view model.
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
                // Bit 0x10 lies in all three masks (0x17, 0x15 and 0x16), so the next pass reads
                // both LiveData values and sets both views.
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
        // Accepts only variable ids 31 and 22; any other id returns false.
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
        // Registers the model under slot 2 so its notifications reach onChangeViewModel. Bit 0x4
        // lies in both 0x15 and 0x16, so setting a new model refreshes both views.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Only stores the model: it sets no dirty bit and requests no rebind.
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
        // A whole-model change (fieldId 0) marks everything through 0x4. Property 11 marks only
        // bsLocked (0x1), and property 17 marks only hideTabs (0x2), so a single-property
        // notification refreshes just its own view. Any other property id returns false.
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
        // Copies and clears the flags under the lock, so a change flagged during the pass sets new
        // bits and causes another pass.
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

            // For example, after only a hideTabs change the flags are 0x2. Since 0x2 & 0x15 is 0,
            // bsLocked is skipped, while 0x2 & 0x16 is 0x2, so hideTabs is read and only the tabs
            // are updated.
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModelNotNull) {
                    // read viewModel.bsLocked
                    viewModelBsLocked = viewModel.getBsLocked();
                }
                    // This runs with null when there is no model, so what is registered under slot
                    // 0 always matches the current model.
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

        // Both negations are computed under the wider mask, but each is applied below only when
        // its own mask matches.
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
