/*
 * Holds a Firebase Analytics handle, set up once at construction, and uses it to record the
 * child's age in months as a user property.
 */
package pl.evdedex.mojedziecko.firebase.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import pl.evdedex.mojedziecko.util.Injector;

public class FirebasePropertiesService {

   private static final String MONTH_OF_AGE = "miesiac_zycia_dziecka";
   private FirebaseAnalytics mFirebaseAnalytics;
   private Context mContext;

   public FirebasePropertiesService(Context context) {
      mContext = context;
      Injector.inject(this);
      mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
      // 1,800,000 ms is 30 minutes of inactivity before a new analytics session starts.
      mFirebaseAnalytics.setSessionTimeoutDuration(1800000);
   }

   /**
    * Sends the child's age in months as a user property.
    */
   public void sendMonthProperty(int ageInMonth) {
      // User property values are strings, so an age of 7 is stored as "7".
      mFirebaseAnalytics.setUserProperty(MONTH_OF_AGE, String.valueOf(ageInMonth));
   }
}
