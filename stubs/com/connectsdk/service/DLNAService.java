// Stands in for Connect SDK: the UPnP/DLNA media-renderer service (event subscriptions, volume, media playing and
// playback control over SOAP).
package com.connectsdk.service;

import android.content.Context;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.discovery.provider.ssdp.Service;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.NotSupportedServiceSubscription;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.service.upnp.DLNAHttpServer;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DLNAService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    public DLNAHttpServer server;
    public Map<String, String> subscriptionIds = new ConcurrentHashMap<String, String>();
    protected Context context;

    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        this(serviceDescription, serviceConfig, null, new DLNAHttpServer());
    }

    public DLNAService(ServiceDescription serviceDescription, ServiceConfig serviceConfig, Context context, DLNAHttpServer server) {
        super(serviceDescription, serviceConfig);
        this.context = context;
        this.server = server;
    }

    /** A renderer needs no pairing: connecting makes the service ready. */
    @Override
    public void connect() {
        connected = true;
        reportConnected(true);
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /** Any UPnP media renderer (no word to match) is a DLNA device. */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("", "urn:schemas-upnp-org:device:MediaRenderer:1", null);
    }

    /** Joins a base and a path with one slash between them; null when the path is null. */
    public static String buildPath(String base, String path) {
        if (path == null) return null;
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        if (base == null) base = "";
        if (base.endsWith("/") && path.startsWith("/")) return base + path.substring(1);
        if (!base.endsWith("/") && !path.startsWith("/")) return base + "/" + path;
        return base + path;
    }

    /** Asks the RenderingControl service for the master volume (0..1). */
    public void getVolume(final VolumeControl.VolumeListener listener) {
        control(RENDERING_CONTROL, "GetVolume", "<Channel>Master</Channel>", new Reply() {
            @Override
            public void on(String response) {
                Matcher matcher = Pattern.compile("<CurrentVolume>(\\d+)</CurrentVolume>").matcher(response);
                if (matcher.find()) Util.postSuccess(listener, Integer.parseInt(matcher.group(1)) / 100f);
                else Util.postError(listener, new ServiceCommandError("no volume in reply"));
            }
        }, listener);
    }

    /** Hands the media's URL to the renderer's AVTransport service, then starts it playing. */
    public void playMedia(final MediaInfo mediaInfo, boolean shouldLoop, final MediaPlayer.LaunchListener listener) {
        final ServiceDescription description = serviceDescription;
        final DLNAService self = this;
        Util.runInBackground(new Runnable() {
            @Override
            public void run() {
                String controlUrl = controlUrl(description, AV_TRANSPORT);
                if (controlUrl == null) {
                    Util.postError(listener, ServiceCommandError.notSupported());
                    return;
                }
                String url = xmlEscape(mediaInfo.getUrl());
                String mimeType = mediaInfo.getMimeType() == null ? "" : mediaInfo.getMimeType();
                String upnpClass = mimeType.startsWith("image") ? "object.item.imageItem" : mimeType.startsWith("audio") ? "object.item.audioItem" : "object.item.videoItem";
                String metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                        + "<item id=\"1000\" parentID=\"0\" restricted=\"0\"><dc:title>" + xmlEscape(mediaInfo.getTitle()) + "</dc:title>"
                        + "<res protocolInfo=\"http-get:*:" + xmlEscape(mimeType) + ":*\">" + url + "</res>"
                        + "<upnp:class>" + upnpClass + "</upnp:class></item></DIDL-Lite>";
                try {
                    HttpConnection set = soap(description, controlUrl, AV_TRANSPORT, "SetAVTransportURI",
                            "<CurrentURI>" + url + "</CurrentURI><CurrentURIMetaData>" + xmlEscape(metadata) + "</CurrentURIMetaData>");
                    if (set.getResponseCode() != 200) {
                        Util.postError(listener, new ServiceCommandError(set.getResponseCode(), set.getErrorString()));
                        return;
                    }
                    HttpConnection play = soap(description, controlUrl, AV_TRANSPORT, "Play", "<Speed>1</Speed>");
                    if (play.getResponseCode() != 200) {
                        Util.postError(listener, new ServiceCommandError(play.getResponseCode(), play.getErrorString()));
                        return;
                    }
                    LaunchSession session = new LaunchSession();
                    session.setService(self);
                    session.setSessionType(LaunchSession.LaunchSessionType.Media);
                    Util.postSuccess(listener, new MediaPlayer.MediaLaunchObject(session, self));
                } catch (Exception e) {
                    Util.postError(listener, new ServiceCommandError(0, e.getMessage(), null));
                }
            }
        });
    }

    private static HttpConnection soap(ServiceDescription description, String controlUrl, String serviceType, String action, String args) throws Exception {
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + " xmlns:u=\"" + serviceType + "\"><InstanceID>0</InstanceID>" + args + "</u:" + action + "></s:Body></s:Envelope>";
        HttpConnection connection = HttpConnection.newInstance(new URI("http", null, description.getIpAddress(),
                description.getPort(), buildPath("/", controlUrl), null, null));
        connection.setMethod(HttpConnection.Method.POST);
        connection.setHeader("Content-Type", "text/xml; charset=\"utf-8\"");
        connection.setHeader("SOAPACTION", "\"" + serviceType + "#" + action + "\"");
        connection.setPayload(body);
        connection.execute();
        return connection;
    }

    /** The control URL of the service of that type in the device's description, or null. */
    private static String controlUrl(ServiceDescription description, String serviceType) {
        List<Service> services = description == null ? null : description.getServiceList();
        if (services == null) return null;
        for (Service service : services) {
            if (serviceType.equals(service.serviceType)) return service.controlURL;
        }
        return null;
    }

    /** What to do with a successful SOAP reply's body (called in the background). */
    private interface Reply {
        void on(String response);
    }

    /** Sends one SOAP action in the background; a failure goes to the listener, a reply to the Reply. */
    private void control(final String serviceType, final String action, final String args, final Reply reply,
                         final ResponseListener<?> listener) {
        final ServiceDescription description = serviceDescription;
        Util.runInBackground(new Runnable() {
            @Override
            public void run() {
                String controlUrl = controlUrl(description, serviceType);
                if (controlUrl == null) {
                    Util.postError(listener, ServiceCommandError.notSupported());
                    return;
                }
                try {
                    HttpConnection connection = soap(description, controlUrl, serviceType, action, args);
                    if (connection.getResponseCode() == 200) reply.on(String.valueOf(connection.getResponseString()));
                    else Util.postError(listener, new ServiceCommandError(connection.getResponseCode(), connection.getErrorString()));
                } catch (Exception e) {
                    Util.postError(listener, new ServiceCommandError(0, e.getMessage(), null));
                }
            }
        });
    }

    private void transport(String action, String args, final ResponseListener<Object> listener) {
        control(AV_TRANSPORT, action, args, new Reply() {
            @Override
            public void on(String response) {
                Util.postSuccess(listener, (Object) response);
            }
        }, listener);
    }

    private static String tag(String response, String name) {
        Matcher matcher = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(response);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** "h:mm:ss[.fff]" as milliseconds; 0 when not a time. */
    private static long millis(String time) {
        if (time == null || !time.matches("\\d+:\\d+:\\d+(\\.\\d+)?")) return 0;
        String[] parts = time.split(":");
        return (long) ((Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Double.parseDouble(parts[2])) * 1000);
    }

    @Override
    public CapabilityPriorityLevel getCapabilityLevel(Class<? extends CapabilityMethods> clazz) {
        return clazz == MediaPlayer.class || clazz == MediaControl.class || clazz == VolumeControl.class
                ? CapabilityPriorityLevel.NORMAL : CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getMediaPlayerCapabilityLevel() {
        return CapabilityPriorityLevel.NORMAL;
    }

    @Override
    public void getMediaInfo(MediaInfoListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public ServiceSubscription<MediaInfoListener> subscribeMediaInfo(MediaInfoListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        return new NotSupportedServiceSubscription<MediaInfoListener>();
    }

    @Override
    public void unsubscribeMediaInfo(MediaInfoListener listener) {
    }

    @Override
    public void displayImage(String url, String mimeType, String title, String description, String iconSrc, LaunchListener listener) {
        displayImage(new MediaInfo.Builder(url, mimeType).setTitle(title).setDescription(description).setIcon(iconSrc).build(), listener);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        playMedia(mediaInfo, false, listener);
    }

    @Override
    public void playMedia(String url, String mimeType, String title, String description, String iconSrc, boolean shouldLoop, LaunchListener listener) {
        playMedia(new MediaInfo.Builder(url, mimeType).setTitle(title).setDescription(description).setIcon(iconSrc).build(), shouldLoop, listener);
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        stop(listener);
    }

    @Override
    public MediaControl getMediaControl() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getMediaControlCapabilityLevel() {
        return CapabilityPriorityLevel.NORMAL;
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        transport("Play", "<Speed>1</Speed>", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        transport("Pause", "", listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        transport("Stop", "", listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void previous(ResponseListener<Object> listener) {
        transport("Previous", "", listener);
    }

    @Override
    public void next(ResponseListener<Object> listener) {
        transport("Next", "", listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        long s = position / 1000;
        transport("Seek", "<Unit>REL_TIME</Unit><Target>" + String.format(java.util.Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                + "</Target>", listener);
    }

    @Override
    public void getDuration(final DurationListener listener) {
        control(AV_TRANSPORT, "GetPositionInfo", "", new Reply() {
            @Override
            public void on(String response) {
                Util.postSuccess(listener, millis(tag(response, "TrackDuration")));
            }
        }, listener);
    }

    @Override
    public void getPosition(final PositionListener listener) {
        control(AV_TRANSPORT, "GetPositionInfo", "", new Reply() {
            @Override
            public void on(String response) {
                Util.postSuccess(listener, millis(tag(response, "RelTime")));
            }
        }, listener);
    }

    @Override
    public void getPlayState(final PlayStateListener listener) {
        control(AV_TRANSPORT, "GetTransportInfo", "", new Reply() {
            @Override
            public void on(String response) {
                String state = String.valueOf(tag(response, "CurrentTransportState"));
                PlayStateStatus status = state.equals("PLAYING") ? PlayStateStatus.Playing
                        : state.equals("PAUSED_PLAYBACK") ? PlayStateStatus.Paused
                        : state.equals("TRANSITIONING") ? PlayStateStatus.Buffering
                        : state.equals("STOPPED") || state.equals("NO_MEDIA_PRESENT") ? PlayStateStatus.Idle : PlayStateStatus.Unknown;
                Util.postSuccess(listener, status);
            }
        }, listener);
    }

    /** No GENA event server here: the subscription reports the current play state once. */
    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        NotSupportedServiceSubscription<PlayStateListener> subscription = new NotSupportedServiceSubscription<PlayStateListener>();
        subscription.addListener(listener);
        getPlayState(listener);
        return subscription;
    }

    @Override
    public void unsubscribePlayState(PlayStateListener listener) {
    }

    @Override
    public VolumeControl getVolumeControl() {
        return this;
    }

    @Override
    public CapabilityPriorityLevel getVolumeControlCapabilityLevel() {
        return CapabilityPriorityLevel.NORMAL;
    }

    private void stepVolume(final float step, final ResponseListener<Object> listener) {
        getVolume(new VolumeListener() {
            @Override
            public void onSuccess(Float volume) {
                setVolume(Math.max(0f, Math.min(1f, volume + step)), listener);
            }

            @Override
            public void onError(ServiceCommandError error) {
                Util.postError(listener, error);
            }
        });
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        stepVolume(0.01f, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        stepVolume(-0.01f, listener);
    }

    @Override
    public void setVolume(float volume, final ResponseListener<Object> listener) {
        control(RENDERING_CONTROL, "SetVolume", "<Channel>Master</Channel><DesiredVolume>" + Math.round(volume * 100)
                + "</DesiredVolume>", new Reply() {
            @Override
            public void on(String response) {
                Util.postSuccess(listener, (Object) response);
            }
        }, listener);
    }

    @Override
    public void setMute(boolean isMute, final ResponseListener<Object> listener) {
        control(RENDERING_CONTROL, "SetMute", "<Channel>Master</Channel><DesiredMute>" + (isMute ? 1 : 0) + "</DesiredMute>", new Reply() {
            @Override
            public void on(String response) {
                Util.postSuccess(listener, (Object) response);
            }
        }, listener);
    }

    @Override
    public void getMute(final MuteListener listener) {
        control(RENDERING_CONTROL, "GetMute", "<Channel>Master</Channel>", new Reply() {
            @Override
            public void on(String response) {
                Util.postSuccess(listener, "1".equals(tag(response, "CurrentMute")));
            }
        }, listener);
    }

    @Override
    public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) {
        getVolume(listener);
        return new NotSupportedServiceSubscription<VolumeListener>();
    }

    @Override
    public ServiceSubscription<MuteListener> subscribeMute(MuteListener listener) {
        getMute(listener);
        return new NotSupportedServiceSubscription<MuteListener>();
    }

    @Override
    public void unsubscribeVolume(VolumeListener listener) {
    }

    @Override
    public void unsubscribeMute(MuteListener listener) {
    }

    private static String xmlEscape(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
