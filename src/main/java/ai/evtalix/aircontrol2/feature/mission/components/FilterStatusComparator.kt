/*
 * Orders filter states by their status through compareValues, which puts null statuses before
 * non-null ones.
 */
package ai.evtalix.aircontrol2.feature.mission.components

import ai.evtalix.aircontrol2.feature.mission.states.FilterState

import kotlin.comparisons.compareValues

class FilterStatusComparator<T> : Comparator<FilterState> {
    override fun compare(o1: FilterState, o2: FilterState): Int {
        return compareValues(o1.status, o2.status)
    }
}
