/*
 * Carries an AdvertConfig together with an advert type string. Both are set once in the
 * constructor, and since there are no setters they stay as passed and are only read through
 * getters.
 */
package pl.evdedex.mojedziecko.event;

import pl.evdedex.mojedziecko.model.AdvertConfig;

public class AdvertDownloadCompleteEvent {

    private AdvertConfig advertConfig;
    private String advertType;

    public AdvertDownloadCompleteEvent(AdvertConfig advertConfig, String advertType) {
        this.advertConfig = advertConfig;
        this.advertType = advertType;
    }

    public AdvertConfig getAdvertConfig() {
        return advertConfig;
    }

    public String getAdvertType() {
        return advertType;
    }
}
