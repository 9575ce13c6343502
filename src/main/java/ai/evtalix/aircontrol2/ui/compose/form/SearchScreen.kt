/*
 * Renders a full-screen equipment picker: a back button and search field on top, and below them a
 * body chosen by the state of an EquipmentSearchResponse. SearchScreen holds no state of its own.
 * The caller supplies the typed query, the response and the recent-selection list, and receives
 * the user's actions through onSearchChange, onBack and the two click callbacks. On success the
 * body is one LazyColumn holding an optional recent section followed by the search-result section.
 * Each section is a ResultItemHeader followed by ResultItemField rows. Two previews feed
 * SearchScreen fixed aircraft lists with callbacks that do nothing.
 */
package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.feature.incidents.room.model.AircraftTypeEntity
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameData
import ai.evtalix.aircontrol2.feature.log.model.logs.equipment.AircraftFrameLog
import ai.evtalix.aircontrol2.feature.manual_flight.model.AircraftItem
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItemType
import ai.evtalix.aircontrol2.feature.manual_flight.model.FieldItem
import ai.evtalix.aircontrol2.feature.manual_flight.view.components.search.model.EquipmentSearchResponse
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.theme.LocalAppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Every value shown comes from parameters, so the screen changes only when the caller passes a new
 * searchValue, searchResults or recentSelections. The recentSelectionsLabel default is read from
 * string resources during composition, which a default argument of a composable function may do.
 * The other labels have no default and must be passed in.
 */
