/*
 * Abstract base binding for the item_advisory layout. It exposes its eight child views as typed
 * fields: two buttons, a colour view, the name, description, distance text and icon, and a details
 * container. Unlike the weather tab binding it declares no bindable variables, so it carries only
 * view references. Inflation and binding go through ViewDataBinding for this layout id, and the
 * overloads without a component use the default one.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for item_advisory.
 */
public abstract class ItemAdvisoryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAddtDetails;

  @NonNull
  public final MaterialButton btnMoreCollapse;

  /**
   * Typed as a plain View because the code only needs its id and base View methods; no subclass is
   * assumed.
   */
  @NonNull
  public final View itemColor;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final LinearLayout itemDetails;

  @NonNull
  public final TextView itemDistance;

  @NonNull
  public final ImageView itemDistanceIcon;

  @NonNull
  public final TextView itemName;

  /**
   * Stores the child views passed in by the subclass, which resolves them from the inflated layout
   * before calling this.
   */
  protected ItemAdvisoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAddtDetails, MaterialButton btnMoreCollapse, View itemColor,
      TextView itemDescription, LinearLayout itemDetails, TextView itemDistance,
      ImageView itemDistanceIcon, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddtDetails = btnAddtDetails;
    this.btnMoreCollapse = btnMoreCollapse;
    this.itemColor = itemColor;
    this.itemDescription = itemDescription;
    this.itemDetails = itemDetails;
    this.itemDistance = itemDistance;
    this.itemDistanceIcon = itemDistanceIcon;
    this.itemName = itemName;
  }

  @NonNull
  public static ItemAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and hands off to the four-argument overload, which performs
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_advisory under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ItemAdvisoryBinding>inflateInternal(inflater, R.layout.item_advisory, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching, so the returned root belongs to no view group.
    return ViewDataBinding.<ItemAdvisoryBinding>inflateInternal(inflater, R.layout.item_advisory, null, false, component);
  }

  @NonNull
  public static ItemAdvisoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvisoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind resolves a binding for this layout id, and the cast narrows it to this
    // type.
    return (ItemAdvisoryBinding)bind(component, view, R.layout.item_advisory);
  }
}
