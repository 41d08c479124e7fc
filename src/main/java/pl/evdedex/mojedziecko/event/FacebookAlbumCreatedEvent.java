/*
 * Carries one Facebook id string, fixed at construction and exposed through a getter.
 */
package pl.evdedex.mojedziecko.event;

public class FacebookAlbumCreatedEvent {

    private String facebookId;

    public FacebookAlbumCreatedEvent(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getFacebookId() {
        return facebookId;
    }

}
