/*
 * Binds ProFragment's buy button to its field by id; findRequiredViewAsType throws if the layout
 * lacks it. unbind does nothing and leaves the field set.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import norvaren.beyaz.keyazarlar.R;

public class ProFragment_ViewBinding implements Unbinder {
  public ProFragment_ViewBinding(ProFragment proFragment, View view) {
    proFragment.btn_buyout = Utils.findRequiredViewAsType(view, R.id.btn_buyout, "field 'btn_buyout'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
