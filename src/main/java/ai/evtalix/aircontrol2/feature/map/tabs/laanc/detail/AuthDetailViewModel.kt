package ai.evtalix.aircontrol2.feature.map.tabs.laanc.detail

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.NavEvent
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.architecuture.viewmodels.BaseViewModel
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancHeader
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancTerm
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.GeoPolygon
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.UITimelineItem
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancRequestData

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Shows one submitted LAANC request: its sections and terms, its timeline, and whether it can
 * still be cancelled.
 */
@HiltViewModel
class AuthDetailViewModel @Inject constructor(
    private val application: Application,
    private val evtalixLaancRepository: EvtalixLaancRepository
) : BaseViewModel(application) {

    val laancRequest: StateFlow<EvtalixLaancRequestData?> = evtalixLaancRepository.laancRequest

    /**
     * Fires when the user leaves the request detail, so the map can refresh its advisories.
     */
    val laancBackEvent: MutableLiveData<SingleEvent<Unit>> = evtalixLaancRepository.backEvent

    /**
     * Carries the id of the request the user asked to cancel, for the confirmation dialog.
     */
    val cancelLaancDialog = MutableLiveData<SingleEvent<Int>?>()

    /**
     * Asks for the cancel confirmation of the request shown. With no request, or one without an
     * id, nothing is asked.
     */
    fun onCancelClicked() {
        laancRequest.value?.id?.let { cancelLaancDialog.postValue(SingleEvent(it)) }
    }

    /**
     * True while an authorized request's time window is running.
     */
    fun isAuthInProgress(): Boolean {
        val request = laancRequest.value ?: return false
        val now = System.currentTimeMillis() / 1000
        return request.state == "authorized" && now in request.starts_at..request.stops_at
    }

    /**
     * Only a request that has not ended and is authorized or waiting for further coordination can
     * be cancelled; with no request, nothing can.
     */
    fun canCancelRequest(): Boolean {
        val request = laancRequest.value ?: return false
        return !request.has_ended && (request.state == "authorized" || request.state == "fc_pending")
    }

    /**
     * Leaves the detail for the screen that opened it, and tells the map to refresh its
     * advisories.
     */
    fun onBackPressed() {
        laancBackEvent.postValue(SingleEvent(Unit))
        navigate(SingleEvent(NavEvent.Back))
    }

    fun cancelLaancRequest(laancId: Int) {
        viewModelScope.launch {
            evtalixLaancRepository.cancelLaancRequest(laancId)
        }
    }

    suspend fun getLaancRequest(requestId: Int): EvtalixLaancRequestData? =
        evtalixLaancRepository.getLaancRequest(requestId)

    fun setLaancPolygon(polygonList: List<GeoPolygon>) {
        evtalixLaancRepository.setLaancCroppedPolygon(polygonList)
    }

    /**
     * The request's sections, then the terms header and its terms, in the order the review list
     * shows them.
     */
    fun getSectionsAndTerms(laancData: EvtalixLaancRequestData?): List<Any> {
        val listData = mutableListOf<Any>()
        laancData?.context?.sections?.let { listData.addAll(it) }
        listData.add(EvtalixLaancHeader(application.getString(R.string.terms_of_operations)))
        laancData?.context?.terms?.let { terms -> listData.addAll(terms.map { EvtalixLaancTerm(it) }) }
        return listData
    }

    fun getTimelineItems(laancData: EvtalixLaancRequestData?): List<UITimelineItem> =
        laancData?.logs?.map { log ->
            UITimelineItem(
                timestamp = log.timestamp,
                title = log.overview?.title,
                subtitle = log.overview?.sub,
                body = log.overview?.message
            )
        } ?: emptyList()
}
