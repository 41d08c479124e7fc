/*
 * Carries a login outcome as a success flag plus a FragmentType. Both are fixed at construction
 * and read only through getters.
 */
package pl.evdedex.mojedziecko.event;

import pl.evdedex.mojedziecko.model.FragmentType;

public class FacebookLoginEvent {

    private boolean successFull;
    private FragmentType fragmentType;

    public FacebookLoginEvent(boolean successFull, FragmentType fragmentType) {
        this.successFull = successFull;
        this.fragmentType = fragmentType;
    }

    public boolean isSuccessFull() {
        return successFull;
    }

    public FragmentType getFragmentType() {
        return fragmentType;
    }
}
