package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.models.ColorSet
import ai.evtalix.aircontrol2.ui.Constants
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object EvtalixMissionColorSets {
    object StatusColors{
        val Blue = Color(0xFF14AAF5)
        val Green = Color(0xFF36D18A)
        val Yellow = Color(0xFFEFDA1C)
        val Orange = Color(0XFFFD9903)
        val Red = Color(0XFFF12D2D)
        /**
         * Alpha 0x4D is about 30% opacity, so this grey is translucent.
         */
        val Grey = Color(0x4D040D20)
    }

    val Completed = ColorSet(StatusColors.Blue.toArgb(), Color.White.toArgb())
    val Approved = ColorSet(StatusColors.Green.toArgb(), Color.White.toArgb())
    /**
     * Only Pending uses the default text color; the other statuses use white.
     */
    val Pending = ColorSet(StatusColors.Yellow.toArgb(),Constants.textDefault.toArgb())
    val Requested = ColorSet(StatusColors.Orange.toArgb(),Color.White.toArgb())
    val Denied = ColorSet(StatusColors.Red.toArgb(),Color.White.toArgb())
    val Canceled = ColorSet(StatusColors.Grey.toArgb(),Color.White.toArgb())
    val Planning = ColorSet(StatusColors.Grey.toArgb(),Color.White.toArgb())

    /**
     * A null status falls back to the Approved colors.
     */
    fun getEvtalixMissionColorSet(missionStatus: EvtalixMissionStatus?) : ColorSet{
        if(missionStatus == null){
            return Approved
        }

        // There is no else branch, so a new status must be mapped here before this compiles.
        return when(missionStatus){
            EvtalixMissionStatus.Approved -> Approved
            EvtalixMissionStatus.Canceled -> Canceled
            EvtalixMissionStatus.Denied -> Denied
            EvtalixMissionStatus.Pending -> Pending
            EvtalixMissionStatus.Requested -> Requested
            EvtalixMissionStatus.Completed -> Completed
            EvtalixMissionStatus.Planning -> Planning
        }
    }
}
