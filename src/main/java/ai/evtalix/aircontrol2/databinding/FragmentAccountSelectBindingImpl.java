/*
 * Binds the account-selection fragment layout to an AccountSelectorViewModel. It shows either the
 * account list (recycler, label, logo) or the no-account views (image, title, description, return
 * button), depending on showEmptySelector. Setting the view model or a change in its accountList
 * StateFlow sets bits in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears those bits and applies only the view updates the set bits call for. The flag-mapping
 * comment at the end of the class lists which bit means what.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Both static tables are null because this layout has no included layouts and no views that are
 * found only by id.
 */
public class FragmentAccountSelectBindingImpl extends FragmentAccountSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private OnClickListenerImpl mAccountSelectViewModelOnButtonClickAndroidViewViewOnClickListener;

    public FragmentAccountSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 passed to mapBindings sizes the bindings array; the eight view slots, 0 through 7,
        // are exactly those cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAccountSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases (0 for the view
        // model, 1 for its accountList flow) in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each view's tag is done before setRootTag and the first invalidateAll.
        this.accountSelectRecycler.setTag(null);
        this.accountSelectRoot.setTag(null);
        this.btnNoAccountReturn.setTag(null);
        this.label.setTag(null);
        this.logo.setTag(null);
        this.noAccountDescriptionText.setTag(null);
        this.noAccountImage.setTag(null);
        this.noAccountTitleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views start out in a state consistent with whatever
        // view model (possibly none) is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x4 is enough for a full bind because both masks in
                // executeBindings include it: 0x4 & 0x5 and 0x4 & 0x7 are both nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or field change until executeBindings clears mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this binding accepts; any other id returns false so the
        // caller knows it was not set.
        if (2 == variableId) {
            setAccountSelectViewModel((ai.evtalix.aircontrol2.feature.selector.AccountSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountSelectViewModel(@Nullable ai.evtalix.aircontrol2.feature.selector.AccountSelectorViewModel AccountSelectViewModel) {
        // Registers the view model as observed local field 0, so its change notifications reach
        // onFieldChange case 0; passing null drops the registration.
        updateRegistration(0, AccountSelectViewModel);
        this.mAccountSelectViewModel = AccountSelectViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case numbers are the local field ids used in updateRegistration (0) and
                // updateStateFlowRegistration (1).
                return onChangeAccountSelectViewModel((ai.evtalix.aircontrol2.feature.selector.AccountSelectorViewModel) object, fieldId);
            case 1 :
                return onChangeAccountSelectViewModelAccountList((kotlinx.coroutines.flow.StateFlow<java.util.List<ai.evtalix.aircontrol2.feature.account.model.Account>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountSelectViewModel(ai.evtalix.aircontrol2.feature.selector.AccountSelectorViewModel AccountSelectViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; changes reported under any other field id are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountSelectViewModelAccountList(kotlinx.coroutines.flow.StateFlow<java.util.List<ai.evtalix.aircontrol2.feature.account.model.Account>> AccountSelectViewModelAccountList, int fieldId) {
        // A new value from the accountList flow sets only 0x2, which triggers the list rebind but
        // skips the visibility block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change that arrives during binding
            // sets fresh bits and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean accountSelectViewModelShowEmptySelector = false;
        boolean accountSelectViewModelShowEmptySelectorNot = false;
        ai.evtalix.aircontrol2.feature.selector.AccountSelectorViewModel accountSelectViewModel = mAccountSelectViewModel;
        kotlinx.coroutines.flow.StateFlow<java.util.List<ai.evtalix.aircontrol2.feature.account.model.Account>> accountSelectViewModelAccountList = null;
        java.util.List<ai.evtalix.aircontrol2.feature.account.model.Account> accountSelectViewModelAccountListGetValue = null;
        OnClickListenerImpl accountSelectViewModelOnButtonClickAndroidViewViewOnClickListener = null;

        // Mask 0x7 covers view model (0x1), account list (0x2) and full invalidate (0x4); for
        // example dirtyFlags 0x2 passes here but fails the 0x5 check, so only the list is
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                    // With a null view model showEmptySelector stays false and the listener stays
                    // null, so the list views show, the empty-state views are hidden and the
                    // button loses its click listener.
                    if (accountSelectViewModel != null) {
                        // read accountSelectViewModel.showEmptySelector()
                        accountSelectViewModelShowEmptySelector = accountSelectViewModel.showEmptySelector();
                        // read accountSelectViewModel::onButtonClick
                        accountSelectViewModelOnButtonClickAndroidViewViewOnClickListener = (((mAccountSelectViewModelOnButtonClickAndroidViewViewOnClickListener == null) ? (mAccountSelectViewModelOnButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAccountSelectViewModelOnButtonClickAndroidViewViewOnClickListener).setValue(accountSelectViewModel));
                    }
                    // read !accountSelectViewModel.showEmptySelector()
                    accountSelectViewModelShowEmptySelectorNot = !accountSelectViewModelShowEmptySelector;
            }

            // The flow is re-read on each pass so a replaced view model's flow is observed instead
            // of the old one.
            if (accountSelectViewModel != null) {
                // read accountSelectViewModel.getAccountList()
                accountSelectViewModelAccountList = accountSelectViewModel.getAccountList();
            }
            // Re-registers field 1 on the current flow; with a null flow the observation is
            // dropped and the list below is bound to null.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, accountSelectViewModelAccountList);

            if (accountSelectViewModelAccountList != null) {
                // read accountSelectViewModel.getAccountList().getValue()
                accountSelectViewModelAccountListGetValue = accountSelectViewModelAccountList.getValue();
            }
        }
        // Visibility and the click listener are only touched when the view model changed or all
        // was invalidated, so list-only updates leave them as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            // The list-side views get the negated flag and the empty-state views the plain flag,
            // so exactly one group is visible after each pass.
            BindingAdapters.isVisibleGone(this.accountSelectRecycler, accountSelectViewModelShowEmptySelectorNot);
            this.btnNoAccountReturn.setOnClickListener(accountSelectViewModelOnButtonClickAndroidViewViewOnClickListener);
            BindingAdapters.isVisibleGone(this.btnNoAccountReturn, accountSelectViewModelShowEmptySelector);
            BindingAdapters.isVisibleGone(this.label, accountSelectViewModelShowEmptySelectorNot);
            BindingAdapters.isVisibleGone(this.logo, accountSelectViewModelShowEmptySelectorNot);
            BindingAdapters.isVisibleGone(this.noAccountDescriptionText, accountSelectViewModelShowEmptySelector);
            BindingAdapters.isVisibleGone(this.noAccountImage, accountSelectViewModelShowEmptySelector);
            BindingAdapters.isVisibleGone(this.noAccountTitleText, accountSelectViewModelShowEmptySelector);
        }
        // Runs on any of the three bits, so the recycler always gets the latest list snapshot,
        // null included.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.items(this.accountSelectRecycler, accountSelectViewModelAccountListGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ai.evtalix.aircontrol2.feature.selector.AccountSelectorViewModel value;
        /**
         * One listener instance is reused across binds; returning null for a null view model makes
         * setOnClickListener clear the button's listener instead of installing one with no target.
         */
        public OnClickListenerImpl setValue(ai.evtalix.aircontrol2.feature.selector.AccountSelectorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model stored by the latest setValue.
            this.value.onButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountSelectViewModel
        flag 1 (0x2L): accountSelectViewModel.accountList
        flag 2 (0x4L): null
    flag mapping end*/
}
