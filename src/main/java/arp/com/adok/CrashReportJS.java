package arp.com.adok;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;

public class CrashReportJS  extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            starter.readFile(starter.FolderPathDt, "lstserv.arp");
            if (starter.ServerName.compareTo("") != 0) {
                String RootPath = "";
                File folderd = new File(starter.FolderPath);
                if (!folderd.exists()) {
                    folderd.mkdirs();
                }
                if (starter.CheckFileAccessPermission(getApplicationContext())) {
                    RootPath = Environment.getExternalStorageDirectory().getPath();
                } else {
                    RootPath = getApplicationContext().getFilesDir().getPath();
                }
                starter.FolderPathCh = RootPath + File.separator + "ADoK" + File.separator + "ch";
                File folderCh = new File(starter.FolderPathCh);
                if (!folderCh.exists()) {
                    folderCh.mkdirs();
                }

                starter.FolderPathDt = RootPath + File.separator + "ADoK" + File.separator + "dt";
                File folder = new File(starter.FolderPathDt);
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                starter.FolderPathMe = RootPath + File.separator + "ADoK" + File.separator + "dt" + File.separator + getApplicationContext().getPackageName();
                File folderMe = new File(starter.FolderPathMe);
                if (!folderMe.exists()) {
                    folderMe.mkdirs();
                }

                starter.FolderPathLog = RootPath + File.separator + "ADoK" + File.separator + "log" + File.separator + getApplicationContext().getPackageName();
                File folderLog = new File(starter.FolderPathLog);
                if (!folderLog.exists()) {
                    folderLog.mkdirs();
                }
                SendCrashReport sendCR = new SendCrashReport(starter.ServerName, getApplicationContext());
                sendCR.execute();
            }

        } catch (Exception e) {

        }
        jobFinished(jobParameters, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
