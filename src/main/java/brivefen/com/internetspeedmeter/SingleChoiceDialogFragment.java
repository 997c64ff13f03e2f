/*
 * Shows a dialog for picking one entry from AppUtils.DATES_CHAR, with the saved SELECTED_POSITION
 * preselected (0 if nothing is saved). Tapping an entry saves its index and a date string, then
 * closes the dialog. The positive button, labelled cancel, only closes the dialog and saves
 * nothing.
 */
package brivefen.com.internetspeedmeter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import brivefen.com.internetspeedmeter.apputils.AppSharedPrefreance;
import brivefen.com.internetspeedmeter.apputils.AppUtils;

public class SingleChoiceDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder  dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.select_date));
        dialog.setPositiveButton(getString(R.string.cancel),new PositiveButtonClickListener());
        int position = AppSharedPrefreance.fetchIntPrefernce(AppSharedPrefreance.SELECTED_POSITION, 0);
        dialog.setSingleChoiceItems(AppUtils.DATES_CHAR, position, selectItemListener);
        return  dialog.create();
    }

    class PositiveButtonClickListener implements DialogInterface.OnClickListener{

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    DialogInterface.OnClickListener selectItemListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AppSharedPrefreance.saveIntPrefernce(AppSharedPrefreance.SELECTED_POSITION, which);
            // The index is zero-based, so it is shifted before being passed on: choosing the first
            // entry (which = 0) passes "1" to getDateWithMonth.
            AppSharedPrefreance.saveStringPrefernce(AppSharedPrefreance.SELECTED_DATE, AppUtils.getDateWithMonth(String.valueOf(which+1)));
            dialog.dismiss();
        }
    };


}
