/*
 * Maps a plain socket address to an ExtendedSocketAddress, or throws UnknownHostException.
 */
package app.transport;

import java.net.SocketAddress;
import java.net.UnknownHostException;

public interface SocketAddressResolver {

    ExtendedSocketAddress resolve(SocketAddress address) throws UnknownHostException;

}
