/*
 * Registers ApplicationModule's bindings with a Dagger 1 object graph. The constructor gives the
 * graph the module's entry-point keys and flags. newModule creates a module instance, and
 * getBindings adds one ProvidesBinding per @Provides method; each binding holds that shared
 * instance and calls its provider method from get(). Bindings whose method takes a Context ask the
 * Linker for it in attach and report it in getDependencies, so attach must run before get. The
 * singleton flag passed to each binding decides whether the graph caches the first result or calls
 * the provider method on every request.
 */
package pl.evdedex.mojedziecko.module;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import io.realm.Realm;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.MojeDzieckoApplication;
import pl.evdedex.mojedziecko.dao.OrganizerCategoryDao;
import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.database.DatabaseHelper;
import pl.evdedex.mojedziecko.event.DescriptionUtils;
import pl.evdedex.mojedziecko.firebase.analytics.FirebasePropertiesService;
import pl.evdedex.mojedziecko.notifications.LocalNotificationManager;
import pl.evdedex.mojedziecko.service.AdvertService;
import pl.evdedex.mojedziecko.service.AlarmService;
import pl.evdedex.mojedziecko.service.ConfigService;
import pl.evdedex.mojedziecko.service.ContentService;
import pl.evdedex.mojedziecko.service.NewsletterService;
import pl.evdedex.mojedziecko.service.OrganizerCategoryService;
import pl.evdedex.mojedziecko.service.ServerContentService;
import pl.evdedex.mojedziecko.util.BitmapUtils;
import pl.evdedex.mojedziecko.util.ImageUtils;
import pl.evdedex.rodolib.RodoPreferencesRepository;

