/*
 * Abstract base binding for item_advisory_detail, a row with a key text view and a value text
 * view. It declares no bindable variables and only stores these two views. Each inflate and bind
 * overload ends in a ViewDataBinding call for this layout id, and the overloads without a
 * component use the default one.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_advisory_detail.
 */
public abstract class ItemAdvisoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailsKey;

  @NonNull
  public final TextView detailsValue;

  /**
   * Keeps the two text views that the subclass has resolved from the inflated layout, after
   * handing the component, root and field count to ViewDataBinding.
   */
  protected ItemAdvisoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailsKey, TextView detailsValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsKey = detailsKey;
    this.detailsValue = detailsValue;
  }

  @NonNull
  public static ItemAdvisoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload, which inflates
    // the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvisoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_advisory_detail under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemAdvisoryDetailBinding>inflateInternal(inflater, R.layout.item_advisory_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdvisoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvisoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root stays outside any view group.
    return ViewDataBinding.<ItemAdvisoryDetailBinding>inflateInternal(inflater, R.layout.item_advisory_detail, null, false, component);
  }

  @NonNull
  public static ItemAdvisoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvisoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout id through ViewDataBinding.bind, and the cast narrows
    // it to this type.
    return (ItemAdvisoryDetailBinding)bind(component, view, R.layout.item_advisory_detail);
  }
}
