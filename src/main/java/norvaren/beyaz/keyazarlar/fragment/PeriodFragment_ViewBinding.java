/*
 * Binds PeriodFragment's footer, recycler and pull-to-refresh views to its fields by id. Each
 * lookup uses findRequiredViewAsType, which throws if the view is missing or of another type, so
 * the layout must hold all three. unbind does nothing and leaves the fields set.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class PeriodFragment_ViewBinding implements Unbinder {
  public PeriodFragment_ViewBinding(PeriodFragment periodFragment, View view) {
    periodFragment.footer = Utils.findRequiredViewAsType(view, R.id.footer, "field 'footer'", RelativeLayout.class);
    periodFragment.recyclerMain = Utils.findRequiredViewAsType(view, R.id.recyclerMain, "field 'recyclerMain'", RecyclerView.class);
    periodFragment.pullReflesh = Utils.findRequiredViewAsType(view, R.id.pullReflesh, "field 'pullReflesh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
