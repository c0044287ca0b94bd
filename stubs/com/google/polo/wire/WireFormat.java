// Stands in for the Google TV pairing library (polo, not served): the two wire formats of the pairing channel.
package com.google.polo.wire;

import com.google.polo.pairing.PairingContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public enum WireFormat {
    /** A 4-byte big-endian length, then the message as JSON text. */
    JSON,
    /** A varint length, then the message as a protobuf PairingMessage. */
    PROTOCOL_BUFFERS;

    public PoloWireInterface getWireInterface(PairingContext context) throws IOException {
        InputStream in = context.getInputStream();
        OutputStream out = context.getOutputStream();
        return this == JSON ? new JsonWire(in, out) : new ProtobufWire(in, out);
    }

    static final class ProtobufWire implements PoloWireInterface {
        private final InputStream in;
        private final OutputStream out;

        ProtobufWire(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
        }

        private static void varint(ByteArrayOutputStream out, long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }

        private static void bytesField(ByteArrayOutputStream out, int number, byte[] value) {
            varint(out, ((long) number << 3) | 2);
            varint(out, value.length);
            out.write(value, 0, value.length);
        }

        @SuppressWarnings("unchecked")
        static byte[] encode(PoloMessage message) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (PoloMessage.Field field : message.fields) {
                if (field.value instanceof Integer) {
                    varint(out, (long) field.number << 3);
                    varint(out, (Integer) field.value);
                } else if (field.value instanceof String) {
                    bytesField(out, field.number, ((String) field.value).getBytes(StandardCharsets.UTF_8));
                } else if (field.value instanceof byte[]) {
                    bytesField(out, field.number, (byte[]) field.value);
                } else if (field.value instanceof PoloMessage) {
                    bytesField(out, field.number, encode((PoloMessage) field.value));
                } else if (field.value instanceof List) {
                    for (PoloMessage item : (List<PoloMessage>) field.value) bytesField(out, field.number, encode(item));
                }
            }
            return out.toByteArray();
        }

        @Override
        public void sendMessage(PoloMessage message) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            varint(body, 1 << 3);
            varint(body, 2);
            varint(body, 2 << 3);
            varint(body, PoloMessage.STATUS_OK);
            bytesField(body, message.type, encode(message));
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            varint(frame, body.size());
            body.writeTo(frame);
            out.write(frame.toByteArray());
            out.flush();
        }

        private long readVarint(byte[] data, int[] pos) throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos[0] >= data.length) throw new EOFException("truncated pairing message");
                byte b = data[pos[0]++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return result;
            }
            throw new IOException("malformed pairing message");
        }

        @Override
        public void readMessage(int expectedType) throws IOException {
            int length = 0;
            for (int shift = 0; ; shift += 7) {
                int b = in.read();
                if (b < 0) throw new EOFException("pairing channel closed");
                length |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) break;
                if (shift > 28) throw new IOException("malformed pairing frame");
            }
            byte[] data = new byte[length];
            new DataInputStream(in).readFully(data);
            int status = 0;
            int type = 0;
            int[] pos = {0};
            while (pos[0] < data.length) {
                int tag = (int) readVarint(data, pos);
                int wireType = tag & 7;
                int number = tag >>> 3;
                if (wireType == 0) {
                    long value = readVarint(data, pos);
                    if (number == 2) status = (int) value;
                } else if (wireType == 2) {
                    int size = (int) readVarint(data, pos);
                    pos[0] += size;
                    type = number;
                } else {
                    throw new IOException("unexpected wire type " + wireType);
                }
            }
            if (status != PoloMessage.STATUS_OK) throw new IOException("pairing refused, status " + status);
            if (type != expectedType) throw new IOException("expected pairing message " + expectedType + ", got " + type);
        }
    }

    static final class JsonWire implements PoloWireInterface {
        private final DataInputStream in;
        private final OutputStream out;

        JsonWire(InputStream in, OutputStream out) {
            this.in = new DataInputStream(in);
            this.out = out;
        }

        @SuppressWarnings("unchecked")
        static JSONObject encode(PoloMessage message) throws JSONException {
            JSONObject json = new JSONObject();
            for (PoloMessage.Field field : message.fields) {
                Object value = field.value;
                if (value instanceof byte[]) {
                    value = android.util.Base64.encodeToString((byte[]) value, android.util.Base64.NO_WRAP);
                } else if (value instanceof PoloMessage) {
                    value = encode((PoloMessage) value);
                } else if (value instanceof List) {
                    JSONArray array = new JSONArray();
                    for (PoloMessage item : (List<PoloMessage>) value) array.put(encode(item));
                    value = array;
                }
                json.put(field.name, value);
            }
            return json;
        }

        @Override
        public void sendMessage(PoloMessage message) throws IOException {
            try {
                JSONObject outer = new JSONObject();
                outer.put("protocol_version", 1);
                outer.put("status", PoloMessage.STATUS_OK);
                outer.put("type", message.type);
                outer.put("payload", encode(message));
                byte[] body = outer.toString().getBytes(StandardCharsets.UTF_8);
                byte[] frame = new byte[4 + body.length];
                frame[0] = (byte) (body.length >>> 24);
                frame[1] = (byte) (body.length >>> 16);
                frame[2] = (byte) (body.length >>> 8);
                frame[3] = (byte) body.length;
                System.arraycopy(body, 0, frame, 4, body.length);
                out.write(frame);
                out.flush();
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }

        @Override
        public void readMessage(int expectedType) throws IOException {
            int length = in.readInt();
            if (length < 0 || length > 1 << 20) throw new IOException("bad pairing frame length " + length);
            byte[] body = new byte[length];
            in.readFully(body);
            try {
                JSONObject outer = new JSONObject(new String(body, StandardCharsets.UTF_8));
                int status = outer.optInt("status", 0);
                if (status != PoloMessage.STATUS_OK) throw new IOException("pairing refused, status " + status);
                int type = outer.optInt("type", 0);
                if (type != expectedType) throw new IOException("expected pairing message " + expectedType + ", got " + type);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }
}
