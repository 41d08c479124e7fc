/*
 * Handles Firebase token refresh callbacks by running the base handling and then only writing a
 * debug log line.
 */
package pl.evdedex.mojedziecko.firebase.notification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


  @Override
  public void onTokenRefresh() {
    super.onTokenRefresh();

    Log.d("MyFirebase: " , "Token refreshed");

  }

}
