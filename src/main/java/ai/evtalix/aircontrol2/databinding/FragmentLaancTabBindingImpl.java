/*
 * Binds the laanc tab layout to a LaancViewModel. Back-button visibility follows the hasBack
 * StateFlow. The next/submit label follows hasNext. The edit button's visibility follows inEdit(),
 * and the view model is forwarded to the included header binding. Setters and change callbacks
 * record changed inputs as bits in mDirtyFlags. executeBindings snapshots and clears those bits,
 * reads only what they require, re-registers the StateFlow observers, updates the views and then
 * runs the header's pending bindings. One OnClickListenerImpl is reused across passes and pointed
 * at the current view model. Invalidation, pending checks and the lifecycle owner are all passed
 * on to the header.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentLaancTabBindingImpl extends FragmentLaancTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total. setIncludes says the view in slot 1 contains the auth_request_header
        // layout, and that layout's binding is stored in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"auth_request_header"},
            new int[] {5},
            new int[] {R.layout.auth_request_header});
        // Slots 6 to 9 are found by id. The root views in slots 0 and 1 and the buttons in slots 2
        // to 4 have their tags cleared in the constructor instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.guidelineBottom, 7);
        sViewsWithIds.put(R.id.bottomShadow, 8);
        sViewsWithIds.put(R.id.dotIndicator, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnButtonClickedAndroidViewViewOnClickListener;

    public FragmentLaancTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLaancTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves the observable slots used in onFieldChange: header, hasBack, the view model
        // and hasNext.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (ai.evtalix.aircontrol2.ui.widgets.DotIndicator) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.view.View) bindings[7]
            , (ai.evtalix.aircontrol2.databinding.AuthRequestHeaderBinding) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.backBtn.setTag(null);
        this.editFlightDetailsBtn.setTag(null);
        // setContainedBinding links the included header binding to this binding as its container.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nextSubmitBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 lies inside every mask executeBindings tests (0x14, 0x16, 0x1c, 0x1e), so
                // all views are rebound. The header is invalidated as well, so it redraws in full
                // too.
                mDirtyFlags = 0x10L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work here includes the header's. The header is checked only when this binding's
        // own flags are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the id setViewModel passes to notifyPropertyChanged. Any other id returns false.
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
        // Flag 0x4 lies inside all three masks 0x14, 0x16 and 0x1c. A new view model therefore
        // recomputes the listener, inEdit, hasBack and hasNext in one pass.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included header binding uses the same lifecycle owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those given to updateRegistration and
        // updateStateFlowRegistration. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ai.evtalix.aircontrol2.databinding.AuthRequestHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelHasBack((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelHasNext((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ai.evtalix.aircontrol2.databinding.AuthRequestHeaderBinding header, int fieldId) {
        // As with the other callbacks, only fieldId 0 sets a flag. Any other property id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasBack(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelHasBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasNext(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelHasNext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes made during this pass
        // schedule a new one rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasBackGetValue = false;
        boolean viewModelInEdit = false;
        java.lang.String nextSubmitBtnAndroidStringNextViewModelHasNextGetValueAndroidStringAgreeSubmit = null;
        ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnButtonClickedAndroidViewViewOnClickListener = null;

        // 0x1e covers flags 1 to 4. A header-only change (flag 0) skips every read below and only
        // reaches executeBindingsOn(header).
        if ((dirtyFlags & 0x1eL) != 0) {
                // 0x14 means the view model changed or everything was invalidated; hasBack or
                // hasNext changes alone leave inEdit and the listener untouched. With a null view
                // model, inEdit stays false and the listener stays null. The stub is created once
                // and reused.
                if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {

                        // read viewModel.inEdit()
                        viewModelInEdit = viewModel.inEdit();

                        // read (viewModel) -> viewModel.onButtonClicked
                        viewModelOnButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
                // 0x16 is a hasBack change, a new view model or invalidation.
                if ((dirtyFlags & 0x16L) != 0) {

                    // read viewModel.hasBack
                    kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelHasBack = (viewModel != null) ? viewModel.getHasBack() : null;
                    // Slot 1 now observes the current hasBack flow. Its emissions reach
                    // onChangeViewModelHasBack, which sets 0x2 and leads back here.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelHasBack);

                    // read safeUnbox(viewModel.hasBack.getValue())
                    viewModelHasBackGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelHasBack != null) ? viewModelHasBack.getValue() : null);
                }
                // 0x1c is a hasNext change, a new view model or invalidation. Example: hasNext
                // true selects R.string.next; false, a null value or a null view model selects
                // R.string.agree_submit.
                if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.hasNext
                    kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelHasNext = (viewModel != null) ? viewModel.getHasNext() : null;
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelHasNext);

                    // read safeUnbox(viewModel.hasNext.getValue())
                    boolean viewModelHasNextGetValueBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelHasNext != null) ? viewModelHasNext.getValue() : null);
                    // Adds the derived bit for the branch taken: 0x40 when hasNext is true, 0x20
                    // otherwise.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelHasNextGetValueBooleanValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // read viewModel.hasNext.getValue() ? @string/next : @string/agree_submit
                    nextSubmitBtnAndroidStringNextViewModelHasNextGetValueAndroidStringAgreeSubmit = this.nextSubmitBtn.getResources().getString((viewModelHasNextGetValueBooleanValue) ? (R.string.next) : (R.string.agree_submit));
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // hasBack goes to isVisibleGone; with no view model it is false.
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.backBtn, viewModelHasBackGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // All three buttons share one listener. It is null when there is no view model.
            this.backBtn.setOnClickListener(viewModelOnButtonClickedAndroidViewViewOnClickListener);
            this.editFlightDetailsBtn.setOnClickListener(viewModelOnButtonClickedAndroidViewViewOnClickListener);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.editFlightDetailsBtn, viewModelInEdit);
                // The header receives the same view model as this binding, in the same pass.
                this.header.setViewModel(viewModel);
            this.nextSubmitBtn.setOnClickListener(viewModelOnButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextSubmitBtn, nextSubmitBtnAndroidStringNextViewModelHasNextGetValueAndroidStringAgreeSubmit);
        }
        // Runs the header's pending bindings at the end of every pass, after this binding's own
        // views are set.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. It is replaced each time setValue is
         * called.
         */
        private ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel value;
        public OnClickListenerImpl setValue(ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the buttons get no listener rather than this
            // stub.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view along, so one handler in the view model serves the back,
            // edit and next/submit buttons.
            this.value.onButtonClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.hasBack
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.hasNext
        flag 4 (0x10L): null
        flag 5 (0x20L): !viewModel.hasNext.getValue()
        flag 6 (0x40L): viewModel.hasNext.getValue()
    flag mapping end*/
}
