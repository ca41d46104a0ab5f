/*
 * Looks up the row image, title and root layout in a NavAdapter row view by id and stores them in
 * the holder's fields. ButterKnife.bind in the holder's constructor finds this class by its name
 * and runs this constructor. unbind does nothing, so the fields keep their views.
 */
package norvaren.beyaz.keyazarlar.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class NavAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NavAdapter$ViewHolder_ViewBinding(NavAdapter.ViewHolder target, View source) {
    target.rowImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rowImage, "field 'rowImage'", AppCompatImageView.class);
    target.rowTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rowTitle, "field 'rowTitle'", TextView.class);
    target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
