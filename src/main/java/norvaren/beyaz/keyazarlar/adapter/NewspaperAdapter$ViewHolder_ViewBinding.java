/*
 * Finds the txtNewspaper TextView in a NewspaperAdapter row by id and assigns it to the holder;
 * unbind does nothing, so the field keeps its view.
 */
package norvaren.beyaz.keyazarlar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class NewspaperAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NewspaperAdapter$ViewHolder_ViewBinding(NewspaperAdapter.ViewHolder target,
      View source) {
    target.txtNewspaper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtNewspaper, "field 'txtNewspaper'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
