/*
 * Collects search filters and returns them to the target fragment through onActivityResult: mobile
 * and account numbers, an optional date range and three status checkboxes. The date buttons open a
 * picker that writes the chosen date into the button's label. On search, a label that was never
 * replaced by a picked date is sent as an empty bound. Whether the user counts as an approver,
 * read from TSPreferenceManager, decides which fields and default ticks the dialog starts with.
 */
package com.seldarex.fame.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seldarex.fame.R;
import com.seldarex.fame.provider.TSPreferenceManager;

import java.util.Calendar;

public class Fragment_Dialog_Filter extends DialogFragment implements View.OnClickListener {


    Fragment fragment;
    TextInputEditText tvFilterMobileNo,tvFilterAccountNo;
    CheckBox cbAccepted,cbPending,cbRejected;
    TextView tvFilterSearch;
    Button bFilterFromDate,bFilterToDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_filter, container, false);

        tvFilterMobileNo = view.findViewById(R.id.tvFilterMobileNo);
        tvFilterAccountNo = view.findViewById(R.id.tvFilterAccountNo);
        tvFilterSearch = view.findViewById(R.id.tvFilterSearch);
        bFilterFromDate = view.findViewById(R.id.bFilterFromDate);
        bFilterToDate = view.findViewById(R.id.bFilterToDate);
        cbAccepted = view.findViewById(R.id.cbAccepted);
        cbPending = view.findViewById(R.id.cbPending);
        cbRejected = view.findViewById(R.id.cbRejected);

        bFilterToDate.setOnClickListener(this);
        bFilterFromDate.setOnClickListener(this);
        tvFilterSearch.setOnClickListener(this);

        // Only the stored value "true", in any case, counts as an approver. For approvers,
        // accepted and rejected start unticked and pending keeps its layout state.
        if (!TSPreferenceManager.getString("is_approver", getActivity()).equalsIgnoreCase("true")) {
            // The hidden field's text is still read and sent under mobile_no on search.
            tvFilterMobileNo.setVisibility(View.GONE);
        } else {
            cbAccepted.setChecked(false);
            cbRejected.setChecked(false);

        }

        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bFilterFromDate:
                dateSelect(bFilterFromDate);
                break;
            case R.id.bFilterToDate:
                dateSelect(bFilterToDate);
                break;
            case R.id.tvFilterSearch:
                Intent intent = new Intent();
                intent.putExtra("mobile_no", tvFilterMobileNo.getText().toString().trim());
                intent.putExtra("account_no",tvFilterAccountNo.getText().toString().trim());

                // A label still containing ":" means no date was picked
                if (bFilterFromDate.getText().toString().contains(":")) {
                    // An empty string tells the receiver that the range has no lower bound.
                    // to_date below follows the same rule.
                    intent.putExtra("from_date", "");
                } else {
                    intent.putExtra("from_date", bFilterFromDate.getText().toString().trim());
                }

                if (bFilterToDate.getText().toString().contains(":")) {
                    intent.putExtra("to_date", "");
                } else {
                    intent.putExtra("to_date", bFilterToDate.getText().toString().trim());
                }

                // The three flags are sent as they are, so all unticked or all ticked reach the
                // receiver unchanged.
                intent.putExtra("filter_accepted", cbAccepted.isChecked());
                intent.putExtra("filter_pending", cbPending.isChecked());
                intent.putExtra("filter_rejected", cbRejected.isChecked());
                // The result goes to the target fragment with its request code and
                // RESULT_FIRST_USER, then the dialog closes.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_FIRST_USER, intent);
                dismiss();
                break;

        }
    }


    /**
     * Opens a date picker set to today. The chosen date overwrites the button label, so the ":"
     * check in onClick then treats that bound as set.
     */
    private void dateSelect(Button button) {
        Calendar calendar = Calendar.getInstance();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The activity's focused view, when there is one, supplies the window token used to hide
        // the soft keyboard before the picker opens.
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects as its starting
        // month.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) (datePicker, selectedYear, selectedMonth, selectedDay) -> {
            // The picker's month is zero-based, so 1 is added. The sum is worked out before the
            // string joining, so selectedMonth 2 and selectedDay 5 give a label ending "-3-5",
            // with no zero padding.
            button.setText(selectedYear + "-" + (selectedMonth + 1 + "-" + selectedDay));
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }


}
