package app.ads.config;

/**
 * The payload is untyped, so callers must cast it themselves.
 */
public interface KeyedProvider {
    String getKey();

    void setKey(String key);

    Object getValue();

    void setValue(Object value);

    String getTitle();

    Object getPayload();
}
