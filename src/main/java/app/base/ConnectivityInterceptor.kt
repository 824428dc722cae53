/*
 * Checks, for each request passing through OkHttp, whether the active network offers Wi-Fi,
 * cellular or Ethernet transport. When none does, it cancels the call, then hands a rebuilt copy
 * of the request on down the chain.
 */
package app.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val context: Context): Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request().newBuilder().build()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // With no active network the capabilities stay null, and the next check treats null as no
        // internet.
        val networkCapabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null

        val hasInternet: Boolean = if (networkCapabilities != null) {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else false
        // Without a usable transport the call is cancelled before proceeding
        if(!hasInternet){
            chain.call().cancel()
        }
        return chain.proceed(request)
    }

}
