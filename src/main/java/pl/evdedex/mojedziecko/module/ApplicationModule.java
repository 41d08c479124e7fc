/*
 * Declares the application's Dagger 1 module: the classes the graph may inject, and @Provides
 * methods that build shared services, utilities, database helpers, REST clients and a
 * consent-preferences repository. Every provider except provideRealm is @Singleton, so it runs
 * once per graph and its result is reused; provideRealm runs on every injection. Five providers
 * take a Context that this module does not bind, which is why it is declared complete = false; the
 * graph must include another module that binds Context. The three REST clients are built with
 * Retrofit's RestAdapter, which creates them from interface types.
 */
package pl.evdedex.mojedziecko.module;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import dagger.Provides;

import io.realm.Realm;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.AdviceSearchActivity;
import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.CareActivity;
import pl.evdedex.mojedziecko.CentileChartActivity;
import pl.evdedex.mojedziecko.ConsentActivity;
import pl.evdedex.mojedziecko.ContentSectionActivity;
import pl.evdedex.mojedziecko.DevelopmentActivity;
import pl.evdedex.mojedziecko.DietActivity;
import pl.evdedex.mojedziecko.DoctorAdviceActivity;
import pl.evdedex.mojedziecko.EditMomentActivity;
import pl.evdedex.mojedziecko.GoogleDriveBackupActivity;
import pl.evdedex.mojedziecko.MainActivity;
import pl.evdedex.mojedziecko.MeasurementActivity;
import pl.evdedex.mojedziecko.MojeDzieckoApplication;
import pl.evdedex.mojedziecko.MomentActivity;
import pl.evdedex.mojedziecko.MomentsActivity;
import pl.evdedex.mojedziecko.MomentsTutorialActivity;
import pl.evdedex.mojedziecko.NewAlbumActivity;
import pl.evdedex.mojedziecko.NewMomentActivity;
import pl.evdedex.mojedziecko.OrganizerActivity;
import pl.evdedex.mojedziecko.OrganizerAddBottleActivity;
import pl.evdedex.mojedziecko.OrganizerAddBreastFeedingActivity;
import pl.evdedex.mojedziecko.OrganizerAddDrinkActivity;
import pl.evdedex.mojedziecko.OrganizerAddFoodActivity;
import pl.evdedex.mojedziecko.OrganizerAddMedicalVisitActivity;
import pl.evdedex.mojedziecko.OrganizerAddMedicineActivity;
import pl.evdedex.mojedziecko.OrganizerAddMilkRecoveryActivity;
import pl.evdedex.mojedziecko.OrganizerAddNappyActivity;
import pl.evdedex.mojedziecko.OrganizerAddPurchaseActivity;
import pl.evdedex.mojedziecko.OrganizerAddSleepActivity;
import pl.evdedex.mojedziecko.OrganizerAddTemperatureActivity;
import pl.evdedex.mojedziecko.OrganizerAddVaccinationActivity;
import pl.evdedex.mojedziecko.OrganizerBottleActivity;
import pl.evdedex.mojedziecko.OrganizerBreastFeedingActivity;
import pl.evdedex.mojedziecko.OrganizerCategoryEventsActivity;
import pl.evdedex.mojedziecko.OrganizerDrinkActivity;
import pl.evdedex.mojedziecko.OrganizerFabCategoriesActivity;
import pl.evdedex.mojedziecko.OrganizerFoodActivity;
import pl.evdedex.mojedziecko.OrganizerMedicalVisitActivity;
import pl.evdedex.mojedziecko.OrganizerMedicineActivity;
import pl.evdedex.mojedziecko.OrganizerMilkRecoveryActivity;
import pl.evdedex.mojedziecko.OrganizerNappyActivity;
import pl.evdedex.mojedziecko.OrganizerPurchaseEventsActivity;
import pl.evdedex.mojedziecko.OrganizerSleepActivity;
import pl.evdedex.mojedziecko.OrganizerTemperatureActivity;
import pl.evdedex.mojedziecko.OrganizerTutorialActivity;
import pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity;
import pl.evdedex.mojedziecko.SettingsActivity;
import pl.evdedex.mojedziecko.SettingsLicensesActivity;
import pl.evdedex.mojedziecko.SettingsNotificationsActivity;
import pl.evdedex.mojedziecko.SingleAlbumActivity;
import pl.evdedex.mojedziecko.SplashScreenActivity;
import pl.evdedex.mojedziecko.StandardDescriptionActivity;
import pl.evdedex.mojedziecko.StartActivity;
import pl.evdedex.mojedziecko.WebViewActivity;
import pl.evdedex.mojedziecko.adapter.AdviceListAdapter;
import pl.evdedex.mojedziecko.adapter.AdviceSectionsAdapter;
import pl.evdedex.mojedziecko.adapter.AlbumListAdapter;
import pl.evdedex.mojedziecko.adapter.ContentListAdapter;
import pl.evdedex.mojedziecko.adapter.MeasurementsAdapter;
import pl.evdedex.mojedziecko.adapter.MomentListAdapter;
import pl.evdedex.mojedziecko.adapter.OrganizerCategoryEventsAdapter;
import pl.evdedex.mojedziecko.adapter.OrganizerDailyScheduleEventsAdapter;
import pl.evdedex.mojedziecko.adapter.OrganizerPurchaseEventsAdapter;
import pl.evdedex.mojedziecko.adapter.OrganizerVaccinationEventsAdapter;
import pl.evdedex.mojedziecko.adapter.SettingsNotificationsListAdapter;
import pl.evdedex.mojedziecko.asynctasks.AddNotificationsAsync;
import pl.evdedex.mojedziecko.asynctasks.BitmapUtilsAsync;
import pl.evdedex.mojedziecko.dao.OrganizerCategoryDao;
import pl.evdedex.mojedziecko.dao.OrganizerEventDao;
import pl.evdedex.mojedziecko.dao.OrganizerNotificationDao;
import pl.evdedex.mojedziecko.dao.OrganizerPurchaseDao;
import pl.evdedex.mojedziecko.dao.OrganizerVaccinationDao;
import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.database.DatabaseHelper;
import pl.evdedex.mojedziecko.event.DescriptionUtils;
import pl.evdedex.mojedziecko.event.OrganizerDailyScheduleEmptyDayViewHolder;
import pl.evdedex.mojedziecko.facebook.FacebookService;
import pl.evdedex.mojedziecko.firebase.analytics.FirebasePropertiesService;
import pl.evdedex.mojedziecko.fragment.AdviceSearchFragment;
import pl.evdedex.mojedziecko.fragment.AlbumsFragment;
import pl.evdedex.mojedziecko.fragment.CentileFragment;
import pl.evdedex.mojedziecko.fragment.ChildInfoFragment;
import pl.evdedex.mojedziecko.fragment.ConsentFragment;
import pl.evdedex.mojedziecko.fragment.ContentListFragment;
import pl.evdedex.mojedziecko.fragment.MomentsFragment;
import pl.evdedex.mojedziecko.fragment.NewMomentChoosePhotoFragment;
import pl.evdedex.mojedziecko.fragment.NewMomentCreateFragment;
import pl.evdedex.mojedziecko.fragment.OrganizerCategoriesFragment;
import pl.evdedex.mojedziecko.fragment.OrganizerDailyScheduleFragment;
import pl.evdedex.mojedziecko.fragment.SingleAlbumFragment;
import pl.evdedex.mojedziecko.fragment.WelcomeFragment;
import pl.evdedex.mojedziecko.listener.OrganizerEventCheckBoxListener;
import pl.evdedex.mojedziecko.listener.OrganizerVaccinationCheckBoxListener;
import pl.evdedex.mojedziecko.notifications.LocalNotificationManager;
import pl.evdedex.mojedziecko.receiver.BootBroadcastReceiver;
import pl.evdedex.mojedziecko.receiver.ReminderReceiver;
import pl.evdedex.mojedziecko.receiver.UpdateReceiver;
import pl.evdedex.mojedziecko.service.AdvertService;
import pl.evdedex.mojedziecko.service.AlarmService;
import pl.evdedex.mojedziecko.service.ConfigService;
import pl.evdedex.mojedziecko.service.ContentService;
import pl.evdedex.mojedziecko.service.NewsletterService;
import pl.evdedex.mojedziecko.service.OrganizerCategoryService;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;
import pl.evdedex.mojedziecko.service.OrganizerPurchaseService;
import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;
import pl.evdedex.mojedziecko.service.ServerContentService;
import pl.evdedex.mojedziecko.util.BitmapUtils;
import pl.evdedex.mojedziecko.util.CentileUtils;
import pl.evdedex.mojedziecko.util.ImageUtils;
import pl.evdedex.mojedziecko.view.Advert104ViewHolder;
import pl.evdedex.mojedziecko.view.AdvertViewHolder;
import pl.evdedex.mojedziecko.view.AdviceAdvertViewHolder;
import pl.evdedex.mojedziecko.view.MeasurementAdvertViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerAdvertViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerCategoriesViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerCategoryEmptyDayViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerCategoryEventsViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerDailyScheduleAdvertViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerDailyScheduleEventsViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerDailySchedulePartnerAdvertViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerPartnerAdvertViewHolder;
import pl.evdedex.mojedziecko.view.PartnerAdvertViewHolder;
import pl.evdedex.mojedziecko.view.RecyclerPartnerAdvertViewHolder;
import pl.evdedex.mojedziecko.view.SettingsTextViewHolder;
import pl.evdedex.rodolib.RodoPreferencesRepository;
import pl.evdedex.rodolib.v3.RodoOneTrustPreferences;

