/*
 * Supplies ConnectionDetailViewModel to the Dagger graph. The view model needs no dependencies, so
 * create always returns one shared factory, and each get call builds a new view model.
 */
package ai.evtalix.aircontrol2.feature.connections.view.detail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConnectionDetailViewModel_Factory implements Factory<ConnectionDetailViewModel> {
  @Override
  public ConnectionDetailViewModel get() {
    return newInstance();
  }

  public static ConnectionDetailViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectionDetailViewModel newInstance() {
    return new ConnectionDetailViewModel();
  }

  // The holder builds the single factory only when create first touches it, through the JVM's lazy
  // class initialization.
  private static final class InstanceHolder {
    static final ConnectionDetailViewModel_Factory INSTANCE = new ConnectionDetailViewModel_Factory();
  }
}
