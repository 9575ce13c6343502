package ai.evtalix.aircontrol2.feature.flight_session.view.file_transfer;

/**
 * The component implements this to fill the dialog's injected members before the dialog uses
 * them.
 */
public interface FileTransferDialog_GeneratedInjector {
  void injectFileTransferDialog(FileTransferDialog fileTransferDialog);
}
