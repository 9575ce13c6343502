/*
 * Typed handle on dialog_verify_phone, a layout with a phone EditText and cancel and submit
 * buttons exposed as fields. It declares no bindable variables. inflate and bind delegate to
 * ViewDataBinding, which creates the concrete subclass for the layout resource actually inflated.
 * For this layout there is both a default and a landscape implementation, so code should depend
 * only on this base type.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for dialog_verify_phone.
 */
public abstract class DialogVerifyPhoneBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText editTextPhone;

  /**
   * The two buttons and the phone field come from whichever layout variant was inflated; both
   * variants pass them in the same order.
   */
  protected DialogVerifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCancel, MaterialButton btnSubmit, EditText editTextPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.editTextPhone = editTextPhone;
  }

  @NonNull
  public static DialogVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; attachToRoot decides whether the dialog tree is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class returned depends on which dialog_verify_phone resource the configuration
    // resolves to, such as the landscape one.
    return ViewDataBinding.<DialogVerifyPhoneBinding>inflateInternal(inflater, R.layout.dialog_verify_phone, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent, nothing attached, and the caller adds getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVerifyPhoneBinding>inflateInternal(inflater, R.layout.dialog_verify_phone, null, false, component);
  }

  @NonNull
  public static DialogVerifyPhoneBinding bind(@NonNull View view) {
    // Wraps an existing dialog_verify_phone root instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVerifyPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id, and the result is cast to the shared
    // base type.
    return (DialogVerifyPhoneBinding)bind(component, view, R.layout.dialog_verify_phone);
  }
}