/**
 * A manifest of {@link ApplicationModule}.
 *
 * <p>Contributing types: <ul>
 *     <li>{@link pl.evdedex.mojedziecko.MojeDzieckoApplication}
 *     <li>{@link pl.evdedex.mojedziecko.BaseMojeDzieckoActivity}
 *     <li>{@link pl.evdedex.mojedziecko.MainActivity}
 *     <li>{@link pl.evdedex.mojedziecko.StartActivity}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.WelcomeFragment}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.ChildInfoFragment}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.CentileFragment}
 *     <li>{@link pl.evdedex.mojedziecko.CentileChartActivity}
 *     <li>{@link pl.evdedex.mojedziecko.MeasurementActivity}
 *     <li>{@link pl.evdedex.mojedziecko.notifications.LocalNotificationManager}
 *     <li>{@link pl.evdedex.mojedziecko.service.AlarmService}
 *     <li>{@link pl.evdedex.mojedziecko.receiver.ReminderReceiver}
 *     <li>{@link pl.evdedex.mojedziecko.service.ServerContentService}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.MeasurementsAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.asynctasks.AddNotificationsAsync}
 *     <li>{@link pl.evdedex.mojedziecko.DevelopmentActivity}
 *     <li>{@link pl.evdedex.mojedziecko.DietActivity}
 *     <li>{@link pl.evdedex.mojedziecko.CareActivity}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.ContentListFragment}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.ContentListAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.service.AdvertService}
 *     <li>{@link pl.evdedex.mojedziecko.ContentSectionActivity}
 *     <li>{@link pl.evdedex.mojedziecko.SettingsActivity}
 *     <li>{@link pl.evdedex.mojedziecko.SettingsNotificationsActivity}
 *     <li>{@link pl.evdedex.mojedziecko.StandardDescriptionActivity}
 *     <li>{@link pl.evdedex.mojedziecko.SettingsLicensesActivity}
 *     <li>{@link pl.evdedex.mojedziecko.WebViewActivity}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.SettingsNotificationsListAdapter.ViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.util.CentileUtils}
 *     <li>{@link pl.evdedex.mojedziecko.SplashScreenActivity}
 *     <li>{@link pl.evdedex.mojedziecko.DoctorAdviceActivity}
 *     <li>{@link pl.evdedex.mojedziecko.AdviceSearchActivity}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.AdviceListAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.AdviceSearchFragment}
 *     <li>{@link pl.evdedex.mojedziecko.receiver.BootBroadcastReceiver}
 *     <li>{@link pl.evdedex.mojedziecko.receiver.UpdateReceiver}
 *     <li>{@link pl.evdedex.mojedziecko.database.DatabaseDataSource}
 *     <li>{@link pl.evdedex.mojedziecko.MomentsActivity}
 *     <li>{@link pl.evdedex.mojedziecko.util.BitmapUtils}
 *     <li>{@link pl.evdedex.mojedziecko.asynctasks.BitmapUtilsAsync}
 *     <li>{@link pl.evdedex.mojedziecko.NewAlbumActivity}
 *     <li>{@link pl.evdedex.mojedziecko.NewMomentActivity}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.NewMomentChoosePhotoFragment}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.NewMomentCreateFragment}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.MomentsFragment}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.AlbumsFragment}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.MomentListAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.facebook.FacebookService}
 *     <li>{@link pl.evdedex.mojedziecko.MomentActivity}
 *     <li>{@link pl.evdedex.mojedziecko.EditMomentActivity}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.AlbumListAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.AlbumListAdapter.ViewHolderPhoto}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.AlbumListAdapter.ViewHolderNoPhoto}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.SingleAlbumFragment}
 *     <li>{@link pl.evdedex.mojedziecko.SingleAlbumActivity}
 *     <li>{@link pl.evdedex.mojedziecko.database.DatabaseHelper}
 *     <li>{@link pl.evdedex.mojedziecko.GoogleDriveBackupActivity}
 *     <li>{@link pl.evdedex.mojedziecko.MomentsTutorialActivity}
 *     <li>{@link pl.evdedex.mojedziecko.view.SettingsTextViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.service.NewsletterService}
 *     <li>{@link pl.evdedex.mojedziecko.ConsentActivity}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.ConsentFragment}
 *     <li>{@link pl.evdedex.mojedziecko.service.ConfigService}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.AdviceSectionsAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.view.MeasurementAdvertViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.view.AdvertViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.view.AdviceAdvertViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.view.Advert104ViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.view.PartnerAdvertViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.view.RecyclerPartnerAdvertViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerActivity}
 *     <li>{@link pl.evdedex.mojedziecko.dao.OrganizerCategoryDao}
 *     <li>{@link pl.evdedex.mojedziecko.service.OrganizerCategoryService}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.OrganizerCategoriesFragment}
 *     <li>{@link pl.evdedex.mojedziecko.dao.OrganizerEventDao}
 *     <li>{@link pl.evdedex.mojedziecko.service.OrganizerEventService}
 *     <li>{@link pl.evdedex.mojedziecko.view.OrganizerCategoriesViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerPurchaseEventsActivity}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.OrganizerPurchaseEventsAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerCategoryEventsActivity}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.OrganizerCategoryEventsAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddPurchaseActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddBottleActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddFoodActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddDrinkActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddSleepActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddMedicineActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddTemperatureActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddMedicalVisitActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddMilkRecoveryActivity}
 *     <li>{@link pl.evdedex.mojedziecko.view.OrganizerCategoryEventsViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddNappyActivity}
 *     <li>{@link pl.evdedex.mojedziecko.dao.OrganizerNotificationDao}
 *     <li>{@link pl.evdedex.mojedziecko.service.OrganizerNotificationService}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.OrganizerPurchaseEventsAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddBreastFeedingActivity}
 *     <li>{@link pl.evdedex.mojedziecko.listener.OrganizerEventCheckBoxListener}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity}
 *     <li>{@link pl.evdedex.mojedziecko.service.OrganizerVaccinationService}
 *     <li>{@link pl.evdedex.mojedziecko.dao.OrganizerVaccinationDao}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.OrganizerVaccinationEventsAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerAddVaccinationActivity}
 *     <li>{@link pl.evdedex.mojedziecko.listener.OrganizerVaccinationCheckBoxListener}
 *     <li>{@link pl.evdedex.mojedziecko.fragment.OrganizerDailyScheduleFragment}
 *     <li>{@link pl.evdedex.mojedziecko.adapter.OrganizerDailyScheduleEventsAdapter}
 *     <li>{@link pl.evdedex.mojedziecko.view.OrganizerDailyScheduleEventsViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerFabCategoriesActivity}
 *     <li>{@link pl.evdedex.mojedziecko.dao.OrganizerPurchaseDao}
 *     <li>{@link pl.evdedex.mojedziecko.service.OrganizerPurchaseService}
 *     <li>{@link pl.evdedex.mojedziecko.dao.OrganizerNotificationDao}
 *     <li>{@link pl.evdedex.mojedziecko.service.OrganizerNotificationService}
 *     <li>{@link pl.evdedex.mojedziecko.view.OrganizerCategoryEmptyDayViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.event.OrganizerDailyScheduleEmptyDayViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerBottleActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerBreastFeedingActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerDrinkActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerMilkRecoveryActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerFoodActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerNappyActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerSleepActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerTemperatureActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerMedicineActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerMedicalVisitActivity}
 *     <li>{@link pl.evdedex.mojedziecko.OrganizerTutorialActivity}
 *     <li>{@link pl.evdedex.mojedziecko.view.OrganizerPartnerAdvertViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.view.OrganizerAdvertViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.event.DescriptionUtils}
 *     <li>{@link pl.evdedex.mojedziecko.view.OrganizerDailySchedulePartnerAdvertViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.view.OrganizerDailyScheduleAdvertViewHolder}
 *     <li>{@link pl.evdedex.mojedziecko.firebase.analytics.FirebasePropertiesService}
 * </ul>
 * <p>Static Injections: <ul>
 * </ul>
 * <p>Provided Bindings: <ul>
 *     <li>{@link com.google.gson.Gson}
 *     <li>{@link org.greenrobot.eventbus.EventBus}
 *     <li>{@link pl.evdedex.mojedziecko.service.AdvertService}
 *     <li>{@link pl.evdedex.mojedziecko.database.DatabaseDataSource}
 *     <li>{@link pl.evdedex.mojedziecko.database.DatabaseHelper}
 *     <li>{@link com.facebook.login.LoginManager}
 *     <li>{@link pl.evdedex.mojedziecko.util.BitmapUtils}
 *     <li>{@link pl.evdedex.mojedziecko.util.ImageUtils}
 *     <li>{@link pl.evdedex.mojedziecko.service.AlarmService}
 *     <li>{@link pl.evdedex.mojedziecko.service.OrganizerCategoryService}
 *     <li>{@link pl.evdedex.mojedziecko.event.DescriptionUtils}
 *     <li>{@link pl.evdedex.mojedziecko.service.ContentService}
 *     <li>{@link pl.evdedex.mojedziecko.MojeDzieckoApplication}
 *     <li>{@link pl.evdedex.mojedziecko.firebase.analytics.FirebasePropertiesService}
 *     <li>{@link pl.evdedex.mojedziecko.service.ServerContentService}
 *     <li>{@link pl.evdedex.mojedziecko.dao.OrganizerCategoryDao}
 *     <li>{@link pl.evdedex.mojedziecko.service.NewsletterService}
 *     <li>{@link io.realm.Realm}
 *     <li>{@link pl.evdedex.mojedziecko.notifications.LocalNotificationManager}
 *     <li>{@link pl.evdedex.mojedziecko.service.ConfigService}
 *     <li>{@link pl.evdedex.rodolib.RodoPreferencesRepository}
 * </ul>
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Keys of the types the graph may inject, in the same order as the injects list on the module
   * annotation. A "members/" prefix asks the graph to inject fields and methods into an instance
   * the caller already holds. The three keys without it (ServerContentService, NewsletterService
   * and ConfigService) are resolved as provided instances, which the provides bindings below
   * supply.
   */
  private static final String[] INJECTS = {
      "members/pl.evdedex.mojedziecko.MojeDzieckoApplication", 
      "members/pl.evdedex.mojedziecko.BaseMojeDzieckoActivity", 
      "members/pl.evdedex.mojedziecko.MainActivity", 
      "members/pl.evdedex.mojedziecko.StartActivity", 
      "members/pl.evdedex.mojedziecko.fragment.WelcomeFragment", 
      "members/pl.evdedex.mojedziecko.fragment.ChildInfoFragment", 
      "members/pl.evdedex.mojedziecko.fragment.CentileFragment", 
      "members/pl.evdedex.mojedziecko.CentileChartActivity", 
      "members/pl.evdedex.mojedziecko.MeasurementActivity", 
      "members/pl.evdedex.mojedziecko.notifications.LocalNotificationManager", 
      "members/pl.evdedex.mojedziecko.service.AlarmService", 
      "members/pl.evdedex.mojedziecko.receiver.ReminderReceiver", 
      "pl.evdedex.mojedziecko.service.ServerContentService", 
      "members/pl.evdedex.mojedziecko.adapter.MeasurementsAdapter", 
      "members/pl.evdedex.mojedziecko.asynctasks.AddNotificationsAsync", 
      "members/pl.evdedex.mojedziecko.DevelopmentActivity", 
      "members/pl.evdedex.mojedziecko.DietActivity", 
      "members/pl.evdedex.mojedziecko.CareActivity", 
      "members/pl.evdedex.mojedziecko.fragment.ContentListFragment", 
      "members/pl.evdedex.mojedziecko.adapter.ContentListAdapter", 
      "members/pl.evdedex.mojedziecko.service.AdvertService", 
      "members/pl.evdedex.mojedziecko.ContentSectionActivity", 
      "members/pl.evdedex.mojedziecko.SettingsActivity", 
      "members/pl.evdedex.mojedziecko.SettingsNotificationsActivity", 
      "members/pl.evdedex.mojedziecko.StandardDescriptionActivity", 
      "members/pl.evdedex.mojedziecko.SettingsLicensesActivity", 
      "members/pl.evdedex.mojedziecko.WebViewActivity", 
      "members/pl.evdedex.mojedziecko.adapter.SettingsNotificationsListAdapter$ViewHolder", 
      "members/pl.evdedex.mojedziecko.util.CentileUtils", 
      "members/pl.evdedex.mojedziecko.SplashScreenActivity", 
      "members/pl.evdedex.mojedziecko.DoctorAdviceActivity", 
      "members/pl.evdedex.mojedziecko.AdviceSearchActivity", 
      "members/pl.evdedex.mojedziecko.adapter.AdviceListAdapter", 
      "members/pl.evdedex.mojedziecko.fragment.AdviceSearchFragment", 
      "members/pl.evdedex.mojedziecko.receiver.BootBroadcastReceiver", 
      "members/pl.evdedex.mojedziecko.receiver.UpdateReceiver", 
      "members/pl.evdedex.mojedziecko.database.DatabaseDataSource", 
      "members/pl.evdedex.mojedziecko.MomentsActivity", 
      "members/pl.evdedex.mojedziecko.util.BitmapUtils", 
      "members/pl.evdedex.mojedziecko.asynctasks.BitmapUtilsAsync", 
      "members/pl.evdedex.mojedziecko.NewAlbumActivity", 
      "members/pl.evdedex.mojedziecko.NewMomentActivity", 
      "members/pl.evdedex.mojedziecko.fragment.NewMomentChoosePhotoFragment", 
      "members/pl.evdedex.mojedziecko.fragment.NewMomentCreateFragment", 
      "members/pl.evdedex.mojedziecko.fragment.MomentsFragment", 
      "members/pl.evdedex.mojedziecko.fragment.AlbumsFragment", 
      "members/pl.evdedex.mojedziecko.adapter.MomentListAdapter", 
      "members/pl.evdedex.mojedziecko.facebook.FacebookService", 
      "members/pl.evdedex.mojedziecko.MomentActivity", 
      "members/pl.evdedex.mojedziecko.EditMomentActivity", 
      "members/pl.evdedex.mojedziecko.adapter.AlbumListAdapter", 
      "members/pl.evdedex.mojedziecko.adapter.AlbumListAdapter$ViewHolderPhoto", 
      "members/pl.evdedex.mojedziecko.adapter.AlbumListAdapter$ViewHolderNoPhoto", 
      "members/pl.evdedex.mojedziecko.fragment.SingleAlbumFragment", 
      "members/pl.evdedex.mojedziecko.SingleAlbumActivity", 
      "members/pl.evdedex.mojedziecko.database.DatabaseHelper", 
      "members/pl.evdedex.mojedziecko.GoogleDriveBackupActivity", 
      "members/pl.evdedex.mojedziecko.MomentsTutorialActivity", 
      "members/pl.evdedex.mojedziecko.view.SettingsTextViewHolder", 
      "pl.evdedex.mojedziecko.service.NewsletterService", 
      "members/pl.evdedex.mojedziecko.ConsentActivity", 
      "members/pl.evdedex.mojedziecko.fragment.ConsentFragment", 
      "pl.evdedex.mojedziecko.service.ConfigService", 
      "members/pl.evdedex.mojedziecko.adapter.AdviceSectionsAdapter", 
      "members/pl.evdedex.mojedziecko.view.MeasurementAdvertViewHolder", 
      "members/pl.evdedex.mojedziecko.view.AdvertViewHolder", 
      "members/pl.evdedex.mojedziecko.view.AdviceAdvertViewHolder", 
      "members/pl.evdedex.mojedziecko.view.Advert104ViewHolder", 
      "members/pl.evdedex.mojedziecko.view.PartnerAdvertViewHolder", 
      "members/pl.evdedex.mojedziecko.view.RecyclerPartnerAdvertViewHolder", 
      "members/pl.evdedex.mojedziecko.OrganizerActivity", 
      "members/pl.evdedex.mojedziecko.dao.OrganizerCategoryDao", 
      "members/pl.evdedex.mojedziecko.service.OrganizerCategoryService", 
      "members/pl.evdedex.mojedziecko.fragment.OrganizerCategoriesFragment", 
      "members/pl.evdedex.mojedziecko.dao.OrganizerEventDao", 
      "members/pl.evdedex.mojedziecko.service.OrganizerEventService", 
      "members/pl.evdedex.mojedziecko.view.OrganizerCategoriesViewHolder", 
      "members/pl.evdedex.mojedziecko.OrganizerPurchaseEventsActivity", 
      "members/pl.evdedex.mojedziecko.adapter.OrganizerPurchaseEventsAdapter", 
      "members/pl.evdedex.mojedziecko.OrganizerCategoryEventsActivity", 
      "members/pl.evdedex.mojedziecko.adapter.OrganizerCategoryEventsAdapter", 
      "members/pl.evdedex.mojedziecko.OrganizerAddPurchaseActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerAddBottleActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerAddFoodActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerAddDrinkActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerAddSleepActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerAddMedicineActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerAddTemperatureActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerAddMedicalVisitActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerAddMilkRecoveryActivity", 
      "members/pl.evdedex.mojedziecko.view.OrganizerCategoryEventsViewHolder", 
      "members/pl.evdedex.mojedziecko.OrganizerAddNappyActivity", 
      "members/pl.evdedex.mojedziecko.dao.OrganizerNotificationDao", 
      "members/pl.evdedex.mojedziecko.service.OrganizerNotificationService", 
      "members/pl.evdedex.mojedziecko.adapter.OrganizerPurchaseEventsAdapter", 
      "members/pl.evdedex.mojedziecko.OrganizerAddBreastFeedingActivity", 
      "members/pl.evdedex.mojedziecko.listener.OrganizerEventCheckBoxListener", 
      "members/pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity", 
      "members/pl.evdedex.mojedziecko.service.OrganizerVaccinationService", 
      "members/pl.evdedex.mojedziecko.dao.OrganizerVaccinationDao", 
      "members/pl.evdedex.mojedziecko.adapter.OrganizerVaccinationEventsAdapter", 
      "members/pl.evdedex.mojedziecko.OrganizerAddVaccinationActivity", 
      "members/pl.evdedex.mojedziecko.listener.OrganizerVaccinationCheckBoxListener", 
      "members/pl.evdedex.mojedziecko.fragment.OrganizerDailyScheduleFragment", 
      "members/pl.evdedex.mojedziecko.adapter.OrganizerDailyScheduleEventsAdapter", 
      "members/pl.evdedex.mojedziecko.view.OrganizerDailyScheduleEventsViewHolder", 
      "members/pl.evdedex.mojedziecko.OrganizerFabCategoriesActivity", 
      "members/pl.evdedex.mojedziecko.dao.OrganizerPurchaseDao", 
      "members/pl.evdedex.mojedziecko.service.OrganizerPurchaseService", 
      "members/pl.evdedex.mojedziecko.dao.OrganizerNotificationDao", 
      "members/pl.evdedex.mojedziecko.service.OrganizerNotificationService", 
      "members/pl.evdedex.mojedziecko.view.OrganizerCategoryEmptyDayViewHolder", 
      "members/pl.evdedex.mojedziecko.event.OrganizerDailyScheduleEmptyDayViewHolder", 
      "members/pl.evdedex.mojedziecko.OrganizerBottleActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerBreastFeedingActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerDrinkActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerMilkRecoveryActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerFoodActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerNappyActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerSleepActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerTemperatureActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerMedicineActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerMedicalVisitActivity", 
      "members/pl.evdedex.mojedziecko.OrganizerTutorialActivity", 
      "members/pl.evdedex.mojedziecko.view.OrganizerPartnerAdvertViewHolder", 
      "members/pl.evdedex.mojedziecko.view.OrganizerAdvertViewHolder", 
      "members/pl.evdedex.mojedziecko.event.DescriptionUtils", 
      "members/pl.evdedex.mojedziecko.view.OrganizerDailySchedulePartnerAdvertViewHolder", 
      "members/pl.evdedex.mojedziecko.view.OrganizerDailyScheduleAdvertViewHolder", 
      "members/pl.evdedex.mojedziecko.firebase.analytics.FirebasePropertiesService", 
  };
  /**
   * Empty, so this module injects no static fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
      
  };
  /**
   * Empty, so the module includes no other modules. Bindings it needs but does not declare, such
   * as Context, must come from another module in the same graph.
   */
  private static final Class<?>[] INCLUDES = {
      
  };

  /**
   * Passes the fixed manifest above to ModuleAdapter, so the graph can read the module's entry
   * points and flags without inspecting its annotation.
   */
  public ApplicationModule$$ModuleAdapter() {
    // Arguments in ModuleAdapter order: module class, injectable keys, static injections,
    // overrides = false (its bindings may not replace another module's binding for the same key),
    // includes, complete = false (a dependency such as Context may stay unresolved within this
    // module), and library = true (bindings no entry point uses are not reported). These match
    // library and complete on the annotation.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Called when the graph receives the module's class instead of an instance. ApplicationModule
   * declares no constructor, so the implicit no-argument one is used.
   */
  @Override
  public ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Adds 21 provides bindings, each keyed by the fully qualified name of the returned type with no
   * qualifier. Every adapter receives the same module object, so all provider methods run on one
   * instance. Because overrides is false, another module binding one of these keys would conflict
   * with it.
   */
  @Override
  public void getBindings(BindingsGroup bindings, ApplicationModule module) {
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.MojeDzieckoApplication", new ProvideApplicationProvidesAdapter(module));
    bindings.contributeProvidesBinding("org.greenrobot.eventbus.EventBus", new ProvideEventBusProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.service.ContentService", new ProvideContentServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.notifications.LocalNotificationManager", new ProvideLocalNotificationManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.service.AlarmService", new ProvideAlarmServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.service.ServerContentService", new ProvideServerContentServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.service.NewsletterService", new ProvideNewsletterServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.service.ConfigService", new ProvideConfigServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.service.AdvertService", new ProvideAdvertServiceProvidesAdapter(module));
    // The key names the returned type, not the method: the DatabaseHelper key is served by
    // provideMomentsHelper, and the DatabaseDataSource key on the next line by
    // provideMomentsDataSource.
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.database.DatabaseHelper", new ProvideMomentsHelperProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.database.DatabaseDataSource", new ProvideMomentsDataSourceProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.util.BitmapUtils", new ProvideBitmapUtilsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.facebook.login.LoginManager", new ProvideLoginManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.util.ImageUtils", new ProvideImageUtilsProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.event.DescriptionUtils", new ProvideDescriptionUtilsProvidesAdapter(module));
    // The only binding here without the singleton flag; see ProvideRealmProvidesAdapter.
    bindings.contributeProvidesBinding("io.realm.Realm", new ProvideRealmProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.dao.OrganizerCategoryDao", new ProvideOrganizerCategoryDaoProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.service.OrganizerCategoryService", new ProvideOrganizerCategoryServiceProvidesAdapter(module));
    // Served by the module's firebasePropertiesService method, which takes a Context from the
    // graph.
    bindings.contributeProvidesBinding("pl.evdedex.mojedziecko.firebase.analytics.FirebasePropertiesService", new FirebasePropertiesServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("pl.evdedex.rodolib.RodoPreferencesRepository", new ProvideRodoPreferencesProvidesAdapter(module));
  }

  /**
   * A {@code provideRodoPreferences()} binding.
   */
  public static final class ProvideRodoPreferencesProvidesAdapter extends ProvidesBinding<RodoPreferencesRepository>
      implements Provider<RodoPreferencesRepository> {
    /**
     * Module instance shared by every adapter created in getBindings; get() calls
     * provideRodoPreferences on it.
     */
    private final ApplicationModule module;
    /**
     * Filled by attach. It stays null until the Linker attaches this binding, so get() depends on
     * attach having run.
     */
    private Binding<Context> context;

    /**
     * Created once per getBindings call; the Context it needs is linked later, not at
     * construction.
     */
    public ProvideRodoPreferencesProvidesAdapter(ApplicationModule module) {
      // Arguments are the key, singleton = true, and the module class and method name that
      // describe this binding. With the singleton flag, the repository is built once and every
      // later request receives the same object.
      super("pl.evdedex.rodolib.RodoPreferencesRepository", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideRodoPreferences");
      this.module = module;
      // A library binding is exempt from the graph's check for bindings that no entry point uses.
      setLibrary(true);
    }

    /**
     * Looks up the Context binding by its key and names ApplicationModule as the requirer, so a
     * missing Context is reported against this module. The class loader is the one the Linker uses
     * to find an adapter for the key.
     */
    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    }

    /**
     * Reports context as a provision dependency so the graph links and validates it before get()
     * runs. injectMembersBindings is left empty because the returned repository receives no member
     * injection here.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    /**
     * Reads the Context from its binding and passes it to provideRodoPreferences. The singleton
     * flag means the graph reaches this only once and caches the repository.
     */
    @Override
    public RodoPreferencesRepository get() {
      return module.provideRodoPreferences(context.get());
    }
  }

  /**
   * A {@code firebasePropertiesService()} binding.
   */
  public static final class FirebasePropertiesServiceProvidesAdapter extends ProvidesBinding<FirebasePropertiesService>
      implements Provider<FirebasePropertiesService> {
    /**
     * Module instance on which firebasePropertiesService is called.
     */
    private final ApplicationModule module;
    /**
     * Context binding, null until attach runs.
     */
    private Binding<Context> context;

    /**
     * The module instance is kept for get(); the Context is linked separately in attach.
     */
    public FirebasePropertiesServiceProvidesAdapter(ApplicationModule module) {
      // The method name recorded here is firebasePropertiesService, without the "provide" prefix
      // the other bindings carry, so it matches the module method exactly. The singleton flag is
      // true.
      super("pl.evdedex.mojedziecko.firebase.analytics.FirebasePropertiesService", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "firebasePropertiesService");
      this.module = module;
      // Marked as a library binding, like every binding in this module.
      setLibrary(true);
    }

    /**
     * Same Context lookup as the other Context-taking bindings; each adapter holds its own Binding
     * reference to the one Context key.
     */
    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    }

    /**
     * Declaring context here lets the graph report a missing Context when it validates, before any
     * injection happens.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    /**
     * Builds the service from the linked Context. Because the binding is a singleton, the Context
     * obtained on the first call is the one the service keeps.
     */
    @Override
    public FirebasePropertiesService get() {
      return module.firebasePropertiesService(context.get());
    }
  }

  /**
   * A {@code provideOrganizerCategoryService()} binding.
   */
  public static final class ProvideOrganizerCategoryServiceProvidesAdapter extends ProvidesBinding<OrganizerCategoryService>
      implements Provider<OrganizerCategoryService> {
    /**
     * The only state this binding holds, because provideOrganizerCategoryService takes no
     * parameters.
     */
    private final ApplicationModule module;

    /**
     * No attach or getDependencies override follows: a method without parameters gives the binding
     * nothing to link or report.
     */
    public ProvideOrganizerCategoryServiceProvidesAdapter(ApplicationModule module) {
      // singleton = true, so the service is created once per graph.
      super("pl.evdedex.mojedziecko.service.OrganizerCategoryService", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideOrganizerCategoryService");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Delegates directly to the module; the graph's singleton handling caches the result.
     */
    @Override
    public OrganizerCategoryService get() {
      return module.provideOrganizerCategoryService();
    }
  }

  /**
   * A {@code provideOrganizerCategoryDao()} binding.
   */
  public static final class ProvideOrganizerCategoryDaoProvidesAdapter extends ProvidesBinding<OrganizerCategoryDao>
      implements Provider<OrganizerCategoryDao> {
    /**
     * Module instance used by get().
     */
    private final ApplicationModule module;

    /**
     * Like the service binding above, this needs no Context, so it links nothing.
     */
    public ProvideOrganizerCategoryDaoProvidesAdapter(ApplicationModule module) {
      // Singleton binding for the DAO type.
      super("pl.evdedex.mojedziecko.dao.OrganizerCategoryDao", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideOrganizerCategoryDao");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the module's DAO; later requests receive the cached instance.
     */
    @Override
    public OrganizerCategoryDao get() {
      return module.provideOrganizerCategoryDao();
    }
  }

  /**
   * A {@code provideRealm()} binding.
   */
  public static final class ProvideRealmProvidesAdapter extends ProvidesBinding<Realm>
      implements Provider<Realm> {
    /**
     * Module instance whose provideRealm is called on every request.
     */
    private final ApplicationModule module;

    /**
     * Binds Realm without caching the result.
     */
    public ProvideRealmProvidesAdapter(ApplicationModule module) {
      // singleton = false is the only such flag in this module, matching provideRealm's lack of
      // @Singleton. Each injection calls the module again and can receive a different Realm
      // instance.
      super("io.realm.Realm", false, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideRealm");
      this.module = module;
      // Library flag, as on every other binding here.
      setLibrary(true);
    }

    /**
     * Runs the module method on every request, because no singleton wrapper sits in front of this
     * binding.
     */
    @Override
    public Realm get() {
      return module.provideRealm();
    }
  }

  /**
   * A {@code provideDescriptionUtils()} binding.
   */
  public static final class ProvideDescriptionUtilsProvidesAdapter extends ProvidesBinding<DescriptionUtils>
      implements Provider<DescriptionUtils> {
    /**
     * Module instance for provideDescriptionUtils.
     */
    private final ApplicationModule module;

    /**
     * A parameterless provider, so there is no Context to link.
     */
    public ProvideDescriptionUtilsProvidesAdapter(ApplicationModule module) {
      // Singleton binding, so one DescriptionUtils is shared across all injections.
      super("pl.evdedex.mojedziecko.event.DescriptionUtils", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideDescriptionUtils");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Calls the module method; the graph reuses the result after the first call.
     */
    @Override
    public DescriptionUtils get() {
      return module.provideDescriptionUtils();
    }
  }

  /**
   * A {@code provideImageUtils()} binding.
   */
  public static final class ProvideImageUtilsProvidesAdapter extends ProvidesBinding<ImageUtils>
      implements Provider<ImageUtils> {
    /**
     * Module instance for provideImageUtils.
     */
    private final ApplicationModule module;
    /**
     * Context binding set in attach and read in get().
     */
    private Binding<Context> context;

    /**
     * Keeps the module; the Context dependency is resolved later by the Linker.
     */
    public ProvideImageUtilsProvidesAdapter(ApplicationModule module) {
      // Singleton binding keyed by ImageUtils.
      super("pl.evdedex.mojedziecko.util.ImageUtils", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideImageUtils");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Requests the Context key, which this module does not bind; with complete = false, another
     * module in the graph must provide it.
     */
    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    }

    /**
     * Lists the Context binding as a provision dependency, so graph validation covers it.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    /**
     * Passes the linked Context into provideImageUtils; the singleton flag means this happens once
     * per graph.
     */
    @Override
    public ImageUtils get() {
      return module.provideImageUtils(context.get());
    }
  }

  /**
   * A {@code provideLoginManager()} binding.
   */
  public static final class ProvideLoginManagerProvidesAdapter extends ProvidesBinding<LoginManager>
      implements Provider<LoginManager> {
    /**
     * Module instance for provideLoginManager.
     */
    private final ApplicationModule module;

    /**
     * provideLoginManager takes no arguments, so nothing is linked.
     */
    public ProvideLoginManagerProvidesAdapter(ApplicationModule module) {
      // Singleton binding keyed by the Facebook SDK's LoginManager class.
      super("com.facebook.login.LoginManager", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideLoginManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns what the module's provider returns; the graph caches it after the first call.
     */
    @Override
    public LoginManager get() {
      return module.provideLoginManager();
    }
  }

  /**
   * A {@code provideBitmapUtils()} binding.
   */
  public static final class ProvideBitmapUtilsProvidesAdapter extends ProvidesBinding<BitmapUtils>
      implements Provider<BitmapUtils> {
    /**
     * Module instance for provideBitmapUtils.
     */
    private final ApplicationModule module;
    /**
     * Context binding, assigned in attach.
     */
    private Binding<Context> context;

    /**
     * Holds the module; the Context comes from the Linker.
     */
    public ProvideBitmapUtilsProvidesAdapter(ApplicationModule module) {
      // Singleton binding keyed by BitmapUtils.
      super("pl.evdedex.mojedziecko.util.BitmapUtils", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideBitmapUtils");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Requests the same Context key as the other Context-taking adapters.
     */
    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    }

    /**
     * Declares the Context dependency for linking and validation.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    /**
     * Creates BitmapUtils with the Context from the graph; later requests receive the cached
     * instance.
     */
    @Override
    public BitmapUtils get() {
      return module.provideBitmapUtils(context.get());
    }
  }

  /**
   * A {@code provideMomentsDataSource()} binding.
   */
  public static final class ProvideMomentsDataSourceProvidesAdapter extends ProvidesBinding<DatabaseDataSource>
      implements Provider<DatabaseDataSource> {
    /**
     * Module instance for provideMomentsDataSource.
     */
    private final ApplicationModule module;

    /**
     * The binding's key is DatabaseDataSource, even though the provider method's name differs.
     */
    public ProvideMomentsDataSourceProvidesAdapter(ApplicationModule module) {
      // Singleton binding; provideMomentsDataSource takes no parameters, so nothing is linked.
      super("pl.evdedex.mojedziecko.database.DatabaseDataSource", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideMomentsDataSource");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Calls the provider once; the graph reuses the result.
     */
    @Override
    public DatabaseDataSource get() {
      return module.provideMomentsDataSource();
    }
  }

  /**
   * A {@code provideMomentsHelper()} binding.
   */
  public static final class ProvideMomentsHelperProvidesAdapter extends ProvidesBinding<DatabaseHelper>
      implements Provider<DatabaseHelper> {
    /**
     * Module instance for provideMomentsHelper.
     */
    private final ApplicationModule module;
    /**
     * Context binding required by provideMomentsHelper.
     */
    private Binding<Context> context;

    /**
     * Keeps the module; attach supplies the Context link.
     */
    public ProvideMomentsHelperProvidesAdapter(ApplicationModule module) {
      // Registered under the DatabaseHelper key, with provideMomentsHelper recorded as the method.
      super("pl.evdedex.mojedziecko.database.DatabaseHelper", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideMomentsHelper");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Requests the Context needed to build the helper.
     */
    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the Context dependency so an absent Context fails at graph validation instead of at
     * first use.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    /**
     * Builds DatabaseHelper from the linked Context; the singleton flag keeps one helper per
     * graph.
     */
    @Override
    public DatabaseHelper get() {
      return module.provideMomentsHelper(context.get());
    }
  }

  /**
   * A {@code provideAdvertService()} binding.
   */
  public static final class ProvideAdvertServiceProvidesAdapter extends ProvidesBinding<AdvertService>
      implements Provider<AdvertService> {
    /**
     * Module instance for provideAdvertService.
     */
    private final ApplicationModule module;

    /**
     * A parameterless provider, so this adapter has no attach step.
     */
    public ProvideAdvertServiceProvidesAdapter(ApplicationModule module) {
      // Singleton binding keyed by AdvertService.
      super("pl.evdedex.mojedziecko.service.AdvertService", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideAdvertService");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the module's AdvertService; it is cached after the first call.
     */
    @Override
    public AdvertService get() {
      return module.provideAdvertService();
    }
  }

  /**
   * A {@code provideConfigService()} binding.
   */
  public static final class ProvideConfigServiceProvidesAdapter extends ProvidesBinding<ConfigService>
      implements Provider<ConfigService> {
    /**
     * Module instance for provideConfigService.
     */
    private final ApplicationModule module;

    /**
     * ConfigService appears in the injects list without the "members/" prefix, and this binding
     * supplies that entry point.
     */
    public ProvideConfigServiceProvidesAdapter(ApplicationModule module) {
      // Singleton binding, so a single client object serves every ConfigService injection.
      super("pl.evdedex.mojedziecko.service.ConfigService", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideConfigService");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Calls the module method that builds the client; the graph caches the result.
     */
    @Override
    public ConfigService get() {
      return module.provideConfigService();
    }
  }

  /**
   * A {@code provideNewsletterService()} binding.
   */
  public static final class ProvideNewsletterServiceProvidesAdapter extends ProvidesBinding<NewsletterService>
      implements Provider<NewsletterService> {
    /**
     * Module instance for provideNewsletterService.
     */
    private final ApplicationModule module;

    /**
     * Supplies the NewsletterService entry point, which is listed as a provision key, not a
     * members key.
     */
    public ProvideNewsletterServiceProvidesAdapter(ApplicationModule module) {
      // Singleton binding for the newsletter client.
      super("pl.evdedex.mojedziecko.service.NewsletterService", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideNewsletterService");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Built on the first request and reused after that.
     */
    @Override
    public NewsletterService get() {
      return module.provideNewsletterService();
    }
  }

  /**
   * A {@code provideServerContentService()} binding.
   */
  public static final class ProvideServerContentServiceProvidesAdapter extends ProvidesBinding<ServerContentService>
      implements Provider<ServerContentService> {
    /**
     * Module instance for provideServerContentService.
     */
    private final ApplicationModule module;

    /**
     * Supplies the ServerContentService entry point, which is listed as a provision key.
     */
    public ProvideServerContentServiceProvidesAdapter(ApplicationModule module) {
      // Singleton binding; the endpoint chosen when the client is built is kept for the graph's
      // lifetime.
      super("pl.evdedex.mojedziecko.service.ServerContentService", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideServerContentService");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Delegates to the module, which builds the client on the first request.
     */
    @Override
    public ServerContentService get() {
      return module.provideServerContentService();
    }
  }

  /**
   * A {@code provideGson()} binding.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    /**
     * Module instance for provideGson.
     */
    private final ApplicationModule module;

    /**
     * No parameters, so no linking is needed.
     */
    public ProvideGsonProvidesAdapter(ApplicationModule module) {
      // Singleton binding, so one Gson instance is shared by all injections.
      super("com.google.gson.Gson", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the module's Gson; it is cached after the first call.
     */
    @Override
    public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * A {@code provideAlarmService()} binding.
   */
  public static final class ProvideAlarmServiceProvidesAdapter extends ProvidesBinding<AlarmService>
      implements Provider<AlarmService> {
    /**
     * Module instance for provideAlarmService.
     */
    private final ApplicationModule module;

    /**
     * AlarmService is both provided here and listed in injects as a members key, so an existing
     * instance can also be passed to the graph to have its fields filled.
     */
    public ProvideAlarmServiceProvidesAdapter(ApplicationModule module) {
      // Singleton binding keyed by AlarmService.
      super("pl.evdedex.mojedziecko.service.AlarmService", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideAlarmService");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Calls the module's provider; later requests receive the cached instance.
     */
    @Override
    public AlarmService get() {
      return module.provideAlarmService();
    }
  }

  /**
   * A {@code provideLocalNotificationManager()} binding.
   */
  public static final class ProvideLocalNotificationManagerProvidesAdapter extends ProvidesBinding<LocalNotificationManager>
      implements Provider<LocalNotificationManager> {
    /**
     * Module instance for provideLocalNotificationManager.
     */
    private final ApplicationModule module;

    /**
     * Like AlarmService, this type is both provided and listed as a members-injection entry point.
     */
    public ProvideLocalNotificationManagerProvidesAdapter(ApplicationModule module) {
      // Singleton binding keyed by LocalNotificationManager.
      super("pl.evdedex.mojedziecko.notifications.LocalNotificationManager", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideLocalNotificationManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Calls the provider once per graph; the result is reused.
     */
    @Override
    public LocalNotificationManager get() {
      return module.provideLocalNotificationManager();
    }
  }

  /**
   * A {@code provideContentService()} binding.
   */
  public static final class ProvideContentServiceProvidesAdapter extends ProvidesBinding<ContentService>
      implements Provider<ContentService> {
    /**
     * Module instance for provideContentService.
     */
    private final ApplicationModule module;

    /**
     * A parameterless provider, so there is nothing to attach.
     */
    public ProvideContentServiceProvidesAdapter(ApplicationModule module) {
      // Singleton binding keyed by ContentService.
      super("pl.evdedex.mojedziecko.service.ContentService", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideContentService");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the module's ContentService; it is cached after the first call.
     */
    @Override
    public ContentService get() {
      return module.provideContentService();
    }
  }

  /**
   * A {@code provideEventBus()} binding.
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus>
      implements Provider<EventBus> {
    /**
     * Module instance for provideEventBus.
     */
    private final ApplicationModule module;

    /**
     * provideEventBus takes no parameters.
     */
    public ProvideEventBusProvidesAdapter(ApplicationModule module) {
      // Singleton binding; the provider itself also returns the library's shared default bus.
      super("org.greenrobot.eventbus.EventBus", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideEventBus");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Delegates to the module; the graph caches the bus after the first call.
     */
    @Override
    public EventBus get() {
      return module.provideEventBus();
    }
  }

  /**
   * A {@code provideApplication()} binding.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<MojeDzieckoApplication>
      implements Provider<MojeDzieckoApplication> {
    /**
     * Module instance for provideApplication.
     */
    private final ApplicationModule module;

    /**
     * Binds the application type so it can be injected like any other dependency.
     */
    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Singleton binding, so whatever the module returns on the first request is reused for the
      // graph's lifetime.
      super("pl.evdedex.mojedziecko.MojeDzieckoApplication", true, "pl.evdedex.mojedziecko.module.ApplicationModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Calls provideApplication, which reads the application from its static accessor.
     */
    @Override
    public MojeDzieckoApplication get() {
      return module.provideApplication();
    }
  }
}
