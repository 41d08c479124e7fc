/*
 * Tells EventBus which handler methods each screen class in this app subscribes with, so
 * registration can look them up instead of scanning every class by reflection. A static
 * initializer fills one class-keyed map, registering each subscriber class once through putIndex.
 * EventBus then asks getSubscriberInfo for each class passed to register. Each entry gives a
 * handler method's name, its event type, the thread it runs on and, for some, whether it is
 * sticky. The index has to be added to the EventBus builder before that bus is used for
 * registration, or these entries are never consulted.
 */
package pl.evdedex.mojedziecko;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import pl.evdedex.mojedziecko.event.AdviceSearchEvent;
import pl.evdedex.mojedziecko.event.AlbumShareEvent;
import pl.evdedex.mojedziecko.event.AlbumsCountEvent;
import pl.evdedex.mojedziecko.event.AlbumsLoadedEvent;
import pl.evdedex.mojedziecko.event.BitmapProcessedEvent;
import pl.evdedex.mojedziecko.event.CheckBoxCheckedEvent;
import pl.evdedex.mojedziecko.event.ChildInfoEditDataEvent;
import pl.evdedex.mojedziecko.event.ChildInfoProcessedEvent;
import pl.evdedex.mojedziecko.event.ChildInfoSubmittedEvent;
import pl.evdedex.mojedziecko.event.DeletePhotoRequestEvent;
import pl.evdedex.mojedziecko.event.ExternalStoragePermissionEvent;
import pl.evdedex.mojedziecko.event.FacebookAlbumCreatedEvent;
import pl.evdedex.mojedziecko.event.FacebookLoginEvent;
import pl.evdedex.mojedziecko.event.FacebookLoginRequestEvent;
import pl.evdedex.mojedziecko.event.ImageCroppedEvent;
import pl.evdedex.mojedziecko.event.KeyboardEvent;
import pl.evdedex.mojedziecko.event.MeasurementClickedEvent;
import pl.evdedex.mojedziecko.event.MeasurementProcessedEvent;
import pl.evdedex.mojedziecko.event.MeasurementRemovedEvent;
import pl.evdedex.mojedziecko.event.MeasurementSubmittedEvent;
import pl.evdedex.mojedziecko.event.MomentShareEvent;
import pl.evdedex.mojedziecko.event.MomentsByAlbumLoadedEvent;
import pl.evdedex.mojedziecko.event.MomentsCountEvent;
import pl.evdedex.mojedziecko.event.MomentsLoadedEvent;
import pl.evdedex.mojedziecko.event.MoreButtonClickedEvent;
import pl.evdedex.mojedziecko.event.MoreButtonClickedPurchaseEvent;
import pl.evdedex.mojedziecko.event.MoreButtonClickedVaccinationEvent;
import pl.evdedex.mojedziecko.event.MoreButtonDailyScheduleClickedEvent;
import pl.evdedex.mojedziecko.event.NativeAdvertClickedEvent;
import pl.evdedex.mojedziecko.event.NewMomentSelectedPhotoEvent;
import pl.evdedex.mojedziecko.event.OnVaccinationAddedEvent;
import pl.evdedex.mojedziecko.event.OrganizerDailyScheduleEmptyDayClicked;
import pl.evdedex.mojedziecko.event.OrganizerEmptyDayClicked;
import pl.evdedex.mojedziecko.event.OverlayClosedEvent;
import pl.evdedex.mojedziecko.event.PartnerAdLoadedEvent;
import pl.evdedex.mojedziecko.event.PartnerAdReloadedEvent;
import pl.evdedex.mojedziecko.event.PartnerAddFailedToLoadEvent;
import pl.evdedex.mojedziecko.event.ReloadAllDailyScheduleEvents;
import pl.evdedex.mojedziecko.event.ReloadAllEvents;
import pl.evdedex.mojedziecko.event.ReloadCategoryEvents;
import pl.evdedex.mojedziecko.event.ReloadDailyScheduleEventNotification;
import pl.evdedex.mojedziecko.event.ReloadDailyScheduleEvents;
import pl.evdedex.mojedziecko.event.ReloadEventDetails;
import pl.evdedex.mojedziecko.event.ReloadEvents;
import pl.evdedex.mojedziecko.event.ReloadPurchaseEvents;
import pl.evdedex.mojedziecko.event.ReloadPurchaseNumber;
import pl.evdedex.mojedziecko.event.ReloadVaccinationNumber;
import pl.evdedex.mojedziecko.event.RemoveAdvertEvent;
import pl.evdedex.mojedziecko.event.RemoveDailyScheduleAdvertEvent;
import pl.evdedex.mojedziecko.event.RemoveDailySchedulePartnerAdvertEvent;
import pl.evdedex.mojedziecko.event.RemovePartnerAdvertEvent;
import pl.evdedex.mojedziecko.event.RequestUserCredentialsEvent;
import pl.evdedex.mojedziecko.event.ScrollToCurrentDayEvent;
import pl.evdedex.mojedziecko.event.SectionClickedEvent;
import pl.evdedex.mojedziecko.event.SwipePagerToLeftEvent;
import pl.evdedex.mojedziecko.event.SwipePagerToRightEvent;
import pl.evdedex.mojedziecko.fragment.AlbumsFragment;
import pl.evdedex.mojedziecko.fragment.CentileFragment;
import pl.evdedex.mojedziecko.fragment.ChildInfoFragment;
import pl.evdedex.mojedziecko.fragment.ContentListFragment;
import pl.evdedex.mojedziecko.fragment.MomentsFragment;
import pl.evdedex.mojedziecko.fragment.NewMomentChoosePhotoFragment;
import pl.evdedex.mojedziecko.fragment.NewMomentCreateFragment;
import pl.evdedex.mojedziecko.fragment.OrganizerCategoriesFragment;
import pl.evdedex.mojedziecko.fragment.OrganizerDailyScheduleFragment;
import pl.evdedex.mojedziecko.fragment.SingleAlbumFragment;

