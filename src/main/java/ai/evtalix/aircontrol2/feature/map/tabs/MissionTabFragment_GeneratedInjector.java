package ai.evtalix.aircontrol2.feature.map.tabs;

/**
 * Injection entry point for MissionTabFragment; FragmentC implements it to fill the fragment's injected
 * fields.
 */
public interface MissionTabFragment_GeneratedInjector {
  void injectMissionTabFragment(MissionTabFragment missionTabFragment);
}
