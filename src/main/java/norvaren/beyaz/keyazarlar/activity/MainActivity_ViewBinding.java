package norvaren.beyaz.keyazarlar.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.drawerLayout = ViewFinder.findViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.llNavigation = ViewFinder.findViewAsType(source, R.id.llNavigation, "field 'llNavigation'", LinearLayout.class);
        target.navRecyler = ViewFinder.findViewAsType(source, R.id.navRecyler, "field 'navRecyler'", RecyclerView.class);
    }
}
