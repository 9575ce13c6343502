/*
 * Declares the one hook a component implements to fill an InstallResultReceiver.
 */
package ai.evtalix.aircontrol2.services.feature_loader;

public interface InstallResultReceiver_GeneratedInjector {
  void injectInstallResultReceiver(InstallResultReceiver installResultReceiver);
}
