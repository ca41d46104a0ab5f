/*
 * Looks up the title, newspaper and date TextViews of a history row by resource id and stores them
 * in HistoryAdapter.ViewHolder. A missing or mistyped view raises an error naming the field, and
 * unbind clears nothing.
 */
package norvaren.beyaz.keyazarlar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {

    public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View view) {
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.newspaper = Utils.findRequiredViewAsType(view, R.id.newspaper, "field 'newspaper'", TextView.class);
        target.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
    }

    @Override
    public void unbind() {
        // nothing to release
    }
}
