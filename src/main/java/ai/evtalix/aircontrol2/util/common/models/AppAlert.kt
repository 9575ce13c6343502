/*
 * Models the app's alerts as a sealed hierarchy of equipment, in-flight and post-flight alerts,
 * each carrying display resources, optional sound and action, and a creation timestamp. Colours,
 * background and icon default from the alert's Status through the extension functions in
 * AppAlertKt, so a caller usually passes only a title and a status. Each subclass fixes its own
 * AlertType through the abstract type property, and typeForLog switches on the subclass to build a
 * log label. Only description and userClosed can change after construction.
 */
package ai.evtalix.aircontrol2.util.common.models

import android.text.SpannedString

/**
 * Default arguments are evaluated left to right, so each resource default reads the status given
 * in the same call. No subclass here forwards textDetailsColorRes, so it always comes from
 * status.textDetailsColor().
 */
sealed class AppAlert(
    val title: SpannedString,
    var description: SpannedString? = null,
    val status: Status = Status.INFO,
    val alertWidth: Int = -1,
    val backgroundRes: Int = status.backgroundColor(),
    val iconRes: Int? = status.icon(),
    val textColorRes: Int = status.textColor(),
    val textDetailsColorRes: Int = status.textDetailsColor(),
    val actionTextColorRes: Int = status.textColor(),
    val audioFile: Int? = null,
    val hasDismissAction: Boolean? = false,
    val actionLabel: SpannedString? = null,
    val actionCallback: ActionCallback? = null,
    var userClosed: Boolean = false,
    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * The when needs no else because AppAlert is sealed. An equipment alert for BATTERY logs as
     * "equipment [BATTERY]", because the enum is interpolated by its constant name rather than its
     * displayName.
     */
    fun typeForLog(): String = when(this) {
        is EquipmentAlert -> "${type.displayName} [${equipmentType}]"
        is PostFlightAlert -> type.displayName
        is InFlightAlert -> type.displayName
    }

    abstract val type: AlertType

    sealed class AlertType(val displayName: String) {
        /**
         * As a data class, two Equipment values with the same equipment and sub-equipment compare
         * equal. InFlight and PostFlight have no fields and keep identity equality.
         */
        data class Equipment(
            val equipmentType: EquipmentAlert.EquipmentType = EquipmentAlert.EquipmentType.NONE,
            val subEquipmentType: EquipmentAlert.SubEquipmentType = EquipmentAlert.SubEquipmentType.NONE,
        ) : AlertType("equipment")
        class InFlight: AlertType("in-flight")
        class PostFlight: AlertType("post-flight")
    }

    /**
     * Unlike the other alerts, this defaults to Status.GOOD, passes a fixed alertWidth of 336
     * instead of the base -1, and always sets hasDismissAction to true. It takes no audio, action
     * label or callback.
     */
    class EquipmentAlert(
        title: SpannedString,
        description: SpannedString? = null,
        status: Status = Status.GOOD,
        backgroundRes: Int = status.backgroundColor(),
        iconRes: Int? = status.icon(),
        textColorRes: Int = status.textColor(),
        actionTextColorRes: Int = textColorRes,
        val equipmentType: EquipmentType,
        val subEquipmentType: SubEquipmentType = SubEquipmentType.NONE,
    ) : AppAlert(title, description, status, 336, backgroundRes, iconRes, textColorRes, actionTextColorRes = actionTextColorRes, hasDismissAction = true) {
        /**
         * Built fresh on each read, from this alert's equipment fields.
         */
        override val type: AlertType
            get() = AlertType.Equipment(equipmentType, subEquipmentType)

        /**
         * A GOOD status reads as "Normal" whatever the title is. Any other status shows the title
         * itself.
         */
        val statusText: CharSequence
            get() = when(status) {
                Status.GOOD -> "Normal"
                else -> title
            }

        enum class EquipmentType(val displayName: String) {
            AIRCRAFT("aircraft"),
            BATTERY("battery"),
            CAMERA("camera"),
            COMPASS("compass"),
            GIMBAL("gimbal"),
            GPS("gps"),
            IMU("imu"),
            WIND("wind"),
            SDK("sdk"),
            NONE("none")
        }

        enum class SubEquipmentType(val displayName: String) {
            SDK_PROGRESS("sdk progress"),
            SDK_LDM_ERROR("sdk ldm error"),
            SDK_STATUS("sdk status"),
            SENSOR_STATE("sensor state"),
            CALIBRATION_STATE("calibration state"),
            COMPONENT_STATE("component state"),
            INTERF_WIFI("interference wifi"),
            INTERF_OCU_SYNC("interference ocu-sync"),
            NONE("none")
        }
    }

    /**
     * Takes no description, so description stays null unless it is assigned later through the var.
     * Action label and callback keep their null defaults.
     */
    class InFlightAlert(
        title: SpannedString,
        status: Status = Status.INFO,
        backgroundRes: Int = status.backgroundColor(),
        iconRes: Int? = status.icon(),
        textColorRes: Int = status.textColor(),
        actionTextColorRes: Int = textColorRes,
        audioFile: Int? = null,
        hasDismissAction: Boolean? = false,
    ) : AppAlert(title, status = status, backgroundRes = backgroundRes, iconRes = iconRes, textColorRes = textColorRes, actionTextColorRes = actionTextColorRes, audioFile = audioFile, hasDismissAction = hasDismissAction) {
        /**
         * Returns a new InFlight on every read, and InFlight has no equals of its own, so two
         * reads never compare equal; test the kind with "is".
         */
        override val type: AlertType
            get() = AlertType.InFlight()
    }

    /**
     * The only alert kind here that forwards an action label and callback; both default to null.
     */
    class PostFlightAlert(
        title: SpannedString,
        status: Status = Status.INFO,
        backgroundRes: Int = status.backgroundColor(),
        iconRes: Int? = status.icon(),
        textColorRes: Int = status.textColor(),
        actionTextColorRes: Int = textColorRes,
        audioFile: Int? = null,
        actionLabel: SpannedString? = null,
        actionCallback: ActionCallback? = null,
        hasDismissAction: Boolean? = false
    ) : AppAlert(title, status = status, backgroundRes = backgroundRes, iconRes = iconRes, textColorRes = textColorRes, actionTextColorRes = actionTextColorRes, audioFile = audioFile, actionLabel = actionLabel, actionCallback = actionCallback, hasDismissAction = hasDismissAction) {
        override val type: AlertType
            get() = AlertType.PostFlight()
    }
}
