/*
 * Butter Knife view binding for MailFragment. The constructor finds the two button text views by
 * id in the inflated root view and assigns them to the fragment. unbind clears both fields.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import norvaren.beyaz.keyazarlar.R;

public class MailFragment_ViewBinding implements Unbinder {

    private MailFragment target;

    public MailFragment_ViewBinding(MailFragment target, View source) {
        this.target = target;

        target.btnMakeComment = Utils.findRequiredViewAsType(source, R.id.btnMakeComment, "field 'btnMakeComment'", AppCompatTextView.class);
        target.btnMailUs = Utils.findRequiredViewAsType(source, R.id.btnMailUs, "field 'btnMailUs'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MailFragment target = this.target;
        // A second unbind throws, since the first call already nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnMakeComment = null;
        target.btnMailUs = null;
    }
}
