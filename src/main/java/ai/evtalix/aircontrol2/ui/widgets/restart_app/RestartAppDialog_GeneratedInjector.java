package ai.evtalix.aircontrol2.ui.widgets.restart_app;

/**
 * Declares the single call that fills the injected fields of a RestartAppDialog.
 */
public interface RestartAppDialog_GeneratedInjector {
    /**
     * Injects dependencies into fields of {@link RestartAppDialog}
     * @param restartAppDialog The object into which to inject dependencies
     */
    void injectRestartAppDialog(RestartAppDialog restartAppDialog);
}