import retrofit.RestAdapter;

@dagger.Module(
        library = true,
        complete = false,
        injects = {
                MojeDzieckoApplication.class,
                BaseMojeDzieckoActivity.class,
                MainActivity.class,
                StartActivity.class,
                WelcomeFragment.class,
                ChildInfoFragment.class,
                CentileFragment.class,
                CentileChartActivity.class,
                MeasurementActivity.class,
                LocalNotificationManager.class,
                AlarmService.class,
                ReminderReceiver.class,
                ServerContentService.class,
                MeasurementsAdapter.class,
                AddNotificationsAsync.class,
                DevelopmentActivity.class,
                DietActivity.class,
                CareActivity.class,
                ContentListFragment.class,
                ContentListAdapter.class,
                AdvertService.class,
                ContentSectionActivity.class,
                SettingsActivity.class,
                SettingsNotificationsActivity.class,
                StandardDescriptionActivity.class,
                SettingsLicensesActivity.class,
                WebViewActivity.class,
                SettingsNotificationsListAdapter.ViewHolder.class,
                CentileUtils.class,
                SplashScreenActivity.class,
                DoctorAdviceActivity.class,
                AdviceSearchActivity.class,
                AdviceListAdapter.class,
                AdviceSearchFragment.class,
                BootBroadcastReceiver.class,
                UpdateReceiver.class,
                DatabaseDataSource.class,
                MomentsActivity.class,
                BitmapUtils.class,
                BitmapUtilsAsync.class,
                NewAlbumActivity.class,
                NewMomentActivity.class,
                NewMomentChoosePhotoFragment.class,
                NewMomentCreateFragment.class,
                MomentsFragment.class,
                AlbumsFragment.class,
                MomentListAdapter.class,
                FacebookService.class,
                MomentActivity.class,
                EditMomentActivity.class,
                AlbumListAdapter.class,
                AlbumListAdapter.ViewHolderPhoto.class,
                AlbumListAdapter.ViewHolderNoPhoto.class,
                SingleAlbumFragment.class,
                SingleAlbumActivity.class,
                DatabaseHelper.class,
                GoogleDriveBackupActivity.class,
                MomentsTutorialActivity.class,
                SettingsTextViewHolder.class,
                NewsletterService.class,
                ConsentActivity.class,
                ConsentFragment.class,
                ConfigService.class,
                AdviceSectionsAdapter.class,
                MeasurementAdvertViewHolder.class,
                AdvertViewHolder.class,
                AdviceAdvertViewHolder.class,
                Advert104ViewHolder.class,
                PartnerAdvertViewHolder.class,
                RecyclerPartnerAdvertViewHolder.class,
                OrganizerActivity.class,
                OrganizerCategoryDao.class,
                OrganizerCategoryService.class,
                OrganizerCategoriesFragment.class,
                OrganizerEventDao.class,
                OrganizerEventService.class,
                OrganizerCategoriesViewHolder.class,
                OrganizerPurchaseEventsActivity.class,
                OrganizerPurchaseEventsAdapter.class,
                OrganizerCategoryEventsActivity.class,
                OrganizerCategoryEventsAdapter.class,
                OrganizerAddPurchaseActivity.class,
                OrganizerAddBottleActivity.class,
                OrganizerAddFoodActivity.class,
                OrganizerAddDrinkActivity.class,
                OrganizerAddSleepActivity.class,
                OrganizerAddMedicineActivity.class,
                OrganizerAddTemperatureActivity.class,
                OrganizerAddMedicalVisitActivity.class,
                OrganizerAddMilkRecoveryActivity.class,
                OrganizerCategoryEventsViewHolder.class,
                OrganizerAddNappyActivity.class,
                OrganizerNotificationDao.class,
                OrganizerNotificationService.class,
                OrganizerPurchaseEventsAdapter.class,
                OrganizerAddBreastFeedingActivity.class,
                OrganizerEventCheckBoxListener.class,
                OrganizerVaccinationEventsActivity.class,
                OrganizerVaccinationService.class,
                OrganizerVaccinationDao.class,
                OrganizerVaccinationEventsAdapter.class,
                OrganizerAddVaccinationActivity.class,
                OrganizerVaccinationCheckBoxListener.class,
                OrganizerDailyScheduleFragment.class,
                OrganizerDailyScheduleEventsAdapter.class,
                OrganizerDailyScheduleEventsViewHolder.class,
                OrganizerFabCategoriesActivity.class,
                OrganizerPurchaseDao.class,
                OrganizerPurchaseService.class,
                OrganizerNotificationDao.class,
                OrganizerNotificationService.class,
                OrganizerCategoryEmptyDayViewHolder.class,
                OrganizerDailyScheduleEmptyDayViewHolder.class,
                OrganizerBottleActivity.class,
                OrganizerBreastFeedingActivity.class,
                OrganizerDrinkActivity.class,
                OrganizerMilkRecoveryActivity.class,
                OrganizerFoodActivity.class,
                OrganizerNappyActivity.class,
                OrganizerSleepActivity.class,
                OrganizerTemperatureActivity.class,
                OrganizerMedicineActivity.class,
                OrganizerMedicalVisitActivity.class,
                OrganizerTutorialActivity.class,
                OrganizerPartnerAdvertViewHolder.class,
                OrganizerAdvertViewHolder.class,
                DescriptionUtils.class,
                OrganizerDailySchedulePartnerAdvertViewHolder.class,
                OrganizerDailyScheduleAdvertViewHolder.class,
                FirebasePropertiesService.class
        }
)
public class ApplicationModule {
    // Application identifier handed to RodoOneTrustPreferences by provideRodoPreferences. Being a
    // compile-time constant, it cannot be changed at runtime.
    protected final static String RODOBANNER_ID = "YOUR_ONETRUST_APP_ID";

