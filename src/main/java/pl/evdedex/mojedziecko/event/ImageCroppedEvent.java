/*
 * Wraps a result code and a result Intent exactly as passed to the constructor, with getters only
 * and no checks on either value.
 */
package pl.evdedex.mojedziecko.event;

import android.content.Intent;

public class ImageCroppedEvent {
    private int resultCode;
    private Intent result;

    public ImageCroppedEvent(int resultCode, Intent result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    public Intent getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }
}