/**
 * Implements EventBus's SubscriberInfoIndex, whose single lookup method EventBus calls with a
 * subscriber's class during register. A null answer tells EventBus this index knows nothing about
 * that class.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class object, so a subclass gets no entry through its parent's
     * key. Written only inside the static initializer and read afterwards, with no removal
     * anywhere in the class.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Created before any putIndex call, because putIndex writes straight into this field and
        // would fail on a null map.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each SimpleSubscriberInfo takes the subscriber class, a flag (true here and in every
        // entry) that lets EventBus also consult superclass info, and the handler list. A
        // three-argument SubscriberMethodInfo means priority 0 and not sticky. ReloadEvents is
        // also listed for OrganizerDailyScheduleFragment and OrganizerCategoryEventsActivity, so
        // one post reaches every registered instance of all three.
        putIndex(new SimpleSubscriberInfo(OrganizerCategoriesFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEvents.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ReloadVaccinationNumber.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ReloadPurchaseNumber.class, ThreadMode.MAIN),
        }));

        // BitmapProcessedEvent and DeletePhotoRequestEvent are also listed for EditMomentActivity;
        // if both activities are registered at once, both handlers run for the same event.
        putIndex(new SimpleSubscriberInfo(NewMomentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BitmapProcessedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SwipePagerToLeftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SwipePagerToRightEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DeletePhotoRequestEvent.class, ThreadMode.MAIN),
        }));

        // The five-argument form adds priority 0 and sticky true: when this activity registers,
        // EventBus at once delivers the last sticky event of each listed type still held by the
        // bus. Sticky events are kept until removed, so an old one can reach a later screen.
        putIndex(new SimpleSubscriberInfo(OrganizerVaccinationEventsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MoreButtonClickedVaccinationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", OnVaccinationAddedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // EventBus finds each handler by its exact name and event parameter type. Here
        // ImageCroppedEvent goes to "onEventMAIN" while the other two go to "onEventMainThread".
        // Renaming a handler or changing its parameter without editing the matching string here
        // makes register fail for this class.
        putIndex(new SimpleSubscriberInfo(ChildInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ChildInfoSubmittedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMAIN", ImageCroppedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChildInfoEditDataEvent.class, ThreadMode.MAIN),
        }));

        // FacebookLoginEvent and FacebookLoginRequestEvent are also listed for AlbumsFragment,
        // MomentActivity and MomentsFragment, so one post runs the handler of every one of these
        // that is registered at that moment.
        putIndex(new SimpleSubscriberInfo(SingleAlbumFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MomentsByAlbumLoadedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FacebookLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FacebookLoginRequestEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", MomentShareEvent.class, ThreadMode.MAIN),
        }));

        // ReloadEventDetails is sticky for this and each of the other Organizer detail activities
        // that list it. A single sticky post is replayed to whichever of them registers later, not
        // only to the one on screen when it was posted.
        putIndex(new SimpleSubscriberInfo(OrganizerDrinkActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEventDetails.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OrganizerBottleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEventDetails.class, ThreadMode.MAIN, 0, true),
        }));

        // ReloadAllEvents is sticky here and in OrganizerCategoryEventsActivity, so either
        // activity gets the last such event when it registers, even if it was posted while that
        // activity was absent.
        putIndex(new SimpleSubscriberInfo(OrganizerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadAllEvents.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OrganizerMedicineActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEventDetails.class, ThreadMode.MAIN, 0, true),
        }));

        // Both handlers of this fragment are named "onEventMAIN"; they differ only by parameter
        // type, which is how EventBus tells them apart.
        putIndex(new SimpleSubscriberInfo(ContentListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMAIN", SectionClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMAIN", NativeAdvertClickedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OrganizerMilkRecoveryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEventDetails.class, ThreadMode.MAIN, 0, true),
        }));

        // Holds seven handlers, the most for a fragment here. None is sticky, so any of these
        // events posted while the fragment is unregistered is simply not delivered to it and is
        // not replayed later.
        putIndex(new SimpleSubscriberInfo(AlbumsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PartnerAdLoadedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PartnerAdReloadedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AlbumShareEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AlbumsLoadedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FacebookLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FacebookAlbumCreatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FacebookLoginRequestEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(StartActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", OverlayClosedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChildInfoProcessedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OrganizerMedicalVisitActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEventDetails.class, ThreadMode.MAIN, 0, true),
        }));

        // ExternalStoragePermissionEvent is also listed for NewMomentChoosePhotoFragment, so a
        // single post reaches both fragments if both are registered.
        putIndex(new SimpleSubscriberInfo(NewMomentCreateFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", NewMomentSelectedPhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ExternalStoragePermissionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", KeyboardEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers are sticky, so a MoreButtonClickedPurchaseEvent posted as sticky before
        // this activity registers is still delivered to it on registration.
        putIndex(new SimpleSubscriberInfo(OrganizerPurchaseEventsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MoreButtonClickedPurchaseEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ReloadPurchaseEvents.class, ThreadMode.MAIN, 0, true),
        }));

        // Every handler here is sticky except ScrollToCurrentDayEvent. A scroll request posted
        // before the fragment registers is dropped, while for example the last sticky
        // ReloadDailyScheduleEvents is delivered as soon as register runs.
        putIndex(new SimpleSubscriberInfo(OrganizerDailyScheduleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadDailyScheduleEventNotification.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ScrollToCurrentDayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ReloadAllDailyScheduleEvents.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ReloadEvents.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ReloadDailyScheduleEvents.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", MoreButtonDailyScheduleClickedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", OrganizerDailyScheduleEmptyDayClicked.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", CheckBoxCheckedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", RemoveDailySchedulePartnerAdvertEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", RemoveDailyScheduleAdvertEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OrganizerSleepActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEventDetails.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(NewMomentChoosePhotoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ExternalStoragePermissionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OrganizerFoodActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEventDetails.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MomentsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MomentsCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AlbumsCountEvent.class, ThreadMode.MAIN),
        }));

        // Two entries use ThreadMode.POSTING, so those handlers run synchronously on the posting
        // thread rather than the main thread. CheckBoxCheckedEvent also appears in
        // OrganizerDailyScheduleFragment with MAIN. One post from a background thread therefore
        // runs this activity's handler on that thread and the fragment's handler on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(OrganizerCategoryEventsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadAllEvents.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ReloadEvents.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ReloadCategoryEvents.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onEventMainThread", RemovePartnerAdvertEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", RemoveAdvertEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", CheckBoxCheckedEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onEventMainThread", MoreButtonClickedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", OrganizerEmptyDayClicked.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OrganizerBreastFeedingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEventDetails.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(EditMomentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BitmapProcessedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DeletePhotoRequestEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OrganizerTemperatureActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEventDetails.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OrganizerNappyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ReloadEventDetails.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MomentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", FacebookLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FacebookLoginRequestEvent.class, ThreadMode.MAIN),
        }));

        // All three measurement events go to methods named "onEventMAIN" on the main thread, and
        // none is sticky.
        putIndex(new SimpleSubscriberInfo(CentileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMAIN", MeasurementClickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMAIN", MeasurementProcessedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMAIN", MeasurementRemovedEvent.class, ThreadMode.MAIN),
        }));

        // Uses the "onEventMAIN" name for all five handlers, unlike SingleAlbumFragment, which
        // handles three of the same event types under "onEventMainThread". Each class must declare
        // the name listed for it.
        putIndex(new SimpleSubscriberInfo(MomentsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMAIN", PartnerAddFailedToLoadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMAIN", MomentsLoadedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMAIN", FacebookLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMAIN", FacebookLoginRequestEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMAIN", MomentShareEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SettingsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RequestUserCredentialsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MeasurementActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MeasurementSubmittedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AdviceSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AdviceSearchEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Puts one entry into the map keyed by the class the info describes. A second call for the
     * same class would replace the first entry, not merge its handler lists.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus during register, for the subscriber's class and, because every entry
     * allows it, for its superclasses.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A plain map lookup, so only classes registered in the static block above are found.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // A class with no entry yields null, and EventBus then finds that class's handlers by
        // reflection instead. Such handlers must still carry the usual @Subscribe annotation to be
        // found.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
