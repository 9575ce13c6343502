/*
 * Makes every dialog fragment that extends this class use the AppTheme_Dialog style.
 */
package ai.evtalix.aircontrol2.architecuture

import ai.evtalix.aircontrol2.R

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {
    override fun getTheme(): Int {
        return R.style.AppTheme_Dialog
    }
}
