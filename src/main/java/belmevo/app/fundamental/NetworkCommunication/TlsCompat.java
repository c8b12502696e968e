/*
 * Builds an SSLSocketFactory that wraps the socket factory of a TLSv1.2 SSLContext. Every socket
 * it creates gets TLS 1.1 and 1.2 added to its enabled protocols, provided the socket supports
 * them. createSocketFactory() is the entry point; the nested Factory forwards each createSocket
 * variant to the delegate and passes the result through enable(). If the context cannot be
 * obtained, the error is logged and null is returned, which the HurlStack constructors in
 * RequestManager2 and TlsHurlStack then receive.
 */
package belmevo.app.fundamental.NetworkCommunication;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import belmevo.app.fundamental.log.Logger;

/**
 * TLS 1.1/1.2 on every platform: older Android versions support them but do not switch them on.
 */
public class TlsCompat {
    private static final String TAG = "TlsCompat";

    /**
     * A socket factory whose sockets have TLS 1.1 and 1.2 enabled, or null (the platform default)
     * when no TLS 1.2 context is available.
     */
    public static SSLSocketFactory createSocketFactory() {
        try {
            // A platform without a TLSv1.2 context throws NoSuchAlgorithmException here, and the
            // catch returns null.
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // Null key managers, trust managers and random source make the context use the
            // platform's defaults for each.
            context.init(null, null, null);
            return new Factory(context.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            Logger.error(TAG, "TLS 1.2 不可用: %s", e);
            return null;
        }
    }

    /**
     * Only the protocol list differs from the delegate; cipher suites and socket creation are
     * passed straight through.
     */
    private static class Factory extends SSLSocketFactory {
        private final SSLSocketFactory delegate;

        Factory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        /**
         * Only adds protocols, never removes any: the list starts from what the socket already
         * enables. Example: enabled [TLSv1] with supported [TLSv1, TLSv1.1, TLSv1.2] becomes
         * [TLSv1, TLSv1.1, TLSv1.2].
         */
        private Socket enable(Socket socket) {
            // Sockets that are not SSLSockets come back untouched.
            if (socket instanceof SSLSocket) {
                SSLSocket ssl = (SSLSocket) socket;
                List<String> protocols = new ArrayList<>(Arrays.asList(ssl.getEnabledProtocols()));
                List<String> supported = Arrays.asList(ssl.getSupportedProtocols());
                for (String protocol : new String[]{"TLSv1.1", "TLSv1.2"}) {
                    // setEnabledProtocols rejects names the socket does not support, so only
                    // supported ones are added, each at most once.
                    if (supported.contains(protocol) && !protocols.contains(protocol)) {
                        protocols.add(protocol);
                    }
                }
                ssl.setEnabledProtocols(protocols.toArray(new String[0]));
            }
            return socket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        /**
         * This is the layered variant over an existing connection, as used through a proxy, and it
         * is also passed through enable().
         */
        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enable(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enable(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enable(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enable(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enable(delegate.createSocket(address, port, localAddress, localPort));
        }
    }
}
