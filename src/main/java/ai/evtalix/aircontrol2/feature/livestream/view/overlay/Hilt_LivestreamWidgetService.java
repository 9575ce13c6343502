package ai.evtalix.aircontrol2.feature.livestream.view.overlay;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that LivestreamWidgetService extends in place of Service, as Hilt's Gradle plugin
 * would arrange. Each service object gets its own ServiceC, a child of SingletonC, which fills its
 * fields in onCreate before the service's own code runs.
 */
public abstract class Hilt_LivestreamWidgetService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LivestreamWidgetService_GeneratedInjector) this.generatedComponent()).injectLivestreamWidgetService(UnsafeCasts.<LivestreamWidgetService>unsafeCast(this));
    }
  }
}
