/*
 * Holds typed references to the views of item_auth_issue: a ConstraintLayout, three guidelines, a
 * color view and a description TextView. It also holds a bindable EvtalixLaancError. The static
 * inflate and bind factories resolve the layout by R.layout.item_auth_issue and return the binding
 * typed as this class. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setIssues is abstract, so a concrete subclass decides how
 * the error reaches the views.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancError;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_auth_issue.
 */
public abstract class ItemAuthIssueBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final View itemColor;

  @NonNull
  public final TextView itemDescription;

  /**
   * Backing field read by getIssues. The abstract setIssues is where a subclass stores the value.
   */
  @Bindable
  protected EvtalixLaancError mIssues;

  protected ItemAuthIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintView, Guideline guidelineBottom, Guideline guidelineLeft,
      Guideline guidelineRight, View itemColor, TextView itemDescription) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintView = constraintView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.itemColor = itemColor;
    this.itemDescription = itemDescription;
  }

  public abstract void setIssues(@Nullable EvtalixLaancError issues);

  @Nullable
  public EvtalixLaancError getIssues() {
    return mIssues;
  }

  @NonNull
  public static ItemAuthIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument form with the default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_auth_issue under root, attaching it only when attachToRoot is
    // true, and returns the binding typed to this class.
    return ViewDataBinding.<ItemAuthIssueBinding>inflateInternal(inflater, R.layout.item_auth_issue, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back with no parent.
    return ViewDataBinding.<ItemAuthIssueBinding>inflateInternal(inflater, R.layout.item_auth_issue, null, false, component);
  }

  @NonNull
  public static ItemAuthIssueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthIssueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_auth_issue. If bind returns a binding of
    // another type, the cast throws ClassCastException.
    return (ItemAuthIssueBinding)bind(component, view, R.layout.item_auth_issue);
  }
}
