/*
 * Gives item_auth_submit_empty a typed binding with no view fields and no variables. Only the
 * constructor and the inflate and bind factories exist. The short overloads pass DataBindingUtil's
 * default component, and all paths resolve R.layout.item_auth_submit_empty.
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
 * Base binding for item_auth_submit_empty.
 */
public abstract class ItemAuthSubmitEmptyBinding extends ViewDataBinding {
  /**
   * Nothing to hold beyond what ViewDataBinding keeps.
   */
  protected ItemAuthSubmitEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemAuthSubmitEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the view to root only when attachToRoot is true.
    return ViewDataBinding.<ItemAuthSubmitEmptyBinding>inflateInternal(inflater, R.layout.item_auth_submit_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthSubmitEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the root is returned on its own.
    return ViewDataBinding.<ItemAuthSubmitEmptyBinding>inflateInternal(inflater, R.layout.item_auth_submit_empty, null, false, component);
  }

  @NonNull
  public static ItemAuthSubmitEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects item_auth_submit_empty. A binding of another type throws
    // ClassCastException.
    return (ItemAuthSubmitEmptyBinding)bind(component, view, R.layout.item_auth_submit_empty);
  }
}
