/*
 * Binds the profile editing layout, whose content is a single ComposeView under a constraint
 * layout root. Both inflate overloads end in bind. The one-argument form passes no parent and no
 * attachment, so the caller receives a detached view that takes no layout parameters from a
 * parent.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_edit_profile.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeViewEditProfile;

  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeViewEditProfile) {
    this.rootView = rootView;
    this.composeViewEditProfile = composeViewEditProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters. Attachment happens on the next line so
    // that bind gets the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeViewEditProfile;
      ComposeView composeViewEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (composeViewEditProfile == null) {
        break missingId;
      }

      // The binding is built only after the ComposeView lookup succeeds, so composeViewEditProfile
      // is never null in a returned binding.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, composeViewEditProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
