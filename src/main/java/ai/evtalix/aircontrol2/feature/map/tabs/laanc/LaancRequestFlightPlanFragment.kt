/*
 * Draws the flight plan page in Compose, with no layout file. The title field and the height
 * slider read their values from flows of the activity-scoped LaancViewModel and send every edit
 * back to it. The screen redraws only when those flows emit, so each page of the request sees the
 * same values.
 */
package ai.evtalix.aircontrol2.feature.map.tabs.laanc

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.EvtalixTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import kotlin.math.roundToInt

/**
 * First page of the LAANC request: the flight's title and the height to fly at, from 0 up to the
 * ceiling the airspace allows.
 */
class LaancRequestFlightPlanFragment : Fragment() {

    /**
     * Scoped to the activity, so this page shares one instance with every other fragment of that
     * activity that asks for LaancViewModel.
     */
    private val laancViewModel: LaancViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                EvtalixTheme {
                    // The field shows only what the title flow holds. A keystroke therefore
                    // appears on screen only after setTitle has changed that flow and the flow has
                    // emitted.
                    val title by laancViewModel.title.collectAsState()
                    val ceiling by laancViewModel.ceiling.collectAsState()
                    val height by laancViewModel.requestedHeight.collectAsState()

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        OutlinedTextField(
                            modifier = Modifier.fillMaxWidth(),
                            value = title,
                            onValueChange = { laancViewModel.setTitle(it) },
                            label = { Text(stringResource(R.string.title)) },
                            singleLine = true
                        )
                        // The label shows the stored height, while the slider below clamps it into
                        // 0..max(ceiling, 0). With height 500 and ceiling 400, the text reads 500
                        // and the thumb sits at 400. A negative ceiling counts as 0, which gives
                        // an empty 0f..0f range. Each drag rounds to whole feet before it is
                        // stored: 123.6 becomes 124.
                        Text(
                            text = stringResource(R.string.altitude_in_feet, height),
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // With no ceiling known yet the slider has nothing to offer.
                        Slider(
                            value = height.coerceIn(0, ceiling.coerceAtLeast(0)).toFloat(),
                            onValueChange = { laancViewModel.requestedHeight(it.roundToInt()) },
                            valueRange = 0f..ceiling.coerceAtLeast(0).toFloat(),
                            enabled = ceiling > 0
                        )
                    }
                }
            }
        }
    }
}
