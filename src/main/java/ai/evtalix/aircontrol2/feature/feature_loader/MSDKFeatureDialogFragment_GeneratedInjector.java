/*
 * Declares the method Hilt calls to inject dependencies into MSDKFeatureDialogFragment.
 */
package ai.evtalix.aircontrol2.feature.feature_loader;

public interface MSDKFeatureDialogFragment_GeneratedInjector {
  void injectMSDKFeatureDialogFragment(MSDKFeatureDialogFragment mSDKFeatureDialogFragment);
}
