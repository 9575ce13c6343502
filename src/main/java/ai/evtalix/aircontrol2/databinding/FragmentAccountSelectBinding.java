/*
 * Typed handle on fragment_account_select, an account picker screen with a RecyclerView of
 * accounts plus a logo, a label and a group of views shown when there is no account (image, title,
 * description and a return button). It holds one bindable variable, an AccountSelectorViewModel,
 * which the layout reads and which a concrete subclass sets through setAccountSelectViewModel.
 * Callers create it with inflate or bind. Both go through ViewDataBinding, which builds the
 * subclass matching the layout, so all eight view fields are fixed before any model is set.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.selector.AccountSelectorViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for fragment_account_select.
 */
public abstract class FragmentAccountSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accountSelectRecycler;

  @NonNull
  public final ConstraintLayout accountSelectRoot;

  @NonNull
  public final MaterialButton btnNoAccountReturn;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView noAccountDescriptionText;

  @NonNull
  public final ImageView noAccountImage;

  @NonNull
  public final TextView noAccountTitleText;

  @Bindable
  protected AccountSelectorViewModel mAccountSelectViewModel;

  /**
   * The eight views arrive already found in the inflated tree and are stored once, in the order
   * given.
   */
  protected FragmentAccountSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView accountSelectRecycler, ConstraintLayout accountSelectRoot,
      MaterialButton btnNoAccountReturn, TextView label, ImageView logo,
      TextView noAccountDescriptionText, ImageView noAccountImage, TextView noAccountTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSelectRecycler = accountSelectRecycler;
    this.accountSelectRoot = accountSelectRoot;
    this.btnNoAccountReturn = btnNoAccountReturn;
    this.label = label;
    this.logo = logo;
    this.noAccountDescriptionText = noAccountDescriptionText;
    this.noAccountImage = noAccountImage;
    this.noAccountTitleText = noAccountTitleText;
  }

  /**
   * Abstract: the concrete binding stores the model and applies it to the layout's expressions.
   */
  public abstract void setAccountSelectViewModel(@Nullable AccountSelectorViewModel accountSelectViewModel);

  /**
   * Returns only what the subclass last stored, or null if nothing has been set yet.
   */
  @Nullable
  public AccountSelectorViewModel getAccountSelectViewModel() {
    return mAccountSelectViewModel;
  }

  @NonNull
  public static FragmentAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default DataBindingComponent; with attachToRoot true the screen is added to root, which
    // fragments usually avoid by passing false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating R.layout.fragment_account_select is what matches the result to these eight fields.
    return ViewDataBinding.<FragmentAccountSelectBinding>inflateInternal(inflater, R.layout.fragment_account_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives a tree with no layout params from a parent.
    return ViewDataBinding.<FragmentAccountSelectBinding>inflateInternal(inflater, R.layout.fragment_account_select, null, false, component);
  }

  @NonNull
  public static FragmentAccountSelectBinding bind(@NonNull View view) {
    // Use this when the fragment view already exists, for example one inflated elsewhere, to get
    // its binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for fragment_account_select, and the result is cast to
    // this type.
    return (FragmentAccountSelectBinding)bind(component, view, R.layout.fragment_account_select);
  }
}
