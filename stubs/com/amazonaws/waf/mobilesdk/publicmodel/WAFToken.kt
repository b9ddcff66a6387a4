// Stand-in for the AWS WAF mobile SDK's token: the value the token endpoint answered with.
package com.amazonaws.waf.mobilesdk.publicmodel

class WAFToken(val value: String)
