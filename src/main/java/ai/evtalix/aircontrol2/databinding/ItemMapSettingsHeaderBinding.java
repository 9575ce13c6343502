/*
 * Base type for the item_map_settings_header binding. The layout exposes no id'd views and no
 * model variable, so this type holds only the base class state. Its static overloads inflate or
 * bind with this layout's resource id. The overloads without a component use DataBindingUtil's
 * default component.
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
 * Base binding for item_map_settings_header.
 */
public abstract class ItemMapSettingsHeaderBinding extends ViewDataBinding {
  /**
   * Passes everything to the base class; no view fields exist to fill.
   */
  protected ItemMapSettingsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMapSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater's rules.
    return ViewDataBinding.<ItemMapSettingsHeaderBinding>inflateInternal(inflater, R.layout.item_map_settings_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns the view detached.
    return ViewDataBinding.<ItemMapSettingsHeaderBinding>inflateInternal(inflater, R.layout.item_map_settings_header, null, false, component);
  }

  @NonNull
  public static ItemMapSettingsHeaderBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapSettingsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is built for this layout id and cast to this base type.
    return (ItemMapSettingsHeaderBinding)bind(component, view, R.layout.item_map_settings_header);
  }
}
