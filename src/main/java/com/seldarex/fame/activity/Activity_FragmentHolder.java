/*
 * Hosts one meter-approval fragment in the activity_fragmentholder layout and passes the launching
 * intent's extras to it unchanged as the fragment's arguments.
 */
package com.seldarex.fame.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.seldarex.fame.R;
import com.seldarex.fame.fragment.Fragment_MeterApproval_old;

public class Activity_FragmentHolder extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragmentholder);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would put a second copy in flHolder.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = new Fragment_MeterApproval_old();
        Bundle bundle = getIntent().getExtras();
        fragment.setArguments(bundle);
        // The tag lets code look this fragment up again through the fragment manager.
        ft.add(R.id.flHolder,fragment,"tag_frag_meterapproval");
        ft.commit();
    }
}
