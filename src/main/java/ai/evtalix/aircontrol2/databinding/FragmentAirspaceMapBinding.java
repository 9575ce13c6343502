/*
 * Abstract base binding for the fragment_airspace_map layout. It exposes three child views as
 * final public fields and holds four nullable view-model variables, which subclasses fill through
 * the abstract setters. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.fragment_airspace_map, and the overloads without a component use DataBindingUtil's
 * default one. Each getter returns the field its setter stores into, which is null until that
 * setter runs.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel;
import ai.evtalix.aircontrol2.feature.map.MapViewModel;
import ai.evtalix.aircontrol2.feature.mission.MissionViewModel;
import ai.evtalix.aircontrol2.feature.network.NetworkViewModel;
import ai.evtalix.aircontrol2.ui.widgets.NoSwipeDrawerLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_airspace_map.
 */
public abstract class FragmentAirspaceMapBinding extends ViewDataBinding {
  /**
   * Binding of the nested airspace view, not a plain View. It is set once in the constructor and
   * marked non-null.
   */
  @NonNull
  public final ViewAirspaceBinding container;

  @NonNull
  public final NoSwipeDrawerLayout drawerLayout;

  @NonNull
  public final UserSettingsViewBinding userSettingsView;

  @Bindable
  protected AirspaceViewModel mViewModel;

  @Bindable
  protected MissionViewModel mMissionViewModel;

  @Bindable
  protected NetworkViewModel mNetworkViewModel;

  @Bindable
  protected MapViewModel mMapViewModel;

  /**
   * The local field count and the three views come from the concrete binding, which locates the
   * views before calling this constructor.
   */
  protected FragmentAirspaceMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAirspaceBinding container, NoSwipeDrawerLayout drawerLayout,
      UserSettingsViewBinding userSettingsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.userSettingsView = userSettingsView;
  }

  /**
   * Abstract, so the concrete binding decides how storing the model leads to a view update.
   */
  public abstract void setViewModel(@Nullable AirspaceViewModel viewModel);

  @Nullable
  public AirspaceViewModel getViewModel() {
    return mViewModel;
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

  public abstract void setMapViewModel(@Nullable MapViewModel mapViewModel);

  @Nullable
  public MapViewModel getMapViewModel() {
    return mMapViewModel;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters, and the caller must add the
   * returned root view to a parent itself.
   */
  @NonNull
  public static FragmentAirspaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAirspaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAirspaceMapBinding>inflateInternal(inflater, R.layout.fragment_airspace_map, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container until
   * it is added somewhere.
   */
  @NonNull
  public static FragmentAirspaceMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAirspaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAirspaceMapBinding>inflateInternal(inflater, R.layout.fragment_airspace_map, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_airspace_map instead of creating new views.
   */
  @NonNull
  public static FragmentAirspaceMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAirspaceMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAirspaceMapBinding)bind(component, view, R.layout.fragment_airspace_map);
  }
}
