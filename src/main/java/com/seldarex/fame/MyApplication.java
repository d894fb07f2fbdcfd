package com.seldarex.fame;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Application class named in the manifest. Screens add themselves to activities so that logout
 * can finish every one of them at once.
 */
public class MyApplication extends Application {

    public static List<Activity> activities = new ArrayList<>();

}
