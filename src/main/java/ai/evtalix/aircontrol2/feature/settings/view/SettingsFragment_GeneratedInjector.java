/*
 * Interface through which a Hilt component injects dependencies into a given SettingsFragment
 * instance.
 */
package ai.evtalix.aircontrol2.feature.settings.view;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
