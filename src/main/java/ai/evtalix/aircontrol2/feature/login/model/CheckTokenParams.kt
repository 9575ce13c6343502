package ai.evtalix.aircontrol2.feature.login.model

/**
 * Names the account a token check applies to, either by a token to infer the sub from or by the
 * sub itself.
 */
sealed class CheckTokenParams {
    /**
     * For callers that don't necessarily know the correct cognitoSub to use, so it is inferred
     * from the account.
     * @param[token] - the id token of the account that is expected to be authenticated w.
     */
    data class InferredFromToken(val token: String) : CheckTokenParams()

    /**
     * For callers that know which cognitoSub is meant and can be explicit about it.
     * @param[cognitoSub] - the cognitoSub that we expect to be authenticated/refreshed, or
     * to log in to
     */
    data class Provided(val cognitoSub: String) : CheckTokenParams()
}
