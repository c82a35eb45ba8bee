/*
 * Bridges B4A app code to the static starter API: Initialize starts the service, and most other
 * actions register a listener on starter, send the matching starter request and turn each listener
 * callback into a B4A event named after the caller's EventName prefix plus a fixed suffix. Most
 * async actions use a boolean busy flag that is set before the request and cleared only when a
 * callback carries a result other than Loading, so a repeat call made while one is in flight is
 * dropped without any event. Paging through the global leaderboard keeps its state in static
 * fields shared by every instance, so GetLeaderBoard must run before the next and previous page
 * calls. The remaining getters and setters forward straight to starter and return at once.
 */
package com.nortavan.ADokUtilsPlug;

import android.app.Activity;

import anywheresoftware.b4a.BA;

import arp.com.adok.starter;

/**
 * B4A code refers to this class by the short name ADok; the version is the library version given
 * to B4A.
 */
@BA.ShortName("ADok")
@BA.Version(1.44f)
public class ADokUtils {


    private static final String TAG = "adokPlugLogB4a";

    /**
     * The codes sent to starter for these periods are "0" to "3" in declaration order, but every
     * switch below maps them explicitly, so reordering the constants would not change the codes
     * sent.
     */
    public enum TimePeriod {
        all,
        day,
        week,
        mounth
    }
    /**
     * Zero-based index of the global leaderboard page last requested; GetLeaderBoard resets it to
     * 0 and the page methods move it by one before sending their request.
     */
    static int curPage=0;
    /**
     * Sorting data names from the last GetLeaderBoard call, reused unchanged by both page methods.
     */
    static String[] LeaderLastSortingData;
    /**
     * Page count read from starter in GetLeaderBoard's listener. It starts at -1, so
     * GetLeaderBoardNextPage does nothing until a first callback arrives (0 + 1 < -1 is false).
     */
    private static int _maxPage=-1;
    /**
     * Period of the last GetLeaderBoard call. It stays null until that call runs, and both page
     * methods switch on it, so they depend on GetLeaderBoard having run first.
     */
    static TimePeriod LeaderLastTmePeriod;
    /**
     * One busy flag is shared by all three global leaderboard calls, so a first-page request also
     * blocks page moves until a non-Loading callback clears it.
     */
    static boolean IsLeaderCatch = false;
    /**
     * Event prefix from the last GetLeaderBoard call; the page methods raise their events under
     * this prefix because they take none of their own.
     */
    static String LeaderLastEventName="";


    /**
     * Username from the last registration that passed local validation; only RegisterPlayer
     * assigns it.
     */
    String usern;
    /***
     *
     * @param ba ba
     * @param key Api key of your game
     * @param Oriant Orientation of game
     * @param canSkipAdv is player can skip adv or not
     * @param myTag a tag that you can use it in your side
     * @param curActivity current activity
     * @return the result of starting the service
     */
    public static String Initialize(final BA ba, String key, String Oriant, boolean canSkipAdv, final String myTag, final Activity curActivity) {
        // Tags the start with the B4a development environment and returns starter's result string;
        // ba is not forwarded.
        return  starter.start(key,Oriant,canSkipAdv,curActivity, myTag,starter.DevelopEnvironments.B4a);

    }

    /**
     * shows an adv
     * @param ba
     * @param EventName is event name that raised by ADok
     */
    public void ShowAdv(final BA ba, final String EventName) {
        // There is no busy flag here, so each call registers a new listener and asks starter to
        // show an ad.
        starter.setonVideoViewEndListener(new starter.ViewAdvListener() {
            @Override
            public void onVideoViewEnd(starter.AdvsResults advsResults) {
                // The event name is EventName_onVideoViewEnd, lowercased, and its single argument
                // is the result enum's name.
                String s=EventName+"_onVideoViewEnd";

                // raiseEvent2 receives the listener object as sender and is allowed while the
                // activity is paused. The name is lowercased to match how B4A keys event subs, and
                // the true argument makes a missing handler sub an error.
                ba.raiseEvent2(this, true, s.toLowerCase(), true, advsResults.toString());
            }
        });
        starter.ShowAdv();
    }

