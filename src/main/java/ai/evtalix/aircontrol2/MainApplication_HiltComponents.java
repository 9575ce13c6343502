/*
 * Declares the dependency-injection component tree that Dagger and Hilt build for the application.
 * SingletonC is the root component. Each builder module named by a component's modules list makes
 * another component its child, and binds that child's builder to a Hilt builder interface so
 * Hilt's component managers can create it on demand. The resulting chain is SingletonC, then
 * ActivityRetainedC and ServiceC, then ActivityC and ViewModelC under ActivityRetainedC, then
 * FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC. Each component
 * implements the injector and entry-point interfaces that its Android classes and Hilt's managers
 * call to get members injected or builders fetched.
 */
package ai.evtalix.aircontrol2;

import ai.evtalix.aircontrol2.architecuture.BaseMapFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.di.AppModule;
import ai.evtalix.aircontrol2.di.AutoImportModule;
import ai.evtalix.aircontrol2.di.FeatureEntryPoint;
import ai.evtalix.aircontrol2.di.RaptorRcModule;
import ai.evtalix.aircontrol2.feature.account.view.logout.LogoutProfileViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.ProfileSetPasscodeViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.RemovePasscodeViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.account.view.passcode_screen.UnlockProfileViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.account.view.profile_select.ProfileSelectViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.background_directory.view.BackgroundUploadViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.connections.view.ConnectionsFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.connections.view.detail.ConnectionDetailViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.connections.view.list.ConnectionsIndexViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.documents.view.DocumentsViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.documents.view.EditDocumentsViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.edit_profile.EditProfileFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.edit_profile.view.EditProfileViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.feature_loader.MSDKFeatureDialogFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.feature_loader.MSDKFeatureDialogViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.FileTransferDialog_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.FileTransferViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.FlightReviewFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.flight_session.view.flight_review.FlightReviewViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.FlightWorkflowContainerFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.FlightWorkflowContainerViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.WorkflowErrorFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.WorkflowChecklistHolder_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_choice.WorkflowChecklistFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.checklist.checklist_selection.WorkflowChecklistSelectionFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.WorkflowRiskAssessmentHolder_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_calculation.WorkflowRiskCalculationFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_list.WorkflowRiskAssessmentListFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.flight_session.view.workflow.steps.risk_assessment.assessment_selection.WorkflowRiskAssessmentSelectionFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.incidents.view.IncidentsFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.incidents.view.detail.IncidentDetailViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.incidents.view.edit.IncidentEditViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.incidents.view.list.IncidentsIndexViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.incidents.view.map.IncidentMapViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.incidents.view.search.AircraftSearchViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.laanc_logs.view.LaancLogFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.laanc_logs.view.detail.LaancDetailViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.laanc_logs.view.list.LaancLogViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.laanc_logs.view.map.LaancLogMapFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.laanc_logs.view.map.LaancLogMapViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.livestream.basic_stream.BasicStreamFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.livestream.basic_stream.BasicStreamViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.livestream.view.overlay.LivestreamWidgetService_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.livestream.view.resolution_dialog.ResolutionDialog_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog.StreamOptionsDialog_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog.StreamOptionsViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.log.view.LogFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.log.view.LogViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.log.view.flight_logs.LocalFlightLogViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.log.view.log_explorer.LogExplorerViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.log.work_managers.ProcessLogWorkManager_HiltModule;
import ai.evtalix.aircontrol2.feature.log_auto_sync.AutoImportWorkRequest_HiltModule;
import ai.evtalix.aircontrol2.feature.log_auto_sync.BootCompletedReceiver_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.login.view.LoginFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.login.view.login.LoginViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.login.view.register.RegisterViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.login.view.register_confirmation.RegisterConfirmationViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.login.view.reset_password.ResetPasswordViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.maintenance.view.MaintenanceFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.maintenance.view.detail.MaintenanceDetailViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.maintenance.view.edit.MaintenanceEditViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.maintenance.view.list.MaintenanceIndexViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.maintenance.view.search.FlightSearchViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.maintenance.view.search.IncidentSearchViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.manual_flight.view.ManualFlightFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.manual_flight.view.ManualFlightViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.connect_aircraft.ConnectAircraftViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.details.ManualFlightLogViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.flight_selector.FlightSelectorViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.DJIUploaderViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.log_uploader.DroneDeployUploaderViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.map.ManualFlightMapFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.ManualFlightSearchViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.AirspaceMapFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.map.AirspaceViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.MapViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.map_settings.MapLayerPickerDialog_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.map.map_settings.MapSettingsViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.tabs.HomeTabFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.map.tabs.LaancTabFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.map.tabs.MissionTabFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.map.tabs.home.HomeAdvisoryTabFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.map.tabs.home.HomeAdvisoryTabViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.tabs.home.HomeMainTabFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.map.tabs.home.HomeTabFragmentViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.LaancViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time.LaancRequestDateTimeViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail.AuthDetailViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone.LaancPhoneConfirmDialog_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.phone.LaancPhoneViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check.LaancRequestPreCheckViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancTypeDialog_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.type.LaancTypeViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherTabFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.map.tabs.weather.WeatherViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.mission.MissionViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.mission.view.detail.MissionDetailViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.mission.view.edit.MissionEditViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.mission.view.index.MissionIndexViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.network.NetworkViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.search.SearchFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.search.SearchViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.selector.AccountSelectorFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.selector.AccountSelectorViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.settings.view.SettingsFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.settings.view.SettingsViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_setup.SmartcamSetupViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.settings.view.components.smartcam_terrain.SmartcamTerrainViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.smartcam.components.SmartcamSettingsViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.smartcam.model.SmartcamEntryPoint;
import ai.evtalix.aircontrol2.feature.smartcam.view.SmartcamOverlayFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.smartcam.view.SmartcamOverlayViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.synced_flights.view.SyncedLogsViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.version.ApkProgressDialogViewModel_HiltModules;
import ai.evtalix.aircontrol2.feature.version.UpgradeAppDialogFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.version.dialogs.RCUpgradeDialogFragment_GeneratedInjector;
import ai.evtalix.aircontrol2.feature.version.dialogs.RCUpgradeDialogViewModel_HiltModules;
import ai.evtalix.aircontrol2.services.feature_loader.InstallResultReceiver_GeneratedInjector;
import ai.evtalix.aircontrol2.ui.widgets.crew_search.view.CrewSearchViewModel_HiltModules;
import ai.evtalix.aircontrol2.ui.widgets.map_location_picker.navigation.MapLocationSelectorViewModel_HiltModules;
import ai.evtalix.aircontrol2.ui.widgets.map_location_picker.view.picker.MapLocationViewModel_HiltModules;
import ai.evtalix.aircontrol2.ui.widgets.restart_app.RestartAppDialog_GeneratedInjector;
import ai.evtalix.aircontrol2.ui.widgets.restart_app.RestartAppViewModel_HiltModules;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Serves only as a namespace for the nested modules and components. Dagger reads their annotations
 * to build the graph, so the nesting, not any runtime state, carries the meaning here.
 */
