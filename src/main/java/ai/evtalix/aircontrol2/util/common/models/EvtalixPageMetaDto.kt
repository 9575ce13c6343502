package ai.evtalix.aircontrol2.util.common.models

/**
 * The app reads the same paging block as the AirMesh SDK, so both use the SDK's classes.
 */
typealias EvtalixPageMetaDto = ai.evtalix.airmesh_sdk_android.services.api.EvtalixPageMetaDto

typealias EvtalixPageDto = ai.evtalix.airmesh_sdk_android.services.api.EvtalixPageDto