@Composable
fun SearchScreen(
    searchLabel: String,
    showRecentSelections: Boolean,
    recentSelectionsLabel: String = stringResource(ai.evtalix.aircontrol2.R.string.recent_selections),
    recentSelections: List<FieldItem>,
    searchResultsHeader: String,
    searchResults: EquipmentSearchResponse,
    searchValue: String,
    onSearchChange: (String) -> Unit,
    onBack: () -> Unit,
    onRecentSelectionClicked: (FieldItem) -> Unit,
    onSearchClicked: (FieldItem) -> Unit
) {
    // Fills the whole screen with the surface colour so nothing behind it shows through, and
    // stacks the children from the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This padding leaves 16dp above and 48dp at the end. SearchBar applies the modifier it
        // receives to the search field rather than to its row, so the padding surrounds only the
        // field and the back button gets none of it.
        SearchBar(
            modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 48.dp, bottom = 0.dp),
            searchLabel = searchLabel,
            searchValue = searchValue,
            onSearchChange = onSearchChange,
            onBack = onBack,
        )

        // Only one of the three bodies is shown at a time. While the response is Error or Loading,
        // the recent selections are hidden as well, even when showRecentSelections is true.
        when (searchResults) {
            // Error and Loading both centre their content in a full-width box with 48dp above and
            // below, so the message and the spinner sit in the same place.
            EquipmentSearchResponse.Error -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(ai.evtalix.aircontrol2.R.string.unable_to_load_equipment)
                    )
                }
            }

            EquipmentSearchResponse.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            is EquipmentSearchResponse.Success -> {
                // The 48dp start and end insets apply to every header and row in the list, in both
                // the recent and the search sections.
                LazyColumn(modifier = Modifier.padding(start = 48.dp, top = 0.dp, end = 48.dp, bottom = 0.dp)) {
                    // When this is true the recent section comes first. An empty recentSelections
                    // still shows its header, with no rows beneath it.
                    if (showRecentSelections) {
                        item { ResultItemHeader(text = recentSelectionsLabel) }
                        // Recent rows pass isRecent = true, which adds the clock icon. They report
                        // taps through onRecentSelectionClicked rather than onSearchClicked, so
                        // the caller can tell which section a tap came from.
                        items(recentSelections) { recentSelection ->
                            ResultItemField(
                                recentSelection,
                                isRecent = true,
                                onRecentSelectionClicked
                            )
                        }
                    }

                    // The results header is always emitted, so a Success with an empty list shows
                    // this header alone.
                    item { ResultItemHeader(text = searchResultsHeader) }
                    // The smart cast in the is-branch gives access to the list carried by Success.
                    val searchResultItems = searchResults.list
                    items(searchResultItems) { searchResultItem ->
                        ResultItemField(
                            searchResultItem,
                            isRecent = false,
                            onSearchClicked
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the back button and the search field in one row. The query text comes in as searchValue
 * and goes out through onSearchChange, so the field's content depends entirely on the caller.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    searchLabel: String,
    searchValue: String,
    onSearchChange: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The row itself takes a plain Modifier. The caller's modifier goes to SearchField below,
    // combined with fillMaxWidth, so the field takes whatever width the row has left after the
    // back button.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            BackIcon()
        }
        SearchField(
            modifier.fillMaxWidth(),
            value = searchValue,
            onValueChange = onSearchChange,
            label = searchLabel
        )
    }
}

/**
 * Section title for the list. The text is upper-cased before display, so "All Aircraft:" appears
 * as "ALL AIRCRAFT:". It is drawn in the app's disabled text colour, which sets it apart from the
 * selectable rows.
 */
@Composable
fun ResultItemHeader(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = LocalAppColors.current.textColorDisabled,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * One selectable row: the item's display name on the left, its secondary name on the right, and a
 * divider beneath. A tap hands the same FieldItem back through onClick, so the caller decides what
 * selecting it means.
 */
@Composable
fun ResultItemField(
    item: FieldItem,
    isRecent: Boolean,
    onClick: (FieldItem) -> Unit
) {
    // The clickable modifier sits on the outer column, so the whole row, divider included, is one
    // tap target. It comes after the top padding, so the 4dp gap above the row is not clickable.
    Column(
        modifier = Modifier
            .padding(top = 4.dp)
            .clickable { onClick(item) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights split the row width 2:1 between this group and the secondary text. In a
            // 300dp row the name group gets 200dp and the secondary text 100dp, and longer text
            // wraps inside its share.
            Row(
                modifier = Modifier.weight(2f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 16dp clock icon appears only on recent items. spacedBy puts 4dp between the
                // icon and the name; without the icon, the name starts at the row's edge.
                if (isRecent) {
                    Icon(
                        painter = painterResource(R.drawable.baseline_access_time_24),
                        contentDescription = stringResource(R.string.recent_item_icon),
                        modifier = Modifier.size(16.dp),
                        tint = LocalAppColors.current.textColorDisabled,
                    )
                }
                Text(
                    text = item.displayName,
                    style = MaterialTheme.typography.bodyLarge,
                    color = LocalTextStyle.current.color,
                )
            }
            // A null secondaryDisplayName becomes an empty string. The weighted third of the row
            // is still taken, so the name group keeps the same width on every row.
            Text(
                text = item.secondaryDisplayName ?: "",
                modifier = Modifier
                    .weight(1f),
                style = MaterialTheme.typography.bodyLarge,
                color = LocalAppColors.current.textColorDisabled,
            )
        }
        // A 0.5dp divider in the outline colour separates the rows. Its 4dp top padding is the gap
        // between the text and the line.
        HorizontalDivider(
            modifier = Modifier.padding(top = 4.dp),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outline,
        )
    }
}

/**
 * Preview with two recent items and four search results. Its callbacks do nothing, so tapping and
 * typing have no effect in the preview.
 */
@Preview(showBackground = true)
@Composable
fun SearchScreenPreview() {
    // Every field of the frame data is null. One object is built here, and the same instance is
    // passed to every AircraftItem below.
    val fakeAircraftLog = AircraftFrameLog(
        data = AircraftFrameData(null, null, null, null, null)
    )
    EvtalixTheme {
        val recentList = listOf(
            AircraftItem(
                1,
                "Aircraft 1",
                "Inspire 1",
                FieldItemType.AIRCRAFT,
                fakeAircraftLog,
                AircraftTypeEntity.MULTI_ROTOR,
                "anzu",
                null
            ),
            AircraftItem(
                2,
                "Aircraft 2",
                "M350",
                FieldItemType.AIRCRAFT,
                fakeAircraftLog,
                AircraftTypeEntity.MULTI_ROTOR,
                "anzu",
                null
            ),
        )
        // Wrapping the list in Success selects the LazyColumn branch of SearchScreen, so both the
        // recent section and the results section render.
        val searchList = EquipmentSearchResponse.Success(
            listOf(
                AircraftItem(
                    1,
                    "Aircraft 1",
                    "Inspire 1",
                    FieldItemType.AIRCRAFT,
                    fakeAircraftLog,
                    AircraftTypeEntity.MULTI_ROTOR,
                    "anzu",
                    null
                ),
                AircraftItem(
                    2,
                    "Aircraft 2",
                    "M350",
                    FieldItemType.AIRCRAFT,
                    fakeAircraftLog,
                    AircraftTypeEntity.MULTI_ROTOR,
                    "anzu",
                    null
                ),
                AircraftItem(
                    3,
                    "Aircraft 3",
                    "Raptor",
                    FieldItemType.AIRCRAFT,
                    fakeAircraftLog,
                    AircraftTypeEntity.MULTI_ROTOR,
                    "anzu",
                    null
                ),
                AircraftItem(
                    4,
                    "Aircraft 4",
                    "Raptor T",
                    FieldItemType.AIRCRAFT,
                    fakeAircraftLog,
                    AircraftTypeEntity.MULTI_ROTOR,
                    "anzu",
                    null
                ),
            )
        )
        // searchValue is empty, so the field shows no query while both lists are still filled.
        SearchScreen(
            searchLabel = "Search for aircraft",
            showRecentSelections = true,
            recentSelections = recentList,
            searchResultsHeader = "All Aircraft:",
            searchResults = searchList,
            searchValue = "",
            onSearchChange = {},
            onBack = {},
            onRecentSelectionClicked = {},
            onSearchClicked = {}
        )
    }
}

/**
 * Builds the same data and calls SearchScreen with the same arguments as SearchScreenPreview,
 * inside EvtalixTheme with no arguments passed to the theme.
 */
@Preview(showBackground = true)
@Composable
fun SearchScreenPreviewDark() {
    val fakeAircraftLog = AircraftFrameLog(
        data = AircraftFrameData(null, null, null, null, null)
    )
    EvtalixTheme {
        val recentList = listOf(
            AircraftItem(
                1,
                "Aircraft 1",
                "Inspire 1",
                FieldItemType.AIRCRAFT,
                fakeAircraftLog,
                AircraftTypeEntity.MULTI_ROTOR,
                "anzu",
                null
            ),
            AircraftItem(
                2,
                "Aircraft 2",
                "M350",
                FieldItemType.AIRCRAFT,
                fakeAircraftLog,
                AircraftTypeEntity.MULTI_ROTOR,
                "anzu",
                null
            ),
        )
        val searchList = EquipmentSearchResponse.Success(
            listOf(
                AircraftItem(
                    1,
                    "Aircraft 1",
                    "Inspire 1",
                    FieldItemType.AIRCRAFT,
                    fakeAircraftLog,
                    AircraftTypeEntity.MULTI_ROTOR,
                    "anzu",
                    null
                ),
                AircraftItem(
                    2,
                    "Aircraft 2",
                    "M350",
                    FieldItemType.AIRCRAFT,
                    fakeAircraftLog,
                    AircraftTypeEntity.MULTI_ROTOR,
                    "anzu",
                    null
                ),
                AircraftItem(
                    3,
                    "Aircraft 3",
                    "Raptor",
                    FieldItemType.AIRCRAFT,
                    fakeAircraftLog,
                    AircraftTypeEntity.MULTI_ROTOR,
                    "anzu",
                    null
                ),
                AircraftItem(
                    4,
                    "Aircraft 4",
                    "Raptor T",
                    FieldItemType.AIRCRAFT,
                    fakeAircraftLog,
                    AircraftTypeEntity.MULTI_ROTOR,
                    "anzu",
                    null
                ),
            )
        )
        SearchScreen(
            searchLabel = "Search for aircraft",
            showRecentSelections = true,
            recentSelections = recentList,
            searchResultsHeader = "All Aircraft:",
            searchResults = searchList,
            searchValue = "",
            onSearchChange = {},
            onBack = {},
            onRecentSelectionClicked = {},
            onSearchClicked = {}
        )
    }
}
