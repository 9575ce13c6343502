@file:JvmName("EditProfileStateKt")

package ai.evtalix.aircontrol2.feature.edit_profile.model

import ai.evtalix.aircontrol2.feature.account.model.ProfileState

// The profile stores the FAA issue date in seconds; the form uses milliseconds.
fun ProfileState?.toEditProfileFields(): EditProfileFields = EditProfileFields(
    firstName = this?.profile?.firstname ?: "",
    lastName = this?.profile?.lastname ?: "",
    phoneNumber = this?.profile?.phone_number ?: "",
    faaNumber = this?.profile?.faa_107_number ?: "",
    email = this?.profile?.email ?: "",
    faaDate = this?.profile?.faa_107_issued?.times(1000),
)
