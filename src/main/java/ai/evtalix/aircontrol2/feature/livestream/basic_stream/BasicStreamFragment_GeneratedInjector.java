/*
 * Declares the entry point Hilt calls to inject dependencies into a BasicStreamFragment.
 */
package ai.evtalix.aircontrol2.feature.livestream.basic_stream;

public interface BasicStreamFragment_GeneratedInjector {
  void injectBasicStreamFragment(BasicStreamFragment basicStreamFragment);
}