    // Returns the object held by MojeDzieckoApplication's static accessor. As a singleton,
    // whatever the accessor returns on the first request is cached for the graph's lifetime.
    @Provides @Singleton
    MojeDzieckoApplication provideApplication() {
        return MojeDzieckoApplication.getInstance();
    }

    // Returns EventBus's process-wide default instance. Code injected with the bus and code
    // calling EventBus.getDefault() directly therefore post to and subscribe on the same bus.
    @Provides @Singleton
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    // Built with new, so any @Inject fields ContentService declares are not filled by this call.
    @Provides @Singleton
    ContentService provideContentService() {
        return new ContentService();
    }

    // Built with new inside the provider. Its fields are injected only if the instance is passed
    // to the graph's inject, which its place in the injects list permits.
    @Provides @Singleton
    LocalNotificationManager provideLocalNotificationManager() {
        return new LocalNotificationManager();
    }

    // As with LocalNotificationManager, the new instance gets no member injection from this
    // method.
    @Provides @Singleton
    AlarmService provideAlarmService() {
        return new AlarmService();
    }

    // A Gson with default settings, with no custom adapters or naming policy.
    @Provides @Singleton
    Gson provideGson() {
        return new Gson();
    }

    // Retrofit turns the ServerContentService interface into a client. The base URL comes from the
    // system property content.endpoint when it is set, and from the built-in default otherwise.
    // Because of @Singleton, the property is read only once, on the first request, so changing it
    // later has no effect on this graph.
    @Provides @Singleton
    ServerContentService provideServerContentService() {
        return new RestAdapter.Builder()
                .setEndpoint(System.getProperty("content.endpoint", "https://www.content.example"))
                .build()
                .create(ServerContentService.class);
    }

