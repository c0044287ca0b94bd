// Stands in for an obfuscated Facebook SDK runnable that R8 merged with app code: kind 2 closes the Fire TV mirror's packet sender; built from the Remote tab, it refreshes the tab's ad card.
package com.facebook.internal;

import com.dalvevan.universal.remote.firetv.session.PacketSender;

import com.dalvevan.universal.remote.ui.RemoteFragment;

import firetv.mirror.FireTvMirrorManager;

public final class OooOOoo_2 implements Runnable {
    public final int kind;
    public final RemoteFragment fragment;

    public OooOOoo_2(int kind) {
        this.kind = kind;
        this.fragment = null;
    }

    /** The air mouse's task: a second after a free user's press on the drag pad, the tab's ad card is shown again if it has an ad. */
    public OooOOoo_2(RemoteFragment fragment) {
        this.kind = 0;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment != null) {
            fragment.updateNativeAdVisibility();
        } else if (kind == 2) {
            PacketSender sender = FireTvMirrorManager.packetSender;
            if (sender != null) {
                sender.disconnect();
                sender.removeSendCallback(FireTvMirrorManager.sendFailureListener);
                FireTvMirrorManager.packetSender = null;
            }
        }
    }
}
