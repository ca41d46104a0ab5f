/*
 * Offers two buttons. One opens comments through AppUtils with the host activity, and the other
 * starts an email through AppUtils with the context. The click listeners are attached in
 * onCreateView, after binding has filled the button fields.
 */
package norvaren.beyaz.keyazarlar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.jalrerel.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import norvaren.beyaz.keyazarlar.R;
import norvaren.beyaz.keyazarlar.activity.MainActivity;

public class MailFragment extends Fragment {

    @BindView(R.id.btnMakeComment)
    AppCompatTextView btnMakeComment;
    @BindView(R.id.btnMailUs)
    AppCompatTextView btnMailUs;

    private Context context;

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    private void onMakeCommentClick(View view) {
        // openComments receives the context cast to MainActivity, so this fragment must be hosted
        // by that activity.
        AppUtils.openComments(getMainActivity());
    }

    private void onMailUsClick(View view) {
        AppUtils.sendMail(context);
    }

    /**
     * The cast throws ClassCastException if the host is not MainActivity, and it returns null
     * before onAttach has run.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) context;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        crashlytics.log("MailFragment");

        View rootView = inflater.inflate(R.layout.fragment_mail, container, false);
        ButterKnife.bind(this, rootView);

        // The listeners can only be set after binding, because both buttons are null until then.
        btnMakeComment.setOnClickListener(view -> onMakeCommentClick(view));
        btnMailUs.setOnClickListener(view -> onMailUsClick(view));

        return rootView;
    }
}
