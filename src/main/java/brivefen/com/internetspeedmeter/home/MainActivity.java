/*
 * Fills the list from a cursor of stored days and reloads it whenever the activity resumes or the
 * SELECTED_DATE preference changes. The start date comes from that preference and defaults to day
 * 1 of the current month. The date button opens SingleChoiceDialogFragment, and onCreate also
 * opens the database and starts NotifictionService when its flag is clear.
 */
package brivefen.com.internetspeedmeter.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import brivefen.com.internetspeedmeter.NotifictionService;
import brivefen.com.internetspeedmeter.R;
import brivefen.com.internetspeedmeter.SingleChoiceDialogFragment;
import brivefen.com.internetspeedmeter.apputils.AppSharedPrefreance;
import brivefen.com.internetspeedmeter.apputils.AppUtils;
import brivefen.com.internetspeedmeter.db.AppDataBase;

/**
 * Lists the statistics of the period from the saved start date to today.
 */
public class MainActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    private HomeRecylerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeRecylerAdapter(this);
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.select_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SingleChoiceDialogFragment().show(getSupportFragmentManager(), "dates");
            }
        });
        // Registered here and unregistered in onDestroy, so a date picked in the dialog reloads
        // the list while the activity exists.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        // Opened before the first query in onResume.
        AppDataBase.mITDatabase.open();
        if (!NotifictionService.isServiceRunning) {
            startService(new Intent(this, NotifictionService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up rows the service saved while the activity was in the
        // background.
        loadData();
    }

    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (AppSharedPrefreance.SELECTED_DATE.equals(key)) {
            loadData();
        }
    }

    private void loadData() {
        // With nothing saved, the period starts on day 1 of the current month.
        String startDate = AppSharedPrefreance.fetchStringPrefernce(AppSharedPrefreance.SELECTED_DATE, AppUtils.getDateWithMonth("1"));
        // swapCursor closes the previous cursor, so each reload releases the last query.
        mAdapter.swapCursor(AppDataBase.mITDatabase.getMonthlyData(startDate));
    }
}
