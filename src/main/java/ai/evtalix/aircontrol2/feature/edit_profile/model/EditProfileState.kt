/*
 * Snapshot of the edit-profile screen: form values, saving and loading flags, and a one-shot
 * effect. eventEffect starts consumed, so a fresh state fires no effect.
 */
package ai.evtalix.aircontrol2.feature.edit_profile.model

import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

data class EditProfileState(
    val cognitoSub: String? = null,
    val fields: EditProfileFields = EditProfileFields(),

    val isSaving: Boolean = false,
    val isLoading: Boolean = false,
    val eventEffect: StateEventWithContent<EditProfileEffect> = consumed(),
)
