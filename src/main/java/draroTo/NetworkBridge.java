/*
 * Declares hooks that operate on OkHttp types (connection pools, real connections, calls, headers,
 * connection specs and URL parsing), with a static instance field through which callers reach a
 * concrete subclass. No method has a body here, so a subclass must be assigned to instance before
 * any hook is used.
 */
package draroTo;

import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

import okhttp3.Address;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public abstract class NetworkBridge {
  /**
   * Shared by all callers and null until code outside this class assigns a subclass; every hook is
   * reached through it.
   */
  public static NetworkBridge instance;

  public static void initializeInstanceForTests() {
    // The new client is discarded, and this method assigns nothing to instance directly, so any
    // setup comes from constructing the client.
    new OkHttpClient();
  }

  public abstract void addConnection(ConnectionPool connectionPool, 
      RealConnection connection);

  public abstract RealCall createCall(Call call);

  public abstract int getCode(Response.Builder responseBuilder);

  /**
   * Takes a single route rather than a list.
   */
  public abstract RealConnection newConnection(ConnectionPool pool, 
      Address address, RealCall call, Route routes);

  public abstract RouteDatabase getPool(ConnectionPool connectionPool);

  public abstract Socket openSocket(ConnectionPool connectionPool, 
      Address url, RealCall call);

  public abstract Call createRequest(OkHttpClient builder, 
      Request chain);

  /**
   * Accepts one raw header line, while addHeaderLine below takes the name and value already split.
   */
  public abstract void addHeader(Headers.Builder headersBuilder, 
      String line);

  public abstract void addHeaderLine(Headers.Builder headersBuilder, 
      String name, String value);

  /**
   * The fallback flag travels with the socket so the spec can be applied differently on a retry.
   */
  public abstract void applyConnectionSpec(ConnectionSpec connectionSpec, 
      SSLSocket sslSocket, boolean isFallback);

  public abstract void configureRequest(OkHttpClient.Builder requestBuilder, 
      Cache handler);

  public abstract boolean isSameAddress(Address url1, Address url2);

  public abstract boolean isReusable(ConnectionPool connectionPool, 
      RealConnection connection);

  /**
   * Declares both checked exceptions, so callers must handle malformed input and unresolvable
   * hosts.
   */
  public abstract HttpUrl parseUrl(String url) throws MalformedURLException, 
      UnknownHostException;
}
