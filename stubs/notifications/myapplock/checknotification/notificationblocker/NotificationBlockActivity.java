// Stand-in for NotificationBlockActivity of the notification-blocker module, which is not in this
// tree: a plain screen saying that notification blocking is not part of this build.
package notifications.myapplock.checknotification.notificationblocker;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationBlockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setText("Notification blocking is not part of this build.");
        setContentView(text);
    }
}
