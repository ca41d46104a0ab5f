/*
 * Butter Knife view binding for JalrerelNewspaperFragment. The constructor finds the info text and
 * the list by id in the inflated root view and stores them in the fragment's fields. unbind sets
 * both to null.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import norvaren.beyaz.keyazarlar.R;

public class JalrerelNewspaperFragment_ViewBinding implements Unbinder {

    private JalrerelNewspaperFragment target;

    public JalrerelNewspaperFragment_ViewBinding(JalrerelNewspaperFragment target, View source) {
        this.target = target;

        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
        target.recyclerMain = Utils.findRequiredViewAsType(source, R.id.recyclerMain, "field 'recyclerMain'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JalrerelNewspaperFragment target = this.target;
        // A repeated unbind throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtInfo = null;
        target.recyclerMain = null;
    }
}
