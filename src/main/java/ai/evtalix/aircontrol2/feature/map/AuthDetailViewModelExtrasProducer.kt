package ai.evtalix.aircontrol2.feature.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras, else the owner's default extras, else empty extras. */
fun AirspaceMapFragment.authDetailViewModelExtrasProducer(
    extrasProducer: (() -> CreationExtras)?,
    ownerLazy: Lazy<ViewModelStoreOwner>
): CreationExtras =
    extrasProducer?.invoke()
        ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
