package app.transport;

import io.grpc.Metadata;

/**
 * Receives stream events. Every callback does nothing by default; subclasses
 * override the ones they need.
 */
public abstract class StreamTracer {
    public void inboundMessage(int seqNo) {
    }

    public void inboundMessageRead(int seqNo, long optionalWireSize, long optionalUncompressedSize) {
    }

    /**
     * Byte counts are longs, so totals past Integer.MAX_VALUE do not overflow.
     */
    public void outboundWireSize(long bytes) {
    }

    public void outboundUncompressedSize(long bytes) {
    }

    public void outboundMessage(int seqNo) {
    }

    public void outboundMessageSent(int seqNo, long optionalWireSize, long optionalUncompressedSize) {
    }

    public void inboundWireSize(long bytes) {
    }

    public void inboundUncompressedSize(long bytes) {
    }

    /**
     * Empty by default like every other callback, so overriding is optional.
     */
    public void applyServerHeaders(Metadata headers) {
    }
}
