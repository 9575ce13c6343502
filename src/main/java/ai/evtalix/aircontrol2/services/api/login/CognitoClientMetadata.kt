package ai.evtalix.aircontrol2.services.api.login

/**
 * Cognito's ClientMetadata map. No entry is sent, so it is written as an empty object.
 */
class CognitoClientMetadata
