/*
 * Binds the landscape airspace screen's views to an AirspaceViewModel, a MapViewModel and a
 * NetworkViewModel, and passes the AirspaceViewModel and NetworkViewModel on to the included
 * bottom sheet binding. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the object lock and updates only
 * the parts whose bits are set. View-model clicks go through two reusable listener objects, and
 * btnMyLocation's visibility follows the pixelMode LiveData, which is re-observed whenever the
 * view model changes. The bottom sheet's dirty state, lifecycle owner and binding pass are chained
 * to this binding.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewAirspaceBindingLandImpl extends ViewAirspaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills eighteen slots, indices 0 to 17, and the constructor casts each slot
        // to its view type.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The CoordinatorLayout in slot 1 contains the bottom_sheet_airspace layout, and that
        // layout's binding object is stored in slot 9.
        sIncludes.setIncludes(1,
            new String[] {"bottom_sheet_airspace"},
            new int[] {9},
            new int[] {R.layout.bottom_sheet_airspace});
        // Views found by resource id go into slots 10 to 17, while slots 0 to 8 hold the tagged
        // views this class binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popupAnchor, 10);
        sViewsWithIds.put(R.id.labelAnchor, 11);
        sViewsWithIds.put(R.id.mapContainer, 12);
        sViewsWithIds.put(R.id.appStatusIndicatorMessage, 13);
        sViewsWithIds.put(R.id.msgProfileStatus, 14);
        sViewsWithIds.put(R.id.msgBookmark, 15);
        sViewsWithIds.put(R.id.flyBar, 16);
        sViewsWithIds.put(R.id.attributionAnchor, 17);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    // variables
    @Nullable
    private OnClickListenerImpl viewModelClickListener;
    /**
     * Both listener fields start null, are created the first time executeBindings needs them and
     * are reused afterwards, with only the wrapped view model replaced.
     */
    @Nullable
    private OnClickListenerImpl1 mapViewModelClickListener;

    /**
     * Maps the root's view tree into 18 slots, then hands the array to the private constructor.
     */
    public ViewAirspaceBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewAirspaceBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, which are ids 0 to 4 in onFieldChange;
        // three of the base class's view fields are given null here.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (ai.evtalix.aircontrol2.databinding.BottomSheetAirspaceBinding) bindings[9]
            , null
            , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[6]
            , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[4]
            , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[8]
            , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[5]
            , null
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[11]
            , (com.mapbox.maps.MapView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[10]
            , null
        );
        // Clears the binding tag that mapBindings used to locate each of these views.
        this.airspaceRoot.setTag(null);
        this.appStatusIndicator.setTag(null);
        // Registers the bottom sheet binding as local field 0, so its changes arrive in
        // onChangeBottomSheet.
        setContainedBinding(this.bottomSheet);
        this.btnBookmark.setTag(null);
        this.btnDrawer.setTag(null);
        this.btnFly.setTag(null);
        this.btnLayers.setTag(null);
        this.btnMyLocation.setTag(null);
        this.btnProfileStatus.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x40 rather than OR-ing it in; 0x40 is part of every mask executeBindings tests,
        // so the next pass refreshes all bindings. The bottom sheet is invalidated too, because
        // its bindings run inside this binding's pass.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        bottomSheet.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included bottom sheet still
     * has pending bindings; the lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by numeric id to its typed setter. A wrong object type for a known id
     * fails with a ClassCastException, and an unknown id returns false so the caller knows the
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setMissionViewModel((ai.evtalix.aircontrol2.feature.mission.MissionViewModel) variable);
        }
        else if (31 == variableId) {
            setViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) variable);
        }
        else if (22 == variableId) {
            setNetworkViewModel((ai.evtalix.aircontrol2.feature.network.NetworkViewModel) variable);
        }
        else if (20 == variableId) {
            setMapViewModel((ai.evtalix.aircontrol2.feature.map.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMissionViewModel(@Nullable ai.evtalix.aircontrol2.feature.mission.MissionViewModel MissionViewModel) {
        // Only stores the reference, without setting a dirty bit or requesting a rebind.
        this.mMissionViewModel = MissionViewModel;
    }
    @Override
    public void setViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.AirspaceViewModel ViewModel) {
        // Moves observation of local field 3 to the new view model and drops the old one; bit 0x8
        // then makes executeBindings re-read pixelMode and rebuild the click listener.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers under the same id that setVariable maps to this setter.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setNetworkViewModel(@Nullable ai.evtalix.aircontrol2.feature.network.NetworkViewModel NetworkViewModel) {
        // The network view model is not registered for observation here; bit 0x20 only passes the
        // new reference on to the bottom sheet.
        this.mNetworkViewModel = NetworkViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setMapViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.MapViewModel MapViewModel) {
        // Observes the map view model as local field 4; bit 0x10 rebuilds the listener wired to
        // btnMyLocation.
        updateRegistration(4, MapViewModel);
        this.mMapViewModel = MapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The bottom sheet gets the same owner, so its LiveData-backed bindings follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from an observed local field to its handler by the index used in
     * updateRegistration, updateLiveDataRegistration and setContainedBinding. A true result means
     * a dirty bit was set and a rebind is needed; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheet((ai.evtalix.aircontrol2.databinding.BottomSheetAirspaceBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPixelMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMissionViewModel((ai.evtalix.aircontrol2.feature.mission.MissionViewModel) object, fieldId);
            case 3 :
                return onChangeViewModel((ai.evtalix.aircontrol2.feature.map.AirspaceViewModel) object, fieldId);
            case 4 :
                return onChangeMapViewModel((ai.evtalix.aircontrol2.feature.map.MapViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is in none of the masks executeBindings tests, so a bottom-sheet change only leads
     * to a pass that ends in executeBindingsOn.
     */
    private boolean onChangeBottomSheet(ai.evtalix.aircontrol2.databinding.BottomSheetAirspaceBinding BottomSheet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A pixelMode value change sets bit 0x2, which is inside mask 0x4a, so the next pass re-reads
     * pixelMode and recomputes btnMyLocation's visibility.
     */
    private boolean onChangeViewModelPixelMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPixelMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMissionViewModel(ai.evtalix.aircontrol2.feature.mission.MissionViewModel MissionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x8 for a whole-object change. Field id 26 sets 0x2, the same bit a
     * pixelMode LiveData change sets, so a notification under that id re-reads pixelMode.
     */
    private boolean onChangeViewModel(ai.evtalix.aircontrol2.feature.map.AirspaceViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-object changes (field id 0) matter here; they set 0x10, which rebuilds the
     * btnMyLocation listener.
     */
    private boolean onChangeMapViewModel(ai.evtalix.aircontrol2.feature.map.MapViewModel MapViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
        // while views update set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelPixelModeGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPixelMode = null;
        // The view models are read once into locals so every branch below works with the same
        // references.
        ai.evtalix.aircontrol2.feature.map.AirspaceViewModel viewModel = mViewModel;
        ai.evtalix.aircontrol2.feature.network.NetworkViewModel networkViewModel = mNetworkViewModel;
        ai.evtalix.aircontrol2.feature.map.MapViewModel mapViewModel = mMapViewModel;
        boolean viewModelPixelModeGetInt2000 = false;
        ai.evtalix.aircontrol2.databinding.ViewAirspaceBindingLandImpl.OnClickListenerImpl viewModelClickListenerAndroidxDatabindingViewDataBindingSafeUnboxViewModelPixelModeGet = null;
        ai.evtalix.aircontrol2.databinding.ViewAirspaceBindingLandImpl.OnClickListenerImpl1 mapViewModelOnButtonClick = null;

        // Mask 0x4a covers invalidate-all, a new view model or a pixelMode change. Example: flags
        // 0x2 from a new pixelMode value enter this branch but not 0x48 or 0x50, so the listeners
        // stay as they are.
        if ((dirtyFlags & 0x4aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.pixelMode
                    viewModelPixelMode = viewModel.getPixelMode();
                }
            // Points local field 1 at the current LiveData; it runs even when that is null, so the
            // observation stays in step with the view model.
            updateLiveDataRegistration(1, viewModelPixelMode);


            // safeUnbox turns a missing value into 0, so a null view model, a null LiveData or an
            // unset value all give false; only a value of exactly 2000 gives true.
            if (viewModelPixelMode != null) {
                // read viewModel.pixelMode.getValue()
                viewModelPixelModeGet = viewModelPixelMode.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pixelMode.getValue())
            viewModelPixelModeGetInt2000 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelPixelModeGet))==(2000);
        }
        // Mask 0x48 covers invalidate-all or a new AirspaceViewModel. The listener stays null when
        // the view model is null, which clears the click handlers below.
        if ((dirtyFlags & 0x48L) != 0) {



                // setValue returns the listener, created lazily and then reused, or null when the
                // view model is null.
                if (viewModel != null) {
                    // read viewModel::onButtonClick
                    viewModelClickListenerAndroidxDatabindingViewDataBindingSafeUnboxViewModelPixelModeGet = (((viewModelClickListener == null) ? (viewModelClickListener = new OnClickListenerImpl()) : viewModelClickListener).setValue(viewModel));
                }
        }
        // Mask 0x50 follows the same pattern for the MapViewModel listener.
        if ((dirtyFlags & 0x50L) != 0) {



                if (mapViewModel != null) {
                    // read mapViewModel::onButtonClick
                    mapViewModelOnButtonClick = (((mapViewModelClickListener == null) ? (mapViewModelClickListener = new OnClickListenerImpl1()) : mapViewModelClickListener).setValue(mapViewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x48L) != 0) {

            // All six views share one listener, and the clicked view is the only argument
            // onButtonClick receives.
            this.appStatusIndicator.setOnClickListener(viewModelClickListenerAndroidxDatabindingViewDataBindingSafeUnboxViewModelPixelModeGet);
            this.bottomSheet.setViewModel(viewModel);
            this.btnBookmark.setOnClickListener(viewModelClickListenerAndroidxDatabindingViewDataBindingSafeUnboxViewModelPixelModeGet);
            this.btnDrawer.setOnClickListener(viewModelClickListenerAndroidxDatabindingViewDataBindingSafeUnboxViewModelPixelModeGet);
            this.btnFly.setOnClickListener(viewModelClickListenerAndroidxDatabindingViewDataBindingSafeUnboxViewModelPixelModeGet);
            this.btnLayers.setOnClickListener(viewModelClickListenerAndroidxDatabindingViewDataBindingSafeUnboxViewModelPixelModeGet);
            this.btnProfileStatus.setOnClickListener(viewModelClickListenerAndroidxDatabindingViewDataBindingSafeUnboxViewModelPixelModeGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Runs only for invalidate-all or a new network view model reference.
            this.bottomSheet.setNetworkViewModel(networkViewModel);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.btnMyLocation.setOnClickListener(mapViewModelOnButtonClick);
        }
        // When pixelMode is 2000, isVisibleGone receives true; in every other case it receives
        // false.
        if ((dirtyFlags & 0x4aL) != 0) {

            ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.btnMyLocation, viewModelPixelModeGetInt2000);
        }
        // Runs the bottom sheet's pending bindings now, after its variables were set above, so it
        // updates in the same pass.
        executeBindingsOn(bottomSheet);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the AirspaceViewModel that clicks are forwarded to; setValue replaces it in place
         * on each rebind.
         */
        private ai.evtalix.aircontrol2.feature.map.AirspaceViewModel value;
        /**
         * Returning null for a null value lets the caller clear the views' click listeners instead
         * of attaching one that would dereference null.
         */
        public OnClickListenerImpl setValue(ai.evtalix.aircontrol2.feature.map.AirspaceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged.
            this.value.onButtonClick(arg0); 
        }
    }
    /**
     * Same forwarding wrapper as OnClickListenerImpl, but for the MapViewModel behind
     * btnMyLocation.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ai.evtalix.aircontrol2.feature.map.MapViewModel value;
        public OnClickListenerImpl1 setValue(ai.evtalix.aircontrol2.feature.map.MapViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
