package com.dream.keigezhushou.Activity.acty.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;

import org.robolectric.RuntimeEnvironment;

/** The way to the personal centre's screens and their rows as the user sees them. */
public abstract class CentreSteps extends Hosted {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user logged in, the app started, the top bar's personal-centre icon tapped. */
    protected static PersonCenterActivity centre(String userId) {
        Host.logIn(userId);
        MainActivity main = Host.start();
        main.findViewById(R.id.iv_personal_center).performClick();
        return Host.next(main);
    }

    /** Taps the view and starts the screen asked for. */
    protected static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        return Host.next(from);
    }

    /** The position of the row holding the text, once the list has it. */
    static int at(AdapterView<?> list, String text) {
        Host.await(() -> find(list, text) >= 0);
        return find(list, text);
    }

    /** The row holding the text, as the list shows it when scrolled to it. */
    static View row(AdapterView<?> list, String text) {
        int position = at(list, text);
        return list.getAdapter().getView(position, null, list);
    }

    /** Whether a row of the list as it stands holds the text. */
    static boolean has(AdapterView<?> list, String text) {
        return find(list, text) >= 0;
    }

    private static int find(AdapterView<?> list, String text) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (Host.texts(adapter.getView(i, null, list)).contains(text)) return i;
        }
        return -1;
    }

    /** The content of the last popup shown. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
