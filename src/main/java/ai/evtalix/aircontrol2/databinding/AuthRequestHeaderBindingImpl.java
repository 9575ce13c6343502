/*
 * Keeps the auth request header views in step with a LaancViewModel. setViewModel stores and
 * observes the model, and onFieldChange turns change notifications into bits in mDirtyFlags.
 * executeBindings reads and clears those bits and updates only the views they cover: the header's
 * elevation follows viewModel.showElevation(), and the progress bar's visibility follows whether
 * the view-state LiveData holds 5002. Each pass registers the view-state LiveData again, so later
 * changes to its value cause another pass.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AuthRequestHeaderBindingImpl extends AuthRequestHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alertBar, 2);
        sViewsWithIds.put(R.id.step, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    public AuthRequestHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AuthRequestHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the viewState LiveData and slot
        // 1 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The two bound views get their tags cleared once mapping is done, and invalidateAll then
        // schedules the first full bind.
        this.header.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks in executeBindings (0x6 and 0x7), so the next
                // pass recomputes the elevation and the progress bar even before any view model is
                // set.
                mDirtyFlags = 0x4L;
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
        // Only variable id 31 is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (31 == variableId) {
            setViewModel((ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel ViewModel) {
        // Registers the model under local field 1, replacing any earlier model in that slot, so
        // its notifications reach onChangeViewModel. Bit 0x2 then makes the next pass read both
        // showElevation and viewState again.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModel((ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelViewState, int fieldId) {
        // A change in the LiveData's value arrives as fieldId 0 and sets bit 0x1. That bit is
        // outside mask 0x6, so it refreshes the progress bar but leaves the elevation alone.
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
    private boolean onChangeViewModel(ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel ViewModel, int fieldId) {
        // Only a whole-model change (fieldId 0) is handled here. Notifications for single
        // properties return false and schedule no rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Any change flagged while this pass runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float dimensionDpToPx = 0;
        int viewStateValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewStateGetValue = null;
        boolean bindingAdapterDataBindingIsVisibleInvisibleViewModelViewStateEquate = false;
        boolean viewModelShowElevation = false;
        ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel viewModel = mViewModel;

        // For example, after invalidateAll the flags are 0x4, so both masks match and every value
        // is read. After only a view-state change the flags are 0x1, and since 0x1 & 0x6 is 0,
        // showElevation and the elevation are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel != null
                boolean viewModelNotNull = (viewModel) != (null);

            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelNotNull) {
                    // read viewModel.showElevation()
                    viewModelShowElevation = viewModel.showElevation();
                }
            }
            if (viewModelNotNull) {
                // read viewModel.viewState
                viewStateGetValue = viewModel.getViewState();
            }
                // This runs even when viewModel is null, passing null, so what is registered under
                // field 0 always matches the current model.
                updateLiveDataRegistration(0, viewStateGetValue);

            // read safeUnbox(viewModel.viewState.getValue())
            viewStateValue = ViewDataBinding.safeUnbox(viewStateGetValue != null ? viewStateGetValue.getValue() : null);
            // read viewModel.viewState.getValue() == 5002
            bindingAdapterDataBindingIsVisibleInvisibleViewModelViewStateEquate = (viewStateValue) == (5002);
            if ((dirtyFlags & 0x6L) != 0) {
                // The 0x10 and 0x8 bits are set on the local copy only, and nothing later in this
                // method reads them.
                if(viewModelShowElevation) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // getDimension returns pixels: spacing_8 when showElevation() is true, and
                // no_margin otherwise.
                if (viewModelShowElevation) {
                        // read @dimen/spacing_8
                        dimensionDpToPx = header.getResources().getDimension(R.dimen.spacing_8);
                }
                else {
                        // read @dimen/no_margin
                        dimensionDpToPx = header.getResources().getDimension(R.dimen.no_margin);
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {

                this.header.setElevation(dimensionDpToPx);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleInvisible(this.progressBar, bindingAdapterDataBindingIsVisibleInvisibleViewModelViewStateEquate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
