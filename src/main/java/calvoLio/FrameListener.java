package calvoLio;

import codec.Packet;

public interface FrameListener {
    void onFrame(Packet.Frame frame);
}
