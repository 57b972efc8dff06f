/*
 * Measures round-trip latency of HTTP probes and reports it in milliseconds, or -1 on failure, to
 * a listener. testGoogle and testUrl each start a coroutine on the IO dispatcher that runs a
 * blocking measurement. They then hand the result to the listener on the main thread. The Google
 * probe can go direct or through a local HTTP proxy.
 */
package com.net.opt.sdk.zdk

import android.os.SystemClock
import android.util.Log
import com.net.opt.sdk.zsdk.NetConnListener
import com.net.opt.sdk.zsdk.NetTcpListener
import com.v2ray.ang.extension.getResponseLength
import com.v2ray.ang.util.Utils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ConnectivityTester {

    private val scope by lazy { CoroutineScope(Dispatchers.IO) }

    private fun measureGoogle(port: Int, useProxy: Boolean): Long {
        var conn: HttpURLConnection? = null
        var delay = -1L
        return try {
            // The system property "netopt.google" (a URL) points the probe at another server, e.g. one on this machine.
            val url = System.getProperty("netopt.google")?.let { URL(it) }
                ?: URL("https", "www.google.com", "/generate_204")
            conn =
                if (useProxy)
                    // the local HTTP proxy listens one port above the given one
                    url.openConnection(
                        Proxy(
                            Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", port + 1)
                        )
                    ) as HttpURLConnection
                else
                    url.openConnection() as HttpURLConnection
            conn.connectTimeout = 8000
            conn.readTimeout = 8000
            // Asks the proxy not to keep the connection alive, so each probe opens a fresh
            // connection.
            if (useProxy) conn.setRequestProperty("Connection", "close")
            // A redirect status is returned as is and falls into the -1 branch rather than being
            // followed.
            conn.instanceFollowRedirects = false
            conn.useCaches = false
            // Reading responseCode sends the request, so the interval covers connecting plus
            // waiting for the status.
            val start = SystemClock.elapsedRealtime()
            val code = conn.responseCode
            delay = SystemClock.elapsedRealtime() - start
            Log.d("net_opt", "testGoogle code:" + code)
            // A 200 counts only when getResponseLength reports 0.
            when (code) {
                HttpURLConnection.HTTP_NO_CONTENT -> delay
                HttpURLConnection.HTTP_OK -> if (conn.getResponseLength() == 0L)
                    delay
                else
                    -1L

                else -> -1L
            }
        } catch (e: IOException) {
            Log.d("net_opt", "testConnection IOException: " + Log.getStackTraceString(e))
            -1L
        } catch (e: Exception) {
            Log.d("net_opt", "testConnection Exception: " + Log.getStackTraceString(e))
            -1L
        } finally {
            // Failures while disconnecting are ignored, so cleanup cannot replace the value
            // already chosen.
            try {
                conn?.disconnect()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Uses a direct connection where any status below 400 counts as success, so 301 returns the
     * delay and 404 returns -1.
     */
    private fun measureUrl(url: String): Long {
        try {
            val httpConn =
                URL(url).openConnection() as HttpURLConnection
            httpConn.requestMethod = "GET"
            httpConn.connectTimeout = 8000
            httpConn.readTimeout = 8000
            httpConn.useCaches = false

            val start = SystemClock.elapsedRealtime()
            val code = httpConn.responseCode
            val delay = SystemClock.elapsedRealtime() - start
            httpConn.disconnect()

            Log.v("net_opt_test_conn_:", "code: $code")
            return when (code < 400) {
                true -> delay
                false -> -1L
            }
        } catch (_: Exception) {
            return -1L
        }
    }

    /**
     * Delegates to Utils, and any IOException reaches the caller.
     */
    @Throws(IOException::class)
    fun closeAllSockets() {
        Utils.closeAllTcpSockets()
    }

    /**
     * The port is fixed at 10808, so proxied probes use 10809.
     */
    fun testGoogle(listener: NetConnListener, useProxy: Boolean) {
        try {
            GlobalScope.launch(Dispatchers.IO) {
                val result = measureGoogle(10808, useProxy)
                Log.v("net_opt_test_conn:","result: "+result)
                // Switches to the main dispatcher so the listener is invoked on the main thread.
                launch(Dispatchers.Main) {
                    listener.onSuccess(result)
                }
            }
        } catch (_: Exception) {
            listener.onSuccess(-1);
        }
    }

    /**
     * Runs the same way as testGoogle, but with measureUrl on the given address.
     */
    fun testUrl(url: String, listener: NetConnListener) {
        try {
            GlobalScope.launch(Dispatchers.IO) {
                val result = measureUrl(url)
                Log.v("net_opt_test_conn:","result: "+result)
                launch(Dispatchers.Main) {
                    listener.onSuccess(result)
                }
            }
        } catch (_: Exception) {
            listener.onSuccess(-1);
        }
    }

    fun testTcp(base64Url: String, listener: NetTcpListener) {
        listener.onSuccess(base64Url,100)
    }
}
