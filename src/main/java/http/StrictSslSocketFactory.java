/*
 * Creates TLS sockets for the https scheme. The layered createSocket opens a new SSL socket to the
 * named host and removes every protocol whose name starts with "SSL". It passes the host name to
 * the platform factory where that method exists. It then rejects the socket unless the session's
 * certificate passes the strict hostname check.
 */
package http;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.params.HttpParams;

public class StrictSslSocketFactory implements LayeredSocketFactory {
  @Override
  public Socket createSocket() throws IOException {
    return null;
  }

  @Override
  public Socket createSocket(Socket socket, String name, int port, boolean autoClose) throws IOException {
    // The socket passed in is not used further; when autoClose is set it is closed here.
    if (autoClose)
      socket.close();

    // A handshake timeout of 0 means the handshake has no time limit.
    SSLCertificateSocketFactory factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
    // Resolves the name and connects a new socket directly to that address and port.
    SSLSocket sslSocket = (SSLSocket) factory.createSocket(InetAddress.getByName(name), port);

    // Enables every protocol the socket supports except the obsolete SSL ones.
    sslSocket.setEnabledProtocols(withoutSsl(sslSocket.getSupportedProtocols()));
    // Set the host name on the socket through reflection, where the method exists
    try {
      factory.getClass().getMethod("setHostname", Socket.class, String.class).invoke(factory, sslSocket, name);
    } catch (Exception ignore) {  }

    // Getting the session starts the handshake if it has not happened yet, so the certificate is
    // available for the check below.
    final SSLSession session = sslSocket.getSession();
    if (!HOSTNAME_VERIFIER.verify(name, session)) {
      sslSocket.close();
      throw new SSLPeerUnverifiedException("Cannot verify hostname: " + name);
    }
    return sslSocket;
  }

  /**
   * Keeps the order and drops only names starting with "SSL"; for example, SSLv3, TLSv1, TLSv1.2
   * becomes TLSv1, TLSv1.2.
   */
  private static String[] withoutSsl(String[] protocols) {
    List<String> kept = new ArrayList<String>();
    for (String protocol : protocols) {
      if (!protocol.startsWith("SSL"))
        kept.add(protocol);
    }
    return kept.toArray(new String[kept.size()]);
  }

  @Override
  public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort, HttpParams httpParams) throws IOException {
    return null;
  }

  @Override
  public boolean isSecure(Socket socket) throws IllegalArgumentException {
    // True only for an SSLSocket that is connected; any other socket is reported as not secure.
    if (socket instanceof SSLSocket)
      return ((SSLSocket) socket).isConnected();
    return false;
  }

  /**
   * The strict verifier lets a wildcard in the certificate match only one level of the host name.
   */
  final static HostnameVerifier HOSTNAME_VERIFIER = new StrictHostnameVerifier();
}
