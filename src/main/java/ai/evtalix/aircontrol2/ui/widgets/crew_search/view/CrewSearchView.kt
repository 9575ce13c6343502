/*
 * Renders a crew picker that switches between a debounced name search and free-form first and last
 * name entry. CrewSearchView reads the query and result flows from a CrewSearchListener, decides
 * which input to show from the current query type, and sends every edit back to the listener. The
 * text fields keep no local text: each keystroke goes to the listener, and the new query flows
 * back in before it is shown. CrewSearchToggle changes mode by sending an empty query of the other
 * kind. CustomCrewInput builds a CrewSearchItem from the typed names, and the choice or a
 * dismissal leaves through onCrewSelected and onBack.
 */
package ai.evtalix.aircontrol2.ui.widgets.crew_search.view

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.ui.compose.form.SearchContainer
import ai.evtalix.aircontrol2.ui.compose.form.SearchInputField
import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem
import ai.evtalix.aircontrol2.ui.widgets.crew_search.model.CrewSearchItem
import ai.evtalix.aircontrol2.ui.widgets.crew_search.model.CrewSearchQuery
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun CrewSearchView(
    crewSearchListener: CrewSearchListener,
    onCrewSelected: (CrewSearchItem) -> Unit,
    customSearchEnabled: Boolean,
    onBack:() -> Unit,
){
    // collectAsState recomposes this view whenever the listener emits a new query or a new result
    // list, which drives both the debounce effect and the choice of input below.
    val searchQuery = crewSearchListener.searchQuery.collectAsState()
    val searchResults = crewSearchListener.searchResults.collectAsState()
    //execute search 500ms after last keystroke
    LaunchedEffect(searchQuery.value){
        // The effect is keyed on the query value, so each new value cancels the running coroutine
        // while it waits here. Only a query that stays unchanged for 500 ms reaches search. A
        // Custom query also waits out the delay but is then skipped by the type check.
        delay(500)
        if(searchQuery.value is CrewSearchQuery.Search)
            // The explicit cast is needed because the check reads State.value, a property that
            // Kotlin cannot smart-cast between two reads.
            crewSearchListener.search((searchQuery.value as CrewSearchQuery.Search).query)
    }

    //select correct values
    val searchItems: List<SearchItem> by remember(searchQuery.value, searchResults.value){
        // Keyed on both the query and the results, so the list is rebuilt when either changes. In
        // Custom mode it is empty, so no stale results from an earlier search are offered while
        // names are typed by hand.
        mutableStateOf<List<SearchItem>>(
            when(searchQuery.value){
                is CrewSearchQuery.Custom -> listOf()
                is CrewSearchQuery.Search -> searchResults.value
            }
        )
    }

    // The container stays expanded. A request to collapse it is turned into onBack. The cast in
    // onSearchClicked depends on the listed items coming from searchResults, since Custom mode
    // supplies no items.
    SearchContainer(
        searchResults = searchItems,
        onSearchClicked = {
            onCrewSelected(it as CrewSearchItem)
        },
        expanded = true,
        onExpandedChange = { if(!it) onBack() }
    ) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Binding the value to query lets each branch use the subtype's fields without a cast.
            when(val query = searchQuery.value){
                is CrewSearchQuery.Custom -> {
                    CustomCrewInput(
                    query = query,
                    onCrewSelected = onCrewSelected,
                    onChange = {
                        crewSearchListener.customSearch(
                            it.firstName,
                            it.lastName,
                        )
                    },
                    onBack = onBack)
                }
                is CrewSearchQuery.Search -> {
                    // Typing calls updateSearchQuery, and the resulting query change restarts the
                    // debounce effect above.
                    SearchInputField(
                        title = stringResource(R.string.crew),
                        searchValue = query.query,
                        onSearchChange = crewSearchListener::updateSearchQuery,
                        onBack = onBack,
                        expanded = true,
                        onExpandedChange = { if(!it) onBack() }
                    )
                }
            }

            // When the flag is false, no toggle is shown, so the view stays in whatever mode the
            // listener's query already has.
            if(customSearchEnabled){
                // Switching modes always starts empty: Custom with two blank names, Search with
                // blank text. Text typed in the old mode is not carried over.
                CrewSearchToggle(
                    searchQuery = searchQuery.value,
                    onCustomSearch = {
                        crewSearchListener.customSearch("", "")
                    },
                    onQuerySearch = {
                        crewSearchListener.updateSearchQuery("")
                    }
                )
            }

        }
    }

}

@Composable
fun CrewSearchToggle(
    searchQuery: CrewSearchQuery,
    onCustomSearch: () -> Unit,
    onQuerySearch: () -> Unit,
    ){
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.user_search_or),
            modifier = Modifier.padding(
                horizontal = 0.dp,
                vertical = 4.dp),
            fontWeight = FontWeight.Bold,
        )

        // Each click sends the query to the opposite mode: from Search to Custom, or from Custom
        // to Search.
        OutlinedButton(
            onClick = {
                when(searchQuery){
                    is CrewSearchQuery.Custom -> onQuerySearch()
                    is CrewSearchQuery.Search -> onCustomSearch()
                }
            }
        ) {
            // The label names the mode the button switches to, not the current one.
            Text(
                text = when(searchQuery){
                    is CrewSearchQuery.Custom -> stringResource(R.string.search_user)
                    is CrewSearchQuery.Search -> stringResource(R.string.enter_a_name)
                }
            )
        }

    }
}

@Composable
fun CustomCrewInput(
    query: CrewSearchQuery.Custom,
    onCrewSelected: (CrewSearchItem) -> Unit,
    onChange: (CrewSearchQuery.Custom) -> Unit,
    onBack: () -> Unit,
){

    // Captured here so the keyboard actions below can move focus from the first-name field to the
    // last-name field, or clear it.
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            IconButton(
                onClick = onBack,
            ) {
                Icon(painter = painterResource(R.drawable.icon_back), contentDescription = "")
            }
        }

        // Only this row has a weight, so it takes the width left over after the back and search
        // buttons.
        Row(
            modifier = Modifier
                .weight(9f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // copy keeps lastName as it is, so editing one name never clears the other.
            OutlinedTextField(
                modifier = Modifier.weight(1f),
                value = query.firstName,
                onValueChange = { onChange(query.copy(firstName = it)) },
                singleLine = false,
                label = { Text(stringResource(R.string.first_name)) },
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(
                            FocusDirection.Right
                        )
                    }
                ),
            )
            // The Done action clears focus, ending entry after the second field.
            OutlinedTextField(
                modifier = Modifier.weight(1f),
                value = query.lastName,
                onValueChange = { onChange(query.copy(lastName = it)) },
                singleLine = false,
                label = { Text(stringResource(R.string.last_name)) },
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
            )
        }

        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Enabled only when both names have non-whitespace text: for example, "Ann" with "  "
            // stays disabled. The chosen item carries the typed names as they are, with null as
            // its third value.
            IconButton(
                onClick = {
                    onCrewSelected(CrewSearchItem(
                        query.firstName,
                        query.lastName,
                        null
                    ))
                },
                enabled = query.firstName.isNotBlank() && query.lastName.isNotBlank()
            ) {
                Icon(painter = painterResource(R.drawable.icon_search), contentDescription = "")
            }
        }
    }
}
