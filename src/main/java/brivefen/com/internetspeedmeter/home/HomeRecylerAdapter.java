/*
 * Links cursor rows to the list. Each new holder is inflated from data_row through the activity's
 * inflater, and binding hands the given cursor straight to bindData.
 */
package brivefen.com.internetspeedmeter.home;

import android.database.Cursor;
import android.view.ViewGroup;

import brivefen.com.internetspeedmeter.R;

public class HomeRecylerAdapter extends RecyclerViewCursorAdapter<HomeRecyclerViewHolder> {
    private MainActivity mainActivity;

    public HomeRecylerAdapter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public HomeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new HomeRecyclerViewHolder( mainActivity.getLayoutInflater().inflate(R.layout.data_row, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeRecyclerViewHolder holder, Cursor cursor) {
        holder.bindData(cursor);
    }

    /**
     * Returns the base class count unchanged.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

}
