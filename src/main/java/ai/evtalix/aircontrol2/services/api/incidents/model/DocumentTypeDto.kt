/*
 * Two document kinds, each carrying the lowercase name given in its constructor.
 */
package ai.evtalix.aircontrol2.services.api.incidents.model

enum class DocumentTypeDto(val displayName: String) {
	DOCUMENT("document"),
	MEDIA("media")
}
