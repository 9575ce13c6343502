/*
 * Declares the method through which a StreamOptionsDialog instance receives its injected members.
 */
package ai.evtalix.aircontrol2.feature.livestream.view.stream_dialog;

public interface StreamOptionsDialog_GeneratedInjector {
  void injectStreamOptionsDialog(StreamOptionsDialog streamOptionsDialog);
}