    // A client for NewsletterService with a fixed endpoint and RestAdapter's default settings.
    @Provides @Singleton
    NewsletterService provideNewsletterService() {
        return new RestAdapter.Builder()
                .setEndpoint("https://newsletter.example")
                .build()
        .create(NewsletterService.class);
    }

    // A client for ConfigService built the same way, with its own fixed endpoint.
    @Provides @Singleton
    ConfigService provideConfigService() {
        return new RestAdapter.Builder()
                .setEndpoint("https://config.example")
                .build()
                .create(ConfigService.class);
    }

    // AdvertService is built with new here and also listed in injects for member injection.
    @Provides @Singleton
    AdvertService provideAdvertService() {
        return new AdvertService();
    }

    // Bound under the DatabaseHelper key; its Context comes from whichever module in the graph
    // binds Context.
    @Provides @Singleton
    DatabaseHelper provideMomentsHelper(Context context){
        return new DatabaseHelper(context);
    }

    // Takes no Context, unlike the DatabaseHelper provider; one DatabaseDataSource is shared
    // across the graph.
    @Provides @Singleton
    DatabaseDataSource provideMomentsDataSource(){
        return new DatabaseDataSource();
    }

    // Receives the graph's Context, so the single BitmapUtils keeps that Context for the graph's
    // lifetime.
    @Provides @Singleton
    BitmapUtils provideBitmapUtils(Context context){
        return new BitmapUtils(context);
    }

