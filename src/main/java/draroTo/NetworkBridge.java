package draroTo;

import com.appsflyer.events.okhttp3.internal.connection.SoOsOEg_rrdbox_2;
import com.appsflyer.events.okhttp3.internal.connection.fuxbcdd_rrdbox_2;
import com.appsflyer.events.okhttp3.internal.connection.tKRfUhJ_rrdbox_2;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

import cache.CacheHandler;
import http.Address;
import http.ConnectionPool;
import http.ConnectionSpec;
import http.Headers;
import http.HttpCall;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import http.HttpUrl;
import http.Route;

public abstract class NetworkBridge {
  public static NetworkBridge instance;

  public static void initializeInstanceForTests() {
    new HttpClient();
  }

  public abstract void addConnection(ConnectionPool connectionPool, 
      SoOsOEg_rrdbox_2 connection);

  public abstract fuxbcdd_rrdbox_2 createCall(HttpCall call);

  public abstract int getCode(HttpResponse.Builder responseBuilder);

  public abstract SoOsOEg_rrdbox_2 newConnection(ConnectionPool pool, 
      Address address, fuxbcdd_rrdbox_2 call, Route routes);

  public abstract tKRfUhJ_rrdbox_2 getPool(ConnectionPool connectionPool);

  public abstract Socket openSocket(ConnectionPool connectionPool, 
      Address url, fuxbcdd_rrdbox_2 call);

  public abstract HttpCall createRequest(HttpClient builder, 
      HttpRequest chain);

  public abstract void addHeader(Headers.Builder headersBuilder, 
      String line);

  public abstract void addHeaderLine(Headers.Builder headersBuilder, 
      String name, String value);

  public abstract void applyConnectionSpec(ConnectionSpec connectionSpec, 
      SSLSocket sslSocket, boolean isFallback);

  public abstract void configureRequest(HttpClient.Builder requestBuilder, 
      CacheHandler handler);

  public abstract boolean isSameAddress(Address url1, Address url2);

  public abstract boolean isReusable(ConnectionPool connectionPool, 
      SoOsOEg_rrdbox_2 connection);

  public abstract HttpUrl parseUrl(String url) throws MalformedURLException, 
      UnknownHostException;
}
