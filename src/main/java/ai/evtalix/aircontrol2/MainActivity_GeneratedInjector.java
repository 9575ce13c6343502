package ai.evtalix.aircontrol2;

/**
 * Injection entry point for MainActivity; ActivityC implements it to fill the activity's injected
 * fields.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
