// Stands in for Connect SDK: the root of the capability interfaces and their priority levels.
package com.connectsdk.service.capability;

public interface CapabilityMethods {
    enum CapabilityPriorityLevel {
        NOT_SUPPORTED(0), VERY_LOW(1), LOW(25), NORMAL(50), HIGH(100), VERY_HIGH(1000);

        private final int value;

        CapabilityPriorityLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
