package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * A platform-specific interface to access platform specific methods.
 */
public interface SocketAdapter {

  /**
   * Does this {@code SSLSocket} match the implementation for this adapter?
   */
  boolean matchesSocket(SSLSocket sslSocket);

  /**
   * Configure this preferred TLS extensions on {@code sslSocket}.
   */
  void configureSocket(SSLSocket sslSocket, String hostname, List protocols)
      throws IOException, NoSuchMethodException;

  /**
   * Called after the handshake is complete to retrieve the selected protocol.
   */
  String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

  /**
   * Is this adapter supported on the current platform?
   */
  boolean isSupported();

}
