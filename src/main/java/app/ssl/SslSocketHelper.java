/*
 * Builds TLS socket factories and returns each one in an SslConfig together with the trust manager
 * it uses. buildSslConfig loads an optional client key store and optional trusted certificates,
 * picks a trust manager in a fixed order, and initializes a TLS SSLContext with them. The public
 * createSslConfig supplies no key store and no certificates, so it falls back to the platform
 * trust manager computed once when the class loads.
 */
package app.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.permission.Logger;

public class SslSocketHelper {

    /**
     * Computed during class initialization. A failure there raises an AssertionError, which
     * propagates out of that initialization on first use of the class.
     */
    public static X509TrustManager defaultTrustManager = systemTrustManager();

    public static HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    // The platform's trust manager, used when no certificates are supplied
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            return findX509TrustManager(trustManagerFactory.getTrustManagers());
        }
        catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first X509TrustManager in the array, or null when there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] tms) {
        for (TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }

        return null;
    }

    public static SslConfig createSslConfig() {
        // The three nulls fill the first three parameters and certPaths becomes an empty array, so
        // no certificates are loaded and defaultTrustManager is used.
        return buildSslConfig(null, null, null);
    }

    private static SslConfig buildSslConfig(X509TrustManager trustManager,
            InputStream keyStorePath, String keyStorePass, InputStream... certPaths) {
        SslConfig result = new SslConfig();
        try {
            KeyManager[] keyManagers = loadKeyManagers(keyStorePath, keyStorePass);
            TrustManager[] trustManagers = loadTrustManagers(certPaths);

            // An explicit trust manager wins; otherwise one from the loaded certificates is used;
            // otherwise the platform default. If certificates were loaded but none of the
            // resulting managers is X509, trustManager stays null.
            if (null == trustManager) {
                if (null != trustManagers) {
                    trustManager = findX509TrustManager(trustManagers);
                }
                else {
                    trustManager = defaultTrustManager;
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Key managers are passed as loaded, or null when no key store was read. A null
            // SecureRandom lets the provider use its default source.
            sslContext.init(keyManagers, new TrustManager[] {
                trustManager
            }, null);

            result.socketFactory = sslContext.getSocketFactory();
            result.trustManager = trustManager;

            return result;
        }
        catch (NoSuchAlgorithmException e) {
            // Missing TLS support or a failed init is treated as unrecoverable and rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
        catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    private static KeyManager[] loadKeyManagers(InputStream keyStorePath, String keyStorePass) {
        KeyManager[] result = null;
        // Both a stream and a password are required. Without them, or if loading fails (which is
        // only logged), no key managers are returned.
        if (null != keyStorePath && null != keyStorePass) {
            try {
                // Uses a BKS key store, unlocked with the same password that then unlocks the
                // keys.
                KeyStore trustStore = KeyStore.getInstance("BKS");

                trustStore.load(keyStorePath, keyStorePass.toCharArray());

                String keyManagerAlgorithm = KeyManagerFactory.getDefaultAlgorithm();
                KeyManagerFactory keyManagerFactory = KeyManagerFactory
                        .getInstance(keyManagerAlgorithm);
                keyManagerFactory.init(trustStore, keyStorePass.toCharArray());

                result = keyManagerFactory.getKeyManagers();
            }
            catch (Exception e) {
                Logger.log(e);
            }
        }

        return result;
    }

    private static TrustManager[] loadTrustManagers(InputStream... certPaths) {
        TrustManager[] result = null;

        if (null != certPaths && certPaths.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null);

                // Certificates are stored under the aliases "0", "1", and so on, in the order
                // given.
                int i = 0;
                for (InputStream certPath : certPaths) {
                    trustStore.setCertificateEntry(Integer.toString(i++),
                            certificateFactory.generateCertificate(certPath));
                    // Each stream is closed after its certificate is parsed. A close failure is
                    // logged and the loop continues.
                    if (certPath != null) {
                        try {
                            certPath.close();
                        }
                        catch (IOException e) {
                            Logger.log(e);
                        }
                    }
                }

                String algorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance(algorithm);
                trustManagerFactory.init(trustStore);
                result = trustManagerFactory.getTrustManagers();
            }
            catch (Exception e) {
                // Any failure while reading certificates is logged and yields null, which makes
                // buildSslConfig fall back to the default trust manager.
                Logger.log(e);
            }
        }

        return result;
    }

    /**
     * Holds the socket factory together with the trust manager that was used to create it.
     */
    public static class SslConfig {

        public SSLSocketFactory socketFactory;

        public X509TrustManager trustManager;

    }

}
