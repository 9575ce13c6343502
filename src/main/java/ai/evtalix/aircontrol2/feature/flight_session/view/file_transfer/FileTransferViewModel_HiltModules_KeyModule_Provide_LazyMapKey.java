/*
 * Holds the class name used as the lazy map key for the key-set entry.
 */
package ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer;

public final class FileTransferViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FileTransferViewModel keepFieldType;

  public static String lazyClassKeyName = "ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer.FileTransferViewModel";
}
