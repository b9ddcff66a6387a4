// Stand-in for the AWS WAF mobile SDK's callback: gets each token fetch's result, a token or an error.
package com.amazonaws.waf.mobilesdk.token

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken

interface WAFTokenResultCallback {
  fun onTokenResult(token: WAFToken?, error: SDKError?)
}
