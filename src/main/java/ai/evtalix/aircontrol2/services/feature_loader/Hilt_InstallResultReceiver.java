package ai.evtalix.aircontrol2.services.feature_loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that InstallResultReceiver extends in place of BroadcastReceiver, as Hilt's Gradle
 * plugin would arrange. A receiver has no component of its own: its fields are filled from
 * SingletonC, reached through the application context, on the first onReceive.
 */
public abstract class Hilt_InstallResultReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((InstallResultReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectInstallResultReceiver(UnsafeCasts.<InstallResultReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
