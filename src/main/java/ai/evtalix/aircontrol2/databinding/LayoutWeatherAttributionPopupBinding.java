/*
 * Wraps a popup layout with a LinearLayout root holding a text view and a RecyclerView. inflate
 * builds the tree and delegates to bind. bind requires both children, looking up noSourceText
 * before weatherProviderRecycler. A missing child makes bind throw a NullPointerException that
 * carries the resource name of the first absent id.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWeatherAttributionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noSourceText;

  @NonNull
  public final RecyclerView weatherProviderRecycler;

  private LayoutWeatherAttributionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noSourceText, @NonNull RecyclerView weatherProviderRecycler) {
    this.rootView = rootView;
    this.noSourceText = noSourceText;
    this.weatherProviderRecycler = weatherProviderRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherAttributionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherAttributionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false. The addView below attaches the root
    // only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_weather_attribution_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherAttributionPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id. If a later lookup fails, the error still names the
      // correct view.
      id = R.id.noSourceText;
      TextView noSourceText = ViewBindings.findChildViewById(rootView, id);
      if (noSourceText == null) {
        break missingId;
      }

      // This lookup is reached only after noSourceText was found. If both are missing, the message
      // names noSourceText.
      id = R.id.weatherProviderRecycler;
      RecyclerView weatherProviderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (weatherProviderRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another type
      // throws a ClassCastException here instead of the missing-view error.
      return new LayoutWeatherAttributionPopupBinding((LinearLayout) rootView, noSourceText,
          weatherProviderRecycler);
    }
    // Control arrives here only through a break, with id naming the first required child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
