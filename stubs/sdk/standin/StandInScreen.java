// Stand-in for the apps and web pages of the share and chat services (WeChat, QQ, Weibo, Facebook, Meiqia, Qiyu): a plain screen showing the request.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds an intent that carries a title and text and adds the new-task flag when the context is
 * not an Activity; onCreate shows both as a bold heading above the text, with 16dp padding.
 */
public class StandInScreen extends Activity {

    public static final String EXTRA_TITLE = "standin_title";
    public static final String EXTRA_TEXT = "standin_text";

    public static Intent intent(Context context, String title, String text) {
        Intent intent = new Intent(context, StandInScreen.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TEXT, text);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void open(Context context, String title, String text) {
        context.startActivity(intent(context, title, text));
    }

    /** Each key of the bundle with its value, one a line. */
    public static String describe(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append(": ").append(bundle.get(key)).append('\n');
        }
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        TextView text = new TextView(this);
        text.setPadding(0, pad, 0, 0);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        root.addView(title);
        root.addView(text);
        setContentView(root);
    }
}
