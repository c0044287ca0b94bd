// Stand-in for Google's TV pairing library (not served): the remote's messages as plain holders of the fields set, written as a length, the request number and the fields in order (not the TV's own encoding).
package com.google.polo.wire.protobuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class RemoteProto {
    private RemoteProto() {
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public static final class DeviceInfo {
        String model = "", vendor = "", unknown2 = "", packageName = "", appVersion = "";
        int unknown1;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final DeviceInfo info = new DeviceInfo();

            public Builder setModel(String value) { info.model = text(value); return this; }

            public Builder setVendor(String value) { info.vendor = text(value); return this; }

            public Builder setUnknown1(int value) { info.unknown1 = value; return this; }

            public Builder setUnknown2(String value) { info.unknown2 = text(value); return this; }

            public Builder setPackageName(String value) { info.packageName = text(value); return this; }

            public Builder setAppVersion(String value) { info.appVersion = text(value); return this; }

            public DeviceInfo build() { return info; }
        }
    }

    public static final class Configure {
        int code;
        DeviceInfo deviceInfo = new DeviceInfo();

        public int getCode() { return code; }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final Configure configure = new Configure();

            public Builder setCode(int value) { configure.code = value; return this; }

            public Builder setDeviceInfo(DeviceInfo value) { configure.deviceInfo = value; return this; }

            public Configure build() { return configure; }
        }
    }

    /** A message carrying one number: set active, ping request and response. */
    private static class Value {
        int value;
    }

    public static final class SetActive extends Value {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final SetActive message = new SetActive();

            public Builder setActive(int value) { message.value = value; return this; }

            public SetActive build() { return message; }
        }
    }

    public static final class PingRequest extends Value {
        public int getVal1() { return value; }
    }

    public static final class PingResponse extends Value {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final PingResponse message = new PingResponse();

            public Builder setVal1(int value) { message.value = value; return this; }

            public PingResponse build() { return message; }
        }
    }

    public static final class KeyInject {
        int keyCode, direction;

        public int getKeyCode() { return keyCode; }

        public int getDirection() { return direction; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final KeyInject message = new KeyInject();

            public Builder setKeyCode(int value) { message.keyCode = value; return this; }

            public Builder setDirection(int value) { message.direction = value; return this; }

            public KeyInject build() { return message; }
        }
    }

    public static final class RemoteMessage {
        public enum RequestCase {
            REQUEST_NOT_SET(0), CONFIGURE(1), SET_ACTIVE(2), PING_REQUEST(8), PING_RESPONSE(9), KEY_INJECT(10);

            private final int number;

            RequestCase(int number) { this.number = number; }

            public int getNumber() { return number; }
        }

        RequestCase requestCase = RequestCase.REQUEST_NOT_SET;
        Configure configure = new Configure();
        Value value = new PingRequest();
        KeyInject keyInject = new KeyInject();

        public RequestCase getRequestCase() { return requestCase; }

        public Configure getConfigure() { return configure; }

        public KeyInject getKeyInject() { return keyInject; }

        public PingRequest getPingRequest() {
            return value instanceof PingRequest ? (PingRequest) value : new PingRequest();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final RemoteMessage message = new RemoteMessage();

            public Builder setConfigure(Configure.Builder value) {
                message.requestCase = RequestCase.CONFIGURE;
                message.configure = value.build();
                return this;
            }

            public Builder setSetActive(SetActive value) { return setValue(RequestCase.SET_ACTIVE, value); }

            public Builder setPingResponse(PingResponse value) { return setValue(RequestCase.PING_RESPONSE, value); }

            public Builder setKeyInject(KeyInject value) {
                message.requestCase = RequestCase.KEY_INJECT;
                message.keyInject = value;
                return this;
            }

            private Builder setValue(RequestCase requestCase, Value value) {
                message.requestCase = requestCase;
                message.value = value;
                return this;
            }

            public RemoteMessage build() { return message; }
        }

        public void writeDelimitedTo(OutputStream output) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(requestCase.number);
            switch (requestCase) {
                case CONFIGURE:
                    DeviceInfo info = configure.deviceInfo;
                    out.writeInt(configure.code);
                    out.writeUTF(info.model);
                    out.writeUTF(info.vendor);
                    out.writeInt(info.unknown1);
                    out.writeUTF(info.unknown2);
                    out.writeUTF(info.packageName);
                    out.writeUTF(info.appVersion);
                    break;
                case KEY_INJECT:
                    out.writeInt(keyInject.keyCode);
                    out.writeInt(keyInject.direction);
                    break;
                case REQUEST_NOT_SET:
                    break;
                default:
                    out.writeInt(value.value);
            }
            DataOutputStream framed = new DataOutputStream(output);
            framed.writeInt(bytes.size());
            bytes.writeTo(framed);
            framed.flush();
        }

        /** Reads one message; null at the end of the stream. */
        public static RemoteMessage parseDelimitedFrom(InputStream input) throws IOException {
            DataInputStream framed = new DataInputStream(input);
            byte[] body;
            try {
                body = new byte[framed.readInt()];
            } catch (EOFException end) {
                return null;
            }
            framed.readFully(body);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
            RemoteMessage message = new RemoteMessage();
            int number = in.readInt();
            for (RequestCase requestCase : RequestCase.values()) {
                if (requestCase.number == number) message.requestCase = requestCase;
            }
            switch (message.requestCase) {
                case CONFIGURE:
                    message.configure.code = in.readInt();
                    DeviceInfo info = message.configure.deviceInfo;
                    info.model = in.readUTF();
                    info.vendor = in.readUTF();
                    info.unknown1 = in.readInt();
                    info.unknown2 = in.readUTF();
                    info.packageName = in.readUTF();
                    info.appVersion = in.readUTF();
                    break;
                case KEY_INJECT:
                    message.keyInject.keyCode = in.readInt();
                    message.keyInject.direction = in.readInt();
                    break;
                case SET_ACTIVE:
                    message.value = new SetActive();
                    message.value.value = in.readInt();
                    break;
                case PING_RESPONSE:
                    message.value = new PingResponse();
                    message.value.value = in.readInt();
                    break;
                case PING_REQUEST:
                    message.value.value = in.readInt();
                    break;
                default:
                    break;
            }
            return message;
        }
    }
}
