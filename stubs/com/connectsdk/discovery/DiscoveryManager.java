// Stands in for Connect SDK: joins what the discovery providers find into devices with their control services.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager implements DiscoveryProviderListener {
    public enum PairingLevel {
        OFF, ON
    }

    private static DiscoveryManager instance;

    private final Context context;
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private final List<DiscoveryProvider> providers = new CopyOnWriteArrayList<DiscoveryProvider>();
    /** Service classes by the search target and word of their filter. */
    private final Map<String, Class<? extends DeviceService>> serviceClasses = new ConcurrentHashMap<String, Class<? extends DeviceService>>();
    /** Devices by IP address. */
    private final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<String, ConnectableDevice>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<DiscoveryManagerListener>();
    private boolean started;

    public static synchronized void init(Context context) {
        instance = new DiscoveryManager(context);
    }

    public static synchronized DiscoveryManager getInstance() {
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.stop();
        instance = null;
    }

    public DiscoveryManager(Context context) {
        this.context = context;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    /**
     * The service class names its search target through a static discoveryFilter() (or its
     * companion's); providers of the same class are shared.
     */
    public void registerDeviceService(Class<? extends DeviceService> deviceClass,
                                      Class<? extends DiscoveryProvider> providerClass, boolean isDefault) {
        try {
            DiscoveryFilter filter;
            try {
                // A Kotlin service keeps it on its companion (a static there would clash with the
                // one it inherits from a Java service).
                Object companion = deviceClass.getDeclaredField("Companion").get(null);
                filter = (DiscoveryFilter) companion.getClass().getMethod("discoveryFilter").invoke(companion);
            } catch (NoSuchFieldException | NoSuchMethodException e) {
                Method method = deviceClass.getMethod("discoveryFilter");
                filter = (DiscoveryFilter) method.invoke(null);
            }
            if (filter == null) return;
            DiscoveryProvider provider = null;
            for (DiscoveryProvider existing : providers) {
                if (existing.getClass() == providerClass) provider = existing;
            }
            if (provider == null) {
                Constructor<? extends DiscoveryProvider> constructor = providerClass.getConstructor(Context.class);
                provider = constructor.newInstance(context);
                provider.addListener(this);
                providers.add(provider);
                if (started) provider.start();
            }
            serviceClasses.put(filter.getServiceFilter() + "|" + filter.getServiceId(), deviceClass);
            provider.addDeviceFilter(filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        for (DiscoveryProvider provider : providers) provider.start();
    }

    public void stop() {
        started = false;
        for (DiscoveryProvider provider : providers) provider.stop();
    }

    public Map<String, ConnectableDevice> getAllDevices() {
        return devices;
    }

    /** Services are made on the main thread: some start timers or handlers as they are made. */
    @Override
    public void onServiceAdded(DiscoveryProvider provider, final ServiceDescription description) {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                addService(description);
            }
        });
    }

    private void addService(ServiceDescription description) {
        Class<? extends DeviceService> serviceClass = serviceClasses.get(description.getServiceFilter() + "|" + description.getServiceID());
        if (serviceClass == null || description.getIpAddress() == null) return;
        DeviceService service;
        try {
            service = serviceClass.getConstructor(ServiceDescription.class, ServiceConfig.class)
                    .newInstance(description, new ServiceConfig(description));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        boolean isNew;
        final ConnectableDevice device;
        synchronized (devices) {
            ConnectableDevice existing = devices.get(description.getIpAddress());
            isNew = existing == null;
            device = isNew ? new ConnectableDevice(description) : existing;
            if (!isNew) device.update(description);
            device.addService(service);
            devices.put(description.getIpAddress(), device);
        }
        for (DiscoveryManagerListener listener : listeners) {
            if (isNew) listener.onDeviceAdded(DiscoveryManager.this, device);
            else listener.onDeviceUpdated(DiscoveryManager.this, device);
        }
    }

    @Override
    public void onServiceRemoved(DiscoveryProvider provider, ServiceDescription description) {
        final ConnectableDevice device = devices.get(description.getIpAddress());
        if (device == null) return;
        for (DeviceService service : new ArrayList<DeviceService>(device.getServices())) {
            if (service.getServiceDescription() != null
                    && description.getServiceFilter().equals(service.getServiceDescription().getServiceFilter())
                    && String.valueOf(description.getServiceID()).equals(String.valueOf(service.getServiceDescription().getServiceID()))) {
                device.removeService(service);
            }
        }
        final boolean gone = !device.hasServices();
        if (gone) devices.remove(description.getIpAddress());
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                for (DiscoveryManagerListener listener : listeners) {
                    if (gone) listener.onDeviceRemoved(DiscoveryManager.this, device);
                    else listener.onDeviceUpdated(DiscoveryManager.this, device);
                }
            }
        });
    }

    @Override
    public void onServiceDiscoveryFailed(DiscoveryProvider provider, final ServiceCommandError error) {
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                for (DiscoveryManagerListener listener : listeners) listener.onDiscoveryFailed(DiscoveryManager.this, error);
            }
        });
    }
}
