/*
 * Shows one image full screen, loading it with Picasso from the URL passed in the launching
 * intent's KEY_IMG_URL extra.
 */
package com.seldarex.fame.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.seldarex.fame.R;

public class FullImageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_site_image);
        ImageView imge = (ImageView)findViewById(R.id.imgFull);
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is loaded and the image view stays as laid out.
        if (extras!=null)
        {
            String imURl=extras.getString("KEY_IMG_URL");
            Picasso.with(FullImageActivity.this).load(imURl).into(imge);
        }
    }
}
