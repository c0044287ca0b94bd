/*
 * Wraps an android.media.MediaPlayer and relays its events to the listener fields inherited from
 * MediaPlayerBase. The constructor creates the player and, below API 28, tries to give it a
 * subtitle controller through reflection. It then sets the audio stream type, and only after that
 * builds a PlayerListener and registers it for all seven platform callbacks. That listener reads
 * the fields when each event arrives, so callers may set or clear them at any time after
 * construction. seekTo and setDataSource adapt caller arguments to the API level and to path
 * forms, and releaseSurface frees the held Surface.
 */
package app.media.player;

import app.core.AppContextProvider;
import app.platform.AudioMediaCompat;
import app.platform.CastServiceCompat;
import app.platform.ReceiverRegistrar;
import app.platform.SystemServiceCompat;
import video.source.CacheMediaDataSource;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class MediaPlayerImpl extends MediaPlayerBase {

    /**
     * The single PlayerListener registered on target for every platform event.
     */
    public final PlayerListener listener;

    public final MediaPlayer target;

    public CacheMediaDataSource renderer;

    /**
     * Released and cleared by releaseSurface, which finalize also calls.
     */
    public Surface surface;

    /**
     * Guards creation of target in the constructor.
     */
    public final Object lock;

    public volatile boolean released2 = false;

    public MediaPlayerImpl() {
        lock = new Object();
        synchronized (this.lock) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            this.target = mediaPlayer;
        }
        // Older platforms: give the player a subtitle controller that owns a handler
        if (Build.VERSION.SDK_INT < 28) {
            try {
                Class timeProviderClass = Class.forName("android.media.MediaTimeProvider");
                Class controllerClass = Class.forName("android.media.SubtitleController");
                Class[] parameterTypes = new Class[3];
                parameterTypes[0] = Context.class;
                parameterTypes[1] = timeProviderClass;
                parameterTypes[2] = Class.forName("android.media.SubtitleController$Listener");
                Constructor constructor = controllerClass.getConstructor(parameterTypes);
                Class anchorClass = Class.forName("android.media.SubtitleController$Anchor");
                // The controller is built with the application context, and with null for both the
                // time provider and the listener.
                Object controller = constructor.newInstance(new Object[]{AppContextProvider.context, null, null});
                Field handlerField = controllerClass.getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                try {
                    // new Handler() binds to the calling thread's Looper; on a thread without one
                    // it throws, and the catch below still restores the field's accessibility.
                    handlerField.set(controller, new Handler());
                    handlerField.setAccessible(false);
                    // setSubtitleAnchor is looked up on the player's runtime class and called with
                    // the new controller and a null anchor.
                    this.target.getClass().getMethod("setSubtitleAnchor", new Class[]{controllerClass, anchorClass}).invoke(this.target, new Object[]{controller, null});
                } catch (Throwable handlerError) {
                    handlerField.setAccessible(false);
                }
            }
            catch (Throwable reflectionError) {}
        }
        // A failure to set the stream type is ignored so the constructor still reaches listener
        // setup.
        try {
            this.target.setAudioStreamType(3);
        } catch (Throwable streamTypeError) {
        }
        // The listener must exist before attachListeners runs, because attachListeners reads both
        // target and listener.
        this.listener = new PlayerListener(this);
        attachListeners();
    }

    /**
     * Registers the one PlayerListener for all seven platform events, replacing any listener set
     * directly on target.
     */
    public final void attachListeners() {
        MediaPlayer mediaPlayer = this.target;
        PlayerListener playerListener = this.listener;
        mediaPlayer.setOnPreparedListener(playerListener);
        mediaPlayer.setOnBufferingUpdateListener(playerListener);
        mediaPlayer.setOnCompletionListener(playerListener);
        mediaPlayer.setOnSeekCompleteListener(playerListener);
        mediaPlayer.setOnVideoSizeChangedListener(playerListener);
        mediaPlayer.setOnErrorListener(playerListener);
        mediaPlayer.setOnInfoListener(playerListener);
    }

    /**
     * Releases and nulls the surface; later calls find null and do nothing, and any error from
     * release is ignored.
     */
    public final void releaseSurface() {
        try {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        } catch (Throwable releaseError) {
        }
    }

    /**
     * Below API 26 the mode is ignored and a plain seek is done. From API 26, modes 3, 2, 1 and 0
     * each go to their own helper, and any other value does a plain seek; for example, mode 5 on
     * API 30 calls target.seekTo. In every branch the long position is narrowed to int, so only
     * values within int range pass through unchanged.
     */
    public final void seekTo(long position, int mode) throws Throwable {
        if (Build.VERSION.SDK_INT < 26) {
            this.target.seekTo((int)position);
            return;
        }
        switch (mode) {
            default:
                this.target.seekTo((int)position);
                return;
            case 3:
                SystemServiceCompat.seekPlayerExact(this.target, (int)position);
                return;
            case 2:
                AudioMediaCompat.seekPlayerClosestSync(this.target, (int)position);
                return;
            case 1:
                ReceiverRegistrar.seekPlayerNextSync(this.target, (int)position);
                return;
            case 0:
                CastServiceCompat.seekPlayerPrevSync(this.target, (int)position);
                return;
        }
    }

    public final void setDataSource(String path) throws Throwable {
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme.equalsIgnoreCase("file")) {
                this.target.setDataSource(uri.getPath());
            } else {
                this.target.setDataSource(path);
            }
        } else {
            this.target.setDataSource(path);
        }
    }

    /**
     * Finalization releases only the surface; target is not released here.
     */
    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        releaseSurface();
    }

    /**
     * Holds its owner only weakly, so being registered on target does not by itself keep the
     * wrapper reachable. Every callback looks up the owner, forwards to the matching
     * MediaPlayerBase field as read at that moment, and catches any Throwable, so listener errors
     * never propagate back to the platform player.
     */
    public static final class PlayerListener implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
        public final WeakReference<MediaPlayerImpl> objectReference;

        public PlayerListener(MediaPlayerImpl owner) {
            this.objectReference = new WeakReference<>(owner);
        }

        @Override
        public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            try {
                Object impl = (MediaPlayerImpl)objectReference.get();
                if ((impl != null)
                        && (((MediaPlayerImpl) impl).onBufferingListener != null)) {
                    ((MediaPlayerImpl) impl).onBufferingListener.onBufferingUpdate((MediaPlayerImpl)impl, percent);
                }
            } catch (Throwable listenerError) {
            }
        }

        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            try {
                Object impl = (MediaPlayerImpl)objectReference.get();
                if ((impl != null)
                        && (((MediaPlayerImpl) impl).onCompletionListener != null)) {
                    ((MediaPlayerImpl) impl).onCompletionListener.onCompletion((MediaPlayerImpl)impl);
                }
            } catch (Throwable listenerError) {
            }
        }

        /**
         * Returns the listener's result, and false when the owner has been collected, no listener
         * is set, or the listener throws. The platform player treats false as unhandled and then
         * also calls onCompletion.
         */
        @Override
        public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            try {
                Object impl = (MediaPlayerImpl)this.objectReference.get();
                if (impl == null) {
                    return false;
                }
                boolean handled = false;
                try {
                    if (((MediaPlayerImpl) impl).onErrorListener != null) {
                        handled = ((MediaPlayerImpl) impl).onErrorListener.onError((MediaPlayerImpl)impl, what, extra);
                    }
                } catch (Throwable listenerError) {
                    handled = false;
                }
                return handled;
            } catch (Throwable lookupError) {}
            return false;
        }

        /**
         * Follows the same result rules as onError: false unless a set listener returns true.
         */
        @Override
        public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            try {
                Object impl = (MediaPlayerImpl)this.objectReference.get();
                if (impl == null) {
                    return false;
                }
                boolean handled = false;
                try {
                    if (((MediaPlayerImpl) impl).onInfoListener != null) {
                        handled = ((MediaPlayerImpl) impl).onInfoListener.onInfo((MediaPlayerImpl)impl, what, extra);
                    }
                } catch (Throwable listenerError) {
                    handled = false;
                }
                return handled;
            } catch (Throwable lookupError) {}
            return false;
        }

        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {
            try {
                Object impl = (MediaPlayerImpl)objectReference.get();
                if ((impl != null)
                        && (((MediaPlayerImpl) impl).onPreparedListener != null)) {
                    ((MediaPlayerImpl) impl).onPreparedListener.onPrepared((MediaPlayerImpl)impl);
                }
            } catch (Throwable listenerError) {
            }
        }

        @Override
        public final void onSeekComplete(MediaPlayer mediaPlayer) {
            try {
                Object impl = (MediaPlayerImpl)this.objectReference.get();
                if ((impl != null)
                        && (((MediaPlayerImpl) impl).onSeekCompleteListener != null)) {
                    ((MediaPlayerImpl) impl).onSeekCompleteListener.onSeekComplete((MediaPlayerImpl)impl);
                }
            } catch (Throwable listenerError) {}
        }

        /**
         * The platform reports only width and height, so 1 and 1 fill the two extra arguments.
         */
        @Override
        public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            try {
                Object impl = (MediaPlayerImpl)objectReference.get();
                if ((impl != null)
                        && (((MediaPlayerImpl) impl).onVideoSizeListener != null)) {
                    ((MediaPlayerImpl) impl).onVideoSizeListener.onVideoSizeChanged((MediaPlayerImpl)impl, width, height, 1, 1);
                }
            } catch (Throwable listenerError) {
            }
        }
    }
}
