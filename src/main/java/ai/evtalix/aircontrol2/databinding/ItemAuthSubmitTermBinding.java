/*
 * Base type for the item_auth_submit_term binding. It exposes the root ConstraintLayout and the
 * term body TextView and declares no model variable. Its static overloads inflate or bind with
 * this layout's resource id. The overloads without a component use DataBindingUtil's default
 * component.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_auth_submit_term.
 */
public abstract class ItemAuthSubmitTermBinding extends ViewDataBinding {
  /**
   * The ConstraintLayout handed in by the subclass, which is also the layout's root view; it is
   * kept apart from the base class's getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Set once in the constructor; nothing in this type writes text to it.
   */
  @NonNull
  public final TextView termBody;

  /**
   * The views are passed in already resolved, in the order root, then termBody.
   */
  protected ItemAuthSubmitTermBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView termBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.termBody = termBody;
  }

  @NonNull
  public static ItemAuthSubmitTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning.
    return ViewDataBinding.<ItemAuthSubmitTermBinding>inflateInternal(inflater, R.layout.item_auth_submit_term, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthSubmitTermBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and returns the view detached.
    return ViewDataBinding.<ItemAuthSubmitTermBinding>inflateInternal(inflater, R.layout.item_auth_submit_term, null, false, component);
  }

  @NonNull
  public static ItemAuthSubmitTermBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitTermBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is built for this layout id and cast to this base type.
    return (ItemAuthSubmitTermBinding)bind(component, view, R.layout.item_auth_submit_term);
  }
}
