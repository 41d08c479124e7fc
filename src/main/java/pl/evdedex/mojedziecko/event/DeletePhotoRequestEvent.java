/*
 * Marker event with no data; only its type carries meaning.
 */
package pl.evdedex.mojedziecko.event;

public class DeletePhotoRequestEvent
{
    public DeletePhotoRequestEvent()
    {
    }
}
