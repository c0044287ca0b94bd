// Stands in for the Android TV remote's protobuf messages (generated code not shipped here): the messages the app sends and reads, encoded in the protobuf wire format by hand.
package com.google.polo.wire.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class RemoteProto {
    private RemoteProto() {
    }

    // ---- wire format ----

    static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    static void writeInt(ByteArrayOutputStream out, int field, int value) {
        writeVarint(out, (long) field << 3);
        writeVarint(out, value);
    }

    static void writeBytes(ByteArrayOutputStream out, int field, byte[] value) {
        writeVarint(out, ((long) field << 3) | 2);
        writeVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    static void writeString(ByteArrayOutputStream out, int field, String value) {
        if (value != null) writeBytes(out, field, value.getBytes(StandardCharsets.UTF_8));
    }

    /** Reads the fields of one message; each is handed to the visitor, unknown ones are skipped by it. */
    static final class Reader {
        final byte[] data;
        int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        boolean more() {
            return pos < data.length;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= data.length) throw new EOFException("truncated varint");
                byte b = data[pos++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return result;
            }
            throw new IOException("malformed varint");
        }

        byte[] bytes() throws IOException {
            int length = (int) varint();
            if (length < 0 || pos + length > data.length) throw new EOFException("truncated field");
            byte[] result = new byte[length];
            System.arraycopy(data, pos, result, 0, length);
            pos += length;
            return result;
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: bytes(); break;
                case 5: pos += 4; break;
                default: throw new IOException("unsupported wire type " + wireType);
            }
        }
    }

    static int readVarint(InputStream in) throws IOException {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            int b = in.read();
            if (b < 0) {
                if (shift == 0) return -1;
                throw new EOFException("truncated length");
            }
            result |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
        throw new IOException("malformed length");
    }

    // ---- messages ----

    public static final class DeviceInfo {
        String model, vendor, unknown2, packageName, appVersion;
        int unknown1;

        public static Builder newBuilder() {
            return new Builder();
        }

        byte[] toBytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeString(out, 1, model);
            writeString(out, 2, vendor);
            writeInt(out, 3, unknown1);
            writeString(out, 4, unknown2);
            writeString(out, 5, packageName);
            writeString(out, 6, appVersion);
            return out.toByteArray();
        }

        public static final class Builder {
            private final DeviceInfo info = new DeviceInfo();

            public Builder setModel(String value) { info.model = value; return this; }
            public Builder setVendor(String value) { info.vendor = value; return this; }
            public Builder setUnknown1(int value) { info.unknown1 = value; return this; }
            public Builder setUnknown2(String value) { info.unknown2 = value; return this; }
            public Builder setPackageName(String value) { info.packageName = value; return this; }
            public Builder setAppVersion(String value) { info.appVersion = value; return this; }
            public DeviceInfo build() { return info; }
        }
    }

    public static final class Configure {
        int code;
        DeviceInfo deviceInfo;

        public int getCode() { return code; }

        public static Builder newBuilder() {
            return new Builder();
        }

        byte[] toBytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeInt(out, 1, code);
            if (deviceInfo != null) writeBytes(out, 2, deviceInfo.toBytes());
            return out.toByteArray();
        }

        static Configure parse(byte[] data) throws IOException {
            Configure result = new Configure();
            Reader reader = new Reader(data);
            while (reader.more()) {
                int tag = (int) reader.varint();
                if (tag >>> 3 == 1 && (tag & 7) == 0) result.code = (int) reader.varint();
                else reader.skip(tag & 7);
            }
            return result;
        }

        public static final class Builder {
            private final Configure configure = new Configure();

            public Builder setCode(int value) { configure.code = value; return this; }
            public Builder setDeviceInfo(DeviceInfo value) { configure.deviceInfo = value; return this; }
            public Configure build() { return configure; }
        }
    }

    /** A message that carries one int32 in field 1 (set active, ping request and response). */
    abstract static class IntMessage {
        int val1;

        byte[] toBytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeInt(out, 1, val1);
            return out.toByteArray();
        }

        static int parseVal1(byte[] data) throws IOException {
            int result = 0;
            Reader reader = new Reader(data);
            while (reader.more()) {
                int tag = (int) reader.varint();
                if (tag >>> 3 == 1 && (tag & 7) == 0) result = (int) reader.varint();
                else reader.skip(tag & 7);
            }
            return result;
        }
    }

    public static final class SetActive extends IntMessage {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final SetActive message = new SetActive();

            public Builder setActive(int value) { message.val1 = value; return this; }
            public SetActive build() { return message; }
        }
    }

    public static final class PingRequest extends IntMessage {
        public int getVal1() { return val1; }
    }

    public static final class PingResponse extends IntMessage {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final PingResponse message = new PingResponse();

            public Builder setVal1(int value) { message.val1 = value; return this; }
            public PingResponse build() { return message; }
        }
    }

    public static final class KeyInject {
        int keyCode, direction;

        public static Builder newBuilder() { return new Builder(); }

        byte[] toBytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeInt(out, 1, keyCode);
            writeInt(out, 2, direction);
            return out.toByteArray();
        }

        public static final class Builder {
            private final KeyInject message = new KeyInject();

            public Builder setKeyCode(int value) { message.keyCode = value; return this; }
            public Builder setDirection(int value) { message.direction = value; return this; }
            public KeyInject build() { return message; }
        }
    }

    /** One message of the remote channel; exactly one request field is set. */
    public static final class RemoteMessage {
        public enum RequestCase {
            CONFIGURE(1), SET_ACTIVE(2), PING_REQUEST(8), PING_RESPONSE(9), KEY_INJECT(10), REQUEST_NOT_SET(0);

            private final int number;

            RequestCase(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            static RequestCase forNumber(int number) {
                for (RequestCase value : values()) {
                    if (value.number == number) return value;
                }
                return REQUEST_NOT_SET;
            }
        }

        RequestCase requestCase = RequestCase.REQUEST_NOT_SET;
        byte[] payload = new byte[0];

        public static Builder newBuilder() {
            return new Builder();
        }

        public RequestCase getRequestCase() {
            return requestCase;
        }

        public Configure getConfigure() throws IOException {
            return requestCase == RequestCase.CONFIGURE ? Configure.parse(payload) : new Configure();
        }

        public PingRequest getPingRequest() throws IOException {
            PingRequest request = new PingRequest();
            if (requestCase == RequestCase.PING_REQUEST) request.val1 = IntMessage.parseVal1(payload);
            return request;
        }

        /** Writes the message's length as a varint, then the message. */
        public void writeDelimitedTo(OutputStream output) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (requestCase != RequestCase.REQUEST_NOT_SET) writeBytes(body, requestCase.number, payload);
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            writeVarint(frame, body.size());
            body.writeTo(frame);
            output.write(frame.toByteArray());
            output.flush();
        }

        /** Reads one length-prefixed message; null at the end of the stream. */
        public static RemoteMessage parseDelimitedFrom(InputStream input) throws IOException {
            int length = readVarint(input);
            if (length < 0) return null;
            byte[] data = new byte[length];
            int read = 0;
            while (read < length) {
                int n = input.read(data, read, length - read);
                if (n < 0) throw new EOFException("truncated message");
                read += n;
            }
            RemoteMessage message = new RemoteMessage();
            Reader reader = new Reader(data);
            while (reader.more()) {
                int tag = (int) reader.varint();
                if ((tag & 7) == 2) {
                    byte[] field = reader.bytes();
                    RequestCase requestCase = RequestCase.forNumber(tag >>> 3);
                    if (requestCase != RequestCase.REQUEST_NOT_SET) {
                        message.requestCase = requestCase;
                        message.payload = field;
                    }
                } else {
                    reader.skip(tag & 7);
                }
            }
            return message;
        }

        public static final class Builder {
            private final RemoteMessage message = new RemoteMessage();

            private Builder set(RequestCase requestCase, byte[] payload) {
                message.requestCase = requestCase;
                message.payload = payload;
                return this;
            }

            public Builder setConfigure(Configure value) { return set(RequestCase.CONFIGURE, value.toBytes()); }
            public Builder setConfigure(Configure.Builder value) { return setConfigure(value.build()); }
            public Builder setSetActive(SetActive value) { return set(RequestCase.SET_ACTIVE, value.toBytes()); }
            public Builder setPingResponse(PingResponse value) { return set(RequestCase.PING_RESPONSE, value.toBytes()); }
            public Builder setKeyInject(KeyInject value) { return set(RequestCase.KEY_INJECT, value.toBytes()); }
            public RemoteMessage build() { return message; }
        }
    }
}
