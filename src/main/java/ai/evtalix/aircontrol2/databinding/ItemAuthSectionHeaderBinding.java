/*
 * Binds item_auth_section_header, a layout whose one exposed view is the sectionTitle TextView. It
 * holds a bindable EvtalixLaancHeader. ItemAuthSectionHeaderBindingImpl reads the header's title
 * into sectionTitle. The static inflate and bind factories resolve
 * R.layout.item_auth_section_header, and the short overloads pass the default component.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancHeader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_auth_section_header.
 */
public abstract class ItemAuthSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView sectionTitle;

  /**
   * Backing field for getSection. It may be null, in which case the implementation shows null
   * text.
   */
  @Bindable
  protected EvtalixLaancHeader mSection;

  protected ItemAuthSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitle = sectionTitle;
  }

  /**
   * Abstract. In ItemAuthSectionHeaderBindingImpl it stores the header, sets bit 0x1 and requests
   * a rebind.
   */
  public abstract void setSection(@Nullable EvtalixLaancHeader section);

  @Nullable
  public EvtalixLaancHeader getSection() {
    return mSection;
  }

  @NonNull
  public static ItemAuthSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through inflateInternal and attaches to root only if attachToRoot is true.
    return ViewDataBinding.<ItemAuthSectionHeaderBinding>inflateInternal(inflater, R.layout.item_auth_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless form: root is null and nothing is attached.
    return ViewDataBinding.<ItemAuthSectionHeaderBinding>inflateInternal(inflater, R.layout.item_auth_section_header, null, false, component);
  }

  @NonNull
  public static ItemAuthSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes item_auth_section_header. A binding of another type throws
    // ClassCastException.
    return (ItemAuthSectionHeaderBinding)bind(component, view, R.layout.item_auth_section_header);
  }
}
