/*
 * Holds the SDK's process-wide state in static fields. start records the activity, storage folders
 * and settings, then queues the server and ad tasks and the notification job. Most server calls go
 * through post, which runs a SendDataPost for one page. When that task finishes, post's callback
 * maps the shared result fields onto an enum for whichever listener is registered at that moment.
 * Player, league, ad and crash data live as small files under the folders CreateFolders derives,
 * so it must run before any read or write. The file helpers turn missing or unreadable files into
 * empty values instead of exceptions.
 */
package arp.com.adok;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

// The SDK's static core: start-up, shared state that the tasks fill, job requests and their listeners, file helpers.
public class starter {

    public enum DevelopEnvironments {B4a}
    /**
     * NoAdv is reported by ShowAdv, and the other three values by AdvsResult.
     */
    public enum AdvsResults {NoAdv, Compeleted, NotCompeleted, Skiped}
    public enum LeaderResults {none, NotInitialized, Loading, Ok, Failed}
    public enum RegisterResult {none, Loading, UserNameProblem, PassProblem, PhoneNoProblem, NickNameProblem, Registered, UserNameExists, PhoneNoExists, Failed}
    public enum LoginResults {none, Loading, UserNameProblem, PassProblem, Logined, NotActive, Failed}
    public enum ForgetPasswordResults {none, Loading, UserNameProblem, Sent, UserNotFound, Failed}
    public enum CodeTaiedResults {none, Loading, Sent, NoPhone, TooMany, Failed}
    public enum SyncResults {none, Loading, Synced, Failed}
    public enum GetDateResults {none, Loading, Ok, Failed}
    public enum GetTimeResults {none, Loading, Ok, Failed}
    public enum ChangePassResults {none, Loading, passIncorrect, NotEqual, Changed, Failed}
    public enum ChangeNickNameResults {none, Loading, Changed, Failed}
    public enum GetLeagueResults {NotInitialized, Loading, Ok, Failed}
    public enum GetJoinLeagueResults {NotInitialized, Loading, Joined, Expired, AlreadyJoined, NotFound, Failed}
    public enum GetLeagueSavedDataResults {NotInitialized, Loading, Ok, NoDataFound, AppNotFound, Failed}
    public enum SyncLeagueResults {NotInitialized, Loading, Synced, LeagueClosed, Failed}
    public enum RewardResults {NotInitialized, Loading, Ok, Failed}
    public enum SetRewardResults {NotInitialized, Loading, Ok, AlreadyTaken, Failed}

    public interface ViewAdvListener {void onVideoViewEnd(AdvsResults advsResults);}
    public interface OnLeaderChangeListener {void OnLeaderChange(LeaderResults leaderResults);}
    public interface OnMyLeaderChangeListener {void OnMyLeaderChange(LeaderResults leaderResults);}
    public interface OnRegisterChangeListener {void OnRegisterChange(RegisterResult registerResult);}
    public interface OnForgetPasswordListener {void OnForgetPasswordChange(ForgetPasswordResults result);}
    public interface OnLoginListener {void OnLoginChange(LoginResults result);}
    public interface OnCodeTaiedListener {void OnCodeTaiedChange(CodeTaiedResults result);}
    public interface OnSyncGetListener {void OnSyncGetChange(SyncResults result);}
    public interface OnGetDateListener {void OnGetDateChange(GetDateResults result);}
    public interface OnGetTimeListener {void OnGetTimeChange(GetTimeResults result);}
    public interface OnChangePassListener {void OnChangePassChange(ChangePassResults result);}
    public interface OnChangeNickNameListener {void OnChangeNickNameChange(ChangeNickNameResults result);}
    public interface OnGetLeagueListener {void OnGetLeagueChange(GetLeagueResults result);}
    public interface OnGetJoinLeagueListener {void OnGetJoinLeagueChange(GetJoinLeagueResults result);}
    public interface OnGetLeagueSavedDataListener {void OnGetLeagueSavedDataChange(GetLeagueSavedDataResults result);}
    public interface OnSyncLeagueListener {void OnSyncLeagueChange(SyncLeagueResults result);}
    public interface OnLeaderLeagueListener {void OnLeaderLeagueChange(LeaderResults result);}
    public interface OnRewardListener {void OnRewardChange(RewardResults result);}
    public interface OnSetRewardListener {void OnSetRewardChange(SetRewardResults result);}

