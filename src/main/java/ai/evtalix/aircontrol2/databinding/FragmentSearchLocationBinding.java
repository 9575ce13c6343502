/*
 * Wraps the fragment_search_location layout. It exposes its root ConstraintLayout and ten child
 * views as typed, non-null fields: a back button, the search field and its layout, the current and
 * saved location layouts with their coordinate text views, and recyclers for current and recent
 * searches. Callers either inflate the layout or bind an existing view, and both paths go through
 * bind. bind resolves every child by id and refuses to build the binding unless all of them exist.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_search_location.
 */
public final class FragmentSearchLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public child fields are final and set only by the private constructor, which bind calls
   * after every lookup has succeeded, so none of them can be null.
   */
  @NonNull
  public final ImageButton btnBackArrow;

  @NonNull
  public final TextView currentLatLongText;

  @NonNull
  public final LinearLayout currentLocationLayout;

  @NonNull
  public final RecyclerView currentSearchesRecycler;

  @NonNull
  public final LinearLayout recentSearchesLayout;

  @NonNull
  public final RecyclerView recentSearchesRecycler;

  @NonNull
  public final TextView savedLatLongText;

  @NonNull
  public final LinearLayout savedLocationLayout;

  @NonNull
  public final EditText searchViewEditText;

  @NonNull
  public final LinearLayout searchViewLayout;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked against null.
   */
  private FragmentSearchLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackArrow, @NonNull TextView currentLatLongText,
      @NonNull LinearLayout currentLocationLayout, @NonNull RecyclerView currentSearchesRecycler,
      @NonNull LinearLayout recentSearchesLayout, @NonNull RecyclerView recentSearchesRecycler,
      @NonNull TextView savedLatLongText, @NonNull LinearLayout savedLocationLayout,
      @NonNull EditText searchViewEditText, @NonNull LinearLayout searchViewLayout) {
    this.rootView = rootView;
    this.btnBackArrow = btnBackArrow;
    this.currentLatLongText = currentLatLongText;
    this.currentLocationLayout = currentLocationLayout;
    this.currentSearchesRecycler = currentSearchesRecycler;
    this.recentSearchesLayout = recentSearchesLayout;
    this.recentSearchesRecycler = recentSearchesRecycler;
    this.savedLatLongText = savedLatLongText;
    this.savedLocationLayout = savedLocationLayout;
    this.searchViewEditText = searchViewEditText;
    this.searchViewLayout = searchViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root and not the parent. When
    // attachToParent is true, the root is added by hand, and parent must then be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and the first missing view breaks out at once. If several
    // are absent, only the first is reported. For example, if btnBackArrow is found but
    // currentLatLongText is not, id holds R.id.currentLatLongText when the break happens, and the
    // later views are never looked up.
    missingId: {
      id = R.id.btnBackArrow;
      ImageButton btnBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnBackArrow == null) {
        break missingId;
      }

      id = R.id.currentLatLongText;
      TextView currentLatLongText = ViewBindings.findChildViewById(rootView, id);
      if (currentLatLongText == null) {
        break missingId;
      }

      id = R.id.currentLocationLayout;
      LinearLayout currentLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationLayout == null) {
        break missingId;
      }

      id = R.id.currentSearchesRecycler;
      RecyclerView currentSearchesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (currentSearchesRecycler == null) {
        break missingId;
      }

      id = R.id.recentSearchesLayout;
      LinearLayout recentSearchesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesLayout == null) {
        break missingId;
      }

      id = R.id.recentSearchesRecycler;
      RecyclerView recentSearchesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesRecycler == null) {
        break missingId;
      }

      id = R.id.savedLatLongText;
      TextView savedLatLongText = ViewBindings.findChildViewById(rootView, id);
      if (savedLatLongText == null) {
        break missingId;
      }

      id = R.id.savedLocationLayout;
      LinearLayout savedLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedLocationLayout == null) {
        break missingId;
      }

      id = R.id.searchViewEditText;
      EditText searchViewEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchViewEditText == null) {
        break missingId;
      }

      id = R.id.searchViewLayout;
      LinearLayout searchViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchViewLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the bound view to be a
      // ConstraintLayout.
      return new FragmentSearchLocationBinding((ConstraintLayout) rootView, btnBackArrow,
          currentLatLongText, currentLocationLayout, currentSearchesRecycler,
          recentSearchesLayout, recentSearchesRecycler, savedLatLongText, savedLocationLayout,
          searchViewEditText, searchViewLayout);
    }
    // Reached only through a break, so id is the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the resource name rather than the raw number, so the missing view can be
    // read off directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
