package com.seldarex.fame.adapter;

/**
 * Implemented by the activity that hosts NavigationDrawerFragment; told which drawer entry was
 * picked.
 */
public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}
