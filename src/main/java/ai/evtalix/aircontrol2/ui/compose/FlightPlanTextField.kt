/*
 * Two Compose inputs for numbers in a flight plan share the same pipeline. The text color follows
 * enabled. A remembered Done action runs the caller's onDone, then the default IME action, then
 * clears focus. A remembered wrapper filters each edit before passing it to onValueChange.
 * FlightPlanTextField sizes itself to a fixed width and height and draws a rounded border whose
 * color also follows enabled. NumericFlightPlanTextField takes the caller's modifier, uses a 10sp
 * font and draws no border. Both fields are controlled: they show only the value the caller passes
 * back in.
 */
package ai.evtalix.aircontrol2.ui.compose

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.theme.defaultRoundedCorner
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A bordered numeric text field in a flight plan.
 */
@Composable
fun FlightPlanTextField(
  enabled: Boolean = true,
  height: Dp = 40.dp,
  value: String,
  width: Dp = 40.dp,
  onDone: () -> Unit,
  onValueChange: (String) -> Unit
) {
  val focusManager = LocalFocusManager.current

  // A disabled field draws its text in blue_60 instead of blue, while the cursor brush below stays
  // plain blue either way.
  val baseTextColor = if (enabled) {
    colorResource(R.color.blue)
  } else {
    colorResource(R.color.blue_60)
  }
  val baseTextStyle = LocalTextStyle.current.merge(
    TextStyle(
      textAlign = TextAlign.Center,
      color = baseTextColor,
      fontWeight = FontWeight.Bold
    )
  )
  val cursorColor = SolidColor(colorResource(R.color.blue))

  // Keyed on onDone and focusManager, so the same lambda is reused across recompositions until one
  // of them changes; onDone runs before focus is cleared.
  val onAction = remember(
    onDone,
    focusManager
  ) {
    { scope: KeyboardActionScope ->
      onDone()
      scope.defaultKeyboardAction(ImeAction.Done)
      // Clearing focus takes the cursor out of the field after Done, so the next tap has to focus
      // it again.
      focusManager.clearFocus()
    }
  }
  BasicTextField(
    modifier = Modifier
      .size(width = width, height = height),
    value = value,
    enabled = enabled,
    readOnly = false,
    textStyle = baseTextStyle,
    keyboardOptions = KeyboardOptions(
      keyboardType = KeyboardType.Number,
      imeAction = ImeAction.Done
    ),
    keyboardActions = KeyboardActions(onDone = onAction),
    singleLine = true,
    cursorBrush = cursorColor,
    onValueChange = remember(value, onValueChange) {
      { newValue: String ->
        // Reject more than one dot, any comma, or a minus sign that is not leading;
        // in that case keep the previous value.
        if (newValue.trim().count { it == '.' } > 1 ||
          newValue.trim().contains(',') ||
          newValue.trim().count { it == '-' } > 1 ||
          newValue.trim().lastIndexOf('-') > 0
        ) {
          // On rejection the previous value is sent back, leaving the caller's state unchanged.
          // For example, "1.2." has two dots and "5-" has its last minus at index 1, so both keep
          // the old text; "-5" passes because its only minus is at index 0.
          onValueChange(value)
        } else {
          // Accepted text is passed on trimmed, so typing " 12 " reports "12"; the checks above
          // also run on the trimmed text, so surrounding spaces never affect them.
          onValueChange(newValue.trim())
        }
      }
    },
    decorationBox = { innerTextField ->
      Box(
        modifier = Modifier
          .border(
            width = 1.dp,
            color = if (enabled) colorResource(R.color.white) else Color.DarkGray,
            shape = defaultRoundedCorner
          ),
        contentAlignment = Alignment.Center
      ) {
        // The editable text is drawn only where innerTextField is called, here centered inside the
        // bordered Box.
        innerTextField()
      }
    }
  )
}

/**
 * A minimal numeric text field in a flight plan with a small font.
 */
@Composable
fun NumericFlightPlanTextField(
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  value: String,
  onDone: () -> Unit,
  onValueChange: (String) -> Unit
) {
  val focusManager = LocalFocusManager.current

  val baseTextColor = if (enabled) {
    colorResource(R.color.blue)
  } else {
    colorResource(R.color.blue_60)
  }
  val baseTextStyle = LocalTextStyle.current.merge(
    TextStyle(
      textAlign = TextAlign.Center,
      color = baseTextColor,
      fontSize = 10.sp,
      fontWeight = FontWeight.Bold
    )
  )
  val cursorColor = SolidColor(colorResource(R.color.blue))

  val onAction = remember(
    onDone,
    focusManager
  ) {
    { scope: KeyboardActionScope ->
      onDone()
      scope.defaultKeyboardAction(ImeAction.Done)
      focusManager.clearFocus()
    }
  }
  // Unlike FlightPlanTextField, size and placement come entirely from the caller's modifier.
  BasicTextField(
    modifier = modifier,
    value = value,
    enabled = enabled,
    textStyle = baseTextStyle,
    keyboardOptions = KeyboardOptions(
      keyboardType = KeyboardType.Number,
      imeAction = ImeAction.Done
    ),
    keyboardActions = KeyboardActions(onDone = onAction),
    singleLine = true,
    cursorBrush = cursorColor,
    onValueChange = remember(value, onValueChange) {
      { newValue: String ->
        // Reject more than one dot, any comma, or a minus sign that is not leading;
        // in that case keep the previous value.
        if (newValue.trim().count { it == '.' } > 1 ||
          newValue.trim().contains(',') ||
          newValue.trim().count { it == '-' } > 1 ||
          newValue.trim().lastIndexOf('-') > 0
        ) {
          // Same filter as the bordered field: "3,5" contains a comma and "--3" has two minus
          // signs, so each re-sends the previous value.
          onValueChange(value)
        } else {
          onValueChange(newValue.trim())
        }
      }
    },
    decorationBox = {
      it()
    }
  )
}

/**
 * Both previews use "-100", which passes the filter; their no-op callbacks mean typed edits never
 * appear.
 */
@Preview
@Composable
private fun ContentPreview() {
  Column(
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.Start
  ) {
    FlightPlanTextField(value = "-100", onDone = {}, onValueChange = {})
    NumericFlightPlanTextField(value = "-100", onDone = {}, onValueChange = {})
  }
}
