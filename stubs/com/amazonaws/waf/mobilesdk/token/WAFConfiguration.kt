// Stand-in for the AWS WAF mobile SDK's configuration: token URL, domain and whether tokens refresh.
package com.amazonaws.waf.mobilesdk.token

class WAFConfiguration private constructor(
  internal val applicationIntegrationURL: String,
  internal val domainName: String,
  internal val backgroundRefreshEnabled: Boolean,
) {
  class Builder {
    private var applicationIntegrationURL = ""
    private var domainName = ""
    private var backgroundRefreshEnabled = false

    fun applicationIntegrationURL(url: String) = apply { applicationIntegrationURL = url }

    fun domainName(name: String) = apply { domainName = name }

    fun backgroundRefreshEnabled(enabled: Boolean) = apply { backgroundRefreshEnabled = enabled }

    fun build() = WAFConfiguration(applicationIntegrationURL, domainName, backgroundRefreshEnabled)
  }

  companion object {
    @JvmStatic
    fun builder() = Builder()
  }
}
