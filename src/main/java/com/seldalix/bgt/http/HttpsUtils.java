/*
 * Builds the SSLSocketFactory and the matching X509TrustManager that an HTTP client needs. The
 * given certificate streams are loaded into an in-memory key store, and a trust manager factory is
 * initialised from it. The first X509 manager the factory yields is put into a TLS SSLContext.
 * Both results are returned together in SSLParams.
 */
package com.seldalix.bgt.http;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS setup for OkHttpUtils. Server certificates given as streams (the asset server.cer) are the
 * only ones trusted; without any the platform's default trust store is used. No caller has a
 * client certificate, so bksFile and password are not read.
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Every checked security or I/O failure becomes an IllegalStateException, so a bad certificate
     * stops the setup instead of yielding a half-filled SSLParams. The null key managers mean no
     * client certificate is offered.
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        SSLParams sslParams = new SSLParams();
        try {
            X509TrustManager trustManager = chooseTrustManager(prepareTrustManager(certificates));
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("SSL setup failed", e);
        }
    }

    /**
     * Trust managers for the given certificates, or the platform default ones when no stream is
     * given.
     */
    private static TrustManager[] prepareTrustManager(InputStream... certificates)
            throws GeneralSecurityException, IOException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // An empty store must be loaded before certificate entries can be set on it.
        keyStore.load(null);
        int index = 0;
        // A null array and null entries are skipped, and each stream is closed even when parsing
        // fails. Aliases are a running count over all streams, so two streams holding one and two
        // certificates give entries 0, 1 and 2.
        for (InputStream certificate : certificates == null ? new InputStream[0] : certificates) {
            if (certificate == null) {
                continue;
            }
            try {
                for (Certificate cert : certificateFactory.generateCertificates(certificate)) {
                    keyStore.setCertificateEntry(Integer.toString(index++), cert);
                }
            } finally {
                certificate.close();
            }
        }
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store stands for the platform's default one.
        trustManagerFactory.init(index == 0 ? null : keyStore);
        return trustManagerFactory.getTrustManagers();
    }

    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        // The first X509TrustManager found is used; if there is none, that is an error.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("No X509TrustManager");
    }
}
