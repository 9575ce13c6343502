/*
 * Abstract base binding for item_timeline_authorization. It exposes nine views of a timeline entry
 * (four texts, an ellipse image, top and bottom DividerViews and two ConstraintLayouts) plus a
 * bindable AuthDetailViewModel. Subclasses receive the already-resolved views through the
 * constructor and must implement setAuthDetailViewModel, while the getter just returns the
 * protected field. The static inflate and bind overloads route through
 * DataBindingUtil.getDefaultComponent() to ViewDataBinding's inflateInternal or bind with
 * R.layout.item_timeline_authorization.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel;
import ai.evtalix.aircontrol2.ui.widgets.DividerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_timeline_authorization.
 */
public abstract class ItemTimelineAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemDateTime;

  @NonNull
  public final ImageView itemEllipse;

  @NonNull
  public final TextView itemMessage;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  /**
   * lineTop and lineBottom are DividerView instances from the app's widget package.
   */
  @NonNull
  public final DividerView lineBottom;

  @NonNull
  public final DividerView lineTop;

  /**
   * This field is set from the constructor argument root, not from _root, which the base class
   * keeps and getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout transactionCard;

  @Bindable
  protected AuthDetailViewModel mAuthDetailViewModel;

  protected ItemTimelineAuthorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemDateTime, ImageView itemEllipse, TextView itemMessage,
      TextView itemSubTitle, TextView itemTitle, DividerView lineBottom, DividerView lineTop,
      ConstraintLayout root, ConstraintLayout transactionCard) {
    // The base class takes _root and the local field count first; the view fields are assigned
    // only after super returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDateTime = itemDateTime;
    this.itemEllipse = itemEllipse;
    this.itemMessage = itemMessage;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.root = root;
    this.transactionCard = transactionCard;
  }

  /**
   * Abstract, so each subclass decides how a new model is stored and whether a rebind follows.
   */
  public abstract void setAuthDetailViewModel(@Nullable AuthDetailViewModel authDetailViewModel);

  @Nullable
  public AuthDetailViewModel getAuthDetailViewModel() {
    // Returns null if no model has been stored in the field.
    return mAuthDetailViewModel;
  }

  @NonNull
  public static ItemTimelineAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point: supplies the default component and lets the four-argument
    // overload do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimelineAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout params.
    return ViewDataBinding.<ItemTimelineAuthorizationBinding>inflateInternal(inflater, R.layout.item_timeline_authorization, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimelineAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimelineAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned view is detached.
    return ViewDataBinding.<ItemTimelineAuthorizationBinding>inflateInternal(inflater, R.layout.item_timeline_authorization, null, false, component);
  }

  @NonNull
  public static ItemTimelineAuthorizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimelineAuthorizationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class check and build the binding for this layout before the
    // cast.
    return (ItemTimelineAuthorizationBinding)bind(component, view, R.layout.item_timeline_authorization);
  }
}
