/*
 * Typed handle on dialog_107_44809, a layout with three MaterialButtons exposed as fields (cancel,
 * commercial, recreational) so callers can attach click handlers. It declares no bindable
 * variables, so it holds only views. inflate and bind delegate to ViewDataBinding, which builds
 * the concrete Dialog10744809BindingImpl for this layout.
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

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for dialog_107_44809.
 */
public abstract class Dialog10744809Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCommercial;

  @NonNull
  public final MaterialButton btnRecreational;

  /**
   * The three buttons are taken from the inflated tree by the subclass and stored once; the fields
   * are final.
   */
  protected Dialog10744809Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCancel, MaterialButton btnCommercial, MaterialButton btnRecreational) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnCommercial = btnCommercial;
    this.btnRecreational = btnRecreational;
  }

  @NonNull
  public static Dialog10744809Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the dialog tree is added to root
    // straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Dialog10744809Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating R.layout.dialog_107_44809 here is what ties the returned binding to these three
    // button fields.
    return ViewDataBinding.<Dialog10744809Binding>inflateInternal(inflater, R.layout.dialog_107_44809, root, attachToRoot, component);
  }

  @NonNull
  public static Dialog10744809Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant with no parent, useful when a dialog builder takes the view and attaches it
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Dialog10744809Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Dialog10744809Binding>inflateInternal(inflater, R.layout.dialog_107_44809, null, false, component);
  }

  @NonNull
  public static Dialog10744809Binding bind(@NonNull View view) {
    // Binds a view that is already the root of dialog_107_44809 instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Dialog10744809Binding bind(@NonNull View view, @Nullable Object component) {
    return (Dialog10744809Binding)bind(component, view, R.layout.dialog_107_44809);
  }
}
