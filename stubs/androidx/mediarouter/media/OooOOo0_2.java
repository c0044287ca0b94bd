// Stands in for an R8-merged runnable that landed in this package: sends a delayed TV command (11) or reports a closed TV connection (12).
package androidx.mediarouter.media;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommand;

public final class OooOOo0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public OooOOo0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                ((ServiceCommand<?>) target).send();
                break;
            case 12:
                DeviceService service = (DeviceService) target;
                if (service.connectionListener != null) {
                    service.connectionListener.onDisconnect(service, null);
                }
                break;
        }
    }
}
