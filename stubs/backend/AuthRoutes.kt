/*
 * Stand-in for the backend's sign-in endpoints and for the sign-in service that the app calls directly (Cognito's
 * Identity Provider JSON API and its token endpoint), part of the backend stand-in (BackendStandIn.kt).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.util.UUID

/** The one app client of the stand-in's user pool (the id that the app sends when it names none). */
const val CLIENT_ID = "YOUR_COGNITO_CLIENT_ID"

/** How long the id and access tokens last, in seconds. */
const val TOKEN_LIFETIME = 3600L

private val random = SecureRandom()

fun BackendStandIn.authRoutes() {
    // Where the app signs in: the sign-in service's addresses are this stand-in's.
    route("POST", "v1/authentication-provider") { call ->
        call.json.str("email") ?: return@route Reply.invalid("email", "The email field is required.")
        Reply.wrap(JsonObject().apply {
            addProperty("sso_enabled", false)
            addProperty("client_id", CLIENT_ID)
            addProperty("pool", "stand-in")
            addProperty("host", url)
            addProperty("idp_host", "$url/")
        })
    }

    // Whether an email may register: 2 allowed, 1 banned (a banned user of that email), 0 a blocked domain.
    route("POST", "v1/registration-precheck") { call ->
        val email = call.json.str("email").orEmpty().trim()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) {
            return@route Reply.invalid("email", "The email must be a valid email address.")
        }
        val domain = email.substringAfterLast('@').lowercase()
        val status = when {
            store.all("blocked_domains").any { it.str("domain")?.lowercase() == domain } -> 0
            userByEmail(email)?.get("banned")?.asBoolean == true -> 1
            else -> 2
        }
        Reply.wrap(JsonObject().apply { addProperty("data", status) })
    }

    // Cognito's JSON API: one POST to the root, the operation named by X-Amz-Target.
    route("POST", "/") { call ->
        val operation = call.header("X-Amz-Target")?.substringAfter("AWSCognitoIdentityProviderService.", "")
            ?: return@route null
        val body = call.json
        if (body.str("ClientId") != CLIENT_ID) {
            return@route cognitoError("ResourceNotFoundException", "User pool client ${body.str("ClientId")} does not exist.")
        }
        val username = body.str("Username") ?: body.getAsJsonObject("AuthParameters")?.str("USERNAME")
        val user = username?.let { userByEmail(it) }
        when (operation) {
            "SignUp" -> signUp(body, user)
            "InitiateAuth" -> initiateAuth(body, user)
            else -> {
                user ?: return@route cognitoError("UserNotFoundException", "Username/client id combination not found.")
                when (operation) {
                    "ConfirmSignUp" -> confirmSignUp(body, user)
                    "ResendConfirmationCode" -> resendConfirmationCode(user)
                    "ForgotPassword" -> forgotPassword(user)
                    "ConfirmForgotPassword" -> confirmForgotPassword(body, user)
                    else -> cognitoError("UnknownOperationException", "Unknown operation $operation")
                }
            }
        }
    }

    // The token endpoint: a refresh token that this stand-in gave out and that is not revoked buys new tokens.
    route("POST", "oauth2/token") { call ->
        val form = call.form
        when {
            form["grant_type"] != "refresh_token" -> oauthError("unsupported_grant_type")
            form["client_id"] != CLIENT_ID -> oauthError("invalid_client")
            else -> {
                val grant = store.all("refresh_tokens").firstOrNull {
                    // Cognito refresh tokens expire after the app client's refresh token validity,
                    // which defaults to 30 days, but here a grant stays good until it is revoked
                    // or its user is removed.
                    it.str("token") == form["refresh_token"] && it.str("client_id") == CLIENT_ID && it.get("revoked")?.asBoolean != true
                }
                val sub = grant?.str("sub")?.takeIf { sub -> store.all("users").any { it.str("sub") == sub } }
                    ?: return@route oauthError("invalid_grant")
                Reply.json(200, JsonObject().apply {
                    addProperty("id_token", Tokens.issue(sub, TOKEN_LIFETIME, grant.get("auth_time").asLong))
                    addProperty("access_token", Tokens.issue(sub, TOKEN_LIFETIME, grant.get("auth_time").asLong))
                    addProperty("expires_in", TOKEN_LIFETIME)
                    addProperty("token_type", "Bearer")
                })
            }
        }
    }

    accountRoutes()
}

/** The user that signs in with [email] (emails match whatever their case). */
fun BackendStandIn.userByEmail(email: String): JsonObject? =
    store.all("users").firstOrNull { it.str("email")?.equals(email.trim(), ignoreCase = true) == true }

private fun BackendStandIn.initiateAuth(body: JsonObject, user: JsonObject?): Reply {
    if (body.str("AuthFlow") != "USER_PASSWORD_AUTH") {
        return cognitoError("InvalidParameterException", "Unsupported auth flow ${body.str("AuthFlow")}")
    }
    val password = body.getAsJsonObject("AuthParameters")?.str("PASSWORD")
    return when {
        user == null -> cognitoError("UserNotFoundException", "User does not exist.")
        user.str("password") != password -> cognitoError("NotAuthorizedException", "Incorrect username or password.")
        user.get("confirmed")?.asBoolean != true -> cognitoError("UserNotConfirmedException", "User is not confirmed.")
        else -> {
            val sub = user.str("sub")!!
            val now = System.currentTimeMillis() / 1000
            // Cognito's refresh tokens are encrypted JWTs, while this stub's are two random UUIDs
            // joined together, so they are opaque and only this store can look them up.
            val refreshToken = UUID.randomUUID().toString() + UUID.randomUUID().toString()
            store.all("refresh_tokens") += JsonObject().apply {
                addProperty("token", refreshToken)
                addProperty("sub", sub)
                addProperty("client_id", CLIENT_ID)
                addProperty("auth_time", now)
                addProperty("revoked", false)
            }
            Reply.json(200, JsonObject().apply {
                add("ChallengeParameters", JsonObject())
                add("AuthenticationResult", JsonObject().apply {
                    // Unlike Cognito's tokens, which are RS256-signed and carry more claims such
                    // as token_use, these id and access tokens are the same kind of unsigned JWT
                    // with only sub, iat, exp and auth_time.
                    addProperty("AccessToken", Tokens.issue(sub, TOKEN_LIFETIME, now))
                    addProperty("ExpiresIn", TOKEN_LIFETIME)
                    addProperty("IdToken", Tokens.issue(sub, TOKEN_LIFETIME, now))
                    addProperty("RefreshToken", refreshToken)
                    addProperty("TokenType", "Bearer")
                })
            })
        }
    }
}

