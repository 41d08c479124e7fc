/*
 * Checks the moments and albums the database data source returns: a fresh database holds one
 * built-in moment, moments list newest first, albums list by name, and updates and deletes move
 * moments between albums. Data goes in through MomentsTestSupport helpers and is read back through
 * DatabaseDataSource, so each assertion sees the rows left by the steps before it.
 */
package pl.evdedex.mojedziecko.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pl.evdedex.mojedziecko.MomentsTestSupport;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.Screens;
import pl.evdedex.mojedziecko.model.Album;
import pl.evdedex.mojedziecko.model.AlbumType;
import pl.evdedex.mojedziecko.model.Moment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseDataSourceTest {

    /**
     * Maps moments to their descriptions, keeping their order, so lists compare as plain strings.
     */
    private static List<String> descriptions(List<Moment> moments) {
        List<String> descriptions = new ArrayList<>();
        for (Moment moment : moments) {
            descriptions.add(moment.getDescription());
        }
        return descriptions;
    }

    @Test
    public void aNewDatabaseHoldsTheBuiltInMomentOnly() {
        // A birth date two months and one day back gives the built-in moment month id 2.
        Screens.settings().setChildBirthDate(new DateTime().minusMonths(2).minusDays(1));
        DatabaseDataSource data = MomentsTestSupport.data();
        assertEquals(1, data.countMoments());
        assertEquals(0, data.countAlbums());
        Moment builtIn = data.getAllMoments().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.default_moment_description), builtIn.getDescription());
        assertEquals(2, builtIn.getMonthId());
        // Album id 0 means the moment is in no album, as the deleteAlbum step below also shows.
        assertEquals(0, builtIn.getAlbumId());
    }

    @Test
    public void momentsNewestFirstByAlbumAndAlbumsByName() {
        MomentsTestSupport.userWithChild();
        DatabaseDataSource data = MomentsTestSupport.data();
        Album zoo = MomentsTestSupport.album("zoo", AlbumType.values()[1]);
        Album first = MomentsTestSupport.album("Album", AlbumType.values()[0]);
        // An album may be created with a null type; it still counts and sorts by name.
        MomentsTestSupport.album("bajki", null);
        Moment march = MomentsTestSupport.moment("marzec", new DateTime(2025, 3, 1, 12, 0), zoo.getId(), null);
        MomentsTestSupport.moment("maj", new DateTime(2025, 5, 1, 12, 0), first.getId(), "/x/maj.jpg");
        // This moment has the same date as the May moment but is inserted later, and it lists
        // first, so on equal dates the later insert comes first.
        Moment sameDay = MomentsTestSupport.moment("maj później", new DateTime(2025, 5, 1, 12, 0), zoo.getId(), null);

        assertEquals(3, data.countMoments());
        assertEquals(3, data.countAlbums());
        assertEquals(List.of("maj później", "maj", "marzec"), descriptions(data.getAllMoments()));
        assertEquals(List.of("maj później", "marzec"), descriptions(data.getMomentsByAlbum(zoo.getId())));
        assertEquals("/x/maj.jpg", data.getMomentsByAlbum(first.getId()).get(0).getPathToMiniatureImage());
        assertEquals(3, data.getMomentsByAlbum(first.getId()).get(0).getMonthId());
        List<String> names = new ArrayList<>();
        for (Album album : data.getAllAlbumsSortByName()) {
            names.add(album.getAlbumName());
        }
        assertEquals(List.of("Album", "bajki", "zoo"), names);
        assertEquals(AlbumType.values()[1], data.getAlbumById(zoo.getId()).getType());
        // An unknown album id gives null.
        assertNull(data.getAlbumById(999));

        march.setAlbumId(first.getId());
        march.setDescription("marzec, wiosna");
        // The second argument is zoo, the album the moment was in before; afterwards the moment
        // lists under first, and as it is dated March it comes after the May one.
        data.updateMoment(march, zoo.getId());
        assertEquals(List.of("maj", "marzec, wiosna"), descriptions(data.getMomentsByAlbum(first.getId())));

        // Deleting an album keeps its moments, without an album.
        data.deleteAlbum(first.getId());
        assertEquals(2, data.countAlbums());
        assertEquals(List.of("maj", "marzec, wiosna"), descriptions(data.getMomentsByAlbum(0)));
        // Deleting sameDay leaves zoo empty, as march moved out with the update.
        data.deleteMoment(sameDay);
        assertEquals(2, data.countMoments());
        assertEquals(0, data.getMomentsByAlbum(zoo.getId()).size());
    }
}
