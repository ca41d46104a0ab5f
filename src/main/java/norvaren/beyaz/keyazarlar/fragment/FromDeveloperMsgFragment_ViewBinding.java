/*
 * Butter Knife view binding for FromDeveloperMsgFragment. The constructor finds the message text
 * view by id and stores it in the fragment. unbind nulls that field.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import norvaren.beyaz.keyazarlar.R;

public class FromDeveloperMsgFragment_ViewBinding implements Unbinder {

    private FromDeveloperMsgFragment target;

    public FromDeveloperMsgFragment_ViewBinding(FromDeveloperMsgFragment target, View source) {
        this.target = target;

        target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txtMsg, "field 'txtMsg'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        FromDeveloperMsgFragment target = this.target;
        // A second unbind throws, since the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMsg = null;
    }
}
