/*
 * Wraps a layout made of a single ConstraintLayout root with no child views exposed. inflate
 * inflates the layout, adds it to the parent only on request, and passes the root to bind. bind
 * rejects a null root and casts it.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemWeatherAttributionTruweatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemWeatherAttributionTruweatherBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherAttributionTruweatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherAttributionTruweatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Any attachment comes from the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_weather_attribution_truweather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherAttributionTruweatherBinding bind(@NonNull View rootView) {
    // This explicit null check is the only failure path apart from the cast. The layout declares
    // no required child ids to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWeatherAttributionTruweatherBinding((ConstraintLayout) rootView);
  }
}