    /***
     * Get the leaderboard sorted by the given data
     * @param ba for send event
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onLeaderboardGet (Results As String)
     * @param DataName Data name for sorting(e.g "Level")
     */
    public static void GetLeaderBoard(final BA ba ,final String EventName,final TimePeriod timePeriod, final String[] DataName) {
        // A call made while any global leaderboard request is busy is ignored and raises no event.
        if(!IsLeaderCatch) {
            IsLeaderCatch=true;
            // Period codes: all "0", day "1", week "2", mounth "3"; for example week sends "2".
            // The initial "0" only matters if no case matches.
            String PeriodTime = "0";
            switch(timePeriod){
                case all:
                    PeriodTime = "0";
                    break;
                case day:
                    PeriodTime = "1";
                    break;
                case week:
                    PeriodTime = "2";
                    break;
                case mounth:
                    PeriodTime = "3";
                    break;
            }
            // A new query always starts at page 0 and records its arguments so the page methods
            // can repeat it.
            curPage=0;
            LeaderLastSortingData=DataName;
            LeaderLastEventName=EventName;
            LeaderLastTmePeriod=timePeriod;
            starter.setOnLeaderChangeListener(new starter.OnLeaderChangeListener() {
                @Override
                public void OnLeaderChange(starter.LeaderResults leaderResults) {
                    String s = EventName + "_onLeaderboardGet";
                    // The page count is refreshed on every callback, Loading included, so _maxPage
                    // holds starter's count as of the latest callback.
                    _maxPage = starter.GetLeaderPageCount();
                    // Loading callbacks leave the flag set and still raise the event, so one
                    // request can produce Loading events before its final result.
                    if (leaderResults != starter.LeaderResults.Loading)
                        IsLeaderCatch = false;
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, leaderResults.toString());
                }
            });
            // Requests page 0 for the chosen period and sorting data.
            starter.GetLeaderBoard(PeriodTime,0, DataName);
        }
    }
    public static void GetLeaderBoardNextPage(final BA ba )
    {
        if(!IsLeaderCatch) {
            // Moves forward only while the next index stays below the page count. With _maxPage 3,
            // pages 0→1→2 are allowed and a call made on page 2 does nothing.
            if (curPage + 1 < _maxPage) {
                IsLeaderCatch=true;
                // curPage is advanced before the request, so it already names the page being
                // loaded whatever that request's outcome.
                curPage++;
                String PeriodTime = "0";
                // Reuses the period of the last GetLeaderBoard with the same code mapping; this
                // switch needs GetLeaderBoard to have set it.
                switch (LeaderLastTmePeriod) {
                    case all:
                        PeriodTime = "0";
                        break;
                    case day:
                        PeriodTime = "1";
                        break;
                    case week:
                        PeriodTime = "2";
                        break;
                    case mounth:
                        PeriodTime = "3";
                        break;
                }
                // Unlike GetLeaderBoard's listener, this one does not refresh _maxPage, so forward
                // paging stays bounded by the count from the first-page query.
                starter.setOnLeaderChangeListener(new starter.OnLeaderChangeListener() {
                    @Override
                    public void OnLeaderChange(starter.LeaderResults leaderResults) {
                        String s = LeaderLastEventName + "_onLeaderboardGet";
                        if (leaderResults != starter.LeaderResults.Loading)
                            IsLeaderCatch = false;
                        ba.raiseEvent2(this, true, s.toLowerCase(), true, leaderResults.toString());
                    }
                });
                // Repeats the stored query for the new page index.
                starter.GetLeaderBoard(PeriodTime, curPage, LeaderLastSortingData);
            }
        }
    }

 
    public static void GetLeaderBoardPrePage(final BA ba )
    {
        if(!IsLeaderCatch) {
            // Stops at page 0; a call made on page 0 does nothing and raises no event.
            if (curPage -1 >= 0) {
                IsLeaderCatch=true;
                // Decremented before the request, mirroring the next-page method.
                curPage--;
                String PeriodTime = "0";
                switch (LeaderLastTmePeriod) {
                    case all:
                        PeriodTime = "0";
                        break;
                    case day:
                        PeriodTime = "1";
                        break;
                    case week:
                        PeriodTime = "2";
                        break;
                    case mounth:
                        PeriodTime = "3";
                        break;
                }
                // Raises under the stored prefix with the same Loading rule as the other
                // leaderboard listeners.
                starter.setOnLeaderChangeListener(new starter.OnLeaderChangeListener() {
                    @Override
                    public void OnLeaderChange(starter.LeaderResults leaderResults) {
                        String s = LeaderLastEventName + "_onLeaderboardGet";
                        if (leaderResults != starter.LeaderResults.Loading)
                            IsLeaderCatch = false;
                        ba.raiseEvent2(this, true, s.toLowerCase(), true, leaderResults.toString());
                    }
                });
                starter.GetLeaderBoard(PeriodTime, curPage, LeaderLastSortingData);
            }
        }
    }
    /**
     * Synchronous read of the leaderboard result that starter holds, intended for use after an
     * _onLeaderboardGet event.
     */
    public static String LeaderResult(){
        return starter.LeaderResult();
    }
    /**
     * Per-instance busy flag for the player's own standing, separate from the static global
     * leaderboard flag, so both queries can be in flight together.
     */
    boolean IsMyLeaderCatch = false;
    public String myleaderText = "";
    starter.LeaderResults MyleaderResults=starter.LeaderResults.none;
    /***
     * Get the player's own leaderboard standing in the given time range
     * @param ba for send event
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onMyLeaderboardGet (Results As String)
     * @param DataName Data name for sorting(e.g "Level")
     */
    public void GetMyLeaderBoard(final BA ba,final TimePeriod timePeriod, String[] DataName, final String EventName) {
        // A call made while this query is busy is ignored.
        if (!IsMyLeaderCatch) {
            IsMyLeaderCatch=true;
            // Reset to none for each accepted request.
            MyleaderResults=starter.LeaderResults.none;
            // Same period code mapping as the global leaderboard.
            String PeriodTime = "0";
            switch(timePeriod){
                case all:
                    PeriodTime = "0";
                    break;
                case day:
                    PeriodTime = "1";
                    break;
                case week:
                    PeriodTime = "2";
                    break;
                case mounth:
                    PeriodTime = "3";
                    break;
            }
            starter.setMyOnLeaderChangeListener(new starter.OnMyLeaderChangeListener() {
                @Override
                public void OnMyLeaderChange(starter.LeaderResults result) {
                    String s = EventName + "_onMyLeaderboardGet";
                    // Only a non-Loading result clears the busy flag; every callback still raises
                    // the event.
                    if(result!=starter.LeaderResults.Loading)
                        IsMyLeaderCatch=false;
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, result.toString());
                }
            });
            // DataName is not stored, so this query has no paging methods.
            starter.GetMyLeaderBoard(PeriodTime, DataName);
        }
    }
    /**
     * Synchronous read of the player's leaderboard result held by starter.
     */
    public static String MyLeaderResult(){
        return starter.GetMyLeaderResult();
    }

    //Register
    boolean IsRegister=false;
    /**
     * Set when RegisterPlayer rejects its input locally, before any server call. Cleared at the
     * start of every call, including one then ignored as busy.
     */
    boolean InputProblemRegister = false;
    /**
     * Holds the outcome of local validation; it is none when the input passes.
     */
    starter.RegisterResult registerResult=starter.RegisterResult.none;

    /**
     * Register new player if there is no account for him
     * @param nickName
     * @param username
     * @param pass
     * @param PhoneNo
     * @param isActiveWithSms
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onRegisterPlayerEnd (Results As String)
     */
    public void RegisterPlayer(final BA ba ,final String nickName, final String username, final  String pass, final String PhoneNo, boolean isActiveWithSms, final String EventName){
        InputProblemRegister=false;
        final String s = EventName + "_onRegisterPlayerEnd";
        // While a registration is in flight, further calls raise no event.
        if(!IsRegister) {
            registerResult = starter.RegisterResult.none;
            // Checks run in a fixed order (username, password, phone number, nickname) and only
            // the first failure is reported, as one event. Each check trims first, so a value made
            // only of whitespace counts as empty.
            if (username.trim().isEmpty()) {
                InputProblemRegister = true;
                registerResult=starter.RegisterResult.UserNameProblem;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, registerResult.toString());
            }else if(pass.trim().isEmpty()) {
                InputProblemRegister = true;
                registerResult=starter.RegisterResult.PassProblem;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, registerResult.toString());
            }else if(PhoneNo.trim().isEmpty()) {
                InputProblemRegister = true;
                registerResult=starter.RegisterResult.PhoneNoProblem;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, registerResult.toString());
            }else if(PhoneNo.trim().length() != 11) {
                InputProblemRegister = true;
                registerResult=starter.RegisterResult.PhoneNoProblem;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, registerResult.toString());
            }else if(PhoneNo.trim().charAt(0) != '0') {
                InputProblemRegister = true;
                registerResult=starter.RegisterResult.PhoneNoProblem;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, registerResult.toString());
            }else if(nickName.trim().isEmpty()) {
                InputProblemRegister = true;
                registerResult=starter.RegisterResult.NickNameProblem;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, registerResult.toString());
            }else{
                // The untrimmed arguments are what gets stored and sent; trimming above is used
                // only for the checks.
                usern = username;
                // Records whether this account is set to activate with an SMS code.
                HaveCodeTaied = isActiveWithSms;
                IsRegister=true;
                starter.setOnRegisterChangeListener(new starter.OnRegisterChangeListener() {
                    @Override
                    public void OnRegisterChange(starter.RegisterResult result) {
                        // Clears the busy flag only on a final result, so Loading callbacks keep
                        // further registrations blocked.
                        if(result!=starter.RegisterResult.Loading)
                            IsRegister=false;
                        ba.raiseEvent2(this, true, s.toLowerCase(), true, result.toString());
                    }
                });
                // The server request is sent only after all local checks pass.
                starter.RegisterUser(nickName,username,pass,PhoneNo,isActiveWithSms);
            }
        }
    }

    //ForgetPassword
    boolean IsForgetPassword=false;
    /**
     * Last outcome of ForgetPasswordPlayer, set by local validation or by each callback.
     */
    starter.ForgetPasswordResults forgetPasswordResult=starter.ForgetPasswordResults.none;
    /**
     * Request a password reset for the player
     * @param ba
     * @param username
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onForgetPasswordEnd (Results As String)
     */
    public void ForgetPasswordPlayer(final BA ba,final String username, final String EventName){
        final String s = EventName + "_onForgetPasswordEnd";
        if(!IsForgetPassword) {
            // An empty or whitespace-only username raises UserNameProblem at once without setting
            // the busy flag, so the caller can retry immediately.
            if (username.trim().isEmpty()) {
                forgetPasswordResult=starter.ForgetPasswordResults.UserNameProblem;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, forgetPasswordResult.toString());
            }else{
                IsForgetPassword =true;
                starter.setForgetPasswordChangeListener(new starter.OnForgetPasswordListener() {
                    @Override
                    public void OnForgetPasswordChange(starter.ForgetPasswordResults result) {
                        // The field is updated on every callback, Loading included, before the
                        // event is raised.
                        forgetPasswordResult=result;
                        if(result!=starter.ForgetPasswordResults.Loading)
                            IsForgetPassword=false;
                        ba.raiseEvent2(this, true, s.toLowerCase(), true, forgetPasswordResult.toString());
                    }
                });
                // The untrimmed username is what gets sent.
                starter.ForgetPassword(username);
            }
        }
    }

    //Login
    boolean IsLogin=false;
    /**
     * Last outcome of LoginUser, set by local validation or by each callback.
     */
    starter.LoginResults loginResult=starter.LoginResults.none;
    /**
     * Login Player with his username and password
     * @param ba
     * @param username
     * @param pass
     * @param isActiveWithSms
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onLoginEnd (Results As String)
     */
    public void LoginUser(final BA ba,final String username, final  String pass, boolean isActiveWithSms, final String EventName){
        final String s = EventName + "_onLoginEnd";
        if(!IsLogin) {
            // Username is checked before password, and only the first failure raises an event;
            // neither failure sets the busy flag.
            if (username.trim().isEmpty()) {
                loginResult=starter.LoginResults.UserNameProblem;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, loginResult.toString());
            }else if(pass.trim().isEmpty()) {
                loginResult=starter.LoginResults.PassProblem;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, loginResult.toString());
            }else{
                // Set only once input passes, just before the listener is registered and the
                // request is sent.
                IsLogin=true;
                starter.setLoginChangeListener(new starter.OnLoginListener() {
                    @Override
                    public void OnLoginChange(starter.LoginResults result) {
                        loginResult=result;
                        if(result!=starter.LoginResults.Loading)
                            IsLogin=false;
                        ba.raiseEvent2(this, true, s.toLowerCase(), true, loginResult.toString());
                    }
                });
                // isActiveWithSms is forwarded unchanged with the untrimmed credentials.
                starter.LoginUser(username,pass,isActiveWithSms);
            }
        }
    }

    /**
     * retruns true if Player login or remember last play,otherwise will return false
     * @return
     */
    public boolean CheckLogin()
    {
        // Synchronous check with no event; it reflects whatever login state starter holds.
        return starter.IsLogined();
    }

    /**
     *
     * @param CodeTaied code Taied that sent to account player
     * @return return true if codetaied true or false if codetaied is wrong.
     */
    public boolean CheckCodeTaied(String CodeTaied)
    {
        // Synchronous comparison done by starter; no event is raised.
        return starter.IsCodeTaiedCorrect(CodeTaied);
    }

    /**
     * Set from isActiveWithSms by a registration that passed local validation.
     */
    boolean HaveCodeTaied = false;
    /**
     * Busy flag for ResendCodeTaied; no local validation precedes it.
     */
    boolean IsGetCodeTaied=false;
    starter.CodeTaiedResults codeTaiedResult=starter.CodeTaiedResults.none;
    /**
     * Resend code Taied to Player Account
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onResendCodeTaieEnd (Results As String)
     */
    public void ResendCodeTaied(final BA ba, final String EventName)
    {
        // The suffix is spelled _onResendCodeTaieEnd exactly, and the B4A handler sub must use
        // that spelling.
        final String s = EventName + "_onResendCodeTaieEnd";
        if(!IsGetCodeTaied) {
            // Set at once because this call has no input to validate.
            IsGetCodeTaied=true;
            starter.setCodeTaiedChangeListener(new starter.OnCodeTaiedListener() {
                @Override
                public void OnCodeTaiedChange(starter.CodeTaiedResults result) {
                    codeTaiedResult=result;
                    if(result!=starter.CodeTaiedResults.Loading)
                        IsGetCodeTaied=false;
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, codeTaiedResult.toString());
                }
            });
            starter.ResendCodeTaied();
        }
    }

    //SyncData
    boolean IsSyncGetData=false;
    /**
     * Status of the last SyncDataFromServer request, updated on every callback.
     */
    starter.SyncResults syncGetResult=starter.SyncResults.none;
    /**
     * Sync Player Data from server accsess,Get selected data from server
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onSyncDataFromServer (Results As String)
     */
    public void SyncDataFromServer(final BA ba, final String EventName)
    {
        // The event carries only the status; the data itself is not passed in the event.
        final String s = EventName + "_onSyncDataFromServer";
        if(!IsSyncGetData) {
            IsSyncGetData=true;
            starter.setSyncGetChangeListener(new starter.OnSyncGetListener() {
                @Override
                public void OnSyncGetChange(starter.SyncResults result) {
                    syncGetResult=result;
                    if(result!=starter.SyncResults.Loading)
                        IsSyncGetData=false;
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, syncGetResult.toString());
                }
            });
            // Asks starter to fetch the player's data from the server.
            starter.UpdateDataFromServer();
        }
    }

    //GetDate
    boolean IsGetDate=false;
    /**
     * Status of the last GetDate request, updated on every callback.
     */
    starter.GetDateResults getDateResults=starter.GetDateResults.none;
    /**
     * Get Date form server, CurrentDate is -1 while the request is still loading
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onGetDate (Results As String,CurrentDate As String)
     */
    public void GetDate(final BA ba, final String EventName)
    {
        final String s = EventName + "_onGetDate";
        if(!IsGetDate) {
            IsGetDate=true;
            starter.setGetDateChangeListener(new starter.OnGetDateListener() {
                @Override
                public void OnGetDateChange(starter.GetDateResults result) {
                    getDateResults=result;
                    // The second event argument is "-1" for Loading callbacks and starter's
                    // current date string otherwise, so handlers should check Results before using
                    // it.
                    String Date="-1";
                    if(getDateResults!=starter.GetDateResults.Loading) {
                        IsGetDate=false;
                        // The date is read only on a final result, in the same step that clears
                        // the busy flag.
                        Date=starter.GetCurDate();
                    }
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, getDateResults.toString(),Date);
                }
            });
            starter.GetDate();
        }
    }

    //GetTime
    boolean IsGetTime=false;
    /**
     * Status of the last GetTime request, updated on every callback.
     */
    starter.GetTimeResults getTimeResults=starter.GetTimeResults.none;
    /**
     * Get Time form server, CurrentTime is -1 while the request is still loading
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onGetTime (Results As String,CurrentTime As String)
     */
    public void GetTime(final BA ba, final String EventName)
    {
        final String s = EventName + "_onGetTime";
        if(!IsGetTime) {
            IsGetTime=true;
            starter.setGetTimeChangeListener(new starter.OnGetTimeListener() {
                @Override
                public void OnGetTimeChange(starter.GetTimeResults result) {
                    getTimeResults=result;
                    // As with GetDate, "-1" marks a Loading callback and the real time string is
                    // read only on a final result.
                    String Time="-1";
                    if(getTimeResults!=starter.GetTimeResults.Loading) {
                        IsGetTime=false;
                        Time=starter.GetCurTime();
                    }
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, getTimeResults.toString(),Time);
                }
            });
            starter.GetTime();
        }
    }

    //ChangePass
    boolean IsChangePass=false;
    /**
     * Outcome of the last ChangePassword call, from local validation or from the server callback.
     */
    starter.ChangePassResults changePassResult=starter.ChangePassResults.none;
    /**
     * Change password if old pass is true and player insert new pass correctly
     * @param ba
     * @param oldPass old password
     * @param newPass new password
     * @param newPassConfrimed renew new password to prevent wrong input!
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onChangePassword (Results As String)
     */
    public void ChangePassword(final BA ba, final String EventName, final String oldPass, final String newPass,final String newPassConfrimed)
    {
        final String s = EventName + "_onChangePassword";
        if(!IsChangePass) {
            // The flag is set before validation, so each rejecting branch below clears it again;
            // otherwise one bad input would block every later call.
            IsChangePass=true;
            // An empty old or new password gives passIncorrect. A mismatch gives NotEqual,
            // compared after trimming both sides, so "abc " and "abc" count as equal.
            if(oldPass.trim().isEmpty()){
                changePassResult=starter.ChangePassResults.passIncorrect;
                IsChangePass=false;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, changePassResult.toString());
            }
            else if(newPass.trim().isEmpty()){
                changePassResult=starter.ChangePassResults.passIncorrect;
                IsChangePass=false;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, changePassResult.toString());
            }
            else if(!newPass.trim().equals(newPassConfrimed.trim())){
                changePassResult=starter.ChangePassResults.NotEqual;
                IsChangePass=false;
                ba.raiseEvent2(this, true, s.toLowerCase(), true, changePassResult.toString());
            }
            else{
                // The listener is registered only for input that passed local checks; the busy
                // flag stays set until a non-Loading callback.
                starter.setChangePassChangeListener(new starter.OnChangePassListener() {
                    @Override
                    public void OnChangePassChange(starter.ChangePassResults result) {
                        changePassResult=result;
                        if(changePassResult!=starter.ChangePassResults.Loading)
                            IsChangePass=false;
                        ba.raiseEvent2(this, true, s.toLowerCase(),true, changePassResult.toString());
                    }
                });
                // The untrimmed old and new passwords are what gets sent.
                starter.ChangePassword(oldPass,newPass);
            }
        }
    }

    //ChangeNickName
    boolean IsChangeNickName=false;
    /**
     * Outcome of the last ChangeNickName request, updated on every callback.
     */
    starter.ChangeNickNameResults changeNickNameResult=starter.ChangeNickNameResults.none;
    /**
     * Change player Nick name
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub"EventName"_onChangeNickName (Results As String)
     */
    public void ChangeNickName(final BA ba, final String EventName, final String newNickName)
    {
        final String s = EventName + "_onChangeNickName";
        if(!IsChangeNickName) {
            // No local check is made on newNickName; it goes to starter as given.
            IsChangeNickName=true;
            starter.setChangeNickNameChangeListener(new starter.OnChangeNickNameListener() {
                @Override
                public void OnChangeNickNameChange(starter.ChangeNickNameResults result) {
                    changeNickNameResult=result;
                    if(changeNickNameResult!=starter.ChangeNickNameResults.Loading)
                        IsChangeNickName=false;
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, changeNickNameResult.toString());
                }
            });
            starter.ChangeNickName(newNickName);
        }
    }

    /**
     * Busy flag for GetLeague; the result enum starts at NotInitialized rather than none.
     */
    boolean IsGetLeagues=false;
    /**
     * JSON text of the last league query; it holds "-1" until a final callback supplies data.
     */
    public String LeaguesResultJsonString = "";
    starter.GetLeagueResults getLeagueResultResult=starter.GetLeagueResults.NotInitialized;
    /**
     * Get All Leagues Data
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onGetLeague(Result As String, jsonString AS String)
     * @param Type Get Leagues by input type
     */
    public void GetLeague(final BA ba,final String EventName,final  String Type)
    {
        // Reset to "-1" before the busy check, so even a call dropped as busy clears the previous
        // JSON, which then stays "-1" through Loading callbacks.
        LeaguesResultJsonString="-1";
        final String s = EventName + "_onGetLeague";
        if (!IsGetLeagues) {
            IsGetLeagues=true;
           starter.setGetLeagueChangeListener(new starter.OnGetLeagueListener() {
               @Override
               public void OnGetLeagueChange(starter.GetLeagueResults result) {
                   getLeagueResultResult=result;
                   if(getLeagueResultResult!= starter.GetLeagueResults.Loading){
                       IsGetLeagues=false;
                       // The JSON is fetched from starter only on a final result and is passed as
                       // the second event argument.
                       LeaguesResultJsonString =starter.GetLeaguesDataResultData();
                   }
                   ba.raiseEvent2(this, true, s.toLowerCase(), true, getLeagueResultResult.toString(),LeaguesResultJsonString);
               }
           });
            // Type is forwarded to starter unchanged.
            starter.GetLeaguesData(Type);
            }
    }
    boolean IsGetJoinLeagues=false;
    /**
     * JSON text of the last join request; "-1" until a final callback arrives.
     */
    public String JoinLeaguesResultJsonString = "";
    starter.GetJoinLeagueResults GetJoinLeagueResultResult=starter.GetJoinLeagueResults.NotInitialized;

    /***
     * Join To Specifit League
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onJoinLeagues(Result As String, jsonString AS String)
     * @param LeagueId league id you want to join
     */
    public void JoinLeagues(final BA ba,final String EventName,final String LeagueId)
    {
        // Reset before the busy check, so a dropped call still clears the previous JSON.
        JoinLeaguesResultJsonString="-1";
        final String s = EventName + "_onJoinLeagues";
        if (!IsGetJoinLeagues) {
            IsGetJoinLeagues=true;
            starter.setGetJoinLeagueChangeListener(new starter.OnGetJoinLeagueListener() {
                @Override
                public void OnGetJoinLeagueChange(starter.GetJoinLeagueResults result) {
                    GetJoinLeagueResultResult=result;
                    if(GetJoinLeagueResultResult != starter.GetJoinLeagueResults.Loading) {
                        IsGetJoinLeagues=false;
                        // Read from starter only once the result is final.
                        JoinLeaguesResultJsonString = starter.GetJoinLeaguesDataResultData();
                    }
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, GetJoinLeagueResultResult.toString(),JoinLeaguesResultJsonString);
                }
            });
            starter.GetJoinLeaguesData(LeagueId);
        }
    }
    //GetLeagueDatas

    boolean IsGetSavedLeagueDatas=false;
    /**
     * JSON text of the last league data query; "-1" until a final callback arrives.
     */
    public String LeagueDatasResultJsonString = "";
    starter.GetLeagueSavedDataResults getSavedLeagueDataResult=starter.GetLeagueSavedDataResults.NotInitialized;
    /***
     * Get information about accounts that have participated in the league
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onGetLeagueDatas(Result As String, jsonString AS String)
     * @param LeagueId league id
     * @param MyCount count of players
     */
    public void GetLeagueDatas(final BA ba,final String EventName,final String LeagueId,final String MyCount)
    {
        // Reset before the busy check, as in the other league queries.
        LeagueDatasResultJsonString="-1";
        final String s = EventName + "_onGetLeagueDatas";
        if (!IsGetSavedLeagueDatas) {
            IsGetSavedLeagueDatas=true;
            starter.setGetLeagueSavedDataChangeListener(new starter.OnGetLeagueSavedDataListener() {
                @Override
                public void OnGetLeagueSavedDataChange(starter.GetLeagueSavedDataResults result ) {
                    getSavedLeagueDataResult=result;
                    if(getSavedLeagueDataResult != starter.GetLeagueSavedDataResults.Loading) {
                        IsGetSavedLeagueDatas=false;
                        LeagueDatasResultJsonString = starter.GetLeagueSavedDataResultData();
                    }
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, getSavedLeagueDataResult.toString(),LeagueDatasResultJsonString);
                }
            });
            // LeagueId and MyCount are passed as strings unchanged.
            starter.GetLeagueSavedData(LeagueId,MyCount);
        }
    }

    //SetDataLeague
    boolean IsSyncDataLeague=false;
    /**
     * Status of the last SetDataLeague request, updated on every callback.
     */
    starter.SyncLeagueResults syncResultLeague=starter.SyncLeagueResults.NotInitialized;
    /***
     * Set data to specific League
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onSetDataLeague(Result As String)
     * @param DataName data name
     * @param DataValue data value
     * @param LeagueId league id
     */
    public void SetDataLeague(final BA ba, final String EventName,final String DataName, final String DataValue, final String LeagueId)
    {
        // The event carries only the status and no JSON.
        final String s = EventName + "_onSetDataLeague";
        if(!IsSyncDataLeague){
            IsSyncDataLeague=true;
            starter.setSyncLeagueChangeListener(new starter.OnSyncLeagueListener() {
                @Override
                public void OnSyncLeagueChange(starter.SyncLeagueResults result) {
                    syncResultLeague=result;
                    if(syncResultLeague != starter.SyncLeagueResults.Loading)
                        IsSyncDataLeague=false;
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, syncResultLeague.toString());
                }
            });
            // The name, value and league id are sent as given, with no local validation.
            starter.SetDataLeague(DataName,DataValue,LeagueId,true);
        }
    }

    boolean IsLeaderLeagueCatch=false;
    /**
     * JSON text of the last league leaderboard query; "-1" until a final callback arrives.
     */
    public String LeaderLeagueJsonText = "";
    starter.LeaderResults leaderLeagueResults=starter.LeaderResults.NotInitialized;
    /***
     * Get the leaderboard of a league
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onGetLeagueLeaderBoard(Result As String, jsonString AS String)
     * @param leagueId league id
     * @param myCount Count of leader, 0 is personal leader
     */
    public void GetLeagueLeaderBoard(final BA ba,final String EventName,final String leagueId,final String myCount) {
        // Reset before the busy check, so a call dropped as busy still clears the previous text.
        LeaderLeagueJsonText = "-1";
        final String s = EventName + "_onGetLeagueLeaderBoard";
        if (!IsLeaderLeagueCatch) {
            IsLeaderLeagueCatch = true;
            starter.setLeaderLeagueChangeListener(new starter.OnLeaderLeagueListener() {
                @Override
                public void OnLeaderLeagueChange(starter.LeaderResults result) {
                    leaderLeagueResults=result;
                    if(leaderLeagueResults != starter.LeaderResults.Loading){
                        IsLeaderLeagueCatch=false;
                        // The text is fetched only on a final result, in the same step that clears
                        // the busy flag.
                        LeaderLeagueJsonText=starter.GetLeaderLeagueResult();
                    }
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, leaderLeagueResults.toString(),LeaderLeagueJsonText);
                }
            });
            // myCount is forwarded as a string.
            starter.GetLeaderLeagueBoard(leagueId,myCount);
        }
    }
    /**
     * Synchronous read of a league value held by starter; no event is raised.
     */
    public String GetDataLeague(String DataName, String LeagueId) {
        return starter.GetDataLeague(DataName, LeagueId);
    }

    boolean IsRewardCatch=false;
    /**
     * JSON text of the last reward query; "-1" until a final callback arrives.
     */
    public String RewardJsonText = "";
    starter.RewardResults rewardResults=starter.RewardResults.NotInitialized;

    /***
     * Get Rewards Of League If players achieved his leauge rank
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onGetMyRewards(Result As String, jsonString AS String)
     * @param leagueId league id
     */
    public void GetMyRewards(final BA ba,final String EventName,final String leagueId){
        // Reset before the busy check, matching the league queries.
        RewardJsonText = "-1";
        final String s = EventName + "_onGetMyRewards";

        if (!IsRewardCatch) {
            IsRewardCatch = true;
            starter.setRewardChangeListener(new starter.OnRewardListener() {
                @Override
                public void OnRewardChange(starter.RewardResults result ) {
                    rewardResults=result;
                    if(rewardResults!=starter.RewardResults.Loading){
                        IsRewardCatch=false;
                        // Read from starter only once the result is final.
                        RewardJsonText=starter.GetRewardResult();
                    }
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, rewardResults.toString(),RewardJsonText );
                }
            });
            starter.GetReward(leagueId);
        }
    }
    boolean IsSetRewardCatch=false;
    /**
     * Status of the last SetReward request, updated on every callback.
     */
    starter.SetRewardResults setRewardResults=starter.SetRewardResults.NotInitialized;
    /***
     * Report to the server that the player received a reward.
     * @param ba
     * @param EventName Prefix of the raised event
     *                  Handle it with this signature method name : Private Sub "EventName"_onSetReward(Result As String)
     * @param rewardId reward id
     * @param leagueId league id
     * @param myCount count value sent with the reward
     */
    public void SetReward(final BA ba,final String EventName,final String rewardId,final String leagueId,final String myCount) {
        // The event carries only the status.
        final String s = EventName + "_onSetReward";
        if (!IsSetRewardCatch) {
            IsSetRewardCatch = true;
            starter.setSetRewardChangeListener(new starter.OnSetRewardListener() {
                @Override
                public void OnSetRewardChange(starter.SetRewardResults result) {
                    setRewardResults=result;
                    if(setRewardResults!=starter.SetRewardResults.Loading){
                        IsSetRewardCatch=false;
                    }
                    ba.raiseEvent2(this, true, s.toLowerCase(), true, setRewardResults.toString());
                }
            });
            // The reward id, league id and count are sent as given.
            starter.SetReward(rewardId,leagueId,myCount);
        }
    }

    //GetData
    public static void SetData(String DataName,String Value){
        // Synchronous setter with no event; the trailing true is passed to starter as is.
        starter.SetData(DataName,Value,true);
    }
    public static String GetData(String DataName) {
        // Synchronous read of a data value held by starter.
        return starter.GetData(DataName);
    }

    /**
     * The next three getters return starter's current player fields directly.
     */
    public String GetNickName(){
        return starter.GetNickName();
    }
    public String GetUserName(){
        return starter.GetUserName();
    }
    public String GetUserId(){
        return starter.GetPLayerId();
    }
    boolean IsCheckMultiUser = false;
    public void CheckMultiUser()
    {

    }

    /**
     * Hands the exception to starter together with the BA's context.
     */
    public static void Crash(BA ba,Exception ex){
        starter.Crash(ex,ba.context);
    }

    /**
     * Both permission calls forward straight to starter and take no BA.
     */
    public static boolean CheckFileAcessPermision()
    {
        return  starter.CheckFileAccessPermission();
    }
    public static void ShowFileGrantPermission(){
        starter.ShowFileAccessPermission();
    }
    /**
     * Uses the BA's context for starter's connectivity check.
     */
    public static boolean IsInternetAvilable(BA ba)
    {
        return starter.isInternetAvailable(ba.context);
    }
    /**
     * Looks up PackageName through the BA's context.
     */
    public static boolean IsAppInstalled(BA ba,String PackageName)
    { return starter.isAppInstalled(ba.context, PackageName); }


}
