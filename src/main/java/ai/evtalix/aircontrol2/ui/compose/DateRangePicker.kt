/*
 * Shows a modal date-range picker dialog while showDatePicker is true and reports the result
 * through callbacks. Confirm, Cancel and dismissing the dialog all end by calling
 * onShowDatePickerChange(false), so the caller owns the visibility flag and must feed it back in.
 * Two previews render the dialog open inside the app theme.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.theme.EvtalixTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun DockedDateRangePicker(
    showDatePicker: Boolean,
    onShowDatePickerChange: (Boolean) -> Unit,
    onDateRangeSelected: (Pair<Long, Long>) -> Unit,
    onCanceled: () -> Unit
) {
    // This is created outside the if-block, so a selection survives the dialog being hidden and
    // reopened as long as this composable stays in composition.
    val datePickerState = rememberDateRangePickerState()

    if (showDatePicker) {
        // Dismissing outside the buttons calls onCanceled and onShowDatePickerChange(false), as
        // the Cancel button does.
        DatePickerDialog(
            onDismissRequest = {
                onCanceled()
                onShowDatePickerChange(false)
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        val start = datePickerState.selectedStartDateMillis
                        val end = datePickerState.selectedEndDateMillis

                        // Only report a range when both ends have been picked
                        if (start != null && end != null) {
                            // Both values are epoch milliseconds as the Material picker state
                            // reports them, with start before or equal to end by the picker's own
                            // ordering.
                            onDateRangeSelected(Pair(start, end))
                        } else {
                            // A half-picked range, such as a start with no end, is reported as a
                            // cancellation rather than as a partial result.
                            onCanceled()
                        }
                        onShowDatePickerChange(false)
                    }
                ) {
                    Text("Confirm")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        onCanceled()
                        onShowDatePickerChange(false)
                    }
                ) {
                    Text("Cancel")
                }
            }
        ) {
            DateRangePicker(
                state = datePickerState,
                modifier = Modifier.fillMaxSize(),
                colors = DatePickerDefaults.colors(
                    containerColor = MaterialTheme.colorScheme.surface
                ),
                title = {
                    Text("Select date range")
                },
                showModeToggle = false
            )
        }
    }
}

/**
 * The dialog is forced open with no-op callbacks, so clicking in the preview changes nothing.
 */
@Preview(showBackground = false)
@Composable
fun DockedDateRangePickerPreview() {
    EvtalixTheme {
        DockedDateRangePicker(
            showDatePicker = true,
            onShowDatePickerChange = {},
            onDateRangeSelected = {},
            onCanceled = {}
        )
    }
}

/**
 * This differs from the preview above only by drawing a background behind the dialog.
 */
@Preview(showBackground = true)
@Composable
fun DockedDateRangePickerPreviewDark() {
    EvtalixTheme {
        DockedDateRangePicker(
            showDatePicker = true,
            onShowDatePickerChange = {},
            onDateRangeSelected = {},
            onCanceled = {}
        )
    }
}
