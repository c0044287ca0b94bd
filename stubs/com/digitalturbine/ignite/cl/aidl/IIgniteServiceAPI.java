// Stand-in for the Ignite install service's AIDL interface (an ad/install SDK that no registry serves); no members are called on it.
package com.digitalturbine.ignite.cl.aidl;

import android.os.IInterface;

public interface IIgniteServiceAPI extends IInterface {
}
