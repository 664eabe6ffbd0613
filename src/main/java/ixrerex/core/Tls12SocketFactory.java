/*
 * Builds a socket factory whose sockets negotiate only TLS 1.2. The constructor creates a
 * "TLSv1.2" `SSLContext` with the given trust managers and keeps that context's factory as
 * `delegate`. Each `createSocket` overload lets the delegate build the socket, then passes it
 * through `enableTls12` to narrow its enabled protocols before returning it. The cipher-suite
 * queries are forwarded unchanged.
 */
package ixrerex.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class Tls12SocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public Tls12SocketFactory(TrustManager[] trustManagers) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        // Null key managers and a null random source let the platform supply defaults. The given
        // trust managers decide which server certificates are accepted.
        sslContext.init(null, trustManagers, null);
        this.delegate = sslContext.getSocketFactory();
    }

    public static Socket enableTls12(Socket socket) {
        // Null or non-SSL sockets are returned unchanged. Otherwise TLS 1.2 becomes the only
        // enabled protocol, which takes effect at the handshake that follows.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(String host, int port) throws IOException {
        // Every overload below follows this shape, so no socket leaves this factory without
        // passing through `enableTls12`.
        return enableTls12(this.delegate.createSocket(host, port));
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(this.delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        return enableTls12(this.delegate.createSocket(address, port));
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already-connected socket, and `autoClose` decides whether closing the
        // TLS socket also closes that underlying socket.
        return enableTls12(this.delegate.createSocket(socket, host, port, autoClose));
    }
}
