/*
 * A LiveData observer. On each new Long value it calls refreshList(false) and then
 * updateRightImage on the fragment, in that order; the value is unboxed but not otherwise used.
 */
package app.ui.callbacks;

import com.dalvevan.universal.remote.ui.FragmentMyRemote;

public final class RemoteLongObserver implements androidx.lifecycle.Observer<Long> {
    public final FragmentMyRemote remote;

    public RemoteLongObserver(FragmentMyRemote fragmentMyRemote) {
        this.remote = fragmentMyRemote;
    }

    @Override
    public final void onChanged(Long o) {
        o.longValue();
        FragmentMyRemote fragmentMyRemote = this.remote;
        fragmentMyRemote.refreshList(false);
        fragmentMyRemote.updateRightImage();
    }
}
