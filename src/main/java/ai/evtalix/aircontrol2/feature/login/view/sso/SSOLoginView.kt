package ai.evtalix.aircontrol2.feature.login.view.sso

import ai.evtalix.aircontrol2.R
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import java.net.URLEncoder

@Composable
fun SSOLoginView(email: String, onRedirect: (String) -> Unit) {
    val contextState = LocalContext.current
    val urlState = remember(email) {
        return@remember mutableStateOf(
            String.format(
                contextState.getString(R.string.sso_url_template),
                "sso.example", "login", URLEncoder.encode(email, "UTF-8")
            )
        )
    }
    AndroidView(
        factory = {
            return@AndroidView WebView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.apply {
                    javaScriptEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    domStorageEnabled = true
                    builtInZoomControls = true
                    javaScriptCanOpenWindowsAutomatically = true
                }
                webViewClient = object : WebViewClient() {
                    // Intercepts the app's sign-in redirect, clears the web session and hands the URL back
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        val requestUrl = request?.url.toString()
                        // Only this prefix is intercepted; returning false for every other URL
                        // lets the WebView load it itself.
                        if (requestUrl.startsWith("aircontrol://signin")) {
                            // Cookies are removed and flushed to storage and the cache is cleared
                            // before the callback, so the next sign-in starts without the old web
                            // session.
                            CookieManager.getInstance().removeAllCookies(null)
                            CookieManager.getInstance().flush()
                            view?.clearCache(true)
                            onRedirect(requestUrl)
                            return true
                        }
                        return false
                    }
                }
            }
        },
        update = { view ->
            view.loadUrl(urlState.value)
        }
    )
}
