// Stand-in for the AWS WAF mobile SDK's token provider: fetches tokens over HTTP off the main thread.
// Its request is GET <applicationIntegrationURL>?domain=<domainName>; a 2xx body is the token, else an SDKError.
package com.amazonaws.waf.mobilesdk.token

import android.content.Context
import com.amazonaws.waf.mobilesdk.publicmodel.SDKError
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class WAFTokenProvider(context: Context?, private val configuration: WAFConfiguration) {
  @Volatile private var token: WAFToken? = null
  private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }

  /** Starts fetching; the result of every fetch goes to [callback]. With background refresh, fetches again every few minutes. */
  fun onTokenReady(callback: WAFTokenResultCallback) {
    val fetch = Runnable { fetch(callback) }
    if (configuration.backgroundRefreshEnabled) {
      executor.scheduleWithFixedDelay(fetch, 0, REFRESH_MINUTES, TimeUnit.MINUTES)
    } else {
      executor.execute(fetch)
    }
  }

  fun getToken(): WAFToken? = token

  private fun fetch(callback: WAFTokenResultCallback) {
    val error = try {
      val domain = URLEncoder.encode(configuration.domainName, "UTF-8")
      val connection = URL("${configuration.applicationIntegrationURL}?domain=$domain").openConnection() as HttpURLConnection
      try {
        if (connection.responseCode in 200..299) {
          token = WAFToken(connection.inputStream.bufferedReader().use { it.readText() })
          null
        } else {
          SDKError("HTTP ${connection.responseCode}")
        }
      } finally {
        connection.disconnect()
      }
    } catch (e: IOException) {
      SDKError(e.toString())
    }
    callback.onTokenResult(if (error == null) token else null, error)
  }

  private companion object {
    const val REFRESH_MINUTES = 5L
  }
}
