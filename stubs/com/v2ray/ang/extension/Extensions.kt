// Stand-in for the proxy library's (v2rayNG) HttpURLConnection extension: the length of the response body.
package com.v2ray.ang.extension

import java.net.HttpURLConnection

fun HttpURLConnection.getResponseLength(): Long = contentLengthLong
