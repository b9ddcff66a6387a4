// Stand-in for the AWS WAF mobile SDK's error: tells why a token could not be fetched.
package com.amazonaws.waf.mobilesdk.publicmodel

class SDKError(private val message: String) {
  override fun toString() = message
}
