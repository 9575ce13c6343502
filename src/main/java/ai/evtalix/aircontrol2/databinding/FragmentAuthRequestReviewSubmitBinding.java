/*
 * Abstract base binding for fragment_auth_request_review_submit. It exposes the layout's
 * RecyclerView and one nullable LaancViewModel variable. The concrete subclass implements
 * setViewModel, and getViewModel returns the field that setter stores into. The static inflate and
 * bind overloads all target this layout, using DataBindingUtil's default component when none is
 * passed.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for fragment_auth_request_review_submit.
 */
public abstract class FragmentAuthRequestReviewSubmitBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so the list view cannot be replaced later.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected LaancViewModel mViewModel;

  /**
   * The RecyclerView comes from the concrete binding, which casts it from its bindings array.
   */
  protected FragmentAuthRequestReviewSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract; the concrete binding stores the model and schedules the list refresh.
   */
  public abstract void setViewModel(@Nullable LaancViewModel viewModel);

  @Nullable
  public LaancViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only lends layout parameters, and the caller must add the
   * returned root view.
   */
  @NonNull
  public static FragmentAuthRequestReviewSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthRequestReviewSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthRequestReviewSubmitBinding>inflateInternal(inflater, R.layout.fragment_auth_request_review_submit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters.
   */
  @NonNull
  public static FragmentAuthRequestReviewSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthRequestReviewSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthRequestReviewSubmitBinding>inflateInternal(inflater, R.layout.fragment_auth_request_review_submit, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_auth_request_review_submit.
   */
  @NonNull
  public static FragmentAuthRequestReviewSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthRequestReviewSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthRequestReviewSubmitBinding)bind(component, view, R.layout.fragment_auth_request_review_submit);
  }
}
