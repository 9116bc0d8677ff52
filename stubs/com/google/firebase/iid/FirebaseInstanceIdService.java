package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the old FirebaseInstanceIdService, which no served firebase-iid holds: a service
 * that hands the host's INSTANCE_ID_EVENT intent to onTokenRefresh.
 */
public class FirebaseInstanceIdService extends Service {

  public void onTokenRefresh() {
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
      onTokenRefresh();
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
