/*
 * Request listener that additionally receives reward events.
 */
package ads.listener;

import app.ads4.RewardEvent;

public interface AdLoadListener extends AdRequestListener {
    void setAdListener(RewardEvent rewardEvent);
}
