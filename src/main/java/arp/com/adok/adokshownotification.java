/*
 * Reads the stored notifications, splits them on the separator, and opens one alert activity for
 * each entry that parses as JSON with an id. The file is cleared only after the loop, so every
 * entry read here is dropped whether or not its alert started. The activity then closes without
 * showing a view.
 */
package arp.com.adok;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

// Started by AsyncNotificationService: shows each notification stored in n<package>.arp through ShowAlertActivity, then empties that file.
public class adokshownotification extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        starter.CreateFolders(getApplicationContext());
        String file = "n" + getPackageName() + ".arp";
        // A missing or empty file yields one empty piece. That piece fails JSON parsing and is
        // skipped by the catch.
        for (String data : starter.readFile(starter.FolderPathDt, file).split("_htg_")) {
            try {
                JSONObject json = new JSONObject(data);
                Intent intent = new Intent(this, ShowAlertActivity.class);
                intent.putExtra("NotiId", json.getString("id"));
                // optString gives an empty string for a missing key, so only a missing id drops an
                // entry.
                for (String key : new String[]{"dialogTitle", "btnYesText", "btnNoText", "dialogMessage", "dialogActionType", "dialogActionUrl"})
                    intent.putExtra(key, json.optString(key));
                startActivity(intent);
            } catch (Exception e) {
                // not a notification
            }
        }
        starter.writeFile(starter.FolderPathDt, file, "");
        finish();
    }
}
