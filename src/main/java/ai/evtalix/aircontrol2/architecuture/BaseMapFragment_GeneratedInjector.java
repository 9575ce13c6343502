/*
 * Declares one method that injects dependencies into a given BaseMapFragment.
 */
package ai.evtalix.aircontrol2.architecuture;

public interface BaseMapFragment_GeneratedInjector {
  void injectBaseMapFragment(BaseMapFragment baseMapFragment);
}
