// Stands in for the native sender of libfiretv_lib (no source here): it opens the Fire TV receiver's video and audio
// TCP ports and writes each packet framed as [kind 1 byte: 'V' or 'A'][flags 1 byte: key 1, config 2][timestamp
// 8 bytes][size 4 bytes][bytes]. A write that fails is reported to the failure callback; packets with no connection are dropped. Under Robolectric a shadow
// binds PacketSender's native methods to it; on a device the real library is loaded instead.
package com.dalvevan.universal.remote.firetv.session;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

public final class PacketSenderJni {
    /** Told when a packet could not be sent: video or audio, its timestamp and why. */
    public interface Failure {
        void failed(boolean video, long timestamp, String message);
    }

    private final Failure failure;
    private Socket video, audio;
    private DataOutputStream videoOut, audioOut;

    public PacketSenderJni(Failure failure) {
        this.failure = failure;
    }

    /** Connects to the video port and, where the audio is sent, to the audio port; false when either fails. */
    public synchronized boolean connect(String ip, int videoPort, int audioPort, boolean withAudio) {
        try {
            video = open(ip, videoPort);
            videoOut = new DataOutputStream(video.getOutputStream());
            if (withAudio) {
                audio = open(ip, audioPort);
                audioOut = new DataOutputStream(audio.getOutputStream());
            }
            return true;
        } catch (IOException e) {
            disconnect();
            return false;
        }
    }

    private static Socket open(String ip, int port) throws IOException {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(ip, port), 3000);
        socket.setTcpNoDelay(true);
        return socket;
    }

    public synchronized void disconnect() {
        for (Socket socket : new Socket[] {video, audio}) {
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
            }
        }
        video = audio = null;
        videoOut = audioOut = null;
    }

    public void sendVideo(ByteBuffer buffer, int size, long timestamp, boolean keyFrame, boolean configFrame) {
        send(true, buffer, size, timestamp, (keyFrame ? 1 : 0) | (configFrame ? 2 : 0));
    }

    public void sendAudio(ByteBuffer buffer, int size, long timestamp) {
        send(false, buffer, size, timestamp, 0);
    }

    private void send(boolean isVideo, ByteBuffer buffer, int size, long timestamp, int flags) {
        byte[] bytes = new byte[size];
        ((ByteBuffer) buffer.duplicate().position(0)).get(bytes, 0, size);
        String error = null;
        synchronized (this) {
            DataOutputStream out = isVideo ? videoOut : audioOut;
            if (out != null) {
                try {
                    out.writeByte(isVideo ? 'V' : 'A');
                    out.writeByte(flags);
                    out.writeLong(timestamp);
                    out.writeInt(size);
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    error = String.valueOf(e.getMessage());
                }
            }
        }
        if (error != null) failure.failed(isVideo, timestamp, error);
    }
}
