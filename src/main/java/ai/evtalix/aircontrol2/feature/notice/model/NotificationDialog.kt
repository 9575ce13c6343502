/*
 * Shows a notice in a Material alert dialog built from fragment arguments: the text under
 * "message" and an optional start time under "startsAtMilliseconds". onCreateDialog turns the
 * start time into an effective-date line, joins it to the message through UIUtils.addSpanNewLine
 * and puts the result in a linkified TextView. The dialog's single OK button dismisses it.
 */
package ai.evtalix.aircontrol2.feature.notice.model

import ai.evtalix.aircontrol2.R
import ai.evtalix.aircontrol2.services.dialog.DialogServiceBase
import ai.evtalix.aircontrol2.util.v1_utils.DateUtils
import ai.evtalix.aircontrol2.util.v1_utils.UIUtils
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper

class NotificationDialog(): DialogServiceBase() {
    companion object {
        private const val TAG = "NotificationDialog"
    }

    private var listener: DialogInterface.OnDismissListener? = null
    lateinit var dialog: androidx.appcompat.app.AlertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to R.string.empty when the arguments or the message are missing.
        val message = arguments?.getString("message") ?: getString(R.string.empty)
        // A null comes from missing arguments, a missing key or a null start time (bundleOf keeps
        // the key with a null value); then no effective date is shown.
        val startsAtMilliseconds = arguments?.get("startsAtMilliseconds") as? Long
        // With a start time, this is R.string.effective_at filled with the formatted date; without
        // one, it is R.string.empty, so the join still receives a string.
        val effectiveDate = startsAtMilliseconds
            ?.let {
                getString(
                    R.string.effective_at,
                    DateUtils.formatNotificationDate(it)
                )
            }
            ?: getString(R.string.empty)
        val htmlString = UIUtils.addSpanNewLine(
            message,
            effectiveDate
        )

        val padding = UIUtils.convertDpToPixel(24f)
        val topPadding = UIUtils.convertDpToPixel(8f)

        // The themed context gives the text the dialog style, and autolinking plus
        // LinkMovementMethod make web URLs and email addresses tappable; padding is 24dp at the
        // sides, 8dp on top and none at the bottom.
        val notificationText = TextView(ContextThemeWrapper(requireContext(), R.style.AppTheme_Dialog)).apply {
            autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES
            text = htmlString
            setTextColor(Color.BLACK)
            movementMethod = LinkMovementMethod.getInstance()
            setPadding(padding, topPadding, padding, 0)
        }
        val builder =
            com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.notice))
                .setView(notificationText)
                .setPositiveButton(R.string.ok) { _, _ ->
                    dismiss()
                }
        dialog = builder.create()
        // Setting this listener replaces the decor view's own inset handling, and the insets are
        // handed back unchanged.
        dialog.window?.decorView?.setOnApplyWindowInsetsListener { _, insets ->
            insets
        }
        return  dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Superclass dismissal runs first; then the listener, if set, receives the same dialog
        // interface.
        listener?.onDismiss(dialog)
    }
}
