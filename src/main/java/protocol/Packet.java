/*
 * Frames are read from and flattened to bytes as one type byte followed by the raw body.
 * Response.parse reads a DATA body with DataInputStream: a kind byte, a big-endian int id, a route
 * in modified UTF-8 behind a two-byte length, then every remaining byte as UTF-8 text. toFrame
 * writes the same fields in the same order. The two must stay in step, because only the route
 * carries a length and the text takes whatever is left.
 */
package protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The game server protocol's wire units. Each binary WebSocket message is one {@link Frame}: a type
 * byte and a body. A DATA frame's body is one message: its kind, request id, route and text.
 */
public class Packet {
    /**
     * Frame types, carried in each frame's first byte.
     */
    public static final byte HANDSHAKE = 1;
    public static final byte HANDSHAKE_ACK = 2;
    public static final byte HEARTBEAT = 3;
    public static final byte DATA = 4;

    /**
     * Message kinds, carried in the first byte of a DATA body; they reuse small numbers, but they
     * are read at a different position than the frame types.
     */
    public static final byte REQUEST = 0;
    public static final byte RESPONSE = 1;
    public static final byte PUSH = 2;

    public static class Frame {
        public final byte type;
        public final byte[] body;

        public Frame(byte type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public Frame(byte type, String body) {
            this(type, body.getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Reads from the buffer's current position: one type byte, then every remaining byte as
         * body, so the buffer ends up fully consumed; an empty buffer makes get throw
         * BufferUnderflowException.
         */
        public static Frame parse(ByteBuffer bytes) {
            byte type = bytes.get();
            byte[] body = new byte[bytes.remaining()];
            bytes.get(body);
            return new Frame(type, body);
        }

        /**
         * Malformed UTF-8 in the body becomes replacement characters rather than an exception.
         */
        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /**
         * The array is sized exactly, so array() returns it whole; for example type 4 with a
         * 3-byte body gives 4 bytes, with the type first.
         */
        public byte[] toByteArray() {
            return ByteBuffer.allocate(1 + body.length).put(type).put(body).array();
        }
    }

    /** One message of a DATA frame: a request, its response, or a push on a route. */
    public static class Response {
        public final byte kind;
        public final int id;
        public final String route;
        private final String data;

        public Response(byte kind, int id, String route, String data) {
            this.kind = kind;
            this.id = id;
            this.route = route;
            this.data = data;
        }

        public Object getData() {
            return data;
        }

        /**
         * The body needs at least 1 + 4 + 2 bytes plus the route's length, or a read throws
         * EOFException. available() on a ByteArrayInputStream is exactly the bytes left, so a
         * 20-byte body with a 3-byte route leaves 20 - 1 - 4 - 2 - 3 = 10 bytes of text.
         */
        public static Response parse(Frame frame) throws IOException {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame.body));
            byte kind = in.readByte();
            int id = in.readInt();
            String route = in.readUTF();
            byte[] text = new byte[in.available()];
            in.readFully(text);
            return new Response(kind, id, route, new String(text, StandardCharsets.UTF_8));
        }

        public Frame toFrame() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeByte(kind);
                out.writeInt(id);
                out.writeUTF(route);
                // A null route or null data throws NullPointerException here.
                out.write(data.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // The byte stream never fails on write, so the IOException can only come from
                // writeUTF rejecting a route longer than 65535 encoded bytes; it is rethrown
                // unchecked so that toFrame declares nothing.
                throw new IllegalStateException(e);
            }
            return new Frame(DATA, bytes.toByteArray());
        }
    }
}
