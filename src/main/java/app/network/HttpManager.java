/*
 * Builds one shared OkHttp client in a private constructor: a logging interceptor that prints full
 * request and response bodies at INFO level, timeouts, and TLS settings. It is exposed through a
 * lazily created singleton, along with a Handler that runs posted work on the Android main thread.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.cache.CacheMode;
import app.logging.LoggingInterceptor;
import app.ssl.SslSocketHelper;
import okhttp3.OkHttpClient;

public class HttpManager {
    /**
     * Bound to the main looper, so anything posted through it runs on the main thread whichever
     * thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private int retryCount = 3; //默认重试3次
    private long cacheTime = -1; //缓存时间
    private CacheMode cacheMode = CacheMode.NO_CACHE;  //缓存模式

    private HttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(LoggingInterceptor.PrintLevel.BODY);  //log打印级别
        loggingInterceptor.setColorLevel(Level.INFO);  //log颜色级别
        builder.a(loggingInterceptor);
        //请求超时设置
        builder.g(60000L, TimeUnit.MILLISECONDS);
        builder.l(60000L, TimeUnit.MILLISECONDS);
        builder.d(60000L, TimeUnit.MILLISECONDS);
        // https相关设置
        SslSocketHelper.SslConfig sslConfig = SslSocketHelper.createSslConfig();
        SSLSocketFactory sslSocketFactory = sslConfig.socketFactory;
        X509TrustManager trustManager = sslConfig.trustManager;
        // OkHttp takes the socket factory and its trust manager together, so both are read from
        // the same config object.
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        // Uses the platform's default HttpsURLConnection hostname verifier in place of OkHttp's
        // own.
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        client = builder.build();
    }

    public static HttpManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
    /**
     * 单例实现类
     */
    private static class SingletonHolder {
        /**
         * The holder class is only loaded on the first getInstance call, so the client is built
         * lazily, and JVM class initialization creates it just once even across threads.
         */
        private static HttpManager INSTANCE = new HttpManager();
    }
}
