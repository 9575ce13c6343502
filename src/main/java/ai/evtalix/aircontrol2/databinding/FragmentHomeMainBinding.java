/*
 * Declares the typed views and two bindable view models, weather and airspace, for the home screen
 * layout, on top of the data binding runtime. The static inflate and bind methods forward to
 * ViewDataBinding with the layout id and return the concrete subclass. That subclass's setters
 * store each view model, observe it and its loading LiveData, and recompute the progress bar's
 * visibility from both. Callers set the view models after creating the binding. Until then the
 * getters return null and the progress bar is driven as if nothing is loading.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel;
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for fragment_home_main.
 */
public abstract class FragmentHomeMainBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView advisoryComposeView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final TextView locationInformationLineOne;

  @NonNull
  public final TextView locationInformationLineTwo;

  @NonNull
  public final ConstraintLayout markerModeWrapper;

  @NonNull
  public final TextView offlineBanner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both view model fields are written only by the subclass setters, which also move the change
   * listener to the new instance.
   */
  @Bindable
  protected WeatherViewModel mWeatherViewModel;

  @Bindable
  protected AirspaceViewModel mAirspaceViewModel;

  /**
   * _localFieldCount is the number of observable slots. The subclass passes 4: one for each view
   * model and one for each of their loading LiveData.
   */
  protected FragmentHomeMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView advisoryComposeView, ImageButton btnSearch, TextView locationInformationLineOne,
      TextView locationInformationLineTwo, ConstraintLayout markerModeWrapper,
      TextView offlineBanner, ProgressBar progressBar, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advisoryComposeView = advisoryComposeView;
    this.btnSearch = btnSearch;
    this.locationInformationLineOne = locationInformationLineOne;
    this.locationInformationLineTwo = locationInformationLineTwo;
    this.markerModeWrapper = markerModeWrapper;
    this.offlineBanner = offlineBanner;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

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

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the four-argument form it calls takes the
    // component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeMainBinding>inflateInternal(inflater, R.layout.fragment_home_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attach false, so the returned root takes no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentHomeMainBinding>inflateInternal(inflater, R.layout.fragment_home_main, null, false, component);
  }

  @NonNull
  public static FragmentHomeMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_home_main; the cast narrows the runtime's general
    // binding type to this class.
    return (FragmentHomeMainBinding)bind(component, view, R.layout.fragment_home_main);
  }
}
