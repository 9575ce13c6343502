/*
 * Supplies a NotificationService from AppModule.providesNotificationService, which needs no
 * dependencies, so only the module is stored.
 */
package ai.evtalix.aircontrol2.di;

import ai.evtalix.aircontrol2.services.notificaiton.NotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvidesNotificationServiceFactory implements Factory<NotificationService> {
  private final AppModule module;

  private AppModule_ProvidesNotificationServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationService get() {
    // Each get() calls into the module anew; the static method below throws NullPointerException
    // if it returns null.
    return providesNotificationService(module);
  }

  public static AppModule_ProvidesNotificationServiceFactory create(AppModule module) {
    return new AppModule_ProvidesNotificationServiceFactory(module);
  }

  public static NotificationService providesNotificationService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationService());
  }
}
