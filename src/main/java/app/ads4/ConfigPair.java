/*
 * Immutable pair of a common URL configuration and a controller type, both set once in the
 * constructor.
 */
package app.ads4;

public final class ConfigPair {
    public final CommonUrlConfig commonUrlConfig;
    public final ControllerType controllerType;

    public ConfigPair(CommonUrlConfig commonUrlConfig, ControllerType controllerType) {
        this.commonUrlConfig = commonUrlConfig;
        this.controllerType = controllerType;
    }
}
