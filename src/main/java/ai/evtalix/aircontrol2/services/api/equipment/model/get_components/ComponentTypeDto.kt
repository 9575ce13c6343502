/*
 * Component kinds, each tied by Gson to a hyphenated JSON string such as "fixed-wing".
 */
package ai.evtalix.aircontrol2.services.api.equipment.model.get_components

import com.google.gson.annotations.SerializedName

enum class ComponentTypeDto {
    @SerializedName("multi-rotor")
    MULTI_ROTOR,

    @SerializedName("fixed-wing")
    FIXED_WING
}
