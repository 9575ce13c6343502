package ai.evtalix.aircontrol2.feature.flight_session.room.converters

import ai.evtalix.aircontrol2.feature.flight_session.room.model.risk_assessment.RiskAssessmentTaskItemEntity
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a risk assessment's questions as Gson JSON text. A null list is stored as NULL and read
 * back as null.
 */
object RiskAssessmentTaskConverter {

    @TypeConverter
    fun convertRiskAssessmentTaskItemEntityToJsonString(field: List<RiskAssessmentTaskItemEntity>?): String? {
        if (field == null) {
            return null
        }
        return Gson().toJson(field)
    }

    @TypeConverter
    fun convertStringToRiskAssessmentTaskItemEntity(field: String?): List<RiskAssessmentTaskItemEntity>? {
        if (field == null) {
            return null
        }
        return Gson().fromJson(field, object : TypeToken<List<RiskAssessmentTaskItemEntity>>() {}.type)
    }
}
