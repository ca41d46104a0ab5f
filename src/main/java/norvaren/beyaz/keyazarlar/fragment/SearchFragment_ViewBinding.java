/*
 * Fills the view fields of SearchFragment from the inflated layout. ButterKnife.bind locates this
 * class by the target's name followed by "_ViewBinding".
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import norvaren.beyaz.keyazarlar.R;

public class SearchFragment_ViewBinding implements Unbinder {

  /**
   * Each field is looked up by its ID. findRequiredViewAsType throws, naming the field, if the
   * view is missing or has the wrong type.
   */
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'btnSearch'", Button.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", EditText.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    target.recyclerMain = Utils.findRequiredViewAsType(source, R.id.recyclerMain, "field 'recyclerMain'", RecyclerView.class);
  }

  /**
   * Does nothing, so the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
