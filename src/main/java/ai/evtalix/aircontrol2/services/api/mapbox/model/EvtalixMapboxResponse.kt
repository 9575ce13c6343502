package ai.evtalix.aircontrol2.services.api.mapbox.model

/**
 * Reply of the account's map layer call. No field of it is read, so none is kept.
 */
class EvtalixMapboxResponse
