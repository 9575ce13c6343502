package ai.evtalix.aircontrol2.services.api.laanc.model

/**
 * The properties of an operation feature. No field of them is read, so none is kept.
 */
class EvtalixLaancProperties
