package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.feature.log.view.log_filter_panel.LogsBackButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * A fixed 50dp bar whose children are stacked layers, each filling the whole bar, so the title
 * centres on the full width whatever the sides hold. It is black with a white title unless colors
 * (their container colour) or titleColor are given; navigationIcon takes the back button's place.
 */
@Composable
fun EvtalixAppBar(
    titleText: String,
    onNavigateBack: () -> Unit,
    actions: @Composable (() -> Unit)? = null,
    navigationIcon: @Composable (() -> Unit)? = null,
    colors: TopAppBarColors? = null,
    titleColor: Color = Color.White,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(colors?.containerColor ?: Color.Black),
        contentAlignment = Alignment.TopStart
    ){


        // Layers draw in order, so the title and actions sit above the back button where they
        // overlap.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            contentAlignment = Alignment.CenterStart,
        ){
            if (navigationIcon != null) navigationIcon() else LogsBackButton(onNavigateBack)
        }

        //Place the text in the middle of the screen and in the middle of the row.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
            Text(text = titleText, color = titleColor)
        }

        // With null actions, no end layer is composed.
        if (actions != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                actions()
            }
        }
    }


}


@Preview
@Composable
fun EvtalixAppBarPreview(){
    // Leaves out actions, so only the back button and title show.
    EvtalixAppBar("Title", {})
}
