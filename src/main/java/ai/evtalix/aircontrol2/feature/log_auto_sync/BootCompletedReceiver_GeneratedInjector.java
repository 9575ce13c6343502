/*
 * Entry point through which a Hilt component fills a BootCompletedReceiver's injected members.
 */
package ai.evtalix.aircontrol2.feature.log_auto_sync;

public interface BootCompletedReceiver_GeneratedInjector {
  void injectBootCompletedReceiver(BootCompletedReceiver bootCompletedReceiver);
}
