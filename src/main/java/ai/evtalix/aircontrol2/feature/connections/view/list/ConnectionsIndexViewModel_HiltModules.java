/*
 * Registers ConnectionsIndexViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule marks the class as a Hilt view model in the key set. BindsModule maps the same class
 * key to the ViewModel instance the graph builds. Both use LazyClassKey, so they are keyed by
 * class name.
 */
package ai.evtalix.aircontrol2.feature.connections.view.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConnectionsIndexViewModel_HiltModules {

    private ConnectionsIndexViewModel_HiltModules() {
    }

    @dagger.Module
    public static final class KeyModule {

        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(ConnectionsIndexViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Only the key's presence matters; the value is never interpreted.
            return true;
        }
    }

    @dagger.Module
    public abstract static class BindsModule {

        private BindsModule() {
        }

        /**
         * Exposes the concrete view model as ViewModel in the Hilt map.
         */
        @Binds
        @IntoMap
        @LazyClassKey(ConnectionsIndexViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(ConnectionsIndexViewModel vm);
    }
}
