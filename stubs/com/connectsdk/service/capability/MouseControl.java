// Stands in for Connect SDK: the TV's pointer (move, click).
package com.connectsdk.service.capability;

public interface MouseControl extends CapabilityMethods {
    void move(int dx, int dy);

    void click();
}
