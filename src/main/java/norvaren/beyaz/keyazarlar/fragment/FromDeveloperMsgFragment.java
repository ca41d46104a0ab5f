/*
 * Shows a text message that arrives in the fragment arguments under the key "msg". Every
 * occurrence of "yl" in the message becomes a newline before it is displayed. Unlike the other
 * fragments, this one does not touch the host activity.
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

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import norvaren.beyaz.keyazarlar.R;

public class FromDeveloperMsgFragment extends Fragment {

    @BindView(R.id.txtMsg)
    AppCompatTextView txtMsg;

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        crashlytics.log("MailFragment");

        View rootView = inflater.inflate(R.layout.fragment_from_developer_msg, container, false);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();

        // If there are no arguments or no "msg" entry, the text view keeps whatever the layout
        // gives it.
        if (bundle != null) {
            String msg = bundle.getString("msg");
            if (msg != null) {
                // "yl" marks a line break in the message
                msg = msg.replaceAll("yl","\n");
                txtMsg.setText(msg);
            }
        }


        return rootView;
    }
}
