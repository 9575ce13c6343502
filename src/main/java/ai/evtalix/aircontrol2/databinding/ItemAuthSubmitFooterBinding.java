/*
 * Binds item_auth_submit_footer. It exposes the justificationCount TextView and the
 * safetyJustification EditText, and holds a bindable EvtalixLaancFooter. setEvtalixLaancFooter is
 * abstract, so a concrete subclass decides how the footer reaches the views. The static inflate
 * and bind factories resolve R.layout.item_auth_submit_footer and default to DataBindingUtil's
 * component when none is passed.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancFooter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_auth_submit_footer.
 */
public abstract class ItemAuthSubmitFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView justificationCount;

  @NonNull
  public final EditText safetyJustification;

  /**
   * Backing field returned by getEvtalixLaancFooter. It may be null.
   */
  @Bindable
  protected EvtalixLaancFooter mEvtalixLaancFooter;

  protected ItemAuthSubmitFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView justificationCount, EditText safetyJustification) {
    // Both views are final and set once here from the subclass's constructor arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.justificationCount = justificationCount;
    this.safetyJustification = safetyJustification;
  }

  /**
   * Abstract. The concrete subclass stores the footer.
   */
  public abstract void setEvtalixLaancFooter(@Nullable EvtalixLaancFooter evtalixLaancFooter);

  @Nullable
  public EvtalixLaancFooter getEvtalixLaancFooter() {
    return mEvtalixLaancFooter;
  }

  @NonNull
  public static ItemAuthSubmitFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ItemAuthSubmitFooterBinding>inflateInternal(inflater, R.layout.item_auth_submit_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthSubmitFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<ItemAuthSubmitFooterBinding>inflateInternal(inflater, R.layout.item_auth_submit_footer, null, false, component);
  }

  @NonNull
  public static ItemAuthSubmitFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes item_auth_submit_footer. A binding of another type throws
    // ClassCastException.
    return (ItemAuthSubmitFooterBinding)bind(component, view, R.layout.item_auth_submit_footer);
  }
}
