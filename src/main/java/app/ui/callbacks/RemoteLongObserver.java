package app.ui.callbacks;

import com.dalvevan.universal.remote.ui.FragmentMyRemote;

/**
 * Listens for Long values but ignores the value. Every emission reloads the remote list and then
 * redraws the views.
 */
public final class RemoteLongObserver implements androidx.lifecycle.OooOo0o_2 {
    public final FragmentMyRemote remote;

    public RemoteLongObserver(FragmentMyRemote fragmentMyRemote) {
        this.remote = fragmentMyRemote;
    }

    @Override
    public final void OooO0O0(Object o) {
        ((Long) o).longValue();
        FragmentMyRemote fragmentMyRemote = this.remote;
        fragmentMyRemote.refreshRemotes();
        fragmentMyRemote.updateViews();
    }
}
