/*
 * Declares the typed holder for the item_account layout: a MaterialButton and its ConstraintLayout
 * wrapper as final fields, plus a bindable Account that subclasses set through setAccount. The
 * static inflate and bind methods resolve the layout to a concrete binding through
 * ViewDataBinding. The non-deprecated methods supply DataBindingUtil's default binding component.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.account.model.Account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ItemAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton accountButton;

  @NonNull
  public final ConstraintLayout rootWrapper;

  /**
   * Set by the subclass setter and read back by getAccount; it is null until an account is
   * assigned.
   */
  @Bindable
  protected Account mAccount;

  protected ItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton accountButton, ConstraintLayout rootWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountButton = accountButton;
    this.rootWrapper = rootWrapper;
  }

  public abstract void setAccount(@Nullable Account account);

  @Nullable
  public Account getAccount() {
    return mAccount;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers never have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_account and binds the result; with attachToRoot true the new
    // view is added to root.
    return ViewDataBinding.<ItemAccountBinding>inflateInternal(inflater, R.layout.item_account, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAccountBinding>inflateInternal(inflater, R.layout.item_account, null, false, component);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against item_account and casts it, so the layout must map to
    // this type.
    return (ItemAccountBinding)bind(component, view, R.layout.item_account);
  }
}
