/*
 * Maps each mission status to one of seven ColorSets built once here, each pairing a status color,
 * as an ARGB int, with white or, for pending, the default text color.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.feature.mission.model.EvtalixMissionStatus
import ai.evtalix.aircontrol2.models.ColorSet
import ai.evtalix.aircontrol2.ui.Constants
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object EvtalixMissionColorSets {
    object StatusColors{
        val blue = Color(0xFF14AAF5)
        val green = Color(0xFF36D18A)
        val Yellow = Color(0xFFEFDA1C)
        val orange = Color(0XFFFD9903)
        val red = Color(0XFFF12D2D)
        /**
         * The 0x4D alpha makes this grey about 30% opaque, while the other palette colors are
         * fully opaque.
         */
        val Grey = Color(0x4D040D20)
    }

    val completed = ColorSet(StatusColors.blue.toArgb(), Color.White.toArgb())
    val approved = ColorSet(StatusColors.green.toArgb(), Color.White.toArgb())
    val pending = ColorSet(StatusColors.Yellow.toArgb(),Constants.textDefault.toArgb())
    val requested = ColorSet(StatusColors.orange.toArgb(),Color.White.toArgb())
    val denied = ColorSet(StatusColors.red.toArgb(),Color.White.toArgb())
    val canceled = ColorSet(StatusColors.Grey.toArgb(),Color.White.toArgb())
    /**
     * Same colors as canceled, so the two statuses look identical.
     */
    val Planning = ColorSet(StatusColors.Grey.toArgb(),Color.White.toArgb())

    fun getEvtalixMissionColorSet(missionStatus: EvtalixMissionStatus?) : ColorSet{
        // A null status gets the green approved colors, not a neutral grey.
        if(missionStatus == null){
            return approved
        }

        // This when has no else branch, so every status value must have a case here or the code
        // fails to compile.
        return when(missionStatus){
            EvtalixMissionStatus.Approved -> approved
            EvtalixMissionStatus.Canceled -> canceled
            EvtalixMissionStatus.Denied -> denied
            EvtalixMissionStatus.Pending -> pending
            EvtalixMissionStatus.Requested -> requested
            EvtalixMissionStatus.Completed -> completed
            EvtalixMissionStatus.Planning -> Planning
        }
    }
}
