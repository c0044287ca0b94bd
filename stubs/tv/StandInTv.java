// Stands in for a TV (a device, not rebuilt): the base of each stand-in TV in this folder. Each TV listens on its own
// loopback address, answers from its own state and prints what it receives.
package tv;

import java.util.List;

public abstract class StandInTv {
    protected final String name;
    protected final String address;

    protected StandInTv(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /** The loopback address this TV listens on (127.0.0.x). */
    public String address() {
        return address;
    }

    public String uuid() {
        return "standin-" + address.replace('.', '-');
    }

    /** The SSDP search targets this TV answers; none where the TV is found another way. */
    public abstract List<String> searchTargets();

    /** The UPnP description URL sent in the SSDP reply. */
    public abstract String location();

    /** Opens the TV's listening sockets. */
    public abstract void start() throws Exception;

    public void stop() {
    }

    /** Prints one thing the TV received, as "[name] what". */
    protected void print(String what) {
        System.out.println("[" + name + "] " + what);
    }
}
