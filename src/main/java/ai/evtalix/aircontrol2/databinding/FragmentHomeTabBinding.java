/*
 * Wraps the fragment_home_tab layout so callers reach its root ConstraintLayout and the
 * home_tab_container child as typed fields instead of looking them up by id. Both inflate
 * overloads end in bind, and bind can also be called on a view that already exists. bind looks up
 * the child and throws at once if it is absent, so a returned binding never holds a missing view.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_home_tab.
 */
public final class FragmentHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView homeTabContainer;

  private FragmentHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView homeTabContainer) {
    this.rootView = rootView;
    this.homeTabContainer = homeTabContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent; attaching is done by hand below so that bind always gets the root. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor to the error path, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.home_tab_container;
      FragmentContainerView homeTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeTabContainer == null) {
        break missingId;
      }

      // The cast expects the bound view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentHomeTabBinding((ConstraintLayout) rootView, homeTabContainer);
    }
    // Turns the numeric id into its resource name so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
