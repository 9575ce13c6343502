/*
 * Wraps a LinearLayout attribution layout holding an icon and a text view. bind looks up the icon
 * first and then the text. It stops at the first missing child and throws with that child's
 * resource name. weatherAttributionLayout is the root itself, so it and getRoot return the same
 * view.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWeatherAttributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attributionIcon;

  @NonNull
  public final TextView attributionText;

  @NonNull
  public final LinearLayout weatherAttributionLayout;

  private LayoutWeatherAttributionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attributionIcon, @NonNull TextView attributionText,
      @NonNull LinearLayout weatherAttributionLayout) {
    this.rootView = rootView;
    this.attributionIcon = attributionIcon;
    this.attributionText = attributionText;
    this.weatherAttributionLayout = weatherAttributionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherAttributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherAttributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false for attach. Attaching happens only through the explicit
    // addView, so attachToParent set to true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_weather_attribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherAttributionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id appears in the error. The icon is checked before the
      // text.
      id = R.id.attributionIcon;
      ImageView attributionIcon = ViewBindings.findChildViewById(rootView, id);
      if (attributionIcon == null) {
        break missingId;
      }

      // id is reassigned before this lookup. A failure here therefore reports attributionText
      // instead of the icon.
      id = R.id.attributionText;
      TextView attributionText = ViewBindings.findChildViewById(rootView, id);
      if (attributionText == null) {
        break missingId;
      }

      // weatherAttributionLayout needs no lookup. The root must be a LinearLayout, or a
      // ClassCastException is thrown here.
      LinearLayout weatherAttributionLayout = (LinearLayout) rootView;

      return new LayoutWeatherAttributionBinding((LinearLayout) rootView, attributionIcon,
          attributionText, weatherAttributionLayout);
    }
    // Only a break reaches this line, and id then holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
