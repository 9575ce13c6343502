/*
 * Lets ConnectionItemModel and CognitoHostInfo travel as navigation arguments by turning them into
 * JSON text with kotlinx.serialization and back. Each NavType uses two encodings: in a Bundle the
 * value is plain JSON, while in a route string that JSON is also URI-encoded. So serializeAsValue
 * pairs with parseValue, and put pairs with get.
 */
package ai.evtalix.aircontrol2.feature.login.model

import ai.evtalix.aircontrol2.feature.connections.model.ConnectionItemModel
import ai.evtalix.aircontrol2.feature.login.model.login.CognitoHostInfo

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Sets up NavType support for the serializable data classes ConnectionItemModel and
 * CognitoHostInfo, so these complex objects can be passed through navigation routes
 * as JSON strings.
 */
object CustomNavType{
    /**
     * Passing false makes the type non-nullable, so a route argument of this type cannot be null.
     */
    val connectionDetailType: NavType<ConnectionItemModel> =
        object : NavType<ConnectionItemModel>(false) {

            override fun get(bundle: Bundle, key: String): ConnectionItemModel? {
                // A missing key returns null and skips decoding.
                return bundle.getString(key)?.let {
                    Json.decodeFromString<ConnectionItemModel?>(it)
                }
            }

            override fun parseValue(value: String): ConnectionItemModel {
                // Undoes the Uri.encode applied in serializeAsValue.
                val decode: String = Uri.decode(value)
                return Json.decodeFromString<ConnectionItemModel>(decode)
            }

            override fun put(bundle: Bundle, key: String, value: ConnectionItemModel) {
                // You have to store as a String (and decode the String on retrieving)
                bundle.putString(key, Json.encodeToString(value))
            }

            // Called when a route is built; escaping stops JSON quotes, braces and slashes from
            // breaking the route's syntax.
            override fun serializeAsValue(value: ConnectionItemModel): String {
                return Uri.encode(Json.encodeToString(value))
            }
        }

    /** Nav arg type for passing CognitoHostInfo. */
    val cognitoHostType: NavType<CognitoHostInfo> =
        object : NavType<CognitoHostInfo>(false) {

            override fun get(bundle: Bundle, key: String): CognitoHostInfo? {
                return bundle.getString(key)?.let {
                    Json.decodeFromString<CognitoHostInfo?>(it)
                }
            }

            override fun parseValue(value: String): CognitoHostInfo {
                val decode: String = Uri.decode(value)
                // Malformed or mismatched JSON makes decodeFromString throw instead of returning
                // null.
                return Json.decodeFromString<CognitoHostInfo>(decode)
            }

            override fun put(bundle: Bundle, key: String, value: CognitoHostInfo) {
                // Stores raw JSON without URI encoding, because Bundle values never pass through a
                // route string.
                bundle.putString(key, Json.encodeToString(value))
            }

            override fun serializeAsValue(value: CognitoHostInfo): String {
                return Uri.encode(Json.encodeToString(value))
            }
        }
}
