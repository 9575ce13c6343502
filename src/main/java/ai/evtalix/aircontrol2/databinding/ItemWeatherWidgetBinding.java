/*
 * Abstract base binding for item_weather_widget that exposes one icon ImageView and three
 * TextViews: info, status and title. A subclass passes the views in through the constructor after
 * resolving them from the layout. The static overloads either inflate R.layout.item_weather_widget
 * or bind an existing view. Each of them reaches ViewDataBinding.inflateInternal or bind, with
 * DataBindingUtil.getDefaultComponent() filled in when no component is given.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_weather_widget.
 */
public abstract class ItemWeatherWidgetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgWidgetIcon;

  @NonNull
  public final TextView txtWidgetInfo;

  @NonNull
  public final TextView txtWidgetStatus;

  @NonNull
  public final TextView txtWidgetTitle;

  /**
   * Field order here matches the order a subclass must pass views: icon, info, status, title.
   */
  protected ItemWeatherWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgWidgetIcon, TextView txtWidgetInfo, TextView txtWidgetStatus,
      TextView txtWidgetTitle) {
    // _localFieldCount goes to ViewDataBinding unchanged; a subclass passing 0 observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgWidgetIcon = imgWidgetIcon;
    this.txtWidgetInfo = txtWidgetInfo;
    this.txtWidgetStatus = txtWidgetStatus;
    this.txtWidgetTitle = txtWidgetTitle;
  }

  @NonNull
  public static ItemWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the deprecated overload below is the one that
    // inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view becomes a child of root; otherwise root only shapes
    // layout params.
    return ViewDataBinding.<ItemWeatherWidgetBinding>inflateInternal(inflater, R.layout.item_weather_widget, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: null parent and attachToRoot false.
    return ViewDataBinding.<ItemWeatherWidgetBinding>inflateInternal(inflater, R.layout.item_weather_widget, null, false, component);
  }

  @NonNull
  public static ItemWeatherWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeatherWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view; the layout id tells the base class which layout the view
    // must come from.
    return (ItemWeatherWidgetBinding)bind(component, view, R.layout.item_weather_widget);
  }
}
