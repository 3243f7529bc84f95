/*
 * Records that an ad became visible, on the store's thread. ItemStore.visibleAds counts sightings
 * per ad id, and the store keeps the start time of each new id and of the first visible ad; at
 * most 100 distinct ids are tracked.
 */
package app.bridge;

import com.google.android.gms.common.internal.Preconditions;

public final class AdVisibilityTask implements Runnable {
    public final ItemStore owner;
    public final String adId;
    public final long time;

    public AdVisibilityTask(ItemStore store, String adId, long time) {
        this.owner = store;
        this.adId = adId;
        this.time = time;
    }

    @Override
    public final void run() {
        ItemStore store = this.owner;
        String adId = this.adId;
        long time = this.time;
        store.checkThread();
        Preconditions.checkNotEmpty(adId);
        // An empty map means no ad is visible yet, so this time marks the start of the whole
        // visible period.
        if (store.visibleAds.isEmpty()) {
            store.firstTime = time;
        }
        Integer count = (Integer) store.visibleAds.get(adId);
        if (count != null) {
            store.visibleAds.put(adId, count.intValue() + 1);
        } else if (store.visibleAds.size() >= 100) {
            store.app.getLogger().warn.log("Too many ads visible");
        } else {
            store.visibleAds.put(adId, 1);
            store.startTimes.put(adId, time);
        }
    }
}
