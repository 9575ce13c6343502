/*
 * Typed handle on bottom_sheet_airspace, a sheet layout with a drag indicator, a TabLayout of
 * sheet tabs and a ViewPager2 that holds the pages. It carries two independent bindable variables,
 * an AirspaceViewModel and a NetworkViewModel. Each has its own abstract setter, so either one can
 * be set without the other, and until a setter runs the matching getter returns null. The inflate
 * and bind entry points route through ViewDataBinding, which creates the concrete subclass tied to
 * this layout. The view fields are fixed at construction and never reassigned.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel;
import ai.evtalix.aircontrol2.feature.network.NetworkViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for bottom_sheet_airspace.
 */
public abstract class BottomSheetAirspaceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetContent;

  @NonNull
  public final ConstraintLayout bottomSheetWrapper;

  @NonNull
  public final ImageView dragIndicator;

  @NonNull
  public final LinearLayout dragIndicatorWrapper;

  @NonNull
  public final ViewPager2 sheetContainer;

  @NonNull
  public final TabLayout sheetTabs;

  /**
   * Main model for the sheet; written only by the subclass through setViewModel.
   */
  @Bindable
  protected AirspaceViewModel mViewModel;

  /**
   * Second, separate variable; setting one model leaves the other field as it was.
   */
  @Bindable
  protected NetworkViewModel mNetworkViewModel;

  /**
   * Six views are passed in from the inflated tree and stored in order; _localFieldCount goes to
   * ViewDataBinding to size its tracking of observed fields.
   */
  protected BottomSheetAirspaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetContent, ConstraintLayout bottomSheetWrapper,
      ImageView dragIndicator, LinearLayout dragIndicatorWrapper, ViewPager2 sheetContainer,
      TabLayout sheetTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetWrapper = bottomSheetWrapper;
    this.dragIndicator = dragIndicator;
    this.dragIndicatorWrapper = dragIndicatorWrapper;
    this.sheetContainer = sheetContainer;
    this.sheetTabs = sheetTabs;
  }

  /**
   * Abstract so the concrete binding decides how the model is stored and pushed into the views.
   */
  public abstract void setViewModel(@Nullable AirspaceViewModel viewModel);

  @Nullable
  public AirspaceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Set separately from setViewModel; the two models share no state in this class.
   */
  public abstract void setNetworkViewModel(@Nullable NetworkViewModel networkViewModel);

  @Nullable
  public NetworkViewModel getNetworkViewModel() {
    return mNetworkViewModel;
  }

  @NonNull
  public static BottomSheetAirspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default DataBindingComponent; if attachToRoot is
    // true the sheet is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetAirspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.bottom_sheet_airspace fixes which layout is inflated, so the returned binding
    // always matches these fields.
    return ViewDataBinding.<BottomSheetAirspaceBinding>inflateInternal(inflater, R.layout.bottom_sheet_airspace, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetAirspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the sheet detached until the
    // caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetAirspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what makes this overload give a detached tree.
    return ViewDataBinding.<BottomSheetAirspaceBinding>inflateInternal(inflater, R.layout.bottom_sheet_airspace, null, false, component);
  }

  @NonNull
  public static BottomSheetAirspaceBinding bind(@NonNull View view) {
    // Use this when the sheet view already exists, for example after inflation elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetAirspaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this type.
    return (BottomSheetAirspaceBinding)bind(component, view, R.layout.bottom_sheet_airspace);
  }
}
