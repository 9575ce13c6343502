/*
 * Abstract base binding for fragment_auth_request_date_time. It holds no views or variables of its
 * own and only offers factories. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout, and both bind overloads wrap an existing view. Overloads without a component
 * use DataBindingUtil's default one.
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
 * Base binding for fragment_auth_request_date_time.
 */
public abstract class FragmentAuthRequestDateTimeBinding extends ViewDataBinding {
  /**
   * Passes the shared arguments straight to ViewDataBinding, since this class has no fields to
   * set.
   */
  protected FragmentAuthRequestDateTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, root only lends layout parameters, and the caller adds the
   * returned root view.
   */
  @NonNull
  public static FragmentAuthRequestDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthRequestDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthRequestDateTimeBinding>inflateInternal(inflater, R.layout.fragment_auth_request_date_time, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout parameters come from a container.
   */
  @NonNull
  public static FragmentAuthRequestDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthRequestDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthRequestDateTimeBinding>inflateInternal(inflater, R.layout.fragment_auth_request_date_time, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating new views.
   */
  @NonNull
  public static FragmentAuthRequestDateTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthRequestDateTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthRequestDateTimeBinding)bind(component, view, R.layout.fragment_auth_request_date_time);
  }
}
