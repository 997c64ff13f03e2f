/*
 * Holds the four TextViews of one data_row item and fills them with the date, mobile, wifi and
 * total text from the cursor's current row.
 */
package brivefen.com.internetspeedmeter.home;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import brivefen.com.internetspeedmeter.R;
import brivefen.com.internetspeedmeter.db.DbConstants;

public class HomeRecyclerViewHolder extends RecyclerView.ViewHolder {
    private TextView mTxtDate;
    private TextView mTxtWifi;
    private TextView mTxtMobile;
    private TextView mTxtTotal;


    HomeRecyclerViewHolder(View itemView) {
        super(itemView);
        mTxtDate = itemView.findViewById(R.id.date);
        mTxtMobile = itemView.findViewById(R.id.mobile_data);
        mTxtWifi = itemView.findViewById(R.id.wifi_data);
        mTxtTotal = itemView.findViewById(R.id.toatal);
    }

    /**
     * Reads whatever row the cursor is positioned on, so the caller must move the cursor first. If
     * a column is missing, getColumnIndex returns -1 and getString then throws.
     */
    public void bindData(Cursor cursor) {
        mTxtDate.setText(cursor.getString(cursor.getColumnIndex(DbConstants.DATE)));
        mTxtMobile.setText(cursor.getString(cursor.getColumnIndex(DbConstants.MOBILE_DATA)));
        mTxtWifi.setText(cursor.getString(cursor.getColumnIndex(DbConstants.WIFI_DATA)));
        mTxtTotal.setText(cursor.getString(cursor.getColumnIndex(DbConstants.TOTAL_DATA)));
    }

}
