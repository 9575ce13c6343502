/*
 * Declares the method through which a ResolutionDialog instance receives its injected members.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.resolution_dialog;

public interface ResolutionDialog_GeneratedInjector {
  void injectResolutionDialog(ResolutionDialog resolutionDialog);
}
