/*
 * Holds tag paging constants and a diff that reconciles local tag edits against a refreshed server
 * list. The diff keeps only those inserts and deletes that still make sense after the refresh. It
 * also returns the refreshed tags left over.
 */
package ai.evtalix.aircontrol2.feature.tags

import ai.evtalix.aircontrol2.feature.tags.model.DiffTagResponse
import ai.evtalix.aircontrol2.feature.tags.model.Tag

object TagDefaults {

  const val PAGE_LOAD_SIZE = 500

  val APPENDS = listOf(
      "tags"
  )

  fun getTagDiff(
      original: List<Tag>,
      updated: List<Tag>,
      refreshed: List<Tag>
  ): DiffTagResponse {
    // Keyed by id; if an id repeats, the last tag wins.
    val firstMap = original.associateBy { it.id }
    val secondMap = updated.associateBy { it.id }
    val thirdMap = refreshed.associateBy { it.id }

    val insertsMap = secondMap.filterKeys {
      !firstMap.containsKey(it)
    }
    val deletesMap = firstMap.filterKeys {
      !secondMap.containsKey(it)
    }

    val validInsertsMap = insertsMap.filterKeys {
      !thirdMap.containsKey(it)
    }

    // Deletes only apply to tags that still exist in the refreshed list
    val validDeletesMap = deletesMap.filterKeys {
      thirdMap.containsKey(it)
    }

    // Example: original {1,2}, updated {2,3}, refreshed {1,2,4} gives inserts {3} and deletes {1},
    // with leftovers {2,4}.
    val invalidInserts = thirdMap.filterKeys {
      !validInsertsMap.containsKey(it)
    }.filterKeys {
      !validDeletesMap.containsKey(it)
    }

    return DiffTagResponse(
        validInsertsMap.values.toList(),
        validDeletesMap.values.toList(),
        invalidInserts.values.toList()
    )
  }
}
