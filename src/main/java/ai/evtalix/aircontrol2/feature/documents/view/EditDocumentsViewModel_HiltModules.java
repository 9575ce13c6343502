/*
 * Registers EditDocumentsViewModel with Hilt's view model lookup. KeyModule marks the class in the
 * key set. BindsModule maps the same class key to the ViewModel built by the graph. Both entries
 * use LazyClassKey, so they are keyed by class name.
 */
package ai.evtalix.aircontrol2.feature.documents.view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditDocumentsViewModel_HiltModules {

    private EditDocumentsViewModel_HiltModules() {
    }

    @dagger.Module
    public static final class KeyModule {

        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(EditDocumentsViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value is ignored; only the key counts.
            return true;
        }
    }

    @dagger.Module
    public abstract static class BindsModule {

        private BindsModule() {
        }

        /**
         * Exposes the concrete view model as ViewModel.
         */
        @Binds
        @IntoMap
        @LazyClassKey(EditDocumentsViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(EditDocumentsViewModel vm);
    }
}
