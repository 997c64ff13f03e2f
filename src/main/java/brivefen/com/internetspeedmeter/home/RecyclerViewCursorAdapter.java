/*
 * Adapts a Cursor to a RecyclerView. The item count is the cursor's row count, and binding moves
 * the cursor to the item's position before handing it to the subclass's cursor-based
 * onBindViewHolder.
 */
package brivefen.com.internetspeedmeter.home;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter with one item per row of its cursor.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor mCursor;

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        mCursor.moveToPosition(position);
        onBindViewHolder(holder, mCursor);
    }

    @Override
    public int getItemCount() {
        // With no cursor yet the list is empty, so nothing is bound before the first swap.
        return mCursor == null ? 0 : mCursor.getCount();
    }

    /**
     * Shows the rows of the new cursor and closes the old one.
     */
    public void swapCursor(Cursor cursor) {
        if (mCursor != null) {
            mCursor.close();
        }
        // The adapter owns the new cursor from here and closes it on the next swap.
        mCursor = cursor;
        notifyDataSetChanged();
    }
}
