/*
 * Offers a choice between camera and gallery in a small dialog pinned near the top of the screen.
 * A tap calls galCamSelected on the host activity, with 1 for camera or 0 for gallery, plus the
 * clicked_iv value from the arguments, then dismisses. The host activity must implement
 * GalCamCallback, and arguments must be set, because both are used without checks.
 */
package com.seldarex.fame.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldarex.fame.R;

public class Fragment_Dialog_GalleryCamera extends DialogFragment implements View.OnClickListener {


    private TextView tvPickCamera, tvPickGalerry;

    /**
     * The first argument is 1 for camera and 0 for gallery. The second echoes the clicked_iv
     * argument, so the host knows which image the choice is for.
     */
    public interface GalCamCallback {
        void galCamSelected(int i,int clickedIv);
    }

    /**
     * Scales dp by the display density; for example, 96 dp at density 2.0 gives 192 px.
     */
    public static float getPXfromDP(Context activity, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Top gravity with a y offset of 96 dp places the dialog that far below the top edge
        // instead of centring it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.y = (int) getPXfromDP(getContext(), 96);
        window.setAttributes(windowParams);
        window.setGravity(Gravity.TOP);

        View view = inflater.inflate(R.layout.fragment_pick_galcam, container, false);

        tvPickGalerry = view.findViewById(R.id.tvPickGalerry);
        tvPickCamera = view.findViewById(R.id.tvPickCamera);

        tvPickCamera.setOnClickListener(this);
        tvPickGalerry.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvPickCamera:
                ((GalCamCallback) getActivity()).galCamSelected(1,getArguments().getInt("clicked_iv"));
                dismiss();
                break;

            case R.id.tvPickGalerry:
                ((GalCamCallback) getActivity()).galCamSelected(0,getArguments().getInt("clicked_iv"));
                dismiss();
                break;
        }

    }

}
