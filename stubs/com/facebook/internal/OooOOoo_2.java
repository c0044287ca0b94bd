// Stands in for an obfuscated Facebook SDK runnable that R8 merged with app code: kind 2 closes the Fire TV mirror's packet sender.
package com.facebook.internal;

import com.dalvevan.universal.remote.firetv.session.PacketSender;

import firetv.mirror.FireTvMirrorManager;

public final class OooOOoo_2 implements Runnable {
    public final int kind;

    public OooOOoo_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            PacketSender sender = FireTvMirrorManager.packetSender;
            if (sender != null) {
                sender.disconnect();
                sender.removeSendCallback(FireTvMirrorManager.sendFailureListener);
                FireTvMirrorManager.packetSender = null;
            }
        }
    }
}