    // Returns the Facebook SDK's shared LoginManager, so the injected value is the same object
    // that LoginManager.getInstance() returns elsewhere.
    @Provides @Singleton
    LoginManager provideLoginManager(){
        return LoginManager.getInstance();
    }

    // Built from the graph's Context and cached like BitmapUtils.
    @Provides @Singleton
    ImageUtils provideImageUtils(Context context){
        return new ImageUtils(context);
    }

    // A single DescriptionUtils instance is shared across the graph.
    @Provides @Singleton
    DescriptionUtils provideDescriptionUtils() {
        return new DescriptionUtils();
    }

    // Not a singleton: each injection calls Realm.getDefaultInstance again. Realm instances are
    // confined to the thread that opened them and stay counted as open until closed, so each
    // injection site gets its own instance and no cached Realm is shared across threads.
    @Provides
    Realm provideRealm(){
        return  Realm.getDefaultInstance();
    }

    // Creates the DAO with new; being a singleton, one DAO is shared across the graph.
    @Provides @Singleton
    OrganizerCategoryDao provideOrganizerCategoryDao(){
        return new OrganizerCategoryDao();
    }
    // One OrganizerCategoryService per graph, created without arguments.
    @Provides @Singleton
    OrganizerCategoryService provideOrganizerCategoryService(){
        return new OrganizerCategoryService();
    }

    // This method name has no "provide" prefix; the matching binding records it as
    // firebasePropertiesService. It receives the graph's Context.
    @Provides @Singleton
    FirebasePropertiesService firebasePropertiesService(Context context) {
        return new FirebasePropertiesService(context);
    }

    // Returns a RodoOneTrustPreferences built from the graph's Context and RODOBANNER_ID, exposed
    // under the RodoPreferencesRepository type. Injected code therefore depends only on the
    // interface.
    @Provides @Singleton
    RodoPreferencesRepository provideRodoPreferences(Context context) {
        return new RodoOneTrustPreferences(context, RODOBANNER_ID);
    }
}
