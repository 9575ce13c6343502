/*
 * Wraps a loading layout with an image and a circular progress indicator inside a ConstraintLayout
 * root. bind checks the two required children in a fixed order. The first one missing aborts the
 * lookup and is named in the exception. loadingLayout is the root view itself, so the rootView and
 * loadingLayout fields refer to the same object.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutLoadingImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingImageView;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final CircularProgressIndicator loadingProgressIndicator;

  private LayoutLoadingImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingImageView, @NonNull ConstraintLayout loadingLayout,
      @NonNull CircularProgressIndicator loadingProgressIndicator) {
    this.rootView = rootView;
    this.loadingImageView = loadingImageView;
    this.loadingLayout = loadingLayout;
    this.loadingProgressIndicator = loadingProgressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the parent is used only for layout parameters. addView
    // below performs the attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup. After a break, it still identifies the view that was not
      // found.
      id = R.id.loadingImageView;
      ImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      // No lookup happens for loadingLayout. It is the root cast to ConstraintLayout, so it cannot
      // be reported as missing.
      ConstraintLayout loadingLayout = (ConstraintLayout) rootView;

      // This lookup runs only if the image view was found. When both children are missing, the
      // error names loadingImageView.
      id = R.id.loadingProgressIndicator;
      CircularProgressIndicator loadingProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressIndicator == null) {
        break missingId;
      }

      return new LayoutLoadingImageViewBinding((ConstraintLayout) rootView, loadingImageView,
          loadingLayout, loadingProgressIndicator);
    }
    // The resource name of the last attempted id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
