/*
 * Shows a platform Material alert dialog from Compose that offers logout to users who forgot their
 * passcode. The dialog is built and shown once when the composable enters composition, and it is
 * torn down when the composable leaves.
 */
package ai.evtalix.aircontrol2.feature.account.view.passcode_screen.base

import ai.evtalix.aircontrol2.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Composable
fun ForgotPasscodeDialog(
   onDismiss: () -> Unit,
   onLogout: () -> Unit
) {
   val context = LocalContext.current
   DisposableEffect(Unit) {
      val dialog = MaterialAlertDialogBuilder(context)
         .setTitle(context.getString(R.string.forgot_passcode_title))
         .setMessage(context.getString(R.string.forgot_passcode_body))
         .setNegativeButton(context.getString(R.string.dismiss)) { dialog, _ ->
            dialog.dismiss()
         }
         .setPositiveButton(context.getString(R.string.logout)) { dialog, _ ->
            onLogout()
            // Dismissing here also fires the dismiss listener, so onDismiss runs after onLogout.
            dialog.dismiss()
         }
         .setOnDismissListener {
            onDismiss()
         }
         .show()
      // Clearing the listener first means that leaving composition closes the dialog without
      // calling onDismiss.
      onDispose {
         dialog.setOnDismissListener(null)
         dialog.dismiss()
      }
   }
}