/** A new, unconfirmed user with the attributes sent; the confirmation code goes to the log. */
private fun BackendStandIn.signUp(body: JsonObject, existing: JsonObject?): Reply {
    if (existing != null) {
        return cognitoError("UsernameExistsException", "An account with the given email already exists.")
    }
    val email = body.str("Username")?.trim()
    val password = body.str("Password")
    // Cognito applies the user pool's password policy (by default a minimum length of 8) and
    // answers InvalidPasswordException, whereas this stub accepts any non-empty password.
    // ConfirmForgotPassword below does the same.
    if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
        return cognitoError("InvalidParameterException", "Username and Password are required.")
    }
    val attributes = body.getAsJsonArray("UserAttributes")?.map { it.asJsonObject }
        ?.associate { it.str("Name") to it.str("Value") }.orEmpty()
    val user = store.add("users", JsonObject().apply {
        addProperty("sub", UUID.randomUUID().toString())
        addProperty("email", email)
        addProperty("password", password)
        addProperty("confirmed", false)
        addProperty("firstname", attributes["given_name"])
        addProperty("lastname", attributes["family_name"])
        addProperty("locale", "en")
        addProperty("timezone", null as String?)
        addProperty("phone_number", null as String?)
        addProperty("verified_phone", false)
        addProperty("faa_107_number", null as String?)
        addProperty("faa_107_issued", null as Number?)
        add("account_ids", JsonArray())
        addProperty("role_id", null as Number?)
    })
    sendCode(user, "confirmation_code", "Confirmation code")
    return Reply.json(200, JsonObject().apply {
        addProperty("UserConfirmed", false)
        addProperty("UserSub", user.str("sub"))
        add("CodeDeliveryDetails", delivery(user))
    })
}

private fun confirmSignUp(body: JsonObject, user: JsonObject): Reply = when {
    user.get("confirmed")?.asBoolean == true ->
        cognitoError("NotAuthorizedException", "User cannot be confirmed. Current status is CONFIRMED")
    body.str("ConfirmationCode") != user.str("confirmation_code") ->
        cognitoError("CodeMismatchException", "Invalid verification code provided, please try again.")
    else -> {
        user.addProperty("confirmed", true)
        user.remove("confirmation_code")
        Reply.json(200, JsonObject())
    }
}

private fun BackendStandIn.resendConfirmationCode(user: JsonObject): Reply {
    if (user.get("confirmed")?.asBoolean == true) {
        return cognitoError("InvalidParameterException", "User is already confirmed.")
    }
    sendCode(user, "confirmation_code", "Confirmation code")
    return Reply.json(200, JsonObject().apply { add("CodeDeliveryDetails", delivery(user)) })
}

private fun BackendStandIn.forgotPassword(user: JsonObject): Reply {
    sendCode(user, "reset_code", "Password reset code")
    return Reply.json(200, JsonObject().apply { add("CodeDeliveryDetails", delivery(user)) })
}

private fun confirmForgotPassword(body: JsonObject, user: JsonObject): Reply {
    val code = user.str("reset_code")
    // Cognito's confirmation and reset codes expire after a while, but this stub keeps a code
    // until it is used or replaced by a new one, so an old code still matches.
    if (code == null || body.str("ConfirmationCode") != code) {
        return cognitoError("CodeMismatchException", "Invalid verification code provided, please try again.")
    }
    val password = body.str("Password")
    if (password.isNullOrEmpty()) return cognitoError("InvalidPasswordException", "Password is required.")
    user.addProperty("password", password)
    user.remove("reset_code")
    return Reply.json(200, JsonObject())
}

/** A new six-digit code kept on the user under [key]; the e-mail that would carry it is written to the log. */
private fun BackendStandIn.sendCode(user: JsonObject, key: String, what: String) {
    val code = "%06d".format(random.nextInt(1_000_000))
    user.addProperty(key, code)
    log("$what for ${user.str("email")}: $code")
}

private fun delivery(user: JsonObject) = JsonObject().apply {
    val email = user.str("email").orEmpty()
    addProperty("Destination", email.take(1) + "***@" + email.substringAfter('@'))
    addProperty("DeliveryMedium", "EMAIL")
    addProperty("AttributeName", "email")
}

/** Cognito's error reply: 400 `{__type, message}`. */
private fun cognitoError(type: String, message: String) = Reply(
    400,
    BackendStandIn.gson.toJson(JsonObject().apply {
        addProperty("__type", type)
        addProperty("message", message)
    }).toByteArray(),
    "application/x-amz-json-1.1",
)

/** The token endpoint's error reply: 400 `{error}`. */
private fun oauthError(error: String) = Reply.json(400, JsonObject().apply { addProperty("error", error) })
