package ai.evtalix.aircontrol2.services.api

/**
 * Google Cloud Text-to-Speech client. The module provides it, but no call of it is made, so it
 * declares no endpoint.
 */
interface GoogleApiService