    /**
     * One static slot per listener: a later set call replaces the earlier listener. Every callback
     * checks its slot for null, so with no listener the result is simply dropped.
     */
    static ViewAdvListener viewAdvListener; static OnLeaderChangeListener leaderListener; static OnMyLeaderChangeListener myLeaderListener;
    static OnRegisterChangeListener registerListener; static OnForgetPasswordListener forgetListener; static OnLoginListener loginListener;
    static OnCodeTaiedListener codeListener; static OnSyncGetListener syncGetListener; static OnGetDateListener dateListener;
    static OnGetTimeListener timeListener; static OnChangePassListener passListener; static OnChangeNickNameListener nickListener;
    static OnGetLeagueListener leagueListener; static OnGetJoinLeagueListener joinListener; static OnGetLeagueSavedDataListener savedListener;
    static OnSyncLeagueListener syncLeagueListener; static OnLeaderLeagueListener leaderLeagueListener; static OnRewardListener rewardListener;
    static OnSetRewardListener setRewardListener;

    public static void setonVideoViewEndListener(ViewAdvListener l) {viewAdvListener = l;}
    public static void setOnLeaderChangeListener(OnLeaderChangeListener l) {leaderListener = l;}
    public static void setMyOnLeaderChangeListener(OnMyLeaderChangeListener l) {myLeaderListener = l;}
    public static void setOnRegisterChangeListener(OnRegisterChangeListener l) {registerListener = l;}
    public static void setForgetPasswordChangeListener(OnForgetPasswordListener l) {forgetListener = l;}
    public static void setLoginChangeListener(OnLoginListener l) {loginListener = l;}
    public static void setCodeTaiedChangeListener(OnCodeTaiedListener l) {codeListener = l;}
    public static void setSyncGetChangeListener(OnSyncGetListener l) {syncGetListener = l;}
    public static void setGetDateChangeListener(OnGetDateListener l) {dateListener = l;}
    public static void setGetTimeChangeListener(OnGetTimeListener l) {timeListener = l;}
    public static void setChangePassChangeListener(OnChangePassListener l) {passListener = l;}
    public static void setChangeNickNameChangeListener(OnChangeNickNameListener l) {nickListener = l;}
    public static void setGetLeagueChangeListener(OnGetLeagueListener l) {leagueListener = l;}
    public static void setGetJoinLeagueChangeListener(OnGetJoinLeagueListener l) {joinListener = l;}
    public static void setGetLeagueSavedDataChangeListener(OnGetLeagueSavedDataListener l) {savedListener = l;}
    public static void setSyncLeagueChangeListener(OnSyncLeagueListener l) {syncLeagueListener = l;}
    public static void setLeaderLeagueChangeListener(OnLeaderLeagueListener l) {leaderLeagueListener = l;}
    public static void setRewardChangeListener(OnRewardListener l) {rewardListener = l;}
    public static void setSetRewardChangeListener(OnSetRewardListener l) {setRewardListener = l;}

    /**
     * Set by start. Until then it is null; SetData and the no-argument CheckFileAccessPermission
     * test for that, but post uses it directly, so server requests need start first.
     */
    static Context AppContext;
    /**
     * Only read to request the storage permission.
     */
    static Activity curActivity;
    /**
     * Empty until CreateFolders fills them; every path-based helper below depends on that having
     * run.
     */
    public static String FolderPath = "", FolderPathCh = "", FolderPathDt = "", FolderPathMe = "", FolderPathLog = "";
    public static String ServerName = "", ServerIP = "", appId = "", apiKey = "", MyTag = "", ConcurentUser = "", oriantation = "";
    public static String playerId = "", playerName = "", playerEmail = "", playerPhoneNo = "", playerUserName = "", CodeTaied = "";
    /**
     * ShowAdv resets IsShowCompelete and IsSkiped and AdvsResult reads them; completion wins over
     * skip when both are set.
     */
    public static boolean canSkipAdvs, IsShowCompelete, IsSkiped;
    // the shown campaign, in the order GetVideoAsync stores it in lvdlast.arp
    public static String campid = "", logoAdd = "", name = "", description = "", btnText = "", vidAddress = "", dateTimeUpd = "", ghalebId = "",
            img1 = "", img2 = "", img3 = "", img4 = "", cafebazarLinkAnd = "", playstoreLinkAnd = "", intentAnd = "", linkAnd = "",
            phonenoAnd = "", smsAnd = "", androidPkgName = "", vidOrientation = "";
    // filled by SendDataPost when an answer arrives
    public static String GetLeagueDataResult = "", GetJoinLeagueDataResult = "", LeagueSavedDataResult = "", LeagueSavedDataJsonText = "", SyncWebResult = "", GetLastData = "",
            LeaderData = "", MyLeaderData = "", LeagueLeaderJsonText = "", SetRewardRes = "", RewardJsonText = "", RsgisterResult = "",
            LoginResult = "", CodeTaieResult = "", ForgetPasswordResult = "", curDate = "", curTime = "", ChangePassResult = "", ChangeNickNameResult = "";
    public static int LeaderPageCount = 0;
    /**
     * Read by the post callbacks as success markers. Of these, this class itself sets only
     * IsGetJoinLeagueDataBeg and IsGetLeagueSavedDataBeg, and it never clears them.
     */
    public static boolean IsGetLeagueData, IsGetJoinLeagueData, IsGetJoinLeagueDataBeg, IsGetLeagueSavedData, IsGetLeagueSavedDataBeg,
            IsSynced, IsSyncedWeb, IsSyncedLeague, IsSyncedWebLeague, IsGetLastData, IsLeaderCatched, IsLeaderCatchedDataRecieved,
            IsMyLeaderCatched, IsMyLeaderCatchedDataRecieved, IsLeaderLeagueCatched, IsLeaderLeagueCatchedDataRecieved,
            IsSetRewardCatchedDataRecieved, IsRewardCatched, IsRewardCatchedDataRecieved, IsRegister, IsLogin, IsGetCodeTaied,
            IsForgetPassword, IsGetDate, IsGetTime, IsChangePass, IsChangeNickName;

