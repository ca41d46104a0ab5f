package app.transport;

import java.net.SocketAddress;

/**
 * Base type for the socket addresses returned by a {@link SocketAddressResolver}.
 */
public abstract class ExtendedSocketAddress extends SocketAddress {

}
