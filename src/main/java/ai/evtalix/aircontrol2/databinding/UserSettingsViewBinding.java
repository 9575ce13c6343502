/*
 * Declares the typed view fields and bindable variables of the user_settings_view data-binding
 * layout: a NavigationView, an included header binding, an accounts button and a column of
 * navigation TextViews. The setters for the AirspaceViewModel, NetworkViewModel and Constants
 * variables are abstract, and the getters only return the protected m-fields. Nothing in this
 * class assigns those fields, so they stay null until a subclass does. Instances come from the
 * static inflate and bind methods, which go through ViewDataBinding with either DataBindingUtil's
 * default binding component or one passed in.
 */
package ai.evtalix.aircontrol2.databinding;

import ai.evtalix.aircontrol2.R;
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel;
import ai.evtalix.aircontrol2.feature.network.NetworkViewModel;
import ai.evtalix.aircontrol2.ui.Constants;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

public abstract class UserSettingsViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAccounts;

  @NonNull
  public final TextView generalSettings;

  /**
   * This is the binding of an included header layout rather than a plain view, so the header's own
   * views are reached through its fields.
   */
  @NonNull
  public final NavHeaderMainBinding header;

  @NonNull
  public final TextView navAutomatedFlightPlan;

  @NonNull
  public final TextView navConnections;

  @NonNull
  public final TextView navIncidents;

  @NonNull
  public final TextView navIntercom;

  @NonNull
  public final TextView navLaancLogs;

  @NonNull
  public final TextView navLinkRc;

  @NonNull
  public final TextView navLog;

  @NonNull
  public final TextView navLogInOrSignUp;

  @NonNull
  public final TextView navLogout;

  @NonNull
  public final TextView navMaintenance;

  @NonNull
  public final TextView navProfile;

  @NonNull
  public final TextView navResources;

  @NonNull
  public final TextView navSettings;

  @NonNull
  public final TextView navStream;

  @NonNull
  public final TextView navSupport;

  @NonNull
  public final TextView navVersion;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final View spacer;

  @NonNull
  public final ConstraintLayout userWrapper;

  /**
   * These are the bindable variables that layout expressions read; each getter returns null until
   * the matching field has been assigned.
   */
  @Bindable
  protected AirspaceViewModel mViewModel;

  @Bindable
  protected NetworkViewModel mNetworkViewModel;

  @Bindable
  protected Constants mConstants;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its array of listeners for observable
   * fields used by the layout from it.
   */
  protected UserSettingsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAccounts, TextView generalSettings, NavHeaderMainBinding header,
      TextView navAutomatedFlightPlan, TextView navConnections, TextView navIncidents,
      TextView navIntercom, TextView navLaancLogs, TextView navLinkRc, TextView navLog,
      TextView navLogInOrSignUp, TextView navLogout, TextView navMaintenance, TextView navProfile,
      TextView navResources, TextView navSettings, TextView navStream, TextView navSupport,
      TextView navVersion, NavigationView navView, View spacer, ConstraintLayout userWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccounts = btnAccounts;
    this.generalSettings = generalSettings;
    this.header = header;
    this.navAutomatedFlightPlan = navAutomatedFlightPlan;
    this.navConnections = navConnections;
    this.navIncidents = navIncidents;
    this.navIntercom = navIntercom;
    this.navLaancLogs = navLaancLogs;
    this.navLinkRc = navLinkRc;
    this.navLog = navLog;
    this.navLogInOrSignUp = navLogInOrSignUp;
    this.navLogout = navLogout;
    this.navMaintenance = navMaintenance;
    this.navProfile = navProfile;
    this.navResources = navResources;
    this.navSettings = navSettings;
    this.navStream = navStream;
    this.navSupport = navSupport;
    this.navVersion = navVersion;
    this.navView = navView;
    this.spacer = spacer;
    this.userWrapper = userWrapper;
  }

  /**
   * Abstract, so how a new view model is stored and what gets rebound is left to the subclass;
   * getViewModel just returns mViewModel.
   */
  public abstract void setViewModel(@Nullable AirspaceViewModel viewModel);

  @Nullable
  public AirspaceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setNetworkViewModel(@Nullable NetworkViewModel networkViewModel);

  @Nullable
  public NetworkViewModel getNetworkViewModel() {
    return mNetworkViewModel;
  }

  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  @NonNull
  public static UserSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the ViewBinding classes, attachToRoot is passed straight through, so the inflater
    // itself attaches the view when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the deprecated form taking an explicit binding component; the overload above
    // supplies DataBindingUtil's default component instead.
    return ViewDataBinding.<UserSettingsViewBinding>inflateInternal(inflater, R.layout.user_settings_view, root, attachToRoot, component);
  }

  @NonNull
  public static UserSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return ViewDataBinding.<UserSettingsViewBinding>inflateInternal(inflater, R.layout.user_settings_view, null, false, component);
  }

  public static UserSettingsViewBinding bind(@NonNull View view) {
    // Binds a view already inflated from user_settings_view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserSettingsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed in, which selects the binding class that is built,
    // so the view must come from user_settings_view.
    return (UserSettingsViewBinding)bind(component, view, R.layout.user_settings_view);
  }
}
