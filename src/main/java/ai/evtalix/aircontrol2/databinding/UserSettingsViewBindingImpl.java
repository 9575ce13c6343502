/*
 * Keeps a navigation drawer's views in step with an AirspaceViewModel by observing the model
 * itself and seven of its StateFlow and LiveData properties. Every change, whether from a setter
 * or an observer callback, only sets one bit in the shared mDirtyFlags mask under the object lock
 * and asks for a rebind. executeBindings later snapshots and clears that mask, rereads only the
 * properties whose bits (or the model or invalidate bits) are set, and pushes text, visibility and
 * click listeners to the views. The constructor must end with invalidateAll so the first pass
 * writes every view. Clicks on the drawer items go back to the current model through two reusable
 * listener objects.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class UserSettingsViewBindingImpl extends UserSettingsViewBinding  {

    /**
     * No included layouts exist here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes for views that are located by id rather than by a binding tag;
     * the indexes here must match the slots the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The header lands in slot 21 and the spacer in slot 22, the last two of the 23 slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 21);
        sViewsWithIds.put(R.id.spacer, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnNavItemClickAndroidViewViewOnClickListener;
    @Nullable
    private OnLongClickListenerImpl mViewModelOnNavItemLongClickAndroidViewViewOnLongClickListener;

    /**
     * mapBindings walks the root view and fills a 23-entry array, indexes 0 to 22, which the
     * private constructor then casts into typed view fields.
     */
    public UserSettingsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private UserSettingsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observer slots, matching localFieldIds 0 to 7 in
        // onFieldChange. Slot 0 is the NavigationView root and slot 21 is wrapped through
        // NavHeaderMainBinding.bind only when present, so an absent header leaves that binding
        // null instead of failing.
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (ai.evtalix.aircontrol2.databinding.NavHeaderMainBinding) (bindings[21] != null ? ai.evtalix.aircontrol2.databinding.NavHeaderMainBinding.bind((android.view.View) bindings[21]) : null)
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.navigation.NavigationView) bindings[0]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so it does not
        // stay on the view after binding.
        this.btnAccounts.setTag(null);
        this.generalSettings.setTag(null);
        // Slot 1 is not passed to the superclass constructor, so this class keeps it in its own
        // field.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.navAutomatedFlightPlan.setTag(null);
        this.navConnections.setTag(null);
        this.navIncidents.setTag(null);
        this.navIntercom.setTag(null);
        this.navLaancLogs.setTag(null);
        this.navLinkRc.setTag(null);
        this.navLog.setTag(null);
        this.navLogInOrSignUp.setTag(null);
        this.navLogout.setTag(null);
        this.navMaintenance.setTag(null);
        this.navProfile.setTag(null);
        this.navResources.setTag(null);
        this.navSettings.setTag(null);
        this.navStream.setTag(null);
        this.navSupport.setTag(null);
        this.navVersion.setTag(null);
        this.navView.setTag(null);
        this.userWrapper.setTag(null);
        // Ties the root view back to this binding object.
        setRootTag(root);
        // Sets the invalidate bit and requests a pass, so every view is written once even before
        // any variable is set; with no model, texts get null and visibility inputs are false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR: flag 10 (0x400) is part of every mask executeBindings tests,
        // so it alone forces every block to run and any bits set earlier are covered.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value the field starts with before
            // the constructor replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter; any other id returns false so the caller knows this
     * layout does not take it. A value of the wrong type for a known id fails the cast and throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setConstants((ai.evtalix.aircontrol2.ui.Constants) variable);
        }
        else if (31 == variableId) {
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

    @Override
    public void setConstants(@Nullable ai.evtalix.aircontrol2.ui.Constants Constants) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mConstants = Constants;
    }
    @Override
    public void setViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.AirspaceViewModel ViewModel) {
        // Moves observer slot 7 from the old model to the new one, or drops it on null, so the
        // model's property notifications reach onChangeViewModel.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 7 (0x80) sits in every model-derived mask, so swapping the model rereads all
            // seven properties and rebuilds both listeners on the next pass.
            mDirtyFlags |= 0x80L;
        }
        // Tells this binding's own observers that variable 31 changed, then schedules the pass.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setNetworkViewModel(@Nullable ai.evtalix.aircontrol2.feature.network.NetworkViewModel NetworkViewModel) {
        // Like setConstants, this only stores the reference and marks nothing dirty.
        this.mNetworkViewModel = NetworkViewModel;
    }

    /**
     * Dispatches a change from observer slot localFieldId; each cast must match the type
     * registered into that slot in executeBindings. A true result means a bit was set and a rebind
     * is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentUserFullName((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowLoginSignUpButton((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFlightPlansEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsMSDKInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentUserAccount((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelConnectionsEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelAuthenticated((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, counts; any other id is ignored. The next five
     * handlers follow this shape, each with its own bit from the flag table.
     */
    private boolean onChangeViewModelCurrentUserFullName(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelCurrentUserFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoginSignUpButton(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelShowLoginSignUpButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlightPlansEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlightPlansEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMSDKInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMSDKInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentUserAccount(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelCurrentUserAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectionsEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelConnectionsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthenticated(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelAuthenticated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles notifications sent by the model itself: fieldId 0 marks the whole model, while 14,
     * 13 and 15 mark only the full-name, account and flight-plans bits. Example: id 13 sets 0x10,
     * so the next pass rereads currentUserAccount and updates btnAccounts without touching other
     * views.
     */
    private boolean onChangeViewModel(ai.evtalix.aircontrol2.feature.map.AirspaceViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen together under the lock, so a change arriving during this
        // pass sets a fresh bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false, so a null model ends with null texts, false
        // visibility inputs and null listeners.
        java.lang.String viewModelCurrentUserFullName = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelCurrentUserFullNameView = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelShowLoginSignUpButton = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlightPlansEnabledView = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMSDKInstalled = null;
        ai.evtalix.aircontrol2.feature.map.AirspaceViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowLoginSignUpButtonValue = null;
        boolean viewModelShowLoginSignUpButton11 = false;
        java.lang.String viewModelCurrentUserAccount = null;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> viewModelCurrentUserAccountView = null;
        java.lang.Boolean viewModelFlightPlansEnabledValue = null;
        boolean viewModelFlightPlansEnabledBoolean = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelConnectionsEnabled = null;
        boolean viewModelIsMSDKInstalled1 = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelAuthenticated = null;
        java.lang.Boolean viewModelIsMSDKInstalledValue = null;
        java.lang.Boolean viewModelConnectionsEnabledValue = null;
        boolean viewModelConnectionsEnabledBoolean = false;
        java.lang.Boolean viewModelAuthenticatedValue = null;
        boolean viewModelAuthenticatedBoolean = false;
        OnLongClickListenerImpl viewModelOnNavItemLongClickAndroidViewViewOnLongClickListener = null;
        OnClickListenerImpl viewModelOnNavItemClickAndroidViewViewOnClickListener1 = null;

        // 0x4ff covers flags 0 to 7 plus the invalidate flag 10; flags 11 and 12 are outside it
        // because they are only set later in this same pass.
        if ((dirtyFlags & 0x4ff) != 0) {


            // 0x481 is the full-name bit 0x1 plus the model bit 0x80 plus invalidate 0x400; each
            // block below uses its own property bit in the same pattern.
            if ((dirtyFlags & 0x481) != 0) {

                    // read viewModel.currentUserFullName
                    viewModelCurrentUserFullNameView = null;
                if (viewModel != null) {
                    // read viewModel.getCurrentUserFullName()
                    viewModelCurrentUserFullNameView = viewModel.getCurrentUserFullName();
                }
                // Runs even with a null flow, so a flow from a previous model is unregistered from
                // slot 0 when the model goes away.
                androidx.databinding.ViewDataBindingKtx.INSTANCE.updateStateFlowRegistration(this, 0, viewModelCurrentUserFullNameView);


                if(viewModelCurrentUserFullNameView != null) {
                    // read viewModel.currentUserFullName.getValue()
                    viewModelCurrentUserFullName = viewModelCurrentUserFullNameView.getValue();
                }
            }
            if ((dirtyFlags & 0x482) != 0) {

                    // read viewModel.showLoginSignUpButton
                    viewModelShowLoginSignUpButton = null;
                if (viewModel != null) {
                    // read viewModel.getShowLoginSignUpButton()
                    viewModelShowLoginSignUpButton = viewModel.getShowLoginSignUpButton();
                }
                androidx.databinding.ViewDataBindingKtx.INSTANCE.updateStateFlowRegistration(this, 1, viewModelShowLoginSignUpButton);


                // safeUnbox turns a null Boolean into false, so a missing model or flow hides the
                // login entry.
                if(viewModelShowLoginSignUpButton != null) {
                    // read viewModel.showLoginSignUpButton.getValue()
                    viewModelShowLoginSignUpButtonValue = viewModelShowLoginSignUpButton.getValue();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLoginSignUpButton.getValue())
                    viewModelShowLoginSignUpButton11 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoginSignUpButtonValue);
            }
            // 0x48c includes the MSDK bit 0x8 as well as the flight-plans bit 0x4, since the
            // automated-flight-plan visibility depends on both values.
            if ((dirtyFlags & 0x48c) != 0) {

                    // read viewModel.flightPlansEnabled
                    viewModelFlightPlansEnabledView = null;
                if (viewModel != null) {
                    // read viewModel.getFlightPlansEnabled()
                    viewModelFlightPlansEnabledView = viewModel.getFlightPlansEnabled();
                }
                updateLiveDataRegistration(2, viewModelFlightPlansEnabledView);


                if(viewModelFlightPlansEnabledView != null) {
                    // read viewModel.flightPlansEnabled.getValue()
                    viewModelFlightPlansEnabledValue = viewModelFlightPlansEnabledView.getValue();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flightPlansEnabled.getValue())
                    viewModelFlightPlansEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlightPlansEnabledValue);
                // Records which branch applies, in the local copy only: 0x1000 when flight plans
                // are enabled, 0x800 when not. These bits never reach mDirtyFlags.
                if((dirtyFlags & 0x48cL) != 0) {
                    if(viewModelFlightPlansEnabledBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // 0x488 reads the MSDK state for navLinkRc; it does not fire when only the
            // flight-plans bit changed.
            if ((dirtyFlags & 0x488) != 0) {

                    // read viewModel.isMSDKInstalled
                    viewModelIsMSDKInstalled = null;
                if (viewModel != null) {
                    // read viewModel.isMSDKInstalled()
                    viewModelIsMSDKInstalled = viewModel.isMSDKInstalled();
                }
                updateLiveDataRegistration(3, viewModelIsMSDKInstalled);


                if(viewModelIsMSDKInstalled != null) {
                    // read viewModel.isMSDKInstalled.getValue()
                    viewModelIsMSDKInstalledValue = viewModelIsMSDKInstalled.getValue();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMSDKInstalled.getValue())
                    viewModelIsMSDKInstalled1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMSDKInstalledValue);
            }
            // Listeners depend only on which model is bound, so only the model and invalidate bits
            // (0x480) rebuild them.
            if ((dirtyFlags & 0x480) != 0) {


                // The listener objects are created once and reused across passes; setValue points
                // them at the current model and returns the same object.
                if (viewModel != null) {
                    // read viewModel::onNavItemLongClick
                    viewModelOnNavItemLongClickAndroidViewViewOnLongClickListener = (((mViewModelOnNavItemLongClickAndroidViewViewOnLongClickListener == null) ? (mViewModelOnNavItemLongClickAndroidViewViewOnLongClickListener = new OnLongClickListenerImpl()) : mViewModelOnNavItemLongClickAndroidViewViewOnLongClickListener).setValue(viewModel));
                }


                if (viewModel != null) {
                    // read viewModel::onNavItemClick
                    viewModelOnNavItemClickAndroidViewViewOnClickListener1 = (((mViewModelOnNavItemClickAndroidViewViewOnClickListener == null) ? (mViewModelOnNavItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnNavItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // Account text: the account bit 0x10 plus the model and invalidate bits.
            if ((dirtyFlags & 0x490) != 0) {

                    // read viewModel.currentUserAccount
                    viewModelCurrentUserAccountView = null;
                if (viewModel != null) {
                    // read viewModel.getCurrentUserAccount()
                    viewModelCurrentUserAccountView = viewModel.getCurrentUserAccount();
                }
                androidx.databinding.ViewDataBindingKtx.INSTANCE.updateStateFlowRegistration(this, 4, viewModelCurrentUserAccountView);


                if(viewModelCurrentUserAccountView != null) {
                    // read viewModel.currentUserAccount.getValue()
                    viewModelCurrentUserAccount = viewModelCurrentUserAccountView.getValue();
                }
            }
            // Connections visibility: bit 0x20 plus the model and invalidate bits; a null value
            // unboxes to false.
            if ((dirtyFlags & 0x4a0) != 0) {

                    // read viewModel.connectionsEnabled
                    viewModelConnectionsEnabled = null;
                if (viewModel != null) {
                    // read viewModel.getConnectionsEnabled()
                    viewModelConnectionsEnabled = viewModel.getConnectionsEnabled();
                }
                androidx.databinding.ViewDataBindingKtx.INSTANCE.updateStateFlowRegistration(this, 5, viewModelConnectionsEnabled);


                if(viewModelConnectionsEnabled != null) {
                    // read viewModel.connectionsEnabled.getValue()
                    viewModelConnectionsEnabledValue = viewModelConnectionsEnabled.getValue();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connectionsEnabled.getValue())
                    viewModelConnectionsEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectionsEnabledValue);
            }
            // Authenticated state, bit 0x40, drives the largest group of views below, so a flip
            // here updates seven views at once.
            if ((dirtyFlags & 0x4c0) != 0) {

                    // read viewModel.authenticated
                    viewModelAuthenticated = null;
                if (viewModel != null) {
                    // read viewModel.getAuthenticated()
                    viewModelAuthenticated = viewModel.getAuthenticated();
                }
                androidx.databinding.ViewDataBindingKtx.INSTANCE.updateStateFlowRegistration(this, 6, viewModelAuthenticated);


                if(viewModelAuthenticated != null) {
                    // read viewModel.authenticated.getValue()
                    viewModelAuthenticatedValue = viewModelAuthenticated.getValue();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.authenticated.getValue())
                    viewModelAuthenticatedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAuthenticatedValue);
            }
        }
        // flight plans are enabled, so the MSDK state decides the automated flight plan entry
        if ((dirtyFlags & 0x1000L) != 0) {

            // The MSDK value is read again here because 0x1000 can be set when only the
            // flight-plans bit changed, in which case the 0x488 block above did not run.
            if (viewModel != null) {
                // read viewModel.isMSDKInstalled()
                viewModelIsMSDKInstalled = viewModel.isMSDKInstalled();
            }
            // Keeps slot 3 registered to the current LiveData, so later MSDK changes still set bit
            // 0x8.
            updateLiveDataRegistration(3, viewModelIsMSDKInstalled);


            if(viewModelIsMSDKInstalled != null) {
                // read viewModel.isMSDKInstalled.getValue()
                viewModelIsMSDKInstalledValue = viewModelIsMSDKInstalled.getValue();
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMSDKInstalled.getValue())
                viewModelIsMSDKInstalled1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMSDKInstalledValue);
        }
        // Folds both inputs into one visibility value, flightPlansEnabled and isMSDKInstalled.
        // Example: flight plans true and MSDK false set 0x1000, the reread yields false, and
        // navAutomatedFlightPlan is hidden; flight plans false skip the reread and stay false.
        if ((dirtyFlags & 0x48cL) != 0) {

                if(viewModelFlightPlansEnabledBoolean) {
                        viewModelFlightPlansEnabledBoolean = viewModelIsMSDKInstalled1;
                }
        }
        // Every drawer item shares one click listener, which passes the clicked View to
        // onNavItemClick; only navVersion also gets the long-click listener.
        if ((dirtyFlags & 0x480L) != 0) {

            this.btnAccounts.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.generalSettings.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navAutomatedFlightPlan.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navConnections.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navIncidents.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navIntercom.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navLaancLogs.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navLinkRc.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navLog.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navLogInOrSignUp.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navLogout.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navMaintenance.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navProfile.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navResources.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navSettings.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navStream.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navSupport.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navVersion.setOnClickListener(viewModelOnNavItemClickAndroidViewViewOnClickListener1);
            this.navVersion.setOnLongClickListener(viewModelOnNavItemLongClickAndroidViewViewOnLongClickListener);
        }
        if ((dirtyFlags & 0x490) != 0) {

            // Runs only on the account, model or invalidate bits, so other changes leave this text
            // as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAccounts, viewModelCurrentUserAccount);
        }
        if ((dirtyFlags & 0x48cL) != 0) {

            // Uses the combined value from above, and the same 0x48c mask, so a change to either
            // flight plans or MSDK rechecks this item.
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.navAutomatedFlightPlan, viewModelFlightPlansEnabledBoolean);
        }
        if ((dirtyFlags & 0x4a0) != 0) {

            // Depends only on the connections value; a null flow makes the item gone.
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.navConnections, viewModelConnectionsEnabledBoolean);
        }
        if ((dirtyFlags & 0x4c0) != 0) {

            // One authenticated value drives seven views; navLogout goes through
            // isVisibleInvisible while the other six use isVisibleGone.
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.navIncidents, viewModelAuthenticatedBoolean);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.navIntercom, viewModelAuthenticatedBoolean);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.navLaancLogs, viewModelAuthenticatedBoolean);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleInvisible(this.navLogout, viewModelAuthenticatedBoolean);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.navMaintenance, viewModelAuthenticatedBoolean);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.navProfile, viewModelAuthenticatedBoolean);
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.userWrapper, viewModelAuthenticatedBoolean);
        }
        if ((dirtyFlags & 0x488) != 0) {

            // navLinkRc follows the MSDK value alone, unlike the automated-flight-plan item, which
            // also needs flight plans enabled.
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.navLinkRc, viewModelIsMSDKInstalled1);
        }
        if ((dirtyFlags & 0x482) != 0) {

            // Uses the login value read under mask 0x482; a null flow leaves it false.
            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.navLogInOrSignUp, viewModelShowLoginSignUpButton11);
        }
        if ((dirtyFlags & 0x481) != 0) {

            // The full name is written into navSettings; with no model or flow the value passed is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navSettings, viewModelCurrentUserFullName);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this listener forwards to, replaced on each pass through setValue.
         */
        private ai.evtalix.aircontrol2.feature.map.AirspaceViewModel value;
        public OnClickListenerImpl setValue(ai.evtalix.aircontrol2.feature.map.AirspaceViewModel value) {
            this.value = value;
            // Returning null for a null model lets a caller hand a null listener to the views in
            // the same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // setValue is only called with a non-null model before this object is attached, so
            // value is set whenever a click arrives.
            this.value.onNavItemClick(arg0); 
        }
    }
    /**
     * Same reuse pattern as OnClickListenerImpl, for long clicks.
     */
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private ai.evtalix.aircontrol2.feature.map.AirspaceViewModel value;
        public OnLongClickListenerImpl setValue(ai.evtalix.aircontrol2.feature.map.AirspaceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The result comes straight from onNavItemLongClick, so the model decides whether the
            // long click is consumed.
            return this.value.onNavItemLongClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentUserFullName
        flag 1 (0x2L): viewModel.showLoginSignUpButton
        flag 2 (0x4L): viewModel.flightPlansEnabled
        flag 3 (0x8L): viewModel.isMSDKInstalled
        flag 4 (0x10L): viewModel.currentUserAccount
        flag 5 (0x20L): viewModel.connectionsEnabled
        flag 6 (0x40L): viewModel.authenticated
        flag 7 (0x80L): viewModel
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): viewModel.flightPlansEnabled is false
        flag 12 (0x1000L): viewModel.flightPlansEnabled is true
    flag mapping end*/
}
