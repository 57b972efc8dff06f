/*
 * Callback that receives each protocol frame as a Packet.Frame value.
 */
package calvoLio;

import protocol.Packet;

public interface FrameListener {
    void onFrame(Packet.Frame frame);
}
