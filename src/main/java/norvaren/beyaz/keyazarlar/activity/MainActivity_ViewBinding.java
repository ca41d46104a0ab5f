/*
 * Finds the drawer layout, navigation panel and navigation list of the main screen by id in source
 * and assigns them to the matching MainActivity fields; Butterknife throws an
 * IllegalStateException naming the field if an id is missing or the view has another type.
 */
package norvaren.beyaz.keyazarlar.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.llNavigation = Utils.findRequiredViewAsType(source, R.id.llNavigation, "field 'llNavigation'", LinearLayout.class);
        target.navRecyler = Utils.findRequiredViewAsType(source, R.id.navRecyler, "field 'navRecyler'", RecyclerView.class);
    }

    /**
     * Empty, so the three fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
