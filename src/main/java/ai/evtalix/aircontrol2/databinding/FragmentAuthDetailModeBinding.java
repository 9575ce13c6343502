/*
 * Abstract base binding for fragment_auth_detail_mode. It exposes nine of the layout's views as
 * final public fields, including a nested timeline binding and a RecyclerView, plus one nullable
 * AuthDetailViewModel variable. The concrete subclass finds the views and implements
 * setAuthDetailViewModel. The static inflate and bind overloads all target this layout, using
 * DataBindingUtil's default component when none is passed.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for fragment_auth_detail_mode.
 */
public abstract class FragmentAuthDetailModeBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a view cannot be swapped
   * after the binding exists.
   */
  @NonNull
  public final LinearLayout bottomBarContainer;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView height;

  /**
   * Binding of the included timeline layout rather than a raw View, so its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutLaancTimelineBinding laancTimeline;

  @NonNull
  public final TextView operator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView starts;

  @NonNull
  public final TextView stops;

  @NonNull
  public final ImageView toolbarTitleIcon;

  @Bindable
  protected AuthDetailViewModel mAuthDetailViewModel;

  /**
   * The constructor only copies the views it receives; the concrete binding casts them from its
   * bindings array in the same order as the parameters.
   */
  protected FragmentAuthDetailModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomBarContainer, TextView duration, TextView height,
      LayoutLaancTimelineBinding laancTimeline, TextView operator, RecyclerView recyclerView,
      TextView starts, TextView stops, ImageView toolbarTitleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarContainer = bottomBarContainer;
    this.duration = duration;
    this.height = height;
    this.laancTimeline = laancTimeline;
    this.operator = operator;
    this.recyclerView = recyclerView;
    this.starts = starts;
    this.stops = stops;
    this.toolbarTitleIcon = toolbarTitleIcon;
  }

  /**
   * Abstract; the concrete binding stores the model and schedules the click wiring.
   */
  public abstract void setAuthDetailViewModel(@Nullable AuthDetailViewModel authDetailViewModel);

  @Nullable
  public AuthDetailViewModel getAuthDetailViewModel() {
    return mAuthDetailViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must attach
   * the returned root view.
   */
  @NonNull
  public static FragmentAuthDetailModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthDetailModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthDetailModeBinding>inflateInternal(inflater, R.layout.fragment_auth_detail_mode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters.
   */
  @NonNull
  public static FragmentAuthDetailModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthDetailModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthDetailModeBinding>inflateInternal(inflater, R.layout.fragment_auth_detail_mode, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_auth_detail_mode.
   */
  @NonNull
  public static FragmentAuthDetailModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthDetailModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthDetailModeBinding)bind(component, view, R.layout.fragment_auth_detail_mode);
  }
}
