/*
 * Starts the CrashReport service when this broadcast arrives, but no more than once per minute. It
 * does this by keeping the last start time, in milliseconds, in crbr.arp under
 * starter.FolderPathMe.
 */
package arp.com.adok;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CrashReportRec extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
            Log.i("adokPlugLog","onReceive: crash");
            starter.CreateFolders(context);
            String lastReport=starter.readFile(starter.FolderPathMe,"crbr.arp");
            long lastStart=0;
            // An empty file means no earlier start. lastStart then stays 0, so seconds is the
            // whole epoch time and the check below passes.
            if(lastReport.compareTo("")!=0){
                lastStart = Long.parseLong(lastReport);
            }
            long now=System.currentTimeMillis();
            long seconds=(now-lastStart)/1000;
            // start the crash report service at most once a minute
            if(seconds>60){
                // The timestamp is written before the service starts. A second broadcast 30
                // seconds later gives 30 > 60 false and is skipped.
                starter.writeFile(starter.FolderPathMe, "crbr.arp", String.valueOf(now));
                Intent myService = new Intent(context, CrashReport.class);
                context.startService(myService);
            }
    }
}
