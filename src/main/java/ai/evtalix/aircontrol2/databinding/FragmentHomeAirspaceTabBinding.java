/*
 * Declares the typed view fields and the airspace view model variable for the airspace tab layout,
 * on top of the data binding runtime. The static inflate and bind methods delegate to
 * ViewDataBinding with the fragment_home_airspace_tab layout id. They return a concrete subclass,
 * because this class is abstract. Setting the view model goes through that subclass, which records
 * the value and schedules a rebind.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for fragment_home_airspace_tab.
 */
public abstract class FragmentHomeAirspaceTabBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView listEmptyImage;

  @NonNull
  public final TextView listEmptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by the subclass setter and read by getAirspaceViewModel; it stays null until a view
   * model is set.
   */
  @Bindable
  protected AirspaceViewModel mAirspaceViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register, and it is
   * passed straight to the runtime.
   */
  protected FragmentHomeAirspaceTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout emptyContainer, ImageView listEmptyImage,
      TextView listEmptyText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.listEmptyImage = listEmptyImage;
    this.listEmptyText = listEmptyText;
    this.recyclerView = recyclerView;
  }

  public abstract void setAirspaceViewModel(@Nullable AirspaceViewModel airspaceViewModel);

  @Nullable
  public AirspaceViewModel getAirspaceViewModel() {
    return mAirspaceViewModel;
  }

  @NonNull
  public static FragmentHomeAirspaceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads supply DataBindingUtil's default component and forward to the
    // deprecated ones that take it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeAirspaceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeAirspaceTabBinding>inflateInternal(inflater, R.layout.fragment_home_airspace_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeAirspaceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeAirspaceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeAirspaceTabBinding>inflateInternal(inflater, R.layout.fragment_home_airspace_tab, null, false, component);
  }

  @NonNull
  public static FragmentHomeAirspaceTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeAirspaceTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime bind returns a general ViewDataBinding tied to this layout id, so the cast is
    // needed. The view must be the root of fragment_home_airspace_tab.
    return (FragmentHomeAirspaceTabBinding)bind(component, view, R.layout.fragment_home_airspace_tab);
  }
}
