/*
 * Shows the settings screen: a toolbar with a header, and a Setting fragment placed in the
 * container. The home icon returns to DrawerActivity. The profile icon asks for confirmation, then
 * clears stored preferences through TSPreferenceManager.Logout, opens RMNActivity, finishes each
 * activity recorded in MyApplication.activities and empties that list. Back navigation removes
 * DashboardListDetailsActivity entries from the list without finishing them, then finishes this
 * screen.
 */
package com.seldarex.fame.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldarex.fame.MyApplication;
import com.seldarex.fame.R;
import com.seldarex.fame.provider.TSPreferenceManager;

public class WfmPreferenceActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pref_with_toolbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView headerName = (TextView) findViewById(R.id.headerName);
        ImageView img_profile = (ImageView) findViewById(R.id.item_Profile);
        ImageView img_home = (ImageView) findViewById(R.id.item_home);
        headerName.setText(R.string.str_setting);
        setSupportActionBar(toolbar);
        // The navigation arrow goes through this class's own onBackPressed, so the list trimming
        // happens there too.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each onCreate replaces the container's contents with a new Setting fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new Setting())
                .commit();
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WfmPreferenceActivity.this, DrawerActivity.class);
                // CLEAR_TOP brings an existing DrawerActivity to the top and finishes the
                // activities above it; this screen does not call finish itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        img_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(WfmPreferenceActivity.this);
                alertDialog.setTitle("Log-Out");
                alertDialog.setMessage("Are you Sure?");
                // The button labelled "NO" is the positive button and does nothing; only the "YES"
                // negative button logs out.
                alertDialog.setPositiveButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.setNegativeButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Stored preferences are cleared before RMNActivity starts.
                                TSPreferenceManager.Logout(WfmPreferenceActivity.this);
                                Intent intent = new Intent(WfmPreferenceActivity.this, RMNActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                // Walks an array copy of the shared list and then clears the list,
                                // so no entry survives logout.
                                Object[] objects = MyApplication.activities.toArray();
                                if (objects != null) {
                                    for (int i = 0; i < objects.length; i++) {
                                        Activity activity = (Activity) objects[i];
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    }
                                }
                                MyApplication.activities.clear();
                                finish();
                            }
                        });
                alertDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Iterating a copy lets entries be removed from the shared list during the loop.
        Object[] objects = MyApplication.activities.toArray();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] != null) {
                    if (objects[i] instanceof DashboardListDetailsActivity) {
                        // The dashboard activity is only dropped from the list, not finished.
                        MyApplication.activities.remove(objects[i]);
                        System.out.println("DashboardListDetailsActivity removed");
                    }
                }
            }
        }
        // super.onBackPressed is not called; finish alone closes the screen.
        finish();
    }
}
