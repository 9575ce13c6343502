/*
 * Date sort orders, each carrying the string resource for its label.
 */
package ai.evtalix.aircontrol2.models

import ai.evtalix.aircontrol2.R

enum class DateFilter(val nameId: Int) {
    OLD_NEW(R.string.old_new),
    NEW_OLD(R.string.new_old)
}
