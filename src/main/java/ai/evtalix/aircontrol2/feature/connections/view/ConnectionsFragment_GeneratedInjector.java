/*
 * Declares the method Hilt calls to inject dependencies into a ConnectionsFragment instance.
 */
package ai.evtalix.aircontrol2.feature.connections.view;

public interface ConnectionsFragment_GeneratedInjector {
  void injectConnectionsFragment(ConnectionsFragment connectionsFragment);
}
