/*
 * Abstract base binding for fragment_tab_weather. It exposes the empty-state title and message
 * text views and the recycler view, and holds references to a weather, an airspace and a network
 * view model. The setters are abstract, so a concrete subclass decides how each model is stored
 * and when views are rebound, while the getters here only read the protected fields. Every inflate
 * and bind overload ends in a ViewDataBinding call for this layout id. The overloads without a
 * component fill it in from DataBindingUtil.getDefaultComponent.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel;
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel;
import ai.evtalix.aircontrol2.feature.network.NetworkViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for fragment_tab_weather.
 */
public abstract class FragmentTabWeatherBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyStateMessage;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected WeatherViewModel mWeatherViewModel;

  @Bindable
  protected AirspaceViewModel mAirspaceViewModel;

  @Bindable
  protected NetworkViewModel mNetworkViewModel;

  /**
   * The binding component, root and local field count go straight to ViewDataBinding; this class
   * only stores the three child views.
   */
  protected FragmentTabWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyStateMessage, TextView emptyStateTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateMessage = emptyStateMessage;
    this.emptyStateTitle = emptyStateTitle;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract, so storing the model and any rebinding are left to the subclass; getWeatherViewModel
   * only returns what that setter left in the field.
   */
  public abstract void setWeatherViewModel(@Nullable WeatherViewModel weatherViewModel);

  @Nullable
  public WeatherViewModel getWeatherViewModel() {
    return mWeatherViewModel;
  }

  public abstract void setAirspaceViewModel(@Nullable AirspaceViewModel airspaceViewModel);

  @Nullable
  public AirspaceViewModel getAirspaceViewModel() {
    return mAirspaceViewModel;
  }

  public abstract void setNetworkViewModel(@Nullable NetworkViewModel networkViewModel);

  @Nullable
  public NetworkViewModel getNetworkViewModel() {
    return mNetworkViewModel;
  }

  @NonNull
  public static FragmentTabWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_tab_weather under root and attaches it only if
    // attachToRoot is true. The type argument fixes the returned binding type.
    return ViewDataBinding.<FragmentTabWeatherBinding>inflateInternal(inflater, R.layout.fragment_tab_weather, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, so the returned binding's root is not placed in any
    // view group.
    return ViewDataBinding.<FragmentTabWeatherBinding>inflateInternal(inflater, R.layout.fragment_tab_weather, null, false, component);
  }

  @NonNull
  public static FragmentTabWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The general ViewDataBinding.bind is given this layout id, and its result is narrowed to this
    // binding type by the cast.
    return (FragmentTabWeatherBinding)bind(component, view, R.layout.fragment_tab_weather);
  }
}
