/*
 * Enum with three success constants, one for each maximum QoS from 0 to 2, plus FAILURE.
 */
package mqtt.reason;

public enum ConnAckReason {
    SUCCESS_MAXIMUM_QOS_0,
    SUCCESS_MAXIMUM_QOS_1,
    SUCCESS_MAXIMUM_QOS_2,
    FAILURE
}
