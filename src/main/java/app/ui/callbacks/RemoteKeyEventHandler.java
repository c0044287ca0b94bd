/*
 * Handles directional-pad touches on the remote screen; each call gets a touch action and a key
 * code. On release with a nonzero key code, it picks a brand-specific event name and passes the
 * key to the fragment. It also keeps the pressed look of the five pad views in step: one view is
 * pressed on touch-down, and all five are cleared on release or cancel. Nothing happens once the
 * fragment is detached or being removed, or while its binding or right pad view is missing.
 */
package app.ui.callbacks;

import android.view.View;

import device.RemoteDevice;
import com.dalvevan.universal.remote.databinding.FragmentRemoteBinding;
import com.dalvevan.universal.remote.ui.RemoteFragment;

/**
 * Every path returns Unit, so callers get nothing back from the result.
 */
public final class RemoteKeyEventHandler implements kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit> {
    public final RemoteFragment fragment;

    public RemoteKeyEventHandler(RemoteFragment remoteFragment) {
        this.fragment = remoteFragment;
    }

    // First argument is the touch action (0 down, 1 up, 3 cancel), second the key code.
    @Override
    public final kotlin.Unit invoke(Integer num, Integer num2) {
        int intValue = num;
        int intValue2 = num2;
        RemoteFragment fragment = this.fragment;
        // Stops touches that arrive after the fragment has left its host from reaching the key
        // sender or the views.
        if (!fragment.isDetached() && !fragment.isRemoving()) {
            FragmentRemoteBinding binding = fragment.getBinding();
            // The right pad view is used to test that the pad layout is bound. Without it, the
            // whole event is ignored, including the press state.
            if ((binding != null ? binding.remoteDpadRight : null) != null) {
                // A key is sent only on release (action 1), never on down or cancel, and code 0
                // counts as no key. For example, action 1 with code 19 sends 19, while action 0
                // with code 19 only presses the up view.
                if (intValue2 != 0 && intValue == 1) {
                    RemoteDevice remoteDevice = fragment.remoteDevice;
                    // Stays empty when no device is set or its brand ordinal has no name.
                    // sendKeyEvent is still called with the empty name.
                    String eventName = "";
                    if (remoteDevice != null) {
                        // Names follow the brand enum's ordinal order, so reordering the enum
                        // changes the event. Ordinals 1, 7 and 13 share one name, and so do 3 and
                        // 8.
                        switch (remoteDevice.getBrand().ordinal()) {
                            case 0:
                                eventName = "roku_click_remote_button";
                                break;
                            case 1:
                            case 7:
                            case 13:
                                eventName = "samsung_click_remote_button";
                                break;
                            case 2:
                                eventName = "fire_click_remote_button";
                                break;
                            case 3:
                            case 8:
                                eventName = "lg_click_remote_directional_button";
                                break;
                            case 6:
                                eventName = "apple_click_remote_button";
                                break;
                            case 9:
                                eventName = "vizio_click_remote_directional_button";
                                break;
                            case 10:
                                eventName = "sony_click_remote_directional_button";
                                break;
                            case 11:
                                eventName = "gogle_click_remote_button";
                                break;
                            case 14:
                                eventName = "hisense_click_remote_button";
                                break;
                            default:
                                break;
                        }
                    }
                    fragment.sendKeyEvent(intValue2, eventName, false);
                }
                // Press state is handled apart from sending. A release therefore both sends the
                // key above and clears the views below.
                if (intValue != 0) {
                    // Release and cancel clear all five views, not only the one that was pressed,
                    // so no view stays pressed whichever key began the touch.
                    if (intValue == 1 || intValue == 3) {
                        // The binding is fetched and null-checked again for each view, so a
                        // missing binding or view only skips that one view.
                        FragmentRemoteBinding fragmentRemoteBinding = fragment.getBinding();
                        if (fragmentRemoteBinding != null) {
                            View remoteDpadRight = fragmentRemoteBinding.remoteDpadRight;
                            if (remoteDpadRight != null) {
                                remoteDpadRight.setPressed(false);
                            }
                        }
                        FragmentRemoteBinding fragmentRemoteBinding2 = fragment.getBinding();
                        if (fragmentRemoteBinding2 != null) {
                            View remoteDpadUp = fragmentRemoteBinding2.remoteDpadUp;
                            if (remoteDpadUp != null) {
                                remoteDpadUp.setPressed(false);
                            }
                        }
                        FragmentRemoteBinding fragmentRemoteBinding3 = fragment.getBinding();
                        if (fragmentRemoteBinding3 != null) {
                            View remoteDpadOk = fragmentRemoteBinding3.remoteDpadOk;
                            if (remoteDpadOk != null) {
                                remoteDpadOk.setPressed(false);
                            }
                        }
                        FragmentRemoteBinding fragmentRemoteBinding4 = fragment.getBinding();
                        if (fragmentRemoteBinding4 != null) {
                            View remoteDpadLeft = fragmentRemoteBinding4.remoteDpadLeft;
                            if (remoteDpadLeft != null) {
                                remoteDpadLeft.setPressed(false);
                            }
                        }
                        FragmentRemoteBinding fragmentRemoteBinding5 = fragment.getBinding();
                        if (fragmentRemoteBinding5 != null) {
                            View remoteDpadDown = fragmentRemoteBinding5.remoteDpadDown;
                            if (remoteDpadDown != null) {
                                remoteDpadDown.setPressed(false);
                            }
                        }
                    }
                } else if (intValue2 != 66) {
                    switch (intValue2) {
                        case 19: {
                            FragmentRemoteBinding fragmentRemoteBinding = fragment.getBinding();
                            if (fragmentRemoteBinding != null) {
                                View remoteDpadUp = fragmentRemoteBinding.remoteDpadUp;
                                if (remoteDpadUp != null) {
                                    remoteDpadUp.setPressed(true);
                                }
                            }
                            break;
                        }
                        case 20: {
                            FragmentRemoteBinding fragmentRemoteBinding = fragment.getBinding();
                            if (fragmentRemoteBinding != null) {
                                View remoteDpadDown = fragmentRemoteBinding.remoteDpadDown;
                                if (remoteDpadDown != null) {
                                    remoteDpadDown.setPressed(true);
                                }
                            }
                            break;
                        }
                        case 21: {
                            FragmentRemoteBinding fragmentRemoteBinding = fragment.getBinding();
                            if (fragmentRemoteBinding != null) {
                                View remoteDpadLeft = fragmentRemoteBinding.remoteDpadLeft;
                                if (remoteDpadLeft != null) {
                                    remoteDpadLeft.setPressed(true);
                                }
                            }
                            break;
                        }
                        case 22: {
                            FragmentRemoteBinding fragmentRemoteBinding = fragment.getBinding();
                            if (fragmentRemoteBinding != null) {
                                View remoteDpadRight = fragmentRemoteBinding.remoteDpadRight;
                                if (remoteDpadRight != null) {
                                    remoteDpadRight.setPressed(true);
                                }
                            }
                            break;
                        }
                        // Any other code on touch-down presses no view, though its release is
                        // still sent.
                        default:
                            break;
                    }
                } else {
                    // The OK view is only pressed here. Like the arrows, its key is sent only on
                    // release.
                    FragmentRemoteBinding fragmentRemoteBinding = fragment.getBinding();
                    if (fragmentRemoteBinding != null) {
                        View remoteDpadOk = fragmentRemoteBinding.remoteDpadOk;
                        if (remoteDpadOk != null) {
                            remoteDpadOk.setPressed(true);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
