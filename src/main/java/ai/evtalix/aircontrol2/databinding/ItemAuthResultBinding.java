/*
 * Holds typed references to the views of item_auth_result: title image, card and number titles,
 * airspace and airport text, compliance, duration, start and end times, a color view and an issues
 * container. It carries three bindable variables: a view-group tag, a
 * LaancRequestPreCheckViewModel and an isSplit flag. Their setters are abstract. In
 * ItemAuthResultBindingImpl they record the value, set a dirty bit and request a rebind. The
 * static inflate and bind factories return the binding for R.layout.item_auth_result, with the
 * default component when none is given.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check.LaancRequestPreCheckViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.Boolean;
import java.lang.Integer;

/**
 * Base binding for item_auth_result.
 */
public abstract class ItemAuthResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView airspaceClass;

  @NonNull
  public final TextView authorizingAirport;

  @NonNull
  public final TextView cardNumberTitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView compliance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endDateTime;

  @NonNull
  public final View itemColor;

  @NonNull
  public final LinearLayout itemIssues;

  @NonNull
  public final TextView startDateTime;

  @NonNull
  public final ImageView titleImage;

  /**
   * An Integer that ItemAuthResultBindingImpl copies onto the root view's plain tag, so code
   * holding only the view can read it back with getTag().
   */
  @Bindable
  protected Integer mViewGroupTag;

  /**
   * View model backing field. getViewModel returns it unchanged.
   */
  @Bindable
  protected LaancRequestPreCheckViewModel mViewModel;

  /**
   * A boxed Boolean, so it can be null. The implementation unboxes it with safeUnbox, which treats
   * null as false, before passing it on for cardNumberTitle.
   */
  @Bindable
  protected Boolean mIsSplit;

  protected ItemAuthResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView airspaceClass, TextView authorizingAirport, TextView cardNumberTitle,
      TextView cardTitle, TextView compliance, TextView duration, TextView endDateTime,
      View itemColor, LinearLayout itemIssues, TextView startDateTime, ImageView titleImage) {
    // The eleven views are assigned once here and are final, so they stay fixed for the life of
    // the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.airspaceClass = airspaceClass;
    this.authorizingAirport = authorizingAirport;
    this.cardNumberTitle = cardNumberTitle;
    this.cardTitle = cardTitle;
    this.compliance = compliance;
    this.duration = duration;
    this.endDateTime = endDateTime;
    this.itemColor = itemColor;
    this.itemIssues = itemIssues;
    this.startDateTime = startDateTime;
    this.titleImage = titleImage;
  }

  /**
   * Abstract. The subclass stores the value and marks its own dirty bit before rebinding.
   */
  public abstract void setViewGroupTag(@Nullable Integer viewGroupTag);

  @Nullable
  public Integer getViewGroupTag() {
    return mViewGroupTag;
  }

  public abstract void setViewModel(@Nullable LaancRequestPreCheckViewModel viewModel);

  @Nullable
  public LaancRequestPreCheckViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract. Accepts null, which the implementation reads as false.
   */
  public abstract void setIsSplit(@Nullable Boolean isSplit);

  @Nullable
  public Boolean getIsSplit() {
    return mIsSplit;
  }

  @NonNull
  public static ItemAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_auth_result through inflateInternal, which attaches the result to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemAuthResultBinding>inflateInternal(inflater, R.layout.item_auth_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parentless form: the root is not attached anywhere.
    return ViewDataBinding.<ItemAuthResultBinding>inflateInternal(inflater, R.layout.item_auth_result, null, false, component);
  }

  @NonNull
  public static ItemAuthResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuthResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result of ViewDataBinding.bind. A view from another layout gives a
    // ClassCastException here.
    return (ItemAuthResultBinding)bind(component, view, R.layout.item_auth_result);
  }
}
