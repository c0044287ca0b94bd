// Stands in for Connect SDK: the TV's pointer (move, click).
package com.connectsdk.service.capability;

public interface MouseControl extends CapabilityMethods {
    void move(double dx, double dy);

    void click();
}
