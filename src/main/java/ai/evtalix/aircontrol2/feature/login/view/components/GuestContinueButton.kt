/*
 * Draws a full-width text button whose label is one annotated string in three styled spans: grey
 * medium-weight text around a bold blue invitation to continue as guest. A tap anywhere on the
 * label calls onClick, and the composable holds no state of its own.
 */
package ai.evtalix.aircontrol2.feature.login.view.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

@Composable
fun GuestContinueButton(onClick: () -> Unit) {
    // Because the Box fills the width and centres its content, the button stays centred however
    // short its label is.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        TextButton(
            onClick = onClick,
            content = {
                val guestText =
                    buildAnnotatedString {
                        // All three spans use the same font size and differ only in colour and
                        // weight, so the blue middle span stands out within one sentence.
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFFA5A8B4),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        ) {
                            append("You can ")
                        }

                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFF8BBEFF),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            append("continue as guest,")
                        }

                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFFA5A8B4),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        ) {
                            // Spans are appended with no separator, so this leading space is what
                            // keeps the comma of the previous span apart from "but".
                            append(" but unlock the full experience by signing in.")
                        }
                    }
                Text(text = guestText)
            }
        )
    }
}
