package ai.evtalix.aircontrol2;

/**
 * Injection entry point for MainApplication; SingletonC implements it to fill the application's
 * injected fields before its onCreate runs.
 */
public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
