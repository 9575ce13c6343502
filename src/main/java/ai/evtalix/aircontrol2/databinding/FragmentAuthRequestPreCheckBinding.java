/*
 * Abstract base binding for fragment_auth_request_pre_check. It has no view fields or variables
 * and offers only inflation and binding factories. All inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout, and the bind overloads wrap an existing view.
 * A missing component is replaced with DataBindingUtil's default one.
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
 * Base binding for fragment_auth_request_pre_check.
 */
public abstract class FragmentAuthRequestPreCheckBinding extends ViewDataBinding {
  /**
   * Only forwards the shared arguments, since nothing else is stored here.
   */
  protected FragmentAuthRequestPreCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, root lends layout parameters only, and the caller attaches the
   * returned root view.
   */
  @NonNull
  public static FragmentAuthRequestPreCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthRequestPreCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthRequestPreCheckBinding>inflateInternal(inflater, R.layout.fragment_auth_request_pre_check, root, attachToRoot, component);
  }

  /**
   * No parent is given, so no container layout parameters are applied.
   */
  @NonNull
  public static FragmentAuthRequestPreCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthRequestPreCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthRequestPreCheckBinding>inflateInternal(inflater, R.layout.fragment_auth_request_pre_check, null, false, component);
  }

  /**
   * Wraps an existing view inflated from fragment_auth_request_pre_check.
   */
  @NonNull
  public static FragmentAuthRequestPreCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthRequestPreCheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthRequestPreCheckBinding)bind(component, view, R.layout.fragment_auth_request_pre_check);
  }
}
