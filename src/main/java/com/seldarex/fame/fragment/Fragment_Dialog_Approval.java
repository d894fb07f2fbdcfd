/*
 * Shows a confirmation dialog for accepting or rejecting a record, and requires a comment before
 * it submits. onCreateView reads "status" from the arguments and sets the message, button text and
 * colours. It shows the old meter unit field only for status "A". onClick checks the comment,
 * packs the comment, unit, status and the identifying arguments into an Intent, and hands it to
 * the target fragment through onActivityResult. Arguments and a target fragment must both be set
 * before the dialog is shown, because both are read without a null check.
 */
package com.seldarex.fame.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.seldarex.fame.R;

public class Fragment_Dialog_Approval extends DialogFragment implements View.OnClickListener {


    private static final String TAG = "Fragment_Dialog_City";
    String status;
    String infi_refid;
    Fragment fragment;
    TextView tvApprovalSubmit;
    String position;
    TextInputLayout etDialogOldMeterUnit;

    /**
     * Returns a new instance carrying an empty arguments bundle. status, old_meter_unit,
     * infi_ref_id and position are all read from that bundle later, so they must be put into it
     * before the dialog is shown.
     */
    public Fragment_Dialog_Approval newCityPickerFragment() {
        Fragment_Dialog_Approval fragment_dialog_cityPicker = new Fragment_Dialog_Approval();
        //passing parameters
        Bundle args = new Bundle();
        fragment_dialog_cityPicker.setArguments(args);
        fragment = fragment;
        return fragment_dialog_cityPicker;


    }
    TextView tvApprovalMsg;
    TextInputEditText etApproveComment,etApproveOldMeterUnit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A missing status gives "", which takes the reject branch below.
        status = getArguments().getString("status", "");

        View view = inflater.inflate(R.layout.fragment_dialog_approval, container, false);
        tvApprovalSubmit = view.findViewById(R.id.tvApprovalSubmit);
        tvApprovalMsg = view.findViewById(R.id.tvApprovalMsg);
        etApproveComment = view.findViewById(R.id.etApproveComment);
        etApproveOldMeterUnit = view.findViewById(R.id.etApproveOldMeterUnit);
        etDialogOldMeterUnit = view.findViewById(R.id.etDialogOldMeterUnit);

        // Only "A", in any case, reveals and prefills the old meter unit field and applies the
        // green colour. Any other value gets the reject wording and keeps the layout's own
        // visibility and colours.
        if(status.equalsIgnoreCase("A")){
            etDialogOldMeterUnit.setVisibility(View.VISIBLE);
            // Joining with "" turns a missing old_meter_unit into the text "null" in the field.
            etApproveOldMeterUnit.setText(""+getArguments().getString("old_meter_unit"));
            tvApprovalSubmit.setBackgroundColor(getResources().getColor(R.color.green_material));
            tvApprovalMsg.setBackgroundColor(getResources().getColor(R.color.green_material));
            tvApprovalMsg.setText("Accept record ?");
            tvApprovalSubmit.setText("ACCEPT");
        } else {
            tvApprovalMsg.setText("Reject record ?");
            tvApprovalSubmit.setText("REJECT");
        }
        tvApprovalSubmit.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        // The submit view is the only one given this listener.
        switch (v.getId()) {

            case R.id.tvApprovalSubmit:
                // Only a completely empty comment is refused; a comment of spaces passes.
                if (etApproveComment.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Comment cannot be empty", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("comment", etApproveComment.getText().toString());
                    // This is sent for both statuses. On reject, the field was never filled, so it
                    // carries whatever the layout holds.
                    intent.putExtra("old_meter_unit", etApproveOldMeterUnit.getText().toString());
                    intent.putExtra("status", status);
                    intent.putExtra("infi_ref_id", getArguments().getString("infi_ref_id"));
                    intent.putExtra("position", getArguments().getInt("position"));
                    // The result goes straight to the target fragment, with the request code from
                    // setTargetFragment and RESULT_FIRST_USER as the result code. Without a
                    // target, getTargetFragment() returns null here.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_FIRST_USER, intent);
                    dismiss();
                }
                break;

        }
    }
}