    /**
     * orientation must be non-null because it is interned. The return value is always "1" once the
     * steps below complete without throwing.
     */
    public static String start(String key, String orientation, boolean canSkip, Activity act, String myTag, DevelopEnvironments env) {
        curActivity = act;
        AppContext = act.getApplicationContext();
        // Must come before the writeFile below, since it sets FolderPathMe; the tag in mtg.arp
        // outlasts the process.
        CreateFolders(AppContext);
        apiKey = key;
        oriantation = orientation.intern();
        canSkipAdvs = canSkip;
        MyTag = myTag;
        writeFile(FolderPathMe, "mtg.arp", myTag);
        // both run on AsyncTask's serial executor: the ad request finds the server that GetServerName stored
        new GetServerName(AppContext).execute();
        new GetVideoAsync(AppContext).execute();
        // the notification job, run as soon as there is a network (AsyncNotificationService comes back through CreateSchedulesNoStart)
        ((JobScheduler) AppContext.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(2, new ComponentName(AppContext, NotificationJS.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
        // The job scheduled just above uses id 2, the same id CreateSchedulesNoStart uses.
        // JobScheduler therefore replaces a pending notification job rather than adding a second
        // one.
        return "1";
    }

    // runs a SendDataPost page and calls done on the main thread when its answer is stored
    static void post(final Runnable done, String page, String... datas) {
        // Subclasses SendDataPost only to hook onPostExecute, which AsyncTask runs on the main
        // thread after the background work. datas may be empty, as for GetDate or ResendCodeTaied.
        new SendDataPost(AppContext, page, datas) {
            @Override
            protected void onPostExecute(String result) {
                // The result string is ignored, so each done callback reads the static fields
                // instead. Overlapping calls of one kind may both see whichever answer was stored
                // last.
                done.run();
            }
        }.execute();
    }

    public static void ShowAdv() {
        // The -1 limit keeps trailing empty fields: "a##" splits into three entries, not one. This
        // way a record whose last fields are empty still counts all 23.
        String[] v = readFile(FolderPathCh, "lvdlast.arp").split("#", -1);
        // An ad plays only if the record is complete and its video file exists. That file is
        // vid_<field 8> inside the folder named by the campaign id under FolderPathCh. Otherwise
        // the listener gets NoAdv and a fresh fetch is queued.
        if (v.length < 23 || !new File(FolderPathCh + File.separator + v[0], "vid_" + v[8]).exists()) {
            if (viewAdvListener != null) viewAdvListener.onVideoViewEnd(AdvsResults.NoAdv);
            if (AppContext != null) new GetVideoAsync(AppContext).execute();
            return;
        }
        // Indices 5, 6 and 9 are not copied; the remaining indices map in order onto the campaign
        // fields.
        campid = v[0]; logoAdd = v[1]; name = v[2]; description = v[3]; btnText = v[4]; vidAddress = v[7]; dateTimeUpd = v[8];
        ghalebId = v[10]; img1 = v[11]; img2 = v[12]; img3 = v[13]; img4 = v[14]; cafebazarLinkAnd = v[15]; playstoreLinkAnd = v[16];
        intentAnd = v[17]; linkAnd = v[18]; phonenoAnd = v[19]; smsAnd = v[20]; androidPkgName = v[21]; vidOrientation = v[22].intern();
        // Reset before MainWin opens, so AdvsResult reports only this view's outcome.
        IsShowCompelete = false;
        IsSkiped = false;
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than from an activity.
        AppContext.startActivity(new Intent(AppContext, MainWin.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // MainWin calls this when the ad closes: tell the listener, then send the ad logs
    public static void AdvsResult() {
        // Precedence: Compeleted, then Skiped, else NotCompeleted.
        if (viewAdvListener != null)
            viewAdvListener.onVideoViewEnd(IsShowCompelete ? AdvsResults.Compeleted : IsSkiped ? AdvsResults.Skiped : AdvsResults.NotCompeleted);
        // Each log is read and then emptied before the upload task is queued. Events logged
        // meanwhile go to a fresh file instead of being cleared unsent.
        String vid = readFile(FolderPathDt, "vidadv.arp"), ins = readFile(FolderPathDt, "vidadvi.arp"), tmn = readFile(FolderPathDt, "tmn.arp"), noti = readFile(FolderPathMe, "notilog.arp");
        writeFile(FolderPathDt, "vidadv.arp", ""); writeFile(FolderPathDt, "vidadvi.arp", ""); writeFile(FolderPathDt, "tmn.arp", ""); writeFile(FolderPathMe, "notilog.arp", "");
        // The server address comes from lstserv.arp, and the empty arguments are positions this
        // call leaves unfilled.
        new SendDataToServer(readFile(FolderPathDt, "lstserv.arp"), AppContext, vid, ins, "", tmn, "", noti).execute();
    }

    // logs an ad event ("0" start, "1" complete, "2" click, "3" click on an app ad) once per view; true when it was new
    public static boolean AddVideoAdvLog(String kind, String date, String time) {
        try {
            // A missing or corrupt file gives an empty array, so the first event starts a new
            // list. campid is whatever ShowAdv last set.
            JSONArray a = readJson(FolderPathDt, "vidadv.arp");
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                // An entry matches only if campaign, kind, date and time all match. A stored entry
                // missing one of those keys makes getString throw, and the catch then returns
                // false without logging.
                if (o.getString("0").equals(campid) && o.getString("1").equals(kind) && o.getString("2").equals(date) && o.getString("3").equals(time)) return false;
            }
            a.put(new JSONObject().put("0", campid).put("1", kind).put("2", date).put("3", time));
            writeJson(FolderPathDt, "vidadv.arp", a);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void GetLeaderBoard(String per, int page, String[] dataNames) {
        // dataNames are sent as one comma-joined string, followed by per and the page as text; for
        // example {"score","level"} is sent as "score,level".
        post(() -> { if (leaderListener != null) leaderListener.OnLeaderChange(IsLeaderCatched ? LeaderResults.Ok : LeaderResults.Failed); },
                "GetWebDataLeader.php", TextUtils.join(",", dataNames), per, String.valueOf(page));
    }
    /**
     * Holds whatever the latest leaderboard answer stored, which can still be an earlier call's
     * answer until the listener fires.
     */
    public static String LeaderResult() {return LeaderData;}
    public static int GetLeaderPageCount() {return LeaderPageCount;}

    public static void GetMyLeaderBoard(String per, String[] dataNames) {
        post(() -> { if (myLeaderListener != null) myLeaderListener.OnMyLeaderChange(IsMyLeaderCatched ? LeaderResults.Ok : LeaderResults.Failed); },
                "GetWebMyDataLeader.php", TextUtils.join(",", dataNames), per);
    }
    public static String MyLeaderResult() {return MyLeaderData;}
    public static String GetMyLeaderResult() {return MyLeaderData;}

    public static void RegisterUser(String nickName, String username, String pass, String phoneNo, boolean activeWithSms) {
        // Mapping: "1" gives Registered, "-2" UserNameExists, "-3" PhoneNoExists, and anything
        // else, an empty answer included, gives Failed. The page receives username and pass before
        // nickName, a different order from the parameters.
        post(() -> { if (registerListener != null) registerListener.OnRegisterChange("1".equals(RsgisterResult) ? RegisterResult.Registered
                        : "-2".equals(RsgisterResult) ? RegisterResult.UserNameExists : "-3".equals(RsgisterResult) ? RegisterResult.PhoneNoExists : RegisterResult.Failed); },
                "RegisterUser.php", username, pass, nickName, activeWithSms ? "1" : "0", phoneNo);
    }

    public static void LoginUser(final String username, String pass, final boolean activeWithSms) {
        post(() -> {
            // The username is stored before the listener runs, and only on "1". An sms login
            // writes it to unt.arp, which IsCodeTaiedCorrect later copies to un.arp; otherwise it
            // goes straight to un.arp, which GetUserName reads.
            if ("1".equals(LoginResult)) writeFile(FolderPathDt, activeWithSms ? "unt.arp" : "un.arp", username);
            if (loginListener != null) loginListener.OnLoginChange("1".equals(LoginResult) ? LoginResults.Logined : "-2".equals(LoginResult) ? LoginResults.NotActive : LoginResults.Failed);
        }, "LoginUserWithUserPass.php", username, pass, activeWithSms ? "1" : "0");
    }

    // logged in by RegisterUser/LoginUser (HandleUser's anonymous player carries the code 123456789)
    public static boolean IsLogined() {
        String ac = readFile(FolderPathDt, "ac.arp");
        // Both pid.arp and ac.arp must be non-empty, and ac must not be the anonymous code.
        return readFile(FolderPathDt, "pid.arp").length() > 0 && ac.length() > 0 && !ac.equals("123456789");
    }

    // an sms registration/login is kept in the *t.arp files until the player types the code sent to him
    public static boolean IsCodeTaiedCorrect(String code) {
        // A blank code is refused before comparing, so it can never match an empty act.arp.
        if (code.trim().length() == 0 || !code.trim().equals(readFile(FolderPathDt, "act.arp"))) return false;
        // Each pending value is copied from <name>t.arp to <name>.arp; for example, pidt.arp goes
        // to pid.arp. Empty pending files are skipped so they cannot clear existing values, and
        // the pending files stay in place.
        for (String f : new String[]{"pid", "nm", "em", "ph", "ac", "un", "md"}) {
            String v = readFile(FolderPathDt, f + "t.arp");
            if (v.length() > 0) writeFile(FolderPathDt, f + ".arp", v);
        }
        return true;
    }

    public static void ResendCodeTaied() {
        // Sends no data. "1" gives Sent, "-2" NoPhone, "-4" TooMany, and every other answer
        // Failed.
        post(() -> { if (codeListener != null) codeListener.OnCodeTaiedChange("1".equals(CodeTaieResult) ? CodeTaiedResults.Sent
                : "-2".equals(CodeTaieResult) ? CodeTaiedResults.NoPhone : "-4".equals(CodeTaieResult) ? CodeTaiedResults.TooMany : CodeTaiedResults.Failed); }, "getCodeTaied.php");
    }

    public static void ForgetPassword(String username) {
        post(() -> { if (forgetListener != null) forgetListener.OnForgetPasswordChange("1".equals(ForgetPasswordResult) ? ForgetPasswordResults.Sent
                : "-2".equals(ForgetPasswordResult) ? ForgetPasswordResults.UserNotFound : ForgetPasswordResults.Failed); }, "forgetPassword.php", username);
    }

    public static void UpdateDataFromServer() {
        // Success depends only on IsGetLastData, not on any returned text.
        post(() -> { if (syncGetListener != null) syncGetListener.OnSyncGetChange(IsGetLastData ? SyncResults.Synced : SyncResults.Failed); }, "GetWebData.php");
    }

    // SendDataPost calls this around an upload of SetData; nothing listens to uploads
    public static void SyncResult() {
    }

    public static void GetDate() {
        // Only "-2" counts as failure; any other value, even an empty string, is reported Ok.
        post(() -> { if (dateListener != null) dateListener.OnGetDateChange("-2".equals(curDate) ? GetDateResults.Failed : GetDateResults.Ok); }, "GetDate.php");
    }
    public static String GetCurDate() {return curDate;}

    public static void GetTime() {
        // As with GetDate, only "-2" is treated as a failure.
        post(() -> { if (timeListener != null) timeListener.OnGetTimeChange("-2".equals(curTime) ? GetTimeResults.Failed : GetTimeResults.Ok); }, "GetTime.php");
    }
    public static String GetCurTime() {return curTime;}

    public static void ChangePassword(String oldPass, String newPass) {
        // "1" gives Changed and "-2" passIncorrect; every other answer gives Failed.
        post(() -> { if (passListener != null) passListener.OnChangePassChange("1".equals(ChangePassResult) ? ChangePassResults.Changed
                : "-2".equals(ChangePassResult) ? ChangePassResults.passIncorrect : ChangePassResults.Failed); }, "ChangePass.php", oldPass, newPass);
    }

    public static void ChangeNickName(final String nickName) {
        post(() -> {
            // The local nickname in nm.arp changes only after the server confirms with "1".
            if ("1".equals(ChangeNickNameResult)) writeFile(FolderPathDt, "nm.arp", nickName);
            if (nickListener != null) nickListener.OnChangeNickNameChange("1".equals(ChangeNickNameResult) ? ChangeNickNameResults.Changed : ChangeNickNameResults.Failed);
        }, "ChangeNickName.php", nickName);
    }

    public static void GetLeaguesData(String type) {
        // The literal "none" marks failure; any other text, including an empty one, counts as Ok.
        post(() -> { if (leagueListener != null) leagueListener.OnGetLeagueChange("none".equals(GetLeagueDataResult) ? GetLeagueResults.Failed : GetLeagueResults.Ok); }, "GetLeagueData.php", type);
    }
    public static String GetLeaguesDataResultData() {return GetLeagueDataResult;}

    public static void GetJoinLeaguesData(String leagueId) {
        // Set before the request is queued; nothing in this class resets it.
        IsGetJoinLeagueDataBeg = true;
        post(() -> { if (joinListener != null) joinListener.OnGetJoinLeagueChange("1".equals(GetJoinLeagueDataResult) ? GetJoinLeagueResults.Joined
                : "-2".equals(GetJoinLeagueDataResult) ? GetJoinLeagueResults.Expired : "-3".equals(GetJoinLeagueDataResult) ? GetJoinLeagueResults.AlreadyJoined
                : "-4".equals(GetJoinLeagueDataResult) ? GetJoinLeagueResults.NotFound : GetJoinLeagueResults.Failed); }, "GetJoinLeagueData.php", leagueId);
    }
    public static String GetJoinLeaguesDataResultData() {return GetJoinLeagueDataResult;}

    public static void GetLeagueSavedData(String leagueId, String myCount) {
        IsGetLeagueSavedDataBeg = true;
        // Reset first, so a failed answer does not leave the previous league's data for
        // GetLeagueSavedDataResultData.
        LeagueSavedDataJsonText = "none";
        post(() -> { if (savedListener != null) savedListener.OnGetLeagueSavedDataChange("1".equals(LeagueSavedDataResult) ? GetLeagueSavedDataResults.Ok
                : "-2".equals(LeagueSavedDataResult) ? GetLeagueSavedDataResults.NoDataFound : "-4".equals(LeagueSavedDataResult) ? GetLeagueSavedDataResults.AppNotFound
                : GetLeagueSavedDataResults.Failed); }, "GetLeagueSavedData.php", leagueId, myCount);
    }
    public static String GetLeagueSavedDataResultData() {return LeagueSavedDataJsonText;}

    // league values are kept on the device too, so GetDataLeague reads them at once
    public static void SetDataLeague(String dataName, String value, String leagueId, boolean sync) {
        // The file name joins league and data name: league 7 and "score" give l7_score.arp. The
        // write happens even when sync is false.
        writeFile(FolderPathMe, "l" + leagueId + "_" + dataName + ".arp", value);
        // Payload form is name_dot_value_htg_, so score 50 is sent as "score_dot_50_htg_". "-2"
        // gives LeagueClosed.
        if (sync) post(() -> { if (syncLeagueListener != null) syncLeagueListener.OnSyncLeagueChange("1".equals(SyncWebResult) ? SyncLeagueResults.Synced
                : "-2".equals(SyncWebResult) ? SyncLeagueResults.LeagueClosed : SyncLeagueResults.Failed); }, "SyncWebDataLeague.php", dataName + "_dot_" + value + "_htg_", leagueId);
    }
    public static String GetDataLeague(String dataName, String leagueId) {
        String v = readFile(FolderPathMe, "l" + leagueId + "_" + dataName + ".arp");
        // A missing or empty file reads as "none", so a stored empty value cannot be told apart
        // from no value.
        return v.length() == 0 ? "none" : v;
    }

    public static void GetLeaderLeagueBoard(String leagueId, String myCount) {
        post(() -> { if (leaderLeagueListener != null) leaderLeagueListener.OnLeaderLeagueChange(IsLeaderLeagueCatched ? LeaderResults.Ok : LeaderResults.Failed); },
                "GetWebDataLeaderLeague.php", leagueId, myCount);
    }
    public static String GetLeaderLeagueResult() {return LeagueLeaderJsonText;}

    public static void GetReward(String leagueId) {
        // Success depends only on IsRewardCatched.
        post(() -> { if (rewardListener != null) rewardListener.OnRewardChange(IsRewardCatched ? RewardResults.Ok : RewardResults.Failed); }, "GetWebDataReward.php", leagueId);
    }
    public static String GetRewardResult() {return RewardJsonText;}

    public static void SetReward(String rewardId, String leagueId, String myCount) {
        // "1" gives Ok and "-2" AlreadyTaken; every other answer gives Failed.
        post(() -> { if (setRewardListener != null) setRewardListener.OnSetRewardChange("1".equals(SetRewardRes) ? SetRewardResults.Ok
                : "-2".equals(SetRewardRes) ? SetRewardResults.AlreadyTaken : SetRewardResults.Failed); }, "SetWebDataReward.php", rewardId, leagueId, myCount);
    }

    // player data: kept on the device, and sent to the server when sync is set (GetWebData.php brings it back)
    public static void SetData(String dataName, String value, boolean sync) {
        writeFile(FolderPathMe, "d_" + dataName + ".arp", value);
        // The upload's callback does nothing. Before start, the null AppContext skips the upload
        // but not the local write.
        if (sync && AppContext != null) post(() -> {}, "SyncWebData.php", dataName + "_dot_" + value + "_htg_");
    }
    public static String GetData(String dataName) {
        String v = readFile(FolderPathMe, "d_" + dataName + ".arp");
        // Same "none" rule as GetDataLeague.
        return v.length() == 0 ? "none" : v;
    }

    /**
     * nm.arp is written by ChangeNickName and IsCodeTaiedCorrect.
     */
    public static String GetNickName() {return readFile(FolderPathDt, "nm.arp");}
    public static String GetUserName() {return readFile(FolderPathDt, "un.arp");}
    public static String GetPLayerId() {return readFile(FolderPathDt, "pid.arp");}

    // stores the crash as SendCrashReport reads it (Log.arp: one entry per error, <lid>.arp: its times) and asks CrashReportRec to send it
    public static void Crash(Exception ex, Context ctx) {
        try {
            CreateFolders(ctx);
            String st = Log.getStackTraceString(ex);
            // The hash is widened to long before abs, so the id is never negative. An int hash of
            // -2147483648 becomes 2147483648, where int abs would stay negative. Identical traces
            // share one id.
            long lid = Math.abs((long) st.hashCode());
            JSONArray log = readJson(FolderPathLog, "Log.arp");
            boolean known = false;
            // Scans every entry without stopping early. An entry without key "0" makes getLong
            // throw, and the catch ends the whole report.
            for (int i = 0; i < log.length(); i++) known |= log.getJSONObject(i).getLong("0") == lid;
            if (!known) {
                PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                // String.valueOf turns a null message into the text "null"; the details are stored
                // only on an error's first occurrence.
                log.put(new JSONObject().put("0", lid).put("1", Build.VERSION.RELEASE).put("2", pi.versionName).put("3", pi.versionCode)
                        .put("4", String.valueOf(ex.getMessage())).put("5", st).put("6", System.currentTimeMillis()));
                writeJson(FolderPathLog, "Log.arp", log);
            }
            Date now = new Date();
            JSONArray times = readJson(FolderPathLog, lid + ".arp");
            // Every occurrence appends its own record. Locale.US keeps the digits ASCII, so a
            // crash at 14:05 records "1405".
            times.put(new JSONObject().put("1", new SimpleDateFormat("yyyyMMdd", Locale.US).format(now)).put("2", new SimpleDateFormat("HHmm", Locale.US).format(now)));
            writeJson(FolderPathLog, lid + ".arp", times);
            // Explicit broadcast to CrashReportRec within this package.
            ctx.sendBroadcast(new Intent(ctx, CrashReportRec.class));
        } catch (Exception e) {
            // Any failure is only logged, so Crash itself never throws.
            Log.i("adokPlugLog", "Crash: " + e.getMessage());
        }
    }

    public static void CreateFolders(Context ctx) {
        // The root is picked again on every call, so all five paths switch together when the
        // storage permission changes.
        String root = CheckFileAccessPermission(ctx) ? Environment.getExternalStorageDirectory().getPath() : ctx.getFilesDir().getPath();
        FolderPath = root + File.separator + "ADoK";
        FolderPathCh = FolderPath + File.separator + "ch";
        FolderPathDt = FolderPath + File.separator + "dt";
        FolderPathMe = FolderPathDt + File.separator + ctx.getPackageName();
        FolderPathLog = FolderPath + File.separator + "log" + File.separator + ctx.getPackageName();
        // Creating the three leaves also creates ADoK and dt. mkdirs returns false for existing
        // folders, and that result is ignored.
        for (String f : new String[]{FolderPathCh, FolderPathMe, FolderPathLog}) new File(f).mkdirs();
    }

    /**
     * Returns the file's text decoded as UTF-8, or "" for a missing file or a failed read.
     */
    public static String readFile(String folder, String file) {
        File f = new File(folder, file);
        if (!f.exists()) return "";
        try (FileInputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Stops when read returns 0 or -1.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Replaces the whole file, since the stream does not append. Errors are only logged, so
     * callers cannot tell that a write failed.
     */
    public static void writeFile(String folder, String file, String text) {
        new File(folder).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, file))) {
            out.write(text.getBytes("UTF-8"));
        } catch (Exception e) {
            Log.i("adokPlugLog", "writeFile: " + e.getMessage());
        }
    }

    public static JSONArray readJson(String folder, String file) {
        try {
            // Missing, empty or non-array content falls to the catch; "" fails parsing and gives a
            // new empty array.
            return new JSONArray(readFile(folder, file));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public static void writeJson(String folder, String file, JSONArray json) {
        writeFile(folder, file, json.toString());
    }

    /**
     * Appends the elements of jsonArray to the stored array. If jsonArray fails to parse, the file
     * is left unchanged.
     */
    public static void addJsonArrayToJsonArray(String folder, String file, String jsonArray) {
        try {
            JSONArray a = readJson(folder, file), b = new JSONArray(jsonArray);
            for (int i = 0; i < b.length(); i++) a.put(b.get(i));
            writeJson(folder, file, a);
        } catch (Exception e) {
            // nothing to keep
        }
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // %02x on a Byte adds 256 to negative values, so -1 prints as "ff". The result is
            // always 32 lowercase hex characters, or "" on failure.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String GetDeviceId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Substitutes "none" when no ANDROID_ID is available.
        return id == null ? "none" : id;
    }

    public static String getResponseText(String url) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
            // readLine strips line breaks and the lines are joined without a separator, so "a\nb"
            // comes back as "ab".
            for (String line; (line = in.readLine()) != null; ) sb.append(line);
        } catch (Exception e) {
            Log.i("adokPlugLog", "getResponseText: " + e.getMessage());
        }
        // After an error, whatever was read so far is returned, possibly "".
        return sb.toString();
    }

    // fetches an image into folder/fileName and returns it decoded (null when that fails)
    public static Bitmap DownloadImage(Context ctx, String url, String folder, String fileName) {
        new File(folder).mkdirs();
        File f = new File(folder, fileName);
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(f)) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        } catch (Exception e) {
            // A partly written file is deleted, so a failed download leaves nothing behind.
            f.delete();
            return null;
        }
        // decodeFile returns null when the saved bytes are not an image.
        return BitmapFactory.decodeFile(f.getPath());
    }

    // the importance of the package's process (RunningAppProcessInfo.IMPORTANCE_FOREGROUND when in front), 0 when it is not running
    public static int isAppRunning(Context ctx, String pkg) {
        List<ActivityManager.RunningAppProcessInfo> ps = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // Matches the process name exactly and takes the first match; a null list or no match
        // gives 0.
        if (ps != null) for (ActivityManager.RunningAppProcessInfo p : ps) if (pkg.equals(p.processName)) return p.importance;
        return 0;
    }

    public static String[] GetInstalledApps(Context ctx) {
        List<ApplicationInfo> apps = ctx.getPackageManager().getInstalledApplications(0);
        String[] r = new String[apps.size()];
        // Copies only the package names, in the order the package manager lists them.
        for (int i = 0; i < r.length; i++) r[i] = apps.get(i).packageName;
        return r;
    }

    // schedules CrashReportJS and NotificationJS for later (at least 15 minutes on, with a network)
    public static void CreateSchedulesNoStart(Context ctx) {
        JobScheduler js = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The delay is 15 * 60 * 1000 = 900000 ms. Ids 1 and 2 are fixed, so rescheduling replaces
        // each pending job instead of stacking copies.
        js.schedule(new JobInfo.Builder(1, new ComponentName(ctx, CrashReportJS.class)).setMinimumLatency(15 * 60 * 1000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
        js.schedule(new JobInfo.Builder(2, new ComponentName(ctx, NotificationJS.class)).setMinimumLatency(15 * 60 * 1000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
    }

    public static boolean isInternetAvailable(Context ctx) {
        NetworkInfo ni = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // True only if there is an active network that reports itself connected.
        return ni != null && ni.isConnected();
    }

    public static boolean isAppInstalled(Context ctx, String pkg) {
        try {
            // NameNotFoundException means not installed; other failures are not caught here.
            ctx.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean CheckFileAccessPermission(Context ctx) {
        // checkCallingOrSelfPermission also passes when this package itself holds the permission.
        return ctx.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    public static boolean CheckFileAccessPermission() {
        // False before start, because AppContext is still null.
        return AppContext != null && CheckFileAccessPermission(AppContext);
    }

    public static void ShowFileAccessPermission() {
        // Does nothing before start or below Android M. The answer for request code 1 goes to
        // curActivity's onRequestPermissionsResult.
        if (curActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            curActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
