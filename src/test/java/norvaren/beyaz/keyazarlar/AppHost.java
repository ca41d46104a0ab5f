package norvaren.beyaz.keyazarlar;


import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import norvaren.beyaz.keyazarlar.activity.MainActivity;

/**
 * The host's part of starting the app (README): the server stand-in runs, MainActivity launches
 * under Robolectric, and what the home screen shows is printed.
 */
public class AppHost extends AppTestBase {

    @Test
    public void start() {
        MainActivity activity = home();
        RecyclerView list = activity.findViewById(R.id.recyclerMain);
        layout(activity);
        System.out.println("== " + String.join(" ", texts(activity.getSupportActionBar().getCustomView())));
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println(" - " + String.join(" | ", texts(list.getChildAt(i))));
    }
}
