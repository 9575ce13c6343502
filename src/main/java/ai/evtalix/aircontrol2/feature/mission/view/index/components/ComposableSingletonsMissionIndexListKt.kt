package ai.evtalix.aircontrol2.feature.mission.view.index.components

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.ui.compose.LoadingView
import ai.evtalix.aircontrol2.ui.compose.TimedEmptyView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Shared list item lambdas for the mission index list
object `ComposableSingletons$MissionIndexListKt` {
    // Shown when no missions were found
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        TimedEmptyView(
            Modifier
                .fillMaxSize()
                .padding(12.dp)
                .wrapContentSize(Alignment.Center),
            stringResource(R.string.no_missions_found)
        )
    }

    // Shown while missions are loading
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        LoadingView()
    }
}
