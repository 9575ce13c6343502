/*
 * Provides typed access to the views of the view_airspace layout and to four view-model variables
 * that drive them, through one abstract binding class. Static inflate and bind methods build a
 * concrete binding from the layout resource and return it as this type. Each view reference is
 * assigned once in the constructor and never changes afterwards. The view-model fields are read
 * back by plain getters, while the abstract setters leave it to a subclass to store the value and
 * schedule the work that pushes it into the views.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel;
import ai.evtalix.aircontrol2.feature.map.MapViewModel;
import ai.evtalix.aircontrol2.feature.mission.MissionViewModel;
import ai.evtalix.aircontrol2.feature.network.NetworkViewModel;
import ai.evtalix.aircontrol2.ui.widgets.CircularIconButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.mapbox.maps.MapView;

/**
 * Callers hold this type, while a subclass decides how variable changes turn into view updates.
 */
public abstract class ViewAirspaceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout airspaceRoot;

  @NonNull
  public final CircularIconButton appStatusIndicator;

  @NonNull
  public final TextView appStatusIndicatorMessage;

  @NonNull
  public final LinearLayout attributionAnchor;

  /**
   * This is the nested binding of an included layout, not a view, so it has its own variables and
   * its own rebinding.
   */
  @NonNull
  public final BottomSheetAirspaceBinding bottomSheet;

  @NonNull
  public final CoordinatorLayout bottomSheetCoordinator;

  @NonNull
  public final CircularIconButton btnBookmark;

  @NonNull
  public final CircularIconButton btnDrawer;

  @NonNull
  public final MaterialButton btnFly;

  @NonNull
  public final CircularIconButton btnLayers;

  @NonNull
  public final CircularIconButton btnMyLocation;

  @NonNull
  public final CircularIconButton btnProfileStatus;

  @NonNull
  public final View divider;

  @NonNull
  public final View flyBar;

  @NonNull
  public final View labelAnchor;

  @NonNull
  public final MapView mapContainer;

  @NonNull
  public final TextView msgBookmark;

  @NonNull
  public final TextView msgProfileStatus;

  @NonNull
  public final View popupAnchor;

  @NonNull
  public final ConstraintLayout portraitFlyContainer;

  /**
   * A subclass setter writes these protected fields, and the getters below return them unchanged,
   * so they stay null until the matching setter runs.
   */
  @Bindable
  protected MapViewModel mMapViewModel;

  @Bindable
  protected MissionViewModel mMissionViewModel;

  @Bindable
  protected NetworkViewModel mNetworkViewModel;

  @Bindable
  protected AirspaceViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots it must track for this
   * binding; the remaining arguments fill the final fields one to one.
   */
  protected ViewAirspaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout airspaceRoot, CircularIconButton appStatusIndicator,
      TextView appStatusIndicatorMessage, LinearLayout attributionAnchor,
      BottomSheetAirspaceBinding bottomSheet, CoordinatorLayout bottomSheetCoordinator,
      CircularIconButton btnBookmark, CircularIconButton btnDrawer, MaterialButton btnFly,
      CircularIconButton btnLayers, CircularIconButton btnMyLocation,
      CircularIconButton btnProfileStatus, View divider, View flyBar, View labelAnchor,
      MapView mapContainer, TextView msgBookmark, TextView msgProfileStatus, View popupAnchor,
      ConstraintLayout portraitFlyContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airspaceRoot = airspaceRoot;
    this.appStatusIndicator = appStatusIndicator;
    this.appStatusIndicatorMessage = appStatusIndicatorMessage;
    this.attributionAnchor = attributionAnchor;
    this.bottomSheet = bottomSheet;
    this.bottomSheetCoordinator = bottomSheetCoordinator;
    this.btnBookmark = btnBookmark;
    this.btnDrawer = btnDrawer;
    this.btnFly = btnFly;
    this.btnLayers = btnLayers;
    this.btnMyLocation = btnMyLocation;
    this.btnProfileStatus = btnProfileStatus;
    this.divider = divider;
    this.flyBar = flyBar;
    this.labelAnchor = labelAnchor;
    this.mapContainer = mapContainer;
    this.msgBookmark = msgBookmark;
    this.msgProfileStatus = msgProfileStatus;
    this.popupAnchor = popupAnchor;
    this.portraitFlyContainer = portraitFlyContainer;
  }

  /**
   * Each setter is abstract so that a subclass can record the change and request a rebind, which a
   * plain field write would not do.
   */
  public abstract void setMapViewModel(@Nullable MapViewModel mapViewModel);

  @Nullable
  public MapViewModel getMapViewModel() {
    return mMapViewModel;
  }

  public abstract void setMissionViewModel(@Nullable MissionViewModel missionViewModel);

  @Nullable
  public MissionViewModel getMissionViewModel() {
    return mMissionViewModel;
  }

  public abstract void setNetworkViewModel(@Nullable NetworkViewModel networkViewModel);

  @Nullable
  public NetworkViewModel getNetworkViewModel() {
    return mNetworkViewModel;
  }

  public abstract void setViewModel(@Nullable AirspaceViewModel viewModel);

  @Nullable
  public AirspaceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, then delegates to the four-argument form below.
   */
  @NonNull
  public static ViewAirspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAirspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_airspace under root; with attachToRoot false the returned views are not yet
    // added to root, and the caller must add them.
    return ViewDataBinding.<ViewAirspaceBinding>inflateInternal(inflater, ai.evtalix.aircontrol2.R.layout.view_airspace, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAirspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAirspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAirspaceBinding>inflateInternal(inflater, ai.evtalix.aircontrol2.R.layout.view_airspace, null, false, component);
  }

  @NonNull
  public static ViewAirspaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAirspaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of an inflated view_airspace layout, because
    // the lookup uses that layout id before the cast.
    return (ViewAirspaceBinding)bind(component, view, ai.evtalix.aircontrol2.R.layout.view_airspace);
  }
}
