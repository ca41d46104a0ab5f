package norvaren.beyaz.keyazarlar.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import views.ViewFinder;

import norvaren.beyaz.keyazarlar.R;

public class SearchFragment_ViewBinding implements Unbinder {

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    target.radioGroup = ViewFinder.findViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.btnSearch = ViewFinder.findViewAsType(source, R.id.search_button, "field 'btnSearch'", Button.class);
    target.txtSearch = ViewFinder.findViewAsType(source, R.id.txtSearch, "field 'txtSearch'", EditText.class);
    target.txtInfo = ViewFinder.findViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    target.recyclerMain = ViewFinder.findViewAsType(source, R.id.recyclerMain, "field 'recyclerMain'", RecyclerView.class);
  }
}
