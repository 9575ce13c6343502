/*
 * Wraps a layout whose root is a ConstraintLayout with one required ImageView child. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up the child by id and builds
 * the holder, or throws if the child is absent.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWeatherAttributionAppleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appleAttributionIcon;

  private ItemWeatherAttributionAppleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appleAttributionIcon) {
    this.rootView = rootView;
    this.appleAttributionIcon = appleAttributionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherAttributionAppleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherAttributionAppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_weather_attribution_apple, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherAttributionAppleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and goes straight to the throw. At
    // that point id holds the id that failed the lookup.
    missingId: {
      id = R.id.appleAttributionIcon;
      ImageView appleAttributionIcon = ViewBindings.findChildViewById(rootView, id);
      if (appleAttributionIcon == null) {
        break missingId;
      }

      return new ItemWeatherAttributionAppleBinding((ConstraintLayout) rootView,
          appleAttributionIcon);
    }
    // The failed id is turned into its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
