/*
 * View binding for dialog_input: it finds the single TextInputEditText below a LinearLayout root
 * and holds both, with no variables and no rebinding. inflate always inflates without attaching,
 * then adds the view itself when asked. bind throws a NullPointerException that names the missing
 * id if the field is absent.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for dialog_input.
 */
public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputText;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText inputText) {
    this.rootView = rootView;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's own root and not the
    // parent; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the lookup break out with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.inputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type causes a ClassCastException
      // instead of the missing-id error.
      return new DialogInputBinding((LinearLayout) rootView, inputText);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
