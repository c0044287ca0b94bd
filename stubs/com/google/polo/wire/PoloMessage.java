// Stands in for the Google TV pairing library (polo, not served): one pairing message, its type and its named, numbered fields.
package com.google.polo.wire;

import java.util.ArrayList;
import java.util.List;

public final class PoloMessage {
    public static final int PAIRING_REQUEST = 10;
    public static final int PAIRING_REQUEST_ACK = 11;
    public static final int OPTIONS = 20;
    public static final int CONFIGURATION = 30;
    public static final int CONFIGURATION_ACK = 31;
    public static final int SECRET = 40;
    public static final int SECRET_ACK = 41;

    public static final int STATUS_OK = 200;

    /** One field: its JSON name, its protobuf number and an Integer, String, byte[], PoloMessage or List of PoloMessage. */
    static final class Field {
        final String name;
        final int number;
        final Object value;

        Field(String name, int number, Object value) {
            this.name = name;
            this.number = number;
            this.value = value;
        }
    }

    public final int type;
    final List<Field> fields = new ArrayList<>();

    public PoloMessage(int type) {
        this.type = type;
    }

    public PoloMessage add(String name, int number, Object value) {
        if (value != null) fields.add(new Field(name, number, value));
        return this;
    }
}
