/*
 * Abstract base for the item_map_settings_style binding, with static factories that inflate
 * R.layout.item_map_settings_style or bind an existing view. Each non-deprecated overload passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or bind with the layout id and casts the result to this type.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_map_settings_style.
 */
public abstract class ItemMapSettingsStyleBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches; it goes straight to
   * ViewDataBinding.
   */
  protected ItemMapSettingsStyleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMapSettingsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, only when attachToRoot is true, becomes the parent the new
    // view is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapSettingsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMapSettingsStyleBinding>inflateInternal(inflater, R.layout.item_map_settings_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapSettingsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapSettingsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view comes back detached and
    // without parent layout params.
    return ViewDataBinding.<ItemMapSettingsStyleBinding>inflateInternal(inflater, R.layout.item_map_settings_style, null, false, component);
  }

  @NonNull
  public static ItemMapSettingsStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapSettingsStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class can pick the binding for this layout; the cast
    // narrows the returned ViewDataBinding.
    return (ItemMapSettingsStyleBinding)bind(component, view, R.layout.item_map_settings_style);
  }
}
