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
            long prevt=0;
            if(lastReport.compareTo("")!=0){
                prevt = Long.parseLong(lastReport);
            }
            long ctm=System.currentTimeMillis();
            long tms=(ctm-prevt)/1000;
            // start the crash report service at most once a minute
            if(tms>60){
                starter.writeFile(starter.FolderPathMe, "crbr.arp", String.valueOf(ctm));
                Intent myService = new Intent(context, CrashReport.class);
                context.startService(myService);
            }
    }
}
