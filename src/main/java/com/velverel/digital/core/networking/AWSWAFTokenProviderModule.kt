/*
 * Exposes the AWS WAF mobile SDK token provider to JavaScript as an Expo module. init builds the
 * provider with background refresh on and registers one result callback. getToken returns a
 * current token at once, or parks its promise in a shared list. The callback resolves every parked
 * promise with the next token, or with null after an onTokenError event.
 */
package com.velverel.digital.core.networking

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration
import com.amazonaws.waf.mobilesdk.token.WAFTokenProvider
import com.amazonaws.waf.mobilesdk.token.WAFTokenResultCallback
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class AWSWAFTokenProviderModule : Module() {
  /**
   * Stays null until init runs, and getToken resolves null while it is.
   */
  private var wafTokenProvider: WAFTokenProvider? = null
  // Promises waiting for the next token result from the provider
  private val pendingPromises = mutableListOf<Promise>()

  override fun definition() = ModuleDefinition {
    Name("AWSWAFTokenProvider")
    Events("onTokenError")

    Function("init") { applicationIntegrationURL: String, domainName: String ->
      val context = appContext.reactContext?.applicationContext
      val wafConfig =
        WAFConfiguration.builder()
          .applicationIntegrationURL(applicationIntegrationURL)
          .domainName(domainName)
          .backgroundRefreshEnabled(true)
          .build()
      wafTokenProvider = WAFTokenProvider(context, wafConfig)
      // Each result empties the whole list, so a parked promise is resolved once at most.
      wafTokenProvider?.onTokenReady(
        object : WAFTokenResultCallback {
          override fun onTokenResult(token: WAFToken?, error: SDKError?) {
            // Waiting callers get null rather than a rejection; the cause reaches JavaScript only
            // through the onTokenError event.
            if (error != null) {
              this@AWSWAFTokenProviderModule.sendEvent(
                "onTokenError",
                mapOf("message" to "$error", "code" to "NATIVE_WAF_SDK_ERROR")
              )
              synchronized(pendingPromises) {
                pendingPromises.forEach { it.resolve(null) }
                pendingPromises.clear()
              }
              return
            }
            val tokenValue = token?.value
            synchronized(pendingPromises) {
              pendingPromises.forEach { it.resolve(tokenValue) }
              pendingPromises.clear()
            }
          }
        }
      )
    }

    AsyncFunction("getToken") { promise: Promise ->
      val provider = wafTokenProvider
      if (provider == null) {
        promise.resolve(null)
      } else {
        // The check and the add hold the callback's lock, so no result can be handed out between them.
        synchronized(pendingPromises) {
          // A null value means no token is ready yet, so the promise waits for the callback
          // instead.
          val currentToken = provider.getToken()?.value
          if (currentToken != null) {
            promise.resolve(currentToken)
          } else {
            pendingPromises.add(promise)
          }
        }
      }
    }
  }
}
