/*
 * Drives a four-page request wizard whose state mostly lives in EvtalixLaancRepository: page
 * changes, height, title and type are written back to the repository, and the current page is
 * collected to keep hasBack and hasNext in step. On the last page the next button submits the
 * queued requests, raising a progress flag around the call and finishing the flow only when the
 * repository reports completion. For data binding it builds one list of a profile header, the
 * deduplicated sections, a terms header, every term and an optional footer from the queued
 * requests. Profile fields start from the account state's current value and are refreshed by a
 * collector on that state.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.architecuture.navigation.SingleEvent
import ai.evtalix.aircontrol2.architecuture.viewmodels.ObservableViewModel
import ai.evtalix.aircontrol2.feature.account.model.ProfileState
import ai.evtalix.aircontrol2.feature.login.account_repository.EvtalixAccountRepository
import ai.evtalix.aircontrol2.feature.map.airspace_repository.EvtalixAirspaceRepository
import ai.evtalix.aircontrol2.feature.map.laanc_repository.EvtalixLaancRepository
import ai.evtalix.aircontrol2.feature.map.model.RequestedLaancArea
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.date_time.LaancRequestDateTimeFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancFooter
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancHeader
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancProfileHeader
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.EvtalixLaancTerm
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancSystemEvent
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.model.LaancType
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.pre_check.LaancRequestPreCheckFragment
import ai.evtalix.aircontrol2.feature.map.tabs.laanc.review_and_submit.LaancReviewAndSubmitFragment
import ai.evtalix.aircontrol2.services.api.laanc.model.EvtalixLaancSection
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils

import android.app.Application
import android.view.View

import androidx.databinding.Bindable
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LaancViewModel @Inject constructor(
    private val application: Application,
    private val evtalixLaancRepository: EvtalixLaancRepository,
    private val evtalixAirspaceRepository: EvtalixAirspaceRepository,
    evtalixAccountRepository: EvtalixAccountRepository
) :
    ObservableViewModel(application) {

    private val queuedLaancRequests = evtalixLaancRepository.queuedLaancRequests
    val title = evtalixLaancRepository.title
    val ceiling = evtalixLaancRepository.currentCeiling
    val laancType: StateFlow<LaancType?> = evtalixLaancRepository.laancType
    val userState: StateFlow<ProfileState?> = evtalixAccountRepository.userState

    /**
     * The size of this list sets the page bounds: with four fragments, next is offered on pages 0
     * to 2 and page 3 is the submit page.
     */
    val fragmentList: List<Fragment> = listOf(
        LaancRequestFlightPlanFragment(),
        LaancRequestDateTimeFragment(),
        LaancRequestPreCheckFragment(),
        LaancReviewAndSubmitFragment()
    )

    val currentPage = evtalixLaancRepository.currentLaancPage
    val queuedLaanc = evtalixLaancRepository.queuedLaancRequests
    val preCheckLoading = evtalixLaancRepository.preCheckLoading
    val requestedHeight = evtalixLaancRepository.requestedHeight
    val requestedArea = evtalixLaancRepository.requestedArea
    private val _submittingLaanc = MutableStateFlow(false)
    val submittingLaanc: StateFlow<Boolean> = _submittingLaanc
    val validLaancPolygon = evtalixLaancRepository.validLaancPolygon
    private val _laancEligible = MutableStateFlow(false)
    val laancEligible: StateFlow<Boolean> = _laancEligible

    /**
     * Seeded from the page value at construction so the buttons are right before the collector in
     * the second init block runs; for example, page 3 gives hasBack true and hasNext false.
     */
    private val _hasBack = MutableStateFlow(currentPage.value > 0)
    val hasBack: StateFlow<Boolean> = _hasBack
    private val _hasNext = MutableStateFlow(
        currentPage.value < fragmentList.size - 1
    )
    val hasNext: StateFlow<Boolean> = _hasNext




    fun setDisplayAnnotation(display: Boolean) {
        evtalixLaancRepository.setDisplayAnnotation(display)
    }

    /**
     * Only the back and next/submit ids are handled; clicks from any other view are ignored.
     */
    fun onButtonClicked(view: View) {
        when(view.id) {
            R.id.backBtn -> {
                viewModelScope.launch {
                    // The new index is computed from currentPage.value at the moment the coroutine
                    // runs.
                    evtalixLaancRepository.setCurrentLaancPage(currentPage.value - 1)
                }
            }
            R.id.nextSubmitBtn ->
                if (hasNext.value) {
                    viewModelScope.launch {
                        evtalixLaancRepository.setCurrentLaancPage(currentPage.value + 1)
                    }
                } else {
                    // On the last page the next button submits instead. The progress flag is
                    // raised only for the duration of submitLaancRequest(), and completion is
                    // signalled only when that call has submitted the request.
                    viewModelScope.launch {
                        evtalixLaancRepository.bypassLaancDialog.postValue(true)
                        _submittingLaanc.emit(true)
                        evtalixLaancRepository.submitLaancRequest()
                        _submittingLaanc.emit(false)
                        // completeLaancRequest resets the type, height and area and posts the
                        // COMPELTE event; when laancComplete is false the user stays on the last
                        // page with the progress flag already cleared.
                        if (evtalixLaancRepository.laancComplete) completeLaancRequest()
                    }
                }
        }
    }

    /**
     * Shares its name with the requestedHeight property; Kotlin allows a function and a property
     * with the same name.
     */
    fun requestedHeight(height: Int) {
        viewModelScope.launch {
            evtalixLaancRepository.setRequestedHeight(height)
        }
    }

    @Bindable
    fun getSectionsAndTerms(): List<Any?> {
        val sectionList = mutableListOf<EvtalixLaancSection>()
        val termList = mutableListOf<EvtalixLaancTerm>()

        queuedLaancRequests.value.forEach { laancRequestData ->
            laancRequestData?.context?.sections?.forEach {
                if (!sectionList.contains(it))
                    sectionList.add(it)
            }

            laancRequestData?.context?.terms?.let {
                termList.addAll(it.map { EvtalixLaancTerm(it) })
            }
        }

        val listData = mutableListOf<Any?>()
        listData.add(
            EvtalixLaancProfileHeader(
                fullName.value,
                phoneNumber.value,
                part107Number.value,
                part107NumberIssuedDate.value,
                laancType.value?.id
            )
        )
        listData.addAll(sectionList)
        listData.add(EvtalixLaancHeader(application.getString(R.string.terms_of_operations)))
        listData.addAll(termList)
        if (isFurtherCoordination()) {
            listData.add(
                EvtalixLaancFooter(
                    further_coordination = true
                )
            )
        }

        return listData
    }

    /**
     * The first entry whose state is not "authorized", a null entry included because its state
     * reads as null, returns true; return@forEach only skips to the next entry, and an empty queue
     * gives false.
     */
    private fun isFurtherCoordination(): Boolean {
        queuedLaancRequests.value.forEach {
            if (it?.state == "authorized") {
                return@forEach
            } else {
                return true
            }
        }

        return false
    }

    /**
     * True only if every entry is non-null with state "authorized" or "fc_pending"; each
     * return@forEach continues the loop, so every entry is checked, and an empty queue stays true.
     */
    fun canSubmit(): Boolean {
        var canSubmit = true

        queuedLaancRequests.value.forEach {
            if (it == null) {
                canSubmit = false
                return@forEach
            } else if (it.state == "authorized" || it.state == "fc_pending") {
                return@forEach
            } else {
                canSubmit = false
                return@forEach
            }
        }

        return canSubmit
    }

    fun setTitle(title: String) {
        viewModelScope.launch {
            evtalixLaancRepository.setTitle(title)
        }
    }

    /**
     * Going back to page 0 lets the page collector set hasBack to false and hasNext to true.
     */
    fun resetLaancPage() {
        evtalixLaancRepository.setCurrentLaancPage(0)
    }

    /**
     * Held only in this view model; nothing here writes eligibility back to the repository.
     */
    fun setLaancEligible(value: Boolean) {
        _laancEligible.value = value
    }

    fun clearQueuedLaanc() {
        evtalixLaancRepository.clearQueuedLaanc()
    }

    fun setLaancJustification(value: String) {
        evtalixLaancRepository.setFCJustification(value)
    }

    /**
     * The reset in clearLaancType is launched, not awaited, so the DISCARD event is posted without
     * waiting for it to finish.
     */
    fun cancelLaancRequest() {
        clearLaancType()
        evtalixLaancRepository.systemLaancEvent.postValue(SingleEvent(LaancSystemEvent.DISCARD))
    }

    fun completeLaancRequest() {
        clearLaancType()
        evtalixLaancRepository.systemLaancEvent.postValue(SingleEvent(LaancSystemEvent.COMPELTE))
    }

    /**
     * Clears the type, sets the height to 0 and resets the area to a RequestedLaancArea with null
     * and false.
     */
    private fun clearLaancType() {
        viewModelScope.launch {
            evtalixLaancRepository.setLaancType(null, null)
            evtalixLaancRepository.setRequestedHeight(0)
            evtalixLaancRepository.setInitialRequestedArea(RequestedLaancArea(null, false))
        }
    }

    companion object {
        const val TAG = "LaancViewModel"
    }

    //profile data
    @get:Bindable
    val fullName = MutableLiveData("${userState.value?.profile?.firstname} ${userState.value?.profile?.lastname}")
    @get:Bindable
    val phoneNumber = MutableLiveData(userState.value?.profile?.phone_number)
    @get:Bindable
    val part107Number = MutableLiveData(userState.value?.profile?.faa_107_number?.toString().orEmpty())
    @get:Bindable
    val part107NumberIssuedDate = MutableLiveData(convertPart107IssueToDate(userState.value?.profile?.faa_107_issued))

    fun showElevation(): Boolean {
        return false
    }

    fun getProfilePhoneNumber(): String? {
        return userState.value?.profile?.phone_number
    }

    val isAuthDetail: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    fun inEdit(): Boolean = false

    /**
     * Each emission of the account state reposts all four profile fields; postValue delivers them
     * on the main thread, so binding sees them only after the posted updates are dispatched.
     */
    init {
        viewModelScope.launch {
            userState.collect {
                val profile = it?.profile
                // With a null profile, string templates render each missing name as the text
                // "null", giving "null null".
                fullName.postValue("${profile?.firstname} ${profile?.lastname}")
                phoneNumber.postValue(profile?.phone_number)
                part107Number.postValue(profile?.faa_107_number?.toString().orEmpty())
                part107NumberIssuedDate.postValue(convertPart107IssueToDate(profile?.faa_107_issued))
            }
        }
    }

    // keeps back/next availability in sync with the current page
    init {
        // Re-derives both button flags on every page emission using the same bounds as the initial
        // values above.
        viewModelScope.launch {
            currentPage.collect {
                _hasBack.value = it > 0
                _hasNext.value = it < fragmentList.size - 1
            }
        }
    }

    /**
     * A null timestamp gives null; otherwise the value is scaled by 1000 before formatting, so
     * 1_700_000_000 is passed as 1_700_000_000_000.
     */
    fun convertPart107IssueToDate(timestamp: Long?): String? {
        return if (timestamp != null)
            DateUtils.formatLaancPart107Issue(timestamp * 1000)
        else null
    }
}
