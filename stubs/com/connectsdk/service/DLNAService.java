// Stands in for Connect SDK: the UPnP/DLNA media-renderer service (event subscriptions, volume and media playing over SOAP).
package com.connectsdk.service;

import android.content.Context;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.discovery.provider.ssdp.Service;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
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

public class DLNAService extends DeviceService {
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
        final ServiceDescription description = serviceDescription;
        Util.runInBackground(new Runnable() {
            @Override
            public void run() {
                String controlUrl = null;
                List<Service> services = description == null ? null : description.getServiceList();
                if (services != null) {
                    for (Service service : services) {
                        if (RENDERING_CONTROL.equals(service.serviceType)) controlUrl = service.controlURL;
                    }
                }
                if (controlUrl == null) {
                    Util.postError(listener, ServiceCommandError.notSupported());
                    return;
                }
                String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                        + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                        + "<s:Body><u:GetVolume xmlns:u=\"" + RENDERING_CONTROL + "\"><InstanceID>0</InstanceID><Channel>Master</Channel></u:GetVolume></s:Body></s:Envelope>";
                try {
                    HttpConnection connection = HttpConnection.newInstance(new URI("http", null, description.getIpAddress(),
                            description.getPort(), buildPath("/", controlUrl), null, null));
                    connection.setMethod(HttpConnection.Method.POST);
                    connection.setHeader("Content-Type", "text/xml; charset=\"utf-8\"");
                    connection.setHeader("SOAPACTION", "\"" + RENDERING_CONTROL + "#GetVolume\"");
                    connection.setPayload(body);
                    connection.execute();
                    Matcher matcher = Pattern.compile("<CurrentVolume>(\\d+)</CurrentVolume>").matcher(String.valueOf(connection.getResponseString()));
                    if (connection.getResponseCode() == 200 && matcher.find()) {
                        Util.postSuccess(listener, Integer.parseInt(matcher.group(1)) / 100f);
                    } else {
                        Util.postError(listener, new ServiceCommandError(connection.getResponseCode(), connection.getErrorString()));
                    }
                } catch (Exception e) {
                    Util.postError(listener, new ServiceCommandError(0, e.getMessage(), null));
                }
            }
        });
    }

    /** Hands the media's URL to the renderer's AVTransport service, then starts it playing. */
    public void playMedia(final MediaInfo mediaInfo, boolean shouldLoop, final MediaPlayer.LaunchListener listener) {
        final ServiceDescription description = serviceDescription;
        final DLNAService self = this;
        Util.runInBackground(new Runnable() {
            @Override
            public void run() {
                String controlUrl = null;
                List<Service> services = description == null ? null : description.getServiceList();
                if (services != null) {
                    for (Service service : services) {
                        if (AV_TRANSPORT.equals(service.serviceType)) controlUrl = service.controlURL;
                    }
                }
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
                    HttpConnection set = soap(description, controlUrl, "SetAVTransportURI",
                            "<CurrentURI>" + url + "</CurrentURI><CurrentURIMetaData>" + xmlEscape(metadata) + "</CurrentURIMetaData>");
                    if (set.getResponseCode() != 200) {
                        Util.postError(listener, new ServiceCommandError(set.getResponseCode(), set.getErrorString()));
                        return;
                    }
                    HttpConnection play = soap(description, controlUrl, "Play", "<Speed>1</Speed>");
                    if (play.getResponseCode() != 200) {
                        Util.postError(listener, new ServiceCommandError(play.getResponseCode(), play.getErrorString()));
                        return;
                    }
                    LaunchSession session = new LaunchSession();
                    session.setService(self);
                    session.setSessionType(LaunchSession.LaunchSessionType.Media);
                    Util.postSuccess(listener, new MediaPlayer.MediaLaunchObject(session, null));
                } catch (Exception e) {
                    Util.postError(listener, new ServiceCommandError(0, e.getMessage(), null));
                }
            }
        });
    }

    private static HttpConnection soap(ServiceDescription description, String controlUrl, String action, String args) throws Exception {
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + " xmlns:u=\"" + AV_TRANSPORT + "\"><InstanceID>0</InstanceID>" + args + "</u:" + action + "></s:Body></s:Envelope>";
        HttpConnection connection = HttpConnection.newInstance(new URI("http", null, description.getIpAddress(),
                description.getPort(), buildPath("/", controlUrl), null, null));
        connection.setMethod(HttpConnection.Method.POST);
        connection.setHeader("Content-Type", "text/xml; charset=\"utf-8\"");
        connection.setHeader("SOAPACTION", "\"" + AV_TRANSPORT + "#" + action + "\"");
        connection.setPayload(body);
        connection.execute();
        return connection;
    }

    private static String xmlEscape(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
