/*
 * Base type for the item_auth_submit_section binding. It exposes the layout's root
 * ConstraintLayout plus a title and a body TextView. It holds one section model, which a subclass
 * setter stores. The static overloads inflate or bind with this layout's resource id, and the
 * overloads without a component use DataBindingUtil's default component.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancSection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_auth_submit_section.
 */
public abstract class ItemAuthSubmitSectionBinding extends ViewDataBinding {
  /**
   * A public field named root, separate from the base class's getRoot(), holding the
   * ConstraintLayout the subclass passes in.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sectionBody;

  @NonNull
  public final TextView sectionTitle;

  @Bindable
  protected EvtalixLaancSection mSection;

  /**
   * The views are supplied already resolved, in the order root, body, title.
   */
  protected ItemAuthSubmitSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, TextView sectionBody, TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.sectionBody = sectionBody;
    this.sectionTitle = sectionTitle;
  }

  /**
   * Implementations store the section and schedule a rebind; null is accepted.
   */
  public abstract void setSection(@Nullable EvtalixLaancSection section);

  @Nullable
  public EvtalixLaancSection getSection() {
    return mSection;
  }

  @NonNull
  public static ItemAuthSubmitSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot the inflated view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemAuthSubmitSectionBinding>inflateInternal(inflater, R.layout.item_auth_submit_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthSubmitSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ItemAuthSubmitSectionBinding>inflateInternal(inflater, R.layout.item_auth_submit_section, null, false, component);
  }

  @NonNull
  public static ItemAuthSubmitSectionBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is created from this layout id and then cast to this base type.
    return (ItemAuthSubmitSectionBinding)bind(component, view, R.layout.item_auth_submit_section);
  }
}
