/*
 * Pushes four view models into the airspace screen's views and the included bottom-sheet binding,
 * redoing only the work whose inputs changed. Setters and observed-change callbacks set bits in
 * one dirty-flag word under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, then runs only the blocks whose masks they hit. Those blocks assign shared
 * click listeners, forward view models to the nested binding, and show or hide the my-location
 * button from the pixel mode. The nested binding is invalidated, checked and executed together
 * with this one.
 */
package ai.evtalix.aircontrol2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewAirspaceBindingImpl extends ViewAirspaceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty binding slots are mapped; slot 7 (the coordinator) contains an include of
    // bottom_sheet_airspace whose binding lands in slot 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(7, 
        new String[] {"bottom_sheet_airspace"},
        new int[] {9},
        new int[] {ai.evtalix.aircontrol2.R.layout.bottom_sheet_airspace});
    // Views found by resource id go to slots 10 to 19, while slots 0 to 8 are filled from tagged
    // views and slot 9 from the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ai.evtalix.aircontrol2.R.id.popupAnchor, 10);
    sViewsWithIds.put(ai.evtalix.aircontrol2.R.id.labelAnchor, 11);
    sViewsWithIds.put(ai.evtalix.aircontrol2.R.id.mapContainer, 12);
    sViewsWithIds.put(ai.evtalix.aircontrol2.R.id.appStatusIndicatorMessage, 13);
    sViewsWithIds.put(ai.evtalix.aircontrol2.R.id.msgProfileStatus, 14);
    sViewsWithIds.put(ai.evtalix.aircontrol2.R.id.msgBookmark, 15);
    sViewsWithIds.put(ai.evtalix.aircontrol2.R.id.attributionAnchor, 16);
    sViewsWithIds.put(ai.evtalix.aircontrol2.R.id.portraitFlyContainer, 17);
    sViewsWithIds.put(ai.evtalix.aircontrol2.R.id.flyBar, 18);
    sViewsWithIds.put(ai.evtalix.aircontrol2.R.id.divider, 19);
  }
  private OnClickListenerImpl1 mMapClickListener;
  private OnClickListenerImpl mAirspaceClickListener;

  /**
   * Bits are 0x1 bottom sheet, 0x2 pixel mode, 0x4 mission model, 0x8 airspace model, 0x10 map
   * model, 0x20 network model, and 0x40 full invalidation. The starting value of -1 marks
   * everything dirty.
   */
  private long mDirtyFlags = -1L;
  public ViewAirspaceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and returns the 20-slot array that the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ViewAirspaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 5 matches the local field ids 0 to 4 that onFieldChange switches on.
    super(bindingComponent, root, 5
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[16]
        , (ai.evtalix.aircontrol2.databinding.BottomSheetAirspaceBinding) bindings[9]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
        , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[5]
        , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[3]
        , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[6]
        , (ai.evtalix.aircontrol2.ui.widgets.CircularIconButton) bindings[4]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[11]
        , (com.mapbox.maps.MapView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        );
    // These views were found through layout tags, which are cleared once the views are captured.
    this.airspaceRoot.setTag(null);
    this.appStatusIndicator.setTag(null);
    // Registers the nested binding so that its changes reach this binding as local field 0.
    setContainedBinding(this.bottomSheet);
    this.bottomSheetCoordinator.setTag(null);
    this.btnBookmark.setTag(null);
    this.btnDrawer.setTag(null);
    this.btnFly.setTag(null);
    this.btnLayers.setTag(null);
    this.btnMyLocation.setTag(null);
    this.btnProfileStatus.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 64 is the 0x40 bit, which every mask in executeBindings includes, so the next pass
        // redoes all blocks.
        mDirtyFlags = 64L;
    }
    bottomSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the nested binding counts as pending here too, since executeBindings
    // runs it.
    if (bottomSheet.hasPendingBindings()) {
        return true;
    }
    return false;
  }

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

  public void setMissionViewModel(@Nullable ai.evtalix.aircontrol2.feature.mission.MissionViewModel MissionViewModel) {
    this.mMissionViewModel = MissionViewModel;
  }
  public void setViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.AirspaceViewModel ViewModel) {
    // Observes the new airspace model in slot 3, replacing any earlier registration, so its
    // property changes reach onChangeViewModel.
    updateRegistration(3, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setNetworkViewModel(@Nullable ai.evtalix.aircontrol2.feature.network.NetworkViewModel NetworkViewModel) {
    this.mNetworkViewModel = NetworkViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  public void setMapViewModel(@Nullable ai.evtalix.aircontrol2.feature.map.MapViewModel MapViewModel) {
    // Map model changes are observed in slot 4 and set bit 0x10, which drives only the my-location
    // click listener.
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
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same owner, which it needs to observe any LiveData of its own.
    bottomSheet.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id picks the handler, and a returned true tells the base class that a rebind
    // is needed.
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
  private boolean onChangeBottomSheet(ai.evtalix.aircontrol2.databinding.BottomSheetAirspaceBinding BottomSheet, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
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
    // The flags are copied and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer viewModelPixelModeGetValue = null;
    boolean viewModelPixelModeGetValueIsGone = false;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPixelMode = null;
    ai.evtalix.aircontrol2.feature.map.AirspaceViewModel viewModel = mViewModel;
    ai.evtalix.aircontrol2.feature.network.NetworkViewModel networkViewModel = mNetworkViewModel;
    OnClickListenerImpl viewModelOnButtonClickAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 mapViewModelOnButtonClickAndroidViewViewOnClickListener = null;
    ai.evtalix.aircontrol2.feature.map.MapViewModel mapViewModel = mMapViewModel;

    // Example: after setViewModel the flags hold 0x8; since 0x8 & 0x4a and 0x8 & 0x48 are
    // non-zero, both pixel mode and the listeners are redone, while 0x8 & 0x50 and 0x8 & 0x60 are
    // zero.
    if ((dirtyFlags & 0x4aL) != 0) {



        if ((dirtyFlags & 0x48L) != 0 && viewModel != null) {
          // read viewModel.onButtonClick
          viewModelOnButtonClickAndroidViewViewOnClickListener = (((mAirspaceClickListener == null) ? (mAirspaceClickListener = new OnClickListenerImpl()) : mAirspaceClickListener).setValue(viewModel));
        }
        if (viewModel != null) {
          // read viewModel.pixelMode
          viewModelPixelMode = viewModel.getPixelMode();
        }
        // Observing the current LiveData in slot 1, or dropping the observation when it is null,
        // keeps later value changes arriving as bit 0x2.
        updateLiveDataRegistration(1, viewModelPixelMode);


        // safeUnbox turns a null value into 0, so a missing model or an unset value leaves the
        // my-location button flagged as not gone.
        if (viewModelPixelMode != null) {
          // read viewModel.pixelMode.getValue()
          viewModelPixelModeGetValue = viewModelPixelMode.getValue();
        }


        // read viewModel.pixelMode.getValue() == 2000
        viewModelPixelModeGetValueIsGone = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPixelModeGetValue) == 2000;
    }
    if ((dirtyFlags & 0x50L) != 0) {



        if (mapViewModel != null) {
          // read mapViewModel.onButtonClick
          mapViewModelOnButtonClickAndroidViewViewOnClickListener = (((mMapClickListener == null) ? (mMapClickListener = new OnClickListenerImpl1()) : mMapClickListener).setValue(mapViewModel));
        }
    }
    // A null airspace model leaves the listener null, which clears the click handlers on these
    // five buttons.
    if ((dirtyFlags & 0x48L) != 0) {

        this.appStatusIndicator.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
        this.bottomSheet.setViewModel(viewModel);
        this.btnBookmark.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
        this.btnDrawer.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
        this.btnFly.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
        this.btnLayers.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
        this.btnProfileStatus.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x60L) != 0) {

        this.bottomSheet.setNetworkViewModel(networkViewModel);
    }
    if ((dirtyFlags & 0x50L) != 0) {

        this.btnMyLocation.setOnClickListener(mapViewModelOnButtonClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x4aL) != 0) {

        ai.evtalix.aircontrol2.util.common.adapters.BindingAdapters.isVisibleGone(this.btnMyLocation, viewModelPixelModeGetValueIsGone);
    }
    // Runs the nested binding only after its view models have been handed over above.
    executeBindingsOn(bottomSheet);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private ai.evtalix.aircontrol2.feature.map.AirspaceViewModel value;
    public OnClickListenerImpl setValue(ai.evtalix.aircontrol2.feature.map.AirspaceViewModel value) {
      this.value = value;
      // Returning null for a null model means setOnClickListener removes the handler, so onClick
      // never runs with a null value.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Each button click is forwarded with its view, so the model tells the buttons apart by the
      // view it receives.
      this.value.onButtonClick(arg0); 
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private ai.evtalix.aircontrol2.feature.map.MapViewModel value;
    public OnClickListenerImpl1 setValue(ai.evtalix.aircontrol2.feature.map.MapViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // This listener is set only on the my-location button and forwards clicks to the map model.
      this.value.onButtonClick(arg0); 
    }
  }
}
