/*
 * Application subclass that adds nothing beyond the default startup.
 */
package com.jalterel.lovelyxxx;

import android.app.Application;

public class MyApp extends Application {

   @Override

   public void onCreate() {


      super.onCreate();
   }

}
