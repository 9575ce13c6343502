/*
 * Typed handle on the auth_request_header layout: it exposes the five views it needs (alert bar,
 * header container, progress bar, step and title texts) as final fields and holds the
 * LaancViewModel that the layout reads. Callers get an instance from inflate or bind, which hand
 * the work to ViewDataBinding so the concrete subclass for this layout is built. They then supply
 * the model through setViewModel, and getViewModel returns whatever the subclass last stored.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for auth_request_header.
 */
public abstract class AuthRequestHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertBar;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView step;

  @NonNull
  public final TextView title;

  @Bindable
  protected LaancViewModel mViewModel;

  /**
   * The view arguments are kept exactly as given, so they must be the views found in the inflated
   * auth_request_header tree.
   */
  protected AuthRequestHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertBar, ConstraintLayout header, ProgressBar progressBar, TextView step,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBar = alertBar;
    this.header = header;
    this.progressBar = progressBar;
    this.step = step;
    this.title = title;
  }

  /**
   * Abstract because storing the model and applying it to the views is left to the concrete
   * binding.
   */
  public abstract void setViewModel(@Nullable LaancViewModel viewModel);

  @Nullable
  public LaancViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot true adds the inflated tree to root, while
   * a null root with false gives a detached tree.
   */
  @NonNull
  public static AuthRequestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthRequestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.auth_request_header through DataBindingUtil and returns
    // the concrete binding it creates for that layout.
    return ViewDataBinding.<AuthRequestHeaderBinding>inflateInternal(inflater, R.layout.auth_request_header, root, attachToRoot, component);
  }

  @NonNull
  public static AuthRequestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: inflates with no parent, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthRequestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthRequestHeaderBinding>inflateInternal(inflater, R.layout.auth_request_header, null, false, component);
  }

  @NonNull
  public static AuthRequestHeaderBinding bind(@NonNull View view) {
    // Wraps a view that is already the root of an inflated auth_request_header rather than
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthRequestHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (AuthRequestHeaderBinding)bind(component, view, R.layout.auth_request_header);
  }
}
