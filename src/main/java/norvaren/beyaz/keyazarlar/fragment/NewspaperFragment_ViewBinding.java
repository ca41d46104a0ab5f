/*
 * Binds NewspaperFragment's recycler view from the inflated layout by its id;
 * findRequiredViewAsType throws if the layout lacks it. unbind does nothing, so the field keeps
 * its view.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class NewspaperFragment_ViewBinding implements Unbinder {
  public NewspaperFragment_ViewBinding(NewspaperFragment newspaperFragment, View view) {
    newspaperFragment.recyclerMain = Utils.findRequiredViewAsType(view, R.id.recyclerMain, "field 'recyclerMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
