/*
 * Builds a full-screen Material 3 search screen in Compose. BasicFormSearch puts a
 * SearchInputField inside a SearchContainer. The caller owns the query text, the expanded flag and
 * the result list, and every change comes back through callbacks, because none of these
 * composables keeps its own state. While expanded, the container's SearchBar shows a lazy list of
 * StandSearchResultView rows, one per SearchItem, and each row reports its item on click. Two
 * previews render the screen expanded with two fixed items, in light and dark mode.
 */
package ai.evtalix.aircontrol2.ui.compose.form

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import ai.evtalix.aircontrol2.ui.compose.form.model.SearchItem
import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The same expanded value and onExpandedChange callback go to both the bar and its input field, so
 * the two always agree on whether the bar is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BasicFormSearch(
    title: String,
    searchValue: String,
    onSearchChange: (String) -> Unit,
    searchResults: List<SearchItem>,
    onSearchClicked: (SearchItem) -> Unit,
    onBack: () -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
) {
    // The input field is passed as a composable lambda rather than built here, so SearchBar
    // composes it inside its own input slot.
    SearchContainer(
        searchResults = searchResults,
        onSearchClicked = onSearchClicked,
        expanded = expanded,
        onExpandedChange = onExpandedChange,
        searchInputField = {
            SearchInputField(
                title = title,
                searchValue = searchValue,
                onSearchChange = onSearchChange,
                onBack = onBack,
                expanded = expanded,
                onExpandedChange = onExpandedChange
            )
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchContainer(
    searchResults: List<SearchItem>,
    onSearchClicked: (SearchItem) -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    searchInputField: @Composable () -> Unit
) {
    // The full-size Box gives the SearchBar the whole screen to expand into.
    Box(
        Modifier
            .fillMaxSize()
    ) {
        // With zero window insets the bar ignores the system bars, so any room for the status bar
        // must come from the caller's layout.
        SearchBar(
            inputField = {
                searchInputField()
            },
            expanded = expanded,
            onExpandedChange = onExpandedChange,
            colors = SearchBarDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
            windowInsets = WindowInsets(0, 0, 0, 0)
        ) {
            // SearchBar shows this content only while expanded is true, so results stay hidden
            // when the bar is collapsed.
            LazyColumn(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Rows are keyed by position only, so an empty list draws nothing. If the list is
                // reordered, rows are reused by index.
                items(searchResults.size) { index ->
                    val item = searchResults[index]
                    val displayName = item.displayName
                    // The click lambda captures this row's own item, so clicking the second of two
                    // results passes the second SearchItem to onSearchClicked.
                    StandSearchResultView(
                        text = displayName,
                        onClick = { onSearchClicked(item) })
                }
            }

        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchInputField(
    title: String,
    searchValue: String,
    onSearchChange: (String) -> Unit,
    onBack: () -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit
) {
    // The controller can be null when no software keyboard is available, which is why hide() is
    // called with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Pressing the keyboard's search action only hides the keyboard and selects nothing, so
    // results change only through onSearchChange. The back arrow calls onBack without touching the
    // query or expanded state. The close icon sends an empty string through onSearchChange, and
    // the field clears only once the caller passes that value back as searchValue.
    SearchBarDefaults.InputField(
        query = searchValue,
        onQueryChange = onSearchChange,
        onSearch = {
            keyboardController?.hide()
        },
        expanded = expanded,
        onExpandedChange = onExpandedChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(title) },
        leadingIcon = {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                stringResource(R.string.back_icon),
                modifier = Modifier
                    .clickable(onClick = onBack),
                tint = LocalTextStyle.current.color
            )
        },
        trailingIcon = {
            Icon(
                Icons.Filled.Close,
                stringResource(R.string.clear_text_icon),
                modifier = Modifier
                    .clickable(onClick = {
                        onSearchChange("")
                    }),

                tint = LocalTextStyle.current.color
            )
        },
        colors = TextFieldDefaults.colors().copy(
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface
        )
    )
}

/**
 * The whole row is clickable, not just the text. The divider sits 16dp below the text inside 16dp
 * horizontal and 8dp vertical padding.
 */
@Composable
fun StandSearchResultView(text: String, onClick: () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text)
            HorizontalDivider()
        }
    }
}

/**
 * Both previews pass "Search" as the title and as the query. Because Material shows the
 * placeholder only when the query is empty, the field displays the query text.
 */
@Preview(name = "Standard Search View", showBackground = true, showSystemUi = true)
@Composable
fun StandardSearchViewPreview() {
    // Anonymous SearchItem objects with fixed ids and names give the preview list two rows without
    // a data source.
    val item1 = object : SearchItem {
        override val id: Int
            get() = 1
        override val displayName: String
            get() = "This is item 1"
    }
    val item2 = object : SearchItem {
        override val id: Int
            get() = 2
        override val displayName: String
            get() = "This is item 2"
    }
    EvtalixTheme {
        BasicFormSearch(
            "Search",
            "Search",
            onSearchChange = { },
            searchResults = listOf(item1, item2),
            onSearchClicked = { },
            onBack = { },
            expanded = true,
            onExpandedChange = { }
        )
    }
}

/**
 * Same preview name as the light version, but with night mode set, so EvtalixTheme renders its
 * dark colors.
 */
@Preview(
    name = "Standard Search View",
    showBackground = true,
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun StandardSearchViewPreviewDark() {
    val item1 = object : SearchItem {
        override val id: Int
            get() = 1
        override val displayName: String
            get() = "This is item 1"
    }
    val item2 = object : SearchItem {
        override val id: Int
            get() = 2
        override val displayName: String
            get() = "This is item 2"
    }
    EvtalixTheme {
        BasicFormSearch(
            "Search",
            "Search",
            onSearchChange = { },
            searchResults = listOf(item1, item2),
            onSearchClicked = { },
            onBack = { },
            expanded = true,
            onExpandedChange = { }
        )
    }
}
