/*
 * Watches each page a WebView finishes loading and reads the cookies stored for that URL. When a
 * mod_auth_openidc_session_instant cookie is present, it extracts the cookie's value and hands it
 * to the listener.
 */
package app.network;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

/**
 * Used to detect the session from the cookies and pass it to the listener.
 */
public final class SessionCookieClient extends WebViewClient {

    public final SessionListener webviewConnect;
    public String cookies;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Log.d("WebViewClientImpl", url != null ? url : "");

        // CookieManager returns the cookies as one "name=value; name=value" string, or null when
        // the URL has none.
        cookies = CookieManager.getInstance().getCookie(url);

        Log.d("WebViewClientImpl", "Cookies present: " + (cookies != null));

        if (cookies != null) {
            if (cookies.indexOf("mod_auth_openidc_session_instant") >= 0) {
                // The session value follows "name=" and ends at the next ';' or the end of the string.
                final int indexOfKeyCookies = cookies.indexOf("mod_auth_openidc_session_instant");
                final int endIndex = cookies.indexOf(";", indexOfKeyCookies);
                // The +1 skips the '='. For example, "a=1; mod_auth_openidc_session_instant=xyz;
                // b=2" gives "xyz"; when no ';' follows, the value runs to the end of the string.
                final int startIndex = indexOfKeyCookies + "mod_auth_openidc_session_instant".length() + 1;
                final String sessionId;
                if (endIndex == -1) {
                    sessionId = cookies.substring(startIndex);
                } else {
                    sessionId = cookies.substring(startIndex, endIndex);
                }
                webviewConnect.onSessionUpdated(sessionId);
            }
        }
    }

    public SessionCookieClient(@NonNull SessionListener listener) {
        super();
        webviewConnect = listener;
        // Starts empty and is replaced, possibly by null, each time a page finishes.
        cookies = "";
    }

}
