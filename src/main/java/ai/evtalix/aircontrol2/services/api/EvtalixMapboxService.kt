package ai.evtalix.aircontrol2.services.api

/**
 * Client of the map tile host. The module provides it, but no call of it is made, so it declares no
 * endpoint.
 */
interface EvtalixMapboxService
