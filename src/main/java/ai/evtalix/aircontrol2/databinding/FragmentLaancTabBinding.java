/*
 * Base class for the laanc tab layout's data binding. It holds final references to the back, edit
 * and next/submit buttons, the container, the dot indicator, two plain views and the included
 * header binding, plus the bindable LaancViewModel. Every inflate and bind factory resolves to
 * R.layout.fragment_laanc_tab through ViewDataBinding. The concrete subclass supplies setViewModel
 * and the logic that pushes view-model values into these views.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel;
import ai.evtalix.aircontrol2.ui.widgets.DotIndicator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentLaancTabBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final MaterialButton editFlightDetailsBtn;

  @NonNull
  public final View guidelineBottom;

  @NonNull
  public final AuthRequestHeaderBinding header;

  @NonNull
  public final MaterialButton nextSubmitBtn;

  /**
   * Written by the subclass's setViewModel. It stays null until a view model is set or after null
   * is passed.
   */
  @Bindable
  protected LaancViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for this layout.
   */
  protected FragmentLaancTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, View bottomShadow, FrameLayout container, DotIndicator dotIndicator,
      MaterialButton editFlightDetailsBtn, View guidelineBottom, AuthRequestHeaderBinding header,
      MaterialButton nextSubmitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bottomShadow = bottomShadow;
    this.container = container;
    this.dotIndicator = dotIndicator;
    this.editFlightDetailsBtn = editFlightDetailsBtn;
    this.guidelineBottom = guidelineBottom;
    this.header = header;
    this.nextSubmitBtn = nextSubmitBtn;
  }

  public abstract void setViewModel(@Nullable LaancViewModel viewModel);

  @Nullable
  public LaancViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLaancTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLaancTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and returns the binding typed as this class.
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentLaancTabBinding>inflateInternal(inflater, R.layout.fragment_laanc_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLaancTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLaancTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller is left to place the returned root
    // view.
    return ViewDataBinding.<FragmentLaancTabBinding>inflateInternal(inflater, R.layout.fragment_laanc_tab, null, false, component);
  }

  @NonNull
  public static FragmentLaancTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLaancTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_laanc_tab layout, or the cast to this class does not
    // hold.
    return (FragmentLaancTabBinding)bind(component, view, R.layout.fragment_laanc_tab);
  }
}
