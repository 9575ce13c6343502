/*
 * Base type for the item_auth_submit_header binding. It exposes the layout's five TextViews and
 * holds the profile-header model that a subclass pushes into them. The inflate and bind overloads
 * end in the data binding library's inflateInternal or bind with this layout's resource id. The
 * overloads without a component pass DataBindingUtil's default component. A subclass must
 * implement setEvtalixLaancProfileHeader, which stores the model and schedules a rebind.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancProfileHeader;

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
 * Base binding for item_auth_submit_header.
 */
public abstract class ItemAuthSubmitHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView laancType;

  @NonNull
  public final TextView part107Number;

  @NonNull
  public final TextView part107NumberIssuedDate;

  @NonNull
  public final TextView phoneNumber;

  @Bindable
  protected EvtalixLaancProfileHeader mEvtalixLaancProfileHeader;

  /**
   * The views arrive already resolved by the subclass constructor, in this fixed parameter order,
   * and _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ItemAuthSubmitHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fullName, TextView laancType, TextView part107Number,
      TextView part107NumberIssuedDate, TextView phoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullName = fullName;
    this.laancType = laancType;
    this.part107Number = part107Number;
    this.part107NumberIssuedDate = part107NumberIssuedDate;
    this.phoneNumber = phoneNumber;
  }

  /**
   * Implementations must store the value in mEvtalixLaancProfileHeader and request a rebind; null
   * is allowed.
   */
  public abstract void setEvtalixLaancProfileHeader(@Nullable EvtalixLaancProfileHeader evtalixLaancProfileHeader);

  @Nullable
  public EvtalixLaancProfileHeader getEvtalixLaancProfileHeader() {
    return mEvtalixLaancProfileHeader;
  }

  @NonNull
  public static ItemAuthSubmitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot carry LayoutInflater's meaning: when attaching, the new view is added
    // to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<ItemAuthSubmitHeaderBinding>inflateInternal(inflater, R.layout.item_auth_submit_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthSubmitHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the view comes back detached.
    return ViewDataBinding.<ItemAuthSubmitHeaderBinding>inflateInternal(inflater, R.layout.item_auth_submit_header, null, false, component);
  }

  @NonNull
  public static ItemAuthSubmitHeaderBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthSubmitHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for the given layout id, and the result is cast to this base
    // type.
    return (ItemAuthSubmitHeaderBinding)bind(component, view, R.layout.item_auth_submit_header);
  }
}