public final class MainApplication_HiltComponents {
  /**
   * The private constructor stops anyone creating an instance, since every member is a static
   * nested type used only through its annotations.
   */
  private MainApplication_HiltComponents() {}

  /**
   * Makes ActivityRetainedC a child of whichever component lists this module, which is SingletonC.
   * Because of that, activity-retained bindings can depend on everything SingletonC provides, but
   * not the other way round.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Lets Hilt's activity-retained manager ask for the generic ActivityRetainedComponentBuilder
     * and receive this component's own builder. The manager depends only on the generic interface,
     * so without this binding it would find no builder to resolve. The same holds for every other
     * builder module in this class.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC lists this module, so each ActivityC is created beneath an
   * ActivityRetainedC. Activity-scoped objects can therefore inject activity-retained and
   * singleton bindings.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Exposes ActivityC's builder as ActivityComponentBuilder. ActivityRetainedC hands it out
     * through ActivityComponentManager.ActivityComponentBuilderEntryPoint when an activity needs
     * its component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed by ActivityRetainedC, not by ActivityC, so a ViewModelC hangs off the retained scope.
   * ViewModels can therefore use retained and singleton bindings, but they cannot reach activity-,
   * fragment- or view-scoped objects.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC's builder to ViewModelComponentBuilder, the type Hilt's view-model factory
     * asks for when it must construct a ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC lists this module, so fragment components sit under the activity component of the
   * activity that hosts the fragment.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Exposes FragmentC's builder as FragmentComponentBuilder. ActivityC returns it through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC lists this module, which makes ViewC the component for views that are created
   * directly in an activity, with no fragment in between.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Exposes ViewC's builder as ViewComponentBuilder. ActivityC hands it out through
     * ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Only FragmentC lists this module, so a ViewWithFragmentC always has a fragment component as
   * its parent, and views built this way can inject fragment-scoped bindings.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC's builder. FragmentC returns it through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * SingletonC lists this module, so each service component sits directly under the
   * application-wide component, with no activity scope above it.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Binds ServiceC's builder to ServiceComponentBuilder. SingletonC returns it through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint when a service asks for its
     * component.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Gives each fragment and dialog type named below the members-injection methods it calls when it
   * attaches. Any such type that is left out of this list has no injector here, and its injection
   * lookup fails when the fragment is created. DefaultViewModelFactories.FragmentEntryPoint
   * supplies the factory that builds Hilt view models for a fragment. The view-with-fragment entry
   * point lets views inside the fragment build their own child component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BaseMapFragment_GeneratedInjector,
      ConnectionsFragment_GeneratedInjector,
      EditProfileFragment_GeneratedInjector,
      MSDKFeatureDialogFragment_GeneratedInjector,
      FileTransferDialog_GeneratedInjector,
      FlightReviewFragment_GeneratedInjector,
      FlightWorkflowContainerFragment_GeneratedInjector,
      WorkflowErrorFragment_GeneratedInjector,
      WorkflowChecklistHolder_GeneratedInjector,
      WorkflowChecklistFragment_GeneratedInjector,
      WorkflowChecklistSelectionFragment_GeneratedInjector,
      WorkflowRiskAssessmentHolder_GeneratedInjector,
      WorkflowRiskCalculationFragment_GeneratedInjector,
      WorkflowRiskAssessmentListFragment_GeneratedInjector,
      WorkflowRiskAssessmentSelectionFragment_GeneratedInjector,
      IncidentsFragment_GeneratedInjector,
      LaancLogFragment_GeneratedInjector,
      LaancLogMapFragment_GeneratedInjector,
      BasicStreamFragment_GeneratedInjector,
      ResolutionDialog_GeneratedInjector,
      StreamOptionsDialog_GeneratedInjector,
      LogFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      MaintenanceFragment_GeneratedInjector,
      ManualFlightFragment_GeneratedInjector,
      ManualFlightMapFragment_GeneratedInjector,
      AirspaceMapFragment_GeneratedInjector,
      MapLayerPickerDialog_GeneratedInjector,
      HomeTabFragment_GeneratedInjector,
      LaancTabFragment_GeneratedInjector,
      MissionTabFragment_GeneratedInjector,
      HomeAdvisoryTabFragment_GeneratedInjector,
      HomeMainTabFragment_GeneratedInjector,
      LaancPhoneConfirmDialog_GeneratedInjector,
      LaancTypeDialog_GeneratedInjector,
      WeatherTabFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      AccountSelectorFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      SmartcamOverlayFragment_GeneratedInjector,
      UpgradeAppDialogFragment_GeneratedInjector,
      RCUpgradeDialogFragment_GeneratedInjector,
      RestartAppDialog_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Hilt's fragment manager gets this builder from ActivityC, gives it the fragment instance,
    // and builds one FragmentC for that fragment.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Adds no injectors of its own, so it only provides the scope and parent chain for views created
   * inside fragments. Its parent is FragmentC, and through it ActivityC, ActivityRetainedC and
   * SingletonC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * FragmentC returns this builder, which receives the view and builds one ViewWithFragmentC for
     * it.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The modules listed here are each view model's BindsModule together with the view-model factory
   * module, so this component holds the bindings that actually construct view models. The factory
   * reaches them through ViewModelFactoriesEntryPoint. Every view model listed here has a
   * KeyModule of the same name in ActivityRetainedC, and the factory depends on both halves. Keep
   * the two lists paired when you add or remove a view model.
   */
  @Subcomponent(
      modules = {
          AccountSelectorViewModel_HiltModules.BindsModule.class,
          AircraftSearchViewModel_HiltModules.BindsModule.class,
          AirspaceViewModel_HiltModules.BindsModule.class,
          ApkProgressDialogViewModel_HiltModules.BindsModule.class,
          AuthDetailViewModel_HiltModules.BindsModule.class,
          BackgroundUploadViewModel_HiltModules.BindsModule.class,
          BasicStreamViewModel_HiltModules.BindsModule.class,
          ConnectAircraftViewModel_HiltModules.BindsModule.class,
          ConnectionDetailViewModel_HiltModules.BindsModule.class,
          ConnectionsIndexViewModel_HiltModules.BindsModule.class,
          CrewSearchViewModel_HiltModules.BindsModule.class,
          DJIUploaderViewModel_HiltModules.BindsModule.class,
          DocumentsViewModel_HiltModules.BindsModule.class,
          DroneDeployUploaderViewModel_HiltModules.BindsModule.class,
          EditDocumentsViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          FileTransferViewModel_HiltModules.BindsModule.class,
          FlightReviewViewModel_HiltModules.BindsModule.class,
          FlightSearchViewModel_HiltModules.BindsModule.class,
          FlightSelectorViewModel_HiltModules.BindsModule.class,
          FlightWorkflowContainerViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeAdvisoryTabViewModel_HiltModules.BindsModule.class,
          HomeTabFragmentViewModel_HiltModules.BindsModule.class,
          IncidentDetailViewModel_HiltModules.BindsModule.class,
          IncidentEditViewModel_HiltModules.BindsModule.class,
          IncidentMapViewModel_HiltModules.BindsModule.class,
          IncidentSearchViewModel_HiltModules.BindsModule.class,
          IncidentsIndexViewModel_HiltModules.BindsModule.class,
          LaancDetailViewModel_HiltModules.BindsModule.class,
          LaancLogMapViewModel_HiltModules.BindsModule.class,
          LaancLogViewModel_HiltModules.BindsModule.class,
          LaancPhoneViewModel_HiltModules.BindsModule.class,
          LaancRequestDateTimeViewModel_HiltModules.BindsModule.class,
          LaancRequestPreCheckViewModel_HiltModules.BindsModule.class,
          LaancTypeViewModel_HiltModules.BindsModule.class,
          LaancViewModel_HiltModules.BindsModule.class,
          LocalFlightLogViewModel_HiltModules.BindsModule.class,
          LogExplorerViewModel_HiltModules.BindsModule.class,
          LogViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          LogoutProfileViewModel_HiltModules.BindsModule.class,
          MSDKFeatureDialogViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MaintenanceDetailViewModel_HiltModules.BindsModule.class,
          MaintenanceEditViewModel_HiltModules.BindsModule.class,
          MaintenanceIndexViewModel_HiltModules.BindsModule.class,
          ManualFlightLogViewModel_HiltModules.BindsModule.class,
          ManualFlightSearchViewModel_HiltModules.BindsModule.class,
          ManualFlightViewModel_HiltModules.BindsModule.class,
          MapLocationSelectorViewModel_HiltModules.BindsModule.class,
          MapLocationViewModel_HiltModules.BindsModule.class,
          MapSettingsViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MissionDetailViewModel_HiltModules.BindsModule.class,
          MissionEditViewModel_HiltModules.BindsModule.class,
          MissionIndexViewModel_HiltModules.BindsModule.class,
          MissionViewModel_HiltModules.BindsModule.class,
          NetworkViewModel_HiltModules.BindsModule.class,
          ProfileSelectViewModel_HiltModules.BindsModule.class,
          ProfileSetPasscodeViewModel_HiltModules.BindsModule.class,
          RCUpgradeDialogViewModel_HiltModules.BindsModule.class,
          RegisterConfirmationViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          RemovePasscodeViewModel_HiltModules.BindsModule.class,
          ResetPasswordViewModel_HiltModules.BindsModule.class,
          RestartAppViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SmartcamOverlayViewModel_HiltModules.BindsModule.class,
          SmartcamSettingsViewModel_HiltModules.BindsModule.class,
          SmartcamSetupViewModel_HiltModules.BindsModule.class,
          SmartcamTerrainViewModel_HiltModules.BindsModule.class,
          StreamOptionsViewModel_HiltModules.BindsModule.class,
          SyncedLogsViewModel_HiltModules.BindsModule.class,
          UnlockProfileViewModel_HiltModules.BindsModule.class,
          WeatherViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // The view-model factory builds a fresh ViewModelC for each view model it creates. That
    // component's bindings are then asked for the requested class.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Holds each view model's KeyModule, so the set of view models Hilt can build is known at the
   * activity-retained level, where the default factories look it up before any ViewModelC exists.
   * This component also provides the retained lifecycle and the saved-state module. It lists
   * ActivityCBuilderModule and ViewModelCBuilderModule, so both activities and view models are
   * built beneath it.
   */
  @Subcomponent(
      modules = {
          AccountSelectorViewModel_HiltModules.KeyModule.class,
          AircraftSearchViewModel_HiltModules.KeyModule.class,
          AirspaceViewModel_HiltModules.KeyModule.class,
          ApkProgressDialogViewModel_HiltModules.KeyModule.class,
          AuthDetailViewModel_HiltModules.KeyModule.class,
          BackgroundUploadViewModel_HiltModules.KeyModule.class,
          BasicStreamViewModel_HiltModules.KeyModule.class,
          ConnectAircraftViewModel_HiltModules.KeyModule.class,
          ConnectionDetailViewModel_HiltModules.KeyModule.class,
          ConnectionsIndexViewModel_HiltModules.KeyModule.class,
          CrewSearchViewModel_HiltModules.KeyModule.class,
          DJIUploaderViewModel_HiltModules.KeyModule.class,
          DocumentsViewModel_HiltModules.KeyModule.class,
          DroneDeployUploaderViewModel_HiltModules.KeyModule.class,
          EditDocumentsViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          FileTransferViewModel_HiltModules.KeyModule.class,
          FlightReviewViewModel_HiltModules.KeyModule.class,
          FlightSearchViewModel_HiltModules.KeyModule.class,
          FlightSelectorViewModel_HiltModules.KeyModule.class,
          FlightWorkflowContainerViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HomeAdvisoryTabViewModel_HiltModules.KeyModule.class,
          HomeTabFragmentViewModel_HiltModules.KeyModule.class,
          IncidentDetailViewModel_HiltModules.KeyModule.class,
          IncidentEditViewModel_HiltModules.KeyModule.class,
          IncidentMapViewModel_HiltModules.KeyModule.class,
          IncidentSearchViewModel_HiltModules.KeyModule.class,
          IncidentsIndexViewModel_HiltModules.KeyModule.class,
          LaancDetailViewModel_HiltModules.KeyModule.class,
          LaancLogMapViewModel_HiltModules.KeyModule.class,
          LaancLogViewModel_HiltModules.KeyModule.class,
          LaancPhoneViewModel_HiltModules.KeyModule.class,
          LaancRequestDateTimeViewModel_HiltModules.KeyModule.class,
          LaancRequestPreCheckViewModel_HiltModules.KeyModule.class,
          LaancTypeViewModel_HiltModules.KeyModule.class,
          LaancViewModel_HiltModules.KeyModule.class,
          LocalFlightLogViewModel_HiltModules.KeyModule.class,
          LogExplorerViewModel_HiltModules.KeyModule.class,
          LogViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          LogoutProfileViewModel_HiltModules.KeyModule.class,
          MSDKFeatureDialogViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MaintenanceDetailViewModel_HiltModules.KeyModule.class,
          MaintenanceEditViewModel_HiltModules.KeyModule.class,
          MaintenanceIndexViewModel_HiltModules.KeyModule.class,
          ManualFlightLogViewModel_HiltModules.KeyModule.class,
          ManualFlightSearchViewModel_HiltModules.KeyModule.class,
          ManualFlightViewModel_HiltModules.KeyModule.class,
          MapLocationSelectorViewModel_HiltModules.KeyModule.class,
          MapLocationViewModel_HiltModules.KeyModule.class,
          MapSettingsViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MissionDetailViewModel_HiltModules.KeyModule.class,
          MissionEditViewModel_HiltModules.KeyModule.class,
          MissionIndexViewModel_HiltModules.KeyModule.class,
          MissionViewModel_HiltModules.KeyModule.class,
          NetworkViewModel_HiltModules.KeyModule.class,
          ProfileSelectViewModel_HiltModules.KeyModule.class,
          ProfileSetPasscodeViewModel_HiltModules.KeyModule.class,
          RCUpgradeDialogViewModel_HiltModules.KeyModule.class,
          RegisterConfirmationViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          RemovePasscodeViewModel_HiltModules.KeyModule.class,
          ResetPasswordViewModel_HiltModules.KeyModule.class,
          RestartAppViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SmartcamOverlayViewModel_HiltModules.KeyModule.class,
          SmartcamSettingsViewModel_HiltModules.KeyModule.class,
          SmartcamSetupViewModel_HiltModules.KeyModule.class,
          SmartcamTerrainViewModel_HiltModules.KeyModule.class,
          StreamOptionsViewModel_HiltModules.KeyModule.class,
          SyncedLogsViewModel_HiltModules.KeyModule.class,
          UnlockProfileViewModel_HiltModules.KeyModule.class,
          WeatherViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Hilt's activity-retained manager gets this builder from SingletonC through the builder entry
    // point. It builds one ActivityRetainedC and keeps it across activity recreation, such as a
    // rotation, as the ActivityRetainedScoped annotation implies.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Each activity gets one ActivityC under the retained component. Its modules supply the activity
   * and the default view-model factories, and make it the parent of fragment and view components.
   * MainActivity_GeneratedInjector resolves from this package without an import. It is the only
   * activity injector here, so it is the activity whose members this component injects.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC returns this builder, which receives the activity instance and builds its
    // ActivityC.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Components for views attached straight to an activity. It has no injectors, so such views get
   * their bindings from ActivityC and the components above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ActivityC returns this builder, which receives the view and builds one ViewC for it.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * LivestreamWidgetService is the only service injected through this component. It can use
   * singleton bindings but nothing activity-scoped, because ServiceC's parent is SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements LivestreamWidgetService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * SingletonC returns this builder through its service builder entry point. The builder takes
     * the service instance and builds that service's ServiceC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The root component. Its modules supply the application context, the app's own modules and the
   * WorkManager worker factory. The two worker modules contribute their workers to the map that
   * the worker factory reads. This component also lists the builder modules for the retained and
   * service children. Everything in the tree below can use these bindings.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          AutoImportModule.class,
          AutoImportWorkRequest_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ProcessLogWorkManager_HiltModule.class,
          RaptorRcModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      FeatureEntryPoint,
      BootCompletedReceiver_GeneratedInjector,
      SmartcamEntryPoint,
      InstallResultReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
