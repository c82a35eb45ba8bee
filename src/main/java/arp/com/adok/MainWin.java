/*
 * Runs a full-screen video ad and then an end card with action buttons and a close button, taking
 * every campaign value (video address, texts, links, phone, layout choice) from the shared starter
 * state. onCreate locks orientation, builds all views through CreateUI, loads the logo, banners
 * and button art from files or by download, wires the buttons, and then either starts the video or
 * goes straight to the end card. A one-second timer posts progress updates to the main-thread
 * Handler, and a seven-second timer rotates banner images for the "1" and "2" end-card layouts.
 * Completion, error, skip and onResume each hide the video controls and show the end-card layout
 * picked by starter.ghalebId. onPause saves the playback position and completion flag, which
 * onResume reads back.
 */
package arp.com.adok;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainWin extends Activity {

	/**
	 * The four banner image views sit in the 2×2 grid of the third end-card layout; onCreate fills
	 * them from SlideImages and RUpdateImageSlider refills them after Close has recycled their
	 * bitmaps.
	 */
	private ImageView img01;
	private ImageView img02;
	private ImageView img03;
	private ImageView img04;
	/**
	 * Each action (store, call, link, SMS, intent, close) has three button instances, one per
	 * end-card layout, and onCreate wires all three the same way.
	 */
	private Button BtnCafeBazar01;
	private Button BtnCafeBazar02;
	private Button BtnCafeBazar03;
	private Button BtnCall01;
	private Button BtnCall02;
	private Button BtnCall03;
	private Button BtnLink01;
	private Button BtnLink02;
	private Button BtnLink03;
	private Button BtnSms01;
	private Button BtnSms02;
	private Button BtnSms03;
	private Button BtnIntent01;
	private Button BtnIntent02;
	private Button BtnIntent03;
	private Button btnClose01;
	private Button btnClose02;
	private Button btnClose03;
	/**
	 * Slider image views for the "1" and "2" layouts; RUpdateImageSlider shows
	 * SlideImages.get(bannerIndex) in one of them.
	 */
	private ImageView imgsld01;
	private ImageView imgsld02;
	private Button BtnPlayStor01;
	private Button BtnPlayStor02;
	private Button BtnPlayStor03;
	/**
	 * Holds up to four banner bitmaps in the order img1..img4, skipping empty addresses, so list
	 * index and image number only line up when no earlier address is empty.
	 */
	private List<Bitmap> SlideImages;
	private LinearLayout left01;
	private RelativeLayout left02;
	private LinearLayout left03;
	private RelativeLayout right01;
	private LinearLayout right02;
	private RelativeLayout right03;
	private ImageView imgLogo01;
	private ImageView imgLogo02;
	private ImageView imgLogo03;
	/**
	 * Cached button art; LoadBtnArt only loads a bitmap whose field is null, and Close recycles
	 * and nulls them so a later LoadBtnArt loads them again.
	 */
	private Bitmap bitCafeBazar;
	private Bitmap bitBtnCall;
	private Bitmap bitBtnLink;
	/**
	 * Full-screen black TextView drawn beneath the video as the letterbox background.
	 */
	private TextView videoBackground;
	private ProgressBar vidProgress;
	private VideoView vidView;
	/**
	 * Progress timer, created only when a video starts; the completion, error and skip paths
	 * cancel it and set it to null.
	 */
	Timer progressTimer;
	private Button btnSkip;
	private Bitmap bitbtnClose;
	private Bitmap bitbtnSkip;
	private Bitmap bitBtnPlayStor;
	private Bitmap bitBtnSms;
	/**
	 * Three alternative end-card containers stacked over the video; at most one is made visible,
	 * chosen by starter.ghalebId "1", "2" or "3".
	 */
	private LinearLayout ghaleb01;
	private LinearLayout ghaleb02;
	private LinearLayout ghaleb03;
	/**
	 * Semi-transparent black overlay that darkens whatever is behind the end card once it is
	 * shown.
	 */
	private TextView dimOverlay;
	private TextView txtOnvan01;
	private TextView txtOnvan02;
	private TextView txtOnvan03;
	private TextView txtDes01;
	private TextView txtDes02;
	private TextView txtDes03;
	/**
	 * Only assigned false in onCreate; no code here reads it.
	 */
	private boolean IsFromStorage=false;
	/**
	 * Capture date as yyyyMMdd and time as HHmm, fixed once in onCreate and sent with every
	 * AddVideoAdvLog event.
	 */
	private String date="";
	private String time="";
	/**
	 * Root RelativeLayout; its child order sets the drawing order, and bringToFront calls change
	 * it later.
	 */
	private RelativeLayout activity_main_win;

/**
 * Builds and starts the ad. Window flags and orientation are requested before super.onCreate and
 * setContentView; the views must exist (CreateUI) before any field such as ghaleb01 or vidView is
 * used; and listeners are attached after playback has been started.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
	
	//--check main orientation
	if(starter.vidOrientation=="pr"){
		
		// The orientation is requested before any view exists, portrait when the check against
		// "pr" passes and landscape otherwise.
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	else{
		
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	// Permits every thread-policy operation, including disk and network calls on the main thread,
	// where this activity reads and writes files and calls starter.DownloadImage while building
	// the UI.
	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
		StrictMode.setThreadPolicy(policy);
	}
	
	// requestWindowFeature has to run before setContentView, which happens inside CreateUI, or the
	// platform throws.
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	
	// Ensures the starter folders exist before the file writes and image loads below use
	// starter.FolderPath, FolderPathDt and FolderPathCh.
	starter.CreateFolders(getApplicationContext());
	Calendar c = Calendar.getInstance();
	// Locale.US keeps the digits ASCII whatever the device language; a capture at 09:05 on a day
	// formats as a yyyyMMdd string plus "0905".
	SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
	date = df.format(c.getTime());
	SimpleDateFormat df1 = new SimpleDateFormat("HHmm", Locale.US);
	time = df1.format(c.getTime());	
	
	// From API 16 the decor view's system UI flags hide the status bar, and the action bar is
	// hidden when one exists; older versions fall back to the window fullscreen flag.
	super.onCreate(savedInstanceState);
	
	//-- Make the application full screen
	if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			    WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	}
	else{
		
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);
		
		
	    ActionBar actionBar = getActionBar();
	    if (actionBar != null) {
	      	actionBar.hide();
	    }
	}
	// Between API 12 and 18 the decor view's system UI flags hide the navigation bar; from
	// API 19, sticky immersive mode also hides the navigation bar and lets it reappear only
	// briefly on a swipe.
	if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) { // lower api
		View v = this.getWindow().getDecorView();
		v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	
		
	    View decorView = getWindow().getDecorView();
	    int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	    decorView.setSystemUiVisibility(uiOptions);
	}

	
	// Records "0" in lv.arp and the campaign id in lvo.arp, and empties lvdlast.arp, before any
	// video starts.
	starter.writeFile(starter.FolderPathDt, "lv.arp", "0");
	starter.writeFile(starter.FolderPathDt, "lvo.arp", starter.campid);
	starter.writeFile(starter.FolderPathCh, "lvdlast.arp", "");
	
	//---build the views
	CreateUI();
	IsFromStorage=false;
	
	// All three end-card layouts and the dim overlay start hidden so that only the video shows;
	// the video-less branch and the listeners below reveal them later.
	ghaleb01.setVisibility(View.INVISIBLE);
	ghaleb02.setVisibility(View.INVISIBLE);
	ghaleb03.setVisibility(View.INVISIBLE);
	vidProgress.setProgress(0);
	dimOverlay.setVisibility(View.INVISIBLE);
	
	//--Load add logo
	Bitmap ImgLg= LoadImage("lg_");
	imgLogo01.setImageBitmap(ImgLg);
	imgLogo02.setImageBitmap(ImgLg);
	imgLogo03.setImageBitmap(ImgLg);
	txtOnvan01.setText(starter.name);
	txtOnvan02.setText(starter.name);
	txtOnvan03.setText(starter.name);
	txtDes01.setText(starter.description);
	txtDes02.setText(starter.description);
	txtDes03.setText(starter.description);
	//--Load banner images
	SlideImages=new ArrayList<Bitmap>();
	// Each non-empty image address adds one bitmap; with only img1 and img3 set, SlideImages holds
	// two entries and the img3 bitmap sits at index 1.
	if(starter.img1.compareTo("")!=0){
		
		SlideImages.add(LoadImageBanner("_bn",starter.img1,"img1"));
		img01.setImageBitmap(SlideImages.get(0));
	}

	if(starter.img2.compareTo("")!=0){
		
		SlideImages.add(LoadImageBanner("_bn",starter.img2,"img2"));
		img02.setImageBitmap(SlideImages.get(SlideImages.size()-1));
	}

	if(starter.img3.compareTo("")!=0){
		
		SlideImages.add(LoadImageBanner("_bn",starter.img3,"img3"));
		img03.setImageBitmap(SlideImages.get(SlideImages.size()-1));
	}

	if(starter.img4.compareTo("")!=0){
		
		SlideImages.add(LoadImageBanner("_bn",starter.img4,"img4"));
		img04.setImageBitmap(SlideImages.get(SlideImages.size()-1));
	}
	
	// Makes sure the fls folder exists before LoadBtnArt stores downloaded button art there.
	String FolderPathfls=starter.FolderPath+ File.separator+"fls";
	File flfile=new File(FolderPathfls);
	
	if(!flfile.exists()){
		
		flfile.mkdirs();
	}
	
	LoadBtnArt();
	

	// Fires right away and then every 7000 ms; each tick hands the redraw to the main thread
	// through myHandler, where RUpdateImageSlider increments bannerIndex. With three banners the
	// ticks give indices 1, 2, then 3, which RUpdateImageSlider wraps to 0.
	Timer bannerTimmer=new Timer();
	
	// Only layouts "1" and "2" have a slider view; layout "3" shows all four banners at once in
	// its grid, so it gets no timer, nor does a campaign without banners.
	if((starter.ghalebId.compareTo("1")==0 || starter.ghalebId.compareTo("2")==0) && !SlideImages.isEmpty()){
		
		bannerTimmer.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
				
				UpdateImageSlider();
			}
			
		}, 0, 7000);
	}
	
	// --setting video handle buttons
	btnSkip.setVisibility(View.INVISIBLE);
	
	// --Add button oncliks
	
	for (int i = 0; i < 3; i++) {
		Button btn = null;
		if (i == 0) {
			btn = this.BtnCafeBazar01;
		} else if (i == 1) {
			btn = this.BtnCafeBazar02;
		} else {
			btn = this.BtnCafeBazar03;
		}

		if (starter.cafebazarLinkAnd.compareTo("") == 0) {
			btn.setVisibility(View.INVISIBLE);
			continue;
		} else {
			btn.setVisibility(View.VISIBLE);
			// The label is cleared because the art bitmap normally fills the button; LoadBtns, run
			// again when the end card appears, puts back a fallback label when that bitmap is
			// null.
			btn.setText("");
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Logs the click before leaving for another app, so the event is recorded even
					// if no activity can handle the intent.
					BtnClicked();

					// When the store app is installed, its details page for starter.androidPkgName
					// opens inside that app; otherwise the store's web page opens, and a missing
					// browser is silently ignored.
					if (starter.isAppInstalled(getApplicationContext(),
							"com.farsitel.bazaar") == true) {

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("bazaar://details?id="
								+ starter.androidPkgName));
						intent.setPackage("com.farsitel.bazaar");
						startActivity(intent);

					} else {

						try {
							Intent myIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://cafebazaar.ir/app/"
											+ starter.androidPkgName + "/?l=fa"));
							startActivity(myIntent);
						} catch (ActivityNotFoundException e) {

						}
					}

				}
			});
		}
	}

	for (int i = 0; i < 3; i++) {
		Button btn = null;
		if (i == 0) {
			btn = this.BtnPlayStor01;
		} else if (i == 1) {
			btn = this.BtnPlayStor02;
		} else {
			btn = this.BtnPlayStor03;
		}

		// Visibility depends on starter.playstoreLinkAnd, but the click always opens the Google
		// Play web details page for starter.androidPkgName.
		if (starter.playstoreLinkAnd.compareTo("") == 0) {
			btn.setVisibility(View.INVISIBLE);
			continue;
		} else {
			btn.setVisibility(View.VISIBLE);
			btn.setText("");
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					BtnClicked();

					try {
						Intent myIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id="
										+ starter.androidPkgName));
						startActivity(myIntent);
					} catch (ActivityNotFoundException e) {

					}
				}
			});
		}
	}

	for (int i = 0; i < 3; i++) {
		Button btn = null;
		if (i == 0) {
			btn = this.BtnIntent01;
		} else if (i == 1) {
			btn = this.BtnIntent02;
		} else {
			btn = this.BtnIntent03;
		}

		if (starter.intentAnd.compareTo("") == 0) {
			btn.setVisibility(View.INVISIBLE);
			continue;
		} else {
			btn.setVisibility(View.VISIBLE);
			// The store buttons use image art, but this button and the link button carry
			// starter.btnText as their label.
			btn.setText(starter.btnText);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					BtnClicked();

					try {
						Intent myIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id="
										+ starter.androidPkgName));
						startActivity(myIntent);
					} catch (ActivityNotFoundException e) {

					}
				}
			});
		}
	}

	for (int i = 0; i < 3; i++) {
		Button btn = null;
		if (i == 0) {
			btn = this.BtnLink01;
		} else if (i == 1) {
			btn = this.BtnLink02;
		} else {
			btn = this.BtnLink03;
		}

		// The link button opens starter.linkAnd as given, so whatever app handles that URI scheme
		// takes the click.
		if (starter.linkAnd.compareTo("") == 0) {
			btn.setVisibility(View.INVISIBLE);
			continue;
		} else {
			btn.setVisibility(View.VISIBLE);
			btn.setText(starter.btnText);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					BtnClicked();

					try {
						Intent myIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(starter.linkAnd));
						startActivity(myIntent);
					} catch (ActivityNotFoundException e) {

					}
				}
			});
		}
	}

	for (int i = 0; i < 3; i++) {
		Button btn = null;
		if (i == 0) {
			btn = this.BtnSms01;
		} else if (i == 1) {
			btn = this.BtnSms02;
		} else {
			btn = this.BtnSms03;
		}

		// The SMS button prefills the messaging app with starter.phonenoAnd as recipient and
		// starter.smsAnd as body through the address and sms_body extras; nothing is sent until
		// the user confirms.
		if (starter.smsAnd.compareTo("") == 0) {
			btn.setVisibility(View.INVISIBLE);
			continue;
		} else {
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					BtnClicked();

					try {
						Intent smsIntent = new Intent(Intent.ACTION_VIEW);
						smsIntent.setType("vnd.android-dir/mms-sms");
						smsIntent.putExtra("address", starter.phonenoAnd);
						smsIntent.putExtra("sms_body", starter.smsAnd);

						startActivity(smsIntent);
					} catch (ActivityNotFoundException ex) {

					}
				}
			});
		}
	}

	for (int i = 0; i < 3; i++) {
		Button btn = null;
		if (i == 0) {
			btn = this.BtnCall01;
		} else if (i == 1) {
			btn = this.BtnCall02;
		} else {
			btn = this.BtnCall03;
		}

		// SMS takes priority: the call buttons appear only when a phone number exists and the SMS
		// text is empty, so the two actions never show together.
		if (starter.phonenoAnd.compareTo("") == 0
				|| starter.smsAnd.compareTo("") != 0) {
			btn.setVisibility(View.INVISIBLE);
			continue;
		} else {
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					BtnClicked();
					try {

						// ACTION_DIAL opens the dialer with the number filled in and does not
						// place the call itself; Uri.fromParts escapes the number into a tel: URI.
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.fromParts("tel", starter.phonenoAnd, null));
						startActivity(intent);

					} catch (ActivityNotFoundException ex) {

					}

				}
			});
		}
	}

	// The video path runs only when starter.isAppRunning returns 100; for any other value playback
	// is stopped and no end card is revealed here.
	if (starter.isAppRunning(getApplicationContext(), getPackageName()) == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Stores the start time in whole seconds under the campaign folder; for example 1,234,567
		// ms becomes 1234.
		starter.writeFile(starter.FolderPathCh + File.separator
				+ starter.campid, "lto.arp", String.valueOf(System
				.currentTimeMillis() / 1000L));

		try {
			// A value of "-1" or the empty reference marks a campaign without video, which goes
			// straight to the end card in the else branch.
			if (starter.vidAddress != ""
					&& starter.vidAddress.compareTo("-1") != 0) {
				File fl = new File(starter.FolderPathCh + File.separator
						+ starter.campid, "vid_"
						+ starter.dateTimeUpd);
				// A cached copy named "vid_" plus starter.dateTimeUpd in the campaign folder
				// replaces the remote address, so a downloaded video plays from local storage.
				if (fl.exists()) {
					starter.vidAddress = starter.FolderPathCh + File.separator
							+ starter.campid + File.separator
							+ "vid_" + starter.dateTimeUpd;
				}

				Uri vidUri = Uri.parse(starter.vidAddress);
				vidView.setVideoURI(vidUri);
				vidView.setKeepScreenOn(true);
				// A null media controller means no playback controls, so the user can only wait or
				// use the skip button once it appears.
				vidView.setMediaController(null);
				// The campaign id goes into lvl.arp just before playback starts.
				starter.writeFile(starter.FolderPathDt, "lvl.arp",
						starter.campid);
				vidView.start();

				vidProgress.setMax(100);
				// Progress is kept as a percentage (max 100), and the once-a-second timer only
				// posts RUpdateVVvalues, because views may only be touched on the main thread.
				progressTimer = new Timer();
				progressTimer.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						UpdateValues();
					}
				}, 0, 1000);
			} else {
				// Without a video the overlay and the chosen layout are shown at once;
				// bringToFront lifts that layout above the video, progress bar and skip button
				// that CreateUI added earlier.
				dimOverlay.setVisibility(View.VISIBLE);
				if (starter.ghalebId.trim().compareTo("1") == 0) {
					ghaleb01.setVisibility(View.VISIBLE);
					ghaleb02.setVisibility(View.INVISIBLE);
					ghaleb03.setVisibility(View.INVISIBLE);
					ghaleb01.bringToFront();
					activity_main_win.invalidate();
					ghaleb01.invalidate();
				} else if (starter.ghalebId.trim().compareTo("2") == 0) {
					ghaleb01.setVisibility(View.INVISIBLE);
					ghaleb02.setVisibility(View.VISIBLE);
					ghaleb03.setVisibility(View.INVISIBLE);
					ghaleb02.bringToFront();
					activity_main_win.invalidate();
					ghaleb02.invalidate();
				} else if (starter.ghalebId.trim().compareTo("3") == 0) {
					ghaleb01.setVisibility(View.INVISIBLE);
					ghaleb02.setVisibility(View.INVISIBLE);
					ghaleb03.setVisibility(View.VISIBLE);
					ghaleb03.bringToFront();
					activity_main_win.invalidate();
					ghaleb03.invalidate();
				}
				activity_main_win.invalidate();
			}
		} catch (IllegalStateException igse) {
			// If VideoView rejects the state, the activity cancels the banner timer, frees its
			// bitmaps and closes.
			bannerTimmer.cancel();
			Close();
			this.finish();
		}
	} else {
		vidView.stopPlayback();
	}
	
	// On a playback error the end card is shown, the banner timer is cancelled, the cached video
	// file is deleted so it is not reused, completion is marked false, starter.ShowAdv is called,
	// and the activity finishes; true tells VideoView the error is handled (no dialog).
	vidView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
			LoadBtnArt();
			btnSkip.setVisibility(View.INVISIBLE);
			LoadBtns();
			if (starter.ghalebId.trim().compareTo("1") == 0) {
				ghaleb01.setVisibility(View.VISIBLE);
				ghaleb02.setVisibility(View.INVISIBLE);
				ghaleb03.setVisibility(View.INVISIBLE);
				ghaleb01.bringToFront();
				activity_main_win.invalidate();
				ghaleb01.invalidate();
			} else if (starter.ghalebId.trim().compareTo("2") == 0) {
				ghaleb01.setVisibility(View.INVISIBLE);
				ghaleb02.setVisibility(View.VISIBLE);
				ghaleb03.setVisibility(View.INVISIBLE);
				ghaleb02.bringToFront();
				activity_main_win.invalidate();
				ghaleb02.invalidate();
			} else if (starter.ghalebId.trim().compareTo("3") == 0) {
				ghaleb01.setVisibility(View.INVISIBLE);
				ghaleb02.setVisibility(View.INVISIBLE);
				ghaleb03.setVisibility(View.VISIBLE);
				ghaleb03.bringToFront();
				activity_main_win.invalidate();
				ghaleb03.invalidate();
			}
			progressTimer.cancel();
			progressTimer=null;
			bannerTimmer.cancel();
			starter.IsShowCompelete=false;
			dimOverlay.setVisibility(View.VISIBLE);
			File fl = new File(starter.FolderPathCh + File.separator
					+ starter.campid, "vid_" + starter.dateTimeUpd);
			if (fl.exists())
				fl.delete();
			starter.ShowAdv();
			finish();
			return true;
		}
	});
	vidView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {

			// progressTimer is checked for null because the skip handler may already have cancelled and
			// cleared it.
			if (progressTimer != null)
				progressTimer.cancel();
			progressTimer = null;
			LoadBtnArt();
			btnSkip.setVisibility(View.INVISIBLE);
			LoadBtns();
			if (starter.ghalebId.trim().compareTo("1") == 0) {
				ghaleb01.setVisibility(View.VISIBLE);
				ghaleb02.setVisibility(View.INVISIBLE);
				ghaleb03.setVisibility(View.INVISIBLE);
				ghaleb01.bringToFront();
				activity_main_win.invalidate();
				ghaleb01.invalidate();
			} else if (starter.ghalebId.trim().compareTo("2") == 0) {
				ghaleb01.setVisibility(View.INVISIBLE);
				ghaleb02.setVisibility(View.VISIBLE);
				ghaleb03.setVisibility(View.INVISIBLE);
				ghaleb02.bringToFront();
				activity_main_win.invalidate();
				ghaleb02.invalidate();
			} else if (starter.ghalebId.trim().compareTo("3") == 0) {
				ghaleb01.setVisibility(View.INVISIBLE);
				ghaleb02.setVisibility(View.INVISIBLE);
				ghaleb03.setVisibility(View.VISIBLE);
				ghaleb03.bringToFront();
				activity_main_win.invalidate();
				ghaleb03.invalidate();
			}
			// The completion flag is set before ViewCompelete logs event "1"; onResume reads this
			// flag to decide between showing the end card and resuming video.
			starter.IsShowCompelete = true;
			dimOverlay.setVisibility(View.VISIBLE);
			ViewCompelete();

		}
	});

	// Skipping stops the progress timer and playback, shows the end card, and records IsSkiped
	// true with IsShowCompelete false; the button only appears after 30% of the video has played,
	// by which time progressTimer has been created.
	btnSkip.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			progressTimer.cancel();
			progressTimer=null;
			LoadBtns();
			btnSkip.setVisibility(View.INVISIBLE);
			if (starter.ghalebId.trim().compareTo("1") == 0) {
				ghaleb01.setVisibility(View.VISIBLE);
				ghaleb02.setVisibility(View.INVISIBLE);
				ghaleb03.setVisibility(View.INVISIBLE);
				ghaleb01.bringToFront();
				activity_main_win.invalidate();
				ghaleb01.invalidate();
			} else if (starter.ghalebId.trim().compareTo("2") == 0) {
				ghaleb01.setVisibility(View.INVISIBLE);
				ghaleb02.setVisibility(View.VISIBLE);
				ghaleb03.setVisibility(View.INVISIBLE);
				ghaleb02.bringToFront();
				activity_main_win.invalidate();
				ghaleb02.invalidate();
			} else if (starter.ghalebId.trim().compareTo("3") == 0) {
				ghaleb01.setVisibility(View.INVISIBLE);
				ghaleb02.setVisibility(View.INVISIBLE);
				ghaleb03.setVisibility(View.VISIBLE);
				ghaleb03.bringToFront();
				activity_main_win.invalidate();
				ghaleb03.invalidate();
			}
			vidView.stopPlayback();
			starter.IsShowCompelete = false;
			starter.IsSkiped = true;
			dimOverlay.setVisibility(View.VISIBLE);
		}
	});

	// The three close handlers are identical. Each stops the banner rotation, may start a
	// GetVideoAsync download, frees bitmaps, restores the orientation from starter.oriantation,
	// reports through starter.AdvsResult and finishes.
	btnClose01.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			bannerTimmer.cancel();

			// dling.arp holds the millisecond time of the last download start; an empty file or a
			// time more than 500 ms old starts a new GetVideoAsync. For example, a stored 1000
			// read at 1600 gives 600, which is over 500, so a download starts.
			String isDownloading = starter.readFile(starter.FolderPathCh,
					"dling.arp");
			if (isDownloading.compareTo("") == 0)
				new GetVideoAsync(getApplicationContext()).execute();
			else {
				Long cm = System.currentTimeMillis();
				Long Last = Long.valueOf(isDownloading);
				if ((cm - Last) > 500)
					new GetVideoAsync(getApplicationContext()).execute();
			}
			// Bitmaps are recycled before finish, so nothing may draw them afterwards; the banner
			// timer was cancelled first for that reason.
			Close();
			if (starter.oriantation == "pr")
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			starter.AdvsResult();
			finish();
		}

	});

	btnClose02.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			bannerTimmer.cancel();
			String isDownloading = starter.readFile(starter.FolderPathCh,
					"dling.arp");
			if (isDownloading.compareTo("") == 0)
				new GetVideoAsync(getApplicationContext()).execute();
			else {
				Long cm = System.currentTimeMillis();
				Long Last = Long.valueOf(isDownloading);
				if ((cm - Last) > 500)
					new GetVideoAsync(getApplicationContext()).execute();
			}
			Close();
			if (starter.oriantation == "pr")
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			starter.AdvsResult();
			finish();
		}

	});

	btnClose03.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			bannerTimmer.cancel();
			String isDownloading = starter.readFile(starter.FolderPathCh,
					"dling.arp");
			if (isDownloading.compareTo("") == 0)
				new GetVideoAsync(getApplicationContext()).execute();
			else {
				Long cm = System.currentTimeMillis();
				Long Last = Long.valueOf(isDownloading);
				if ((cm - Last) > 500)
					new GetVideoAsync(getApplicationContext()).execute();
			}
			Close();
			if (starter.oriantation == "pr")
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			starter.AdvsResult();
			finish();

		}

	});
	
	// Marks setup as finished, which onPause and onResume check before touching the video.
	LoadEnded=true;

}


/**
 * Recycles every cached button bitmap and banner and sets each to null so later null checks in
 * LoadBtnArt and RUpdateImageSlider reload them instead of drawing a recycled bitmap. Safe to call
 * twice, since each field is checked for null first.
 */
public void Close(){
	
	if(bitCafeBazar!=null){
		
		bitCafeBazar.recycle();
		bitCafeBazar=null;
	}
	
	if(bitBtnLink!=null){
		
		bitBtnLink.recycle();
		bitBtnLink=null;
	}

	if(bitBtnCall!=null){
		
		bitBtnCall.recycle();
		bitBtnCall=null;
	}

	if(bitBtnSms!=null){
		
		bitBtnSms.recycle();
		bitBtnSms=null;
	}

	if(bitbtnClose!=null){
		
		bitbtnClose.recycle();
		bitbtnClose=null;
	}

	if(bitBtnPlayStor!=null){
		
		bitBtnPlayStor.recycle();
		bitBtnPlayStor=null;
	}

	if(bitbtnSkip!=null){
		
		bitbtnSkip.recycle();
		bitbtnSkip=null;
	}
	
	// List slots are set to null instead of removed, which keeps SlideImages.size() and the slider
	// index range unchanged.
	for(int j=0;j<SlideImages.size();j++){
		
		if(SlideImages.get(j)!=null){
			
			SlideImages.get(j).recycle();
			SlideImages.set(j, null);
		}
	}
	vidView.destroyDrawingCache();
	
}

@Override
public void onDestroy() {
	
	super.onDestroy();
	// Asks the runtime for a garbage collection after teardown to reclaim the large bitmap memory
	// sooner; the VM may ignore the request.
	Runtime.getRuntime().gc();
}

@Override
public void onResume() {
	
	super.onResume();
	try{
		// The resume logic runs only after onCreate has finished and while isAppRunning returns
		// 100; the saved state has the form "position_flag", for example "12345_false".
		if(LoadEnded==true && starter.isAppRunning(getApplicationContext(), getPackageName()) == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
			
			String savedState=starter.readFile(starter.FolderPathDt, "vidState.arp");
			// a malformed saved state skips the resume handling
			Integer.parseInt(savedState.split("_")[0]);
			// A finished ad resumes onto the end card with the video stopped; otherwise the paused
			// video continues from where VideoView left it.
			if(starter.IsShowCompelete==true){
				vidView.stopPlayback();
				btnSkip.setVisibility(View.INVISIBLE);
				dimOverlay.setVisibility(View.VISIBLE);
				LoadBtnArt();
				LoadBtns();
				if (starter.ghalebId.trim().compareTo("1") == 0) {
					ghaleb01.setVisibility(View.VISIBLE);
					ghaleb02.setVisibility(View.INVISIBLE);
					ghaleb03.setVisibility(View.INVISIBLE);
					ghaleb01.bringToFront();
					activity_main_win.invalidate();
					ghaleb01.invalidate();
				} else if (starter.ghalebId.trim().compareTo("2") == 0) {
					ghaleb01.setVisibility(View.INVISIBLE);
					ghaleb02.setVisibility(View.VISIBLE);
					ghaleb03.setVisibility(View.INVISIBLE);
					ghaleb02.bringToFront();
					activity_main_win.invalidate();
					ghaleb02.invalidate();
				} else if (starter.ghalebId.trim().compareTo("3") == 0) {
					ghaleb01.setVisibility(View.INVISIBLE);
					ghaleb02.setVisibility(View.INVISIBLE);
					ghaleb03.setVisibility(View.VISIBLE);
					ghaleb03.bringToFront();
					activity_main_win.invalidate();
					ghaleb03.invalidate();
				}
			}
			else{
				vidView.start();
			}
		}	
	}
	catch(NumberFormatException nef){

	}
}

@Override
public void onPause() {
	
	super.onPause();
	// Pausing the video and saving "currentPosition_IsShowCompelete" to vidState.arp lets onResume
	// tell whether the ad was finished when the user left.
	if(LoadEnded==true){
		vidView.pause();
		starter.writeFile(starter.FolderPathDt, "vidState.arp", vidView.getCurrentPosition()+"_"+starter.IsShowCompelete);	
	}
}

/**
 * Current slider position; RUpdateImageSlider increments it on the main thread and wraps it to 0
 * once it reaches SlideImages.size().
 */
int bannerIndex=0;
/**
 * Applies cached art to every button. When a close, store or skip bitmap is missing, a fixed text
 * label is shown instead; the SMS, call, link and intent buttons keep their existing text. Link
 * art is reused for the intent buttons.
 */
public void LoadBtns(){

	if(bitbtnClose==null){
		
		btnClose01.setText("بستن");
		btnClose02.setText("بستن");
		btnClose03.setText("بستن");
	}
	else{
		
		btnClose01.setText("");
		btnClose02.setText("");
		btnClose03.setText("");
		// setBackground exists only from API 16, so older devices use the deprecated
		// setBackgroundDrawable; each button gets its own BitmapDrawable around the shared bitmap.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			
			btnClose01.setBackgroundDrawable(new BitmapDrawable(getResources(), bitbtnClose));
			btnClose02.setBackgroundDrawable(new BitmapDrawable(getResources(), bitbtnClose));
			btnClose03.setBackgroundDrawable(new BitmapDrawable(getResources(), bitbtnClose));
		}
		else{
			
			btnClose01.setBackground(new BitmapDrawable(getResources(), bitbtnClose));
			btnClose02.setBackground(new BitmapDrawable(getResources(), bitbtnClose));
			btnClose03.setBackground(new BitmapDrawable(getResources(), bitbtnClose));
		}
	}
	
	if(bitBtnPlayStor==null){
		
		BtnPlayStor01.setText("دانلود از گوگل پلی");
		BtnPlayStor02.setText("دانلود از گوگل پلی");
		BtnPlayStor03.setText("دانلود از گوگل پلی");
	}
	else{
		
		BtnPlayStor01.setText("");
		BtnPlayStor02.setText("");
		BtnPlayStor03.setText("");
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			
			BtnPlayStor01.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnPlayStor));
			BtnPlayStor02.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnPlayStor));
			BtnPlayStor03.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnPlayStor));
		}
		else{
			
			BtnPlayStor01.setBackground(new BitmapDrawable(getResources(), bitBtnPlayStor));
			BtnPlayStor02.setBackground(new BitmapDrawable(getResources(), bitBtnPlayStor));
			BtnPlayStor03.setBackground(new BitmapDrawable(getResources(), bitBtnPlayStor));
		}
	}
	
	if(bitbtnSkip==null){
		btnSkip.setText("رد کردن");
	}
	else{
		
		btnSkip.setText("");
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			btnSkip.setBackgroundDrawable(new BitmapDrawable(getResources(), bitbtnSkip));
		}
		else{
			
			btnSkip.setBackground(new BitmapDrawable(getResources(), bitbtnSkip));
		}
	}
	
	
	if(bitBtnSms!=null){
		
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			
			BtnSms01.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnSms));
			BtnSms02.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnSms));
			BtnSms03.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnSms));
		}
		else{
			
			BtnSms01.setBackground(new BitmapDrawable(getResources(), bitBtnSms));
			BtnSms02.setBackground(new BitmapDrawable(getResources(), bitBtnSms));
			BtnSms03.setBackground(new BitmapDrawable(getResources(), bitBtnSms));
		}
	}
	
	if(bitBtnCall!=null){
		
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			
			BtnCall01.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnCall));
			BtnCall02.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnCall));
			BtnCall03.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnCall));
		}
		else{
			
			BtnCall01.setBackground(new BitmapDrawable(getResources(), bitBtnCall));
			BtnCall02.setBackground(new BitmapDrawable(getResources(), bitBtnCall));
			BtnCall03.setBackground(new BitmapDrawable(getResources(), bitBtnCall));
		}
	}
	
	if(bitBtnLink!=null){
		
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			
			BtnLink01.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnLink));
			BtnLink02.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnLink));
			BtnLink03.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnLink));
			BtnIntent01.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnLink));
			BtnIntent02.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnLink));
			BtnIntent03.setBackgroundDrawable(new BitmapDrawable(getResources(), bitBtnLink));
		}
		else{
			
			BtnLink01.setBackground(new BitmapDrawable(getResources(), bitBtnLink));
			BtnLink02.setBackground(new BitmapDrawable(getResources(), bitBtnLink));
			BtnLink03.setBackground(new BitmapDrawable(getResources(), bitBtnLink));
			BtnIntent01.setBackground(new BitmapDrawable(getResources(), bitBtnLink));
			BtnIntent02.setBackground(new BitmapDrawable(getResources(), bitBtnLink));
			BtnIntent03.setBackground(new BitmapDrawable(getResources(), bitBtnLink));
		}
	}
	
	if(bitCafeBazar==null){
		
		BtnCafeBazar01.setText("دانلود از کافه بازار");
		BtnCafeBazar02.setText("دانلود از کافه بازار");
		BtnCafeBazar03.setText("دانلود از کافه بازار");
	}
	else{
		
		BtnCafeBazar01.setText("");
		BtnCafeBazar02.setText("");
		BtnCafeBazar03.setText("");
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			
			BtnCafeBazar01.setBackgroundDrawable(new BitmapDrawable(getResources(), bitCafeBazar));
			BtnCafeBazar02.setBackgroundDrawable(new BitmapDrawable(getResources(), bitCafeBazar));
			BtnCafeBazar03.setBackgroundDrawable(new BitmapDrawable(getResources(), bitCafeBazar));
		}
		else{
			
			BtnCafeBazar01.setBackground(new BitmapDrawable(getResources(), bitCafeBazar));
			BtnCafeBazar02.setBackground(new BitmapDrawable(getResources(), bitCafeBazar));
			BtnCafeBazar03.setBackground(new BitmapDrawable(getResources(), bitCafeBazar));
		}
	}
}

/**
 * Left empty so the back key does nothing; the ad can only be left through a close button or one
 * of the error paths that call finish.
 */
@Override
public void onBackPressed() {
   
}

/**
 * Decodes a bitmap from path/name and returns null when the file is missing; decodeStream also
 * returns null for data it cannot decode.
 */
private Bitmap loadImageFromStorage(String path,String name) {
	
	Bitmap b=null;
     File f=new File(path, name);
     try (FileInputStream in = new FileInputStream(f)) { 
           b = BitmapFactory.decodeStream(in);
           
     } 
     catch (IOException e) 
     {

     }
     return b;
}

/**
 * Returns the campaign image cached as imageNameInd plus starter.dateTimeUpd in the campaign
 * folder, decoding it when present and otherwise fetching starter.logoAdd into that file; a cached
 * file that fails to decode is fetched again. For "lg_" the cached name is "lg_" followed by the
 * update stamp.
 */
public Bitmap LoadImage(String imageNameInd) {

	String FolderPath = starter.FolderPathCh + File.separator
			+ starter.campid;
	Bitmap b;
	File folder = new File(FolderPath);
	// mkdir creates only the last path segment; when the folder still does not exist afterwards,
	// mkdirs builds the whole chain and the image is fetched because nothing can be cached there
	// yet.
	if (!folder.exists()) {
		folder.mkdir();
	}
	if (!folder.exists()) {
		folder.mkdirs();
		b = starter.DownloadImage(getApplicationContext(), starter.logoAdd,
				FolderPath, imageNameInd + starter.dateTimeUpd);
	} else {

		File flLogo = new File(FolderPath, imageNameInd + starter.dateTimeUpd);
		if (flLogo.exists()) {

			b = loadImageFromStorage(FolderPath, imageNameInd
					+ starter.dateTimeUpd);
			if (b == null) {
				b = starter.DownloadImage(getApplicationContext(),
						starter.logoAdd, FolderPath, imageNameInd
								+ starter.dateTimeUpd);
			}
		} else {

			b = starter.DownloadImage(getApplicationContext(), starter.logoAdd,
					FolderPath, imageNameInd + starter.dateTimeUpd);
		}
	}
	return b;
}

/**
 * Same cache-or-download rule as LoadImage but with a caller-supplied address and a name suffix,
 * so each banner has its own file; img1 caches as "_bn" plus the stamp plus "img1".
 */
public Bitmap LoadImageBanner(String imageNameInd,String Address,String ImgName) {
	
	String FolderPath = starter.FolderPathCh + File.separator
			+ starter.campid;
	Bitmap b;
	File folder = new File(FolderPath);
	if (!folder.exists()) {
		folder.mkdirs();
		b = starter.DownloadImage(getApplicationContext(), Address,
				FolderPath, imageNameInd + starter.dateTimeUpd+ImgName);
	} else {

		File flBanner = new File(FolderPath, imageNameInd + starter.dateTimeUpd+ImgName);
		if (flBanner.exists()) {

			b = loadImageFromStorage(FolderPath, imageNameInd
					+ starter.dateTimeUpd+ImgName);
			if (b == null) {
				b = starter.DownloadImage(getApplicationContext(),
						Address, FolderPath, imageNameInd
								+ starter.dateTimeUpd+ImgName);
			}
		} else {

			b = starter.DownloadImage(getApplicationContext(), Address,
					FolderPath, imageNameInd + starter.dateTimeUpd+ImgName);
		}
	}
	return b;
}

/**
 * Logs click event "2"; event "3" is also logged only when that first call returns true and the ad
 * names an app package.
 */
public void BtnClicked(){
	
	if(starter.AddVideoAdvLog("2", date, time)==true && starter.androidPkgName.compareTo("")!=0){
		
		starter.AddVideoAdvLog("3", date, time);
	}
}

/**
 * Logs event "1" for a completed view and sets the completion flag that onResume reads.
 */
public void ViewCompelete(){
	
	starter.IsShowCompelete=true;
	starter.AddVideoAdvLog("1", date, time);
}

/**
 * Guards the start-view log so event "0" is sent once even though RUpdateVVvalues runs every
 * second.
 */
private boolean startViewAdded=false;
public void StartView(){
	
	startViewAdded=true;
	starter.AddVideoAdvLog("0", date, time);
}

/**
 * Loads the seven button art bitmaps, each only if its field is null, from the fls folder,
 * downloading from a fixed address into the same file when it is missing or cannot be opened.
 * Because of the null checks, the repeated calls from CreateUI, onCreate, the listeners and
 * onResume only reload what Close freed or what failed before.
 */
public void LoadBtnArt(){
	
	starter.CreateFolders(getApplicationContext());
	String FolderPathfls= starter.FolderPath+"/fls";
	File flfile=new File(FolderPathfls);
	
	if(!flfile.exists())
		flfile.mkdirs();
	
	// --cafe bazzar button art
	if(bitCafeBazar==null)
	{
		// The cache file name doubles as the download's target name, so a successful download is
		// found on disk on the next call.
		File flCafe=new File(starter.FolderPath+"/fls", "btn_cafebazzar");
		if(flCafe.exists()){
			
			try (FileInputStream in = new FileInputStream(flCafe)) {
				bitCafeBazar=BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				
				bitCafeBazar=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/btn_cafebazzar.png",
						starter.FolderPath+"/fls","btn_cafebazzar");
			}
		}
		else{
			
			bitCafeBazar=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/btn_cafebazzar.png",
					starter.FolderPath+"/fls","btn_cafebazzar");
		}
	}
	// --call button art
	if(bitBtnCall==null)
	{
		File flCall=new File(starter.FolderPath+"/fls", "btn_call");
		if(flCall.exists()){
			
			try (FileInputStream in = new FileInputStream(flCall)) {
				bitBtnCall=BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				
				bitBtnCall=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/btn_call.png",
						starter.FolderPath+"/fls","btn_call");
			}
		}
		else{
			
			bitBtnCall=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/btn_call.png",
					starter.FolderPath+"/fls","btn_call");
		}
	}
	
	// --playstore button art
	if(bitBtnPlayStor==null)
	{
		File flbtn_googleplay=new File(starter.FolderPath+"/fls", "btn_googleplay");
		if(flbtn_googleplay.exists()){
			
			try (FileInputStream in = new FileInputStream(flbtn_googleplay)) {
				bitBtnPlayStor=BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				
				bitBtnPlayStor=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/btn_googleplay.png",
						starter.FolderPath+"/fls","btn_googleplay");
			}
		}
		else{
			
			bitBtnPlayStor=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/btn_googleplay.png",
					starter.FolderPath+"/fls","btn_googleplay");
		}
	}

	// --link button art
	if(bitBtnLink==null)
	{
		File btn_link01=new File(starter.FolderPath+"/fls", "btn_link01");
		if(btn_link01.exists()){
			
			try (FileInputStream in = new FileInputStream(btn_link01)) {
				bitBtnLink=BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				
				bitBtnLink=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/btn_link01.png",
						starter.FolderPath+"/fls","btn_link01");
			}
		}
		else{
			
			bitBtnLink=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/btn_link01.png",
					starter.FolderPath+"/fls","btn_link01");
		}
	}

	// --sms button art
	if(bitBtnSms==null)
	{
		File btn_sms=new File(starter.FolderPath+"/fls", "btn_sms");
		if(btn_sms.exists()){
			
			try (FileInputStream in = new FileInputStream(btn_sms)) {
				bitBtnSms=BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				
				bitBtnSms=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/btn_sms.png",
						starter.FolderPath+"/fls","btn_sms");
			}
		}
		else{
			
			bitBtnSms=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/btn_sms.png",
					starter.FolderPath+"/fls","btn_sms");
		}
	}
	
	// --skip button art
	if(bitbtnSkip==null)
	{
		File skip_btn=new File(starter.FolderPath+"/fls", "skip_btn");
		if(skip_btn.exists()){
			
			try (FileInputStream in = new FileInputStream(skip_btn)) {
				bitbtnSkip=BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				
				bitbtnSkip=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/skip_btn.png",
						starter.FolderPath+"/fls","skip_btn");
			}
		}
		else{
			
			bitbtnSkip=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/skip_btn.png",
					starter.FolderPath+"/fls","skip_btn");
		}
	}
	
	// --close button art
	if(bitbtnClose==null)
	{
		File close_btn=new File(starter.FolderPath+"/fls", "close_btn");
		if(close_btn.exists()){
			
			try (FileInputStream in = new FileInputStream(close_btn)) {
				bitbtnClose=BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				
				bitbtnClose=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/close_btn.png",
						starter.FolderPath+"/fls","close_btn");
			}
		}
		else{
			
			bitbtnClose=starter.DownloadImage(getApplicationContext(), "http://files.example/GamesData/ADok/Files/close_btn.png",
					starter.FolderPath+"/fls","close_btn");
		}
	}
}

/**
 * Remains false until the final step of onCreate, keeping onPause and onResume away from a
 * half-built screen.
 */
boolean LoadEnded=false;
/**
 * Runs on the main thread through myHandler. It first reloads any banner slot that Close left
 * null, advancing ind only for addresses that are non-empty and within the list, then increments
 * and wraps bannerIndex and posts the current banner to the slider of the active layout.
 */
final Runnable RUpdateImageSlider=new Runnable() {
	
	@Override
	public void run() {

		int ind=0;
		if (starter.img1.compareTo("") != 0 && SlideImages.size() > ind) {

			if (SlideImages.get(ind) == null) {

				SlideImages.set(ind,
						LoadImageBanner("_bn", starter.img1, "img1"));
				img01.setImageBitmap(SlideImages.get(0));
			}
			ind++;
		}

		if (starter.img2.compareTo("") != 0 && SlideImages.size() > ind) {

			if (SlideImages.get(ind) == null) {

				SlideImages.set(ind,
						LoadImageBanner("_bn", starter.img2, "img2"));
				img02.setImageBitmap(SlideImages.get(ind));
			}
			ind++;
		}

		if (starter.img3.compareTo("") != 0 && SlideImages.size() > ind) {

			if (SlideImages.get(ind) == null) {

				SlideImages.set(ind,
						LoadImageBanner("_bn", starter.img3, "img3"));
				img03.setImageBitmap(SlideImages.get(ind));
			}
			ind++;
		}

		if (starter.img4.compareTo("") != 0 && SlideImages.size() > ind) {

			if (SlideImages.get(ind) == null) {

				SlideImages.set(ind,
						LoadImageBanner("_bn", starter.img4, "img4"));
				img04.setImageBitmap(SlideImages.get(ind));
			}
			ind++;
		}
		
		// The increment may push bannerIndex past the last slot; the nested runnables check again.
		bannerIndex++;
		if(bannerIndex>=SlideImages.size()){
			
			bannerIndex=0;
		}

		if (starter.ghalebId.compareTo("1") == 0) {

			imgsld01.post(new Runnable() {

				@Override
				public void run() {

					if (bannerIndex >= SlideImages.size())
						bannerIndex = 0;
					imgsld01.setVisibility(View.VISIBLE);
					imgsld01.setImageBitmap(SlideImages.get(bannerIndex));
				}
			});

		} else if (starter.ghalebId.compareTo("2") == 0) {

			imgsld02.post(new Runnable() {

				@Override
				public void run() {
					if (bannerIndex >= SlideImages.size())
						bannerIndex = 0;
					imgsld02.setVisibility(View.VISIBLE);
					imgsld02.setImageBitmap(SlideImages.get(bannerIndex));
				}
			});

		}
	}
};
/**
 * Called from the banner timer thread; posting to myHandler moves the view work onto the main
 * thread.
 */
private void UpdateImageSlider(){
	
	myHandler.post(RUpdateImageSlider);
}
private void UpdateValues(){
	
	myHandler.post(RUpdateVVvalues);
}
/**
 * Created during field initialisation, which happens on the main thread when the activity is
 * constructed, so everything posted to it runs on the UI thread.
 */
final Handler myHandler=new Handler();
/**
 * Turns playback position into a percentage and, once more than 30% has played, logs the start
 * view and, when the campaign allows skipping, reveals the skip button. For a 15000 ms video, 4500
 * ms gives exactly 30 and nothing happens; the next tick near 5500 ms gives about 36.7 and
 * triggers both.
 */
final Runnable RUpdateVVvalues=new Runnable() {
	
	@Override
	public void run() {
		
		// getDuration is not positive until the video is prepared, which avoids dividing by zero
		// on early ticks.
		if(vidView.getDuration()>0){
			
			float cur=vidView.getCurrentPosition();
			float max=vidView.getDuration();
			float percent=(cur/max)*100;
			vidProgress.setProgress((int)percent);
			if(percent>30 && startViewAdded==false){
				
				StartView();
				if(starter.canSkipAdvs==true){
					
					// The skip art is applied here when the button still has no background, since
					// the end-card LoadBtns may not have run yet.
					if(btnSkip.getBackground()==null){

						if(bitbtnSkip==null){
							btnSkip.setText("رد کردن");
						}
						else{

							btnSkip.setText("");
							if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
								btnSkip.setBackgroundDrawable(new BitmapDrawable(getResources(), bitbtnSkip));
							}
							else{

								btnSkip.setBackground(new BitmapDrawable(getResources(), bitbtnSkip));
							}
						}
					}
					if(btnSkip.getVisibility()==View.INVISIBLE){

						btnSkip.setVisibility(View.VISIBLE);
						btnSkip.bringToFront();
						btnSkip.invalidate();
						activity_main_win.invalidate();
					}
				}
			}
		}
	}
};

/**
 * Builds the whole view tree in code, sized as fractions of the screen. Children of the root
 * are added in drawing order: black background, video, progress bar, skip button, dim overlay,
 * then the three end-card layouts. It finishes with setContentView and loads the button art. For a
 * 1920×1080 px landscape screen, screenWidth is 1920 and screenHeight is 1080: pixels at any density, as
 * LayoutParams, setWidth and setHeight take them.
 */
void CreateUI() {

	DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
	float screenHeight = displayMetrics.heightPixels;
	float screenWidth = displayMetrics.widthPixels;
	
	Double dimen = 0.0;

	// Activity Main Win
	activity_main_win = new RelativeLayout(this);
	RelativeLayout.LayoutParams activity_main_winParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	activity_main_win.setLayoutParams(activity_main_winParams);

	// ---- black background
	videoBackground = new TextView(this);
	RelativeLayout.LayoutParams videoBackgroundParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	videoBackground.setLayoutParams(videoBackgroundParams);
	videoBackground.setBackgroundColor(Color.BLACK);
	activity_main_win.addView(videoBackground);

	// ---- video view
	vidView = new VideoView(this);
	RelativeLayout.LayoutParams vidViewParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	// The rule value is vidView.getId(); no id has been assigned, so it is View.NO_ID (-1), which
	// equals RelativeLayout.TRUE and turns the rule on. The same holds for the other addRule calls
	// in this method.
	vidViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, vidView.getId());
	vidView.setLayoutParams(vidViewParams);
	activity_main_win.addView(vidView);

	// ---- video progress bar
	vidProgress = new ProgressBar(this, null,
			android.R.attr.progressBarStyleHorizontal);
	// Progress bar height is 3% of screenHeight; with 1080 px that is 32.4, truncated to 32 by
	// intValue.
	dimen = 0.03 * screenHeight;

	RelativeLayout.LayoutParams vidProgressParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, dimen.intValue());
	vidProgressParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, vidProgress.getId());
	vidProgressParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, vidProgress.getId());
	vidProgress.setLayoutParams(vidProgressParams);
	vidProgress.setProgress(0);
	activity_main_win.addView(vidProgress);

	// ---- skip button
	btnSkip = new Button(this);
	btnSkip.setVisibility(View.VISIBLE);
	btnSkip.invalidate();

	// The skip button is 20% by 10% of screenWidth, for example 384 by 192 on a 1920 px wide screen, and
	// sits at the bottom right, lifted above the progress bar by a margin of the same height.
	dimen = 0.2 * screenWidth;
	Double dimen2 = 0.1 * screenWidth;
	RelativeLayout.LayoutParams btnSkipParams = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen2.intValue());
	btnSkipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, vidProgress.getId());
	btnSkipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, vidProgress.getId());
	btnSkipParams.bottomMargin = Double.valueOf(0.03 * screenHeight).intValue();
	btnSkip.setLayoutParams(btnSkipParams);

	activity_main_win.addView(btnSkip);

	// ---- dark foreground overlay
	dimOverlay = new TextView(this);
	RelativeLayout.LayoutParams dimOverlayParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	dimOverlay.setLayoutParams(dimOverlayParams);
	// Alpha 150 out of 255 gives a black layer at roughly 59% opacity over the video.
	dimOverlay.setBackgroundColor(Color.argb(150, 0, 0, 0));
	activity_main_win.addView(dimOverlay);

	// ghaleb01 LinearLayout
	ghaleb01 = new LinearLayout(this);
	// Layout "1": a horizontal pair of equal-weight halves, with logo, title, description and
	// buttons on the left and the banner slider plus close button on the right.
	ghaleb01.setOrientation(LinearLayout.HORIZONTAL);
	ghaleb01.setVisibility(View.INVISIBLE);
	RelativeLayout.LayoutParams ghaleb01Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	ghaleb01.setLayoutParams(ghaleb01Params);

	// --- left01 wrapper
	left01 = new LinearLayout(this);
	left01.setOrientation(LinearLayout.VERTICAL);
	left01.setGravity(Gravity.CENTER);
	// Width 0 with weight 0.5 lets the LinearLayout split the row evenly between the two halves.
	LinearLayout.LayoutParams left01Params = new LinearLayout.LayoutParams(0,
			RelativeLayout.LayoutParams.MATCH_PARENT, 0.5f);
	left01.setGravity(Gravity.CENTER);
	left01.setLayoutParams(left01Params);

	// --- Logo Image View
	imgLogo01 = new ImageView(this);
	dimen = 0.3 * screenWidth;
	RelativeLayout.LayoutParams imgLogo01Params = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen.intValue());
	imgLogo01Params.topMargin = Double.valueOf(0.3 * screenHeight).intValue();
	imgLogo01.setLayoutParams(imgLogo01Params);
	left01.addView(imgLogo01);

	// --- Title TextView left
	txtOnvan01 = new TextView(this);
	txtOnvan01.setText("TextView");
	txtOnvan01.setTextSize(30);
	txtOnvan01.setTextColor(Color.parseColor("#ffffff"));
	txtOnvan01.setGravity(Gravity.CENTER);
	RelativeLayout.LayoutParams txtOnvan01Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	dimen = 0.025 * screenHeight;
	// No layout pass has run yet, so getBottom() returns 0 and the margin works out to 0.025 ×
	// screenHeight, for example 27 from 1080 × 0.025.
	txtOnvan01Params.topMargin = imgLogo01.getBottom() + dimen.intValue();
	txtOnvan01.setLayoutParams(txtOnvan01Params);
	left01.addView(txtOnvan01);

	// --- Des TextView left
	txtDes01 = new TextView(this);
	txtDes01.setText("TextView");
	txtDes01.setTextSize(18);
	txtDes01.setTextColor(Color.parseColor("#ffffff"));
	txtDes01.setGravity(Gravity.CENTER);
	RelativeLayout.LayoutParams txtDes01Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	dimen = 0.025 * screenHeight;
	txtDes01Params.topMargin = txtOnvan01.getBottom() + dimen.intValue();
	txtDes01.setLayoutParams(txtDes01Params);
	left01.addView(txtDes01);

	// --- buttons RelativeLayout
	RelativeLayout leftButtonsLayout = new RelativeLayout(this);
	RelativeLayout.LayoutParams leftButtonsParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	dimen = 0.025 * screenHeight;
	leftButtonsParams.topMargin = txtDes01.getBottom() + dimen.intValue();
	leftButtonsLayout.setLayoutParams(leftButtonsParams);

	// --- Button Cafebazar
	BtnCafeBazar01 = new Button(this);
	BtnCafeBazar01.setText("");
	dimen2 = 0.35 * screenHeight;
	dimen = 0.45 * screenWidth;
	RelativeLayout.LayoutParams cafeBazarParams = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen2.intValue());
	// Every action button in this container is centred at the same spot, so they overlap; onCreate
	// makes only the buttons with campaign data visible.
	cafeBazarParams.addRule(RelativeLayout.CENTER_IN_PARENT, BtnCafeBazar01.getId());
	BtnCafeBazar01.setLayoutParams(cafeBazarParams);
	BtnCafeBazar01.setWidth(dimen.intValue());
	BtnCafeBazar01.setHeight(dimen2.intValue());
	leftButtonsLayout.addView(BtnCafeBazar01);

	// --- Button Playstore
	BtnPlayStor01 = new Button(this);
	BtnPlayStor01.setText("");
	dimen2 = 0.35 * screenHeight;
	dimen = 0.45 * screenWidth;
	RelativeLayout.LayoutParams playStoreParams = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen2.intValue());
	playStoreParams.addRule(RelativeLayout.CENTER_IN_PARENT, BtnCafeBazar01.getId());
	BtnPlayStor01.setLayoutParams(playStoreParams);
	BtnPlayStor01.setWidth(dimen.intValue());
	BtnPlayStor01.setHeight(dimen2.intValue());
	leftButtonsLayout.addView(BtnPlayStor01);

	// --- Button Intent Play
	BtnIntent01 = new Button(this);
	BtnIntent01.setText("دانلود از اینجا");
	BtnIntent01.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.3 * screenHeight;
	dimen = 0.45 * screenWidth;
	RelativeLayout.LayoutParams intentParams = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen2.intValue());
	intentParams.addRule(RelativeLayout.CENTER_IN_PARENT, BtnCafeBazar01.getId());
	BtnIntent01.setLayoutParams(intentParams);
	BtnIntent01.setWidth(dimen.intValue());
	BtnIntent01.setHeight(dimen2.intValue());
	leftButtonsLayout.addView(BtnIntent01);

	// --- ButtonLink
	BtnLink01 = new Button(this);
	BtnLink01.setText("دانلود از اینجا");
	BtnLink01.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.3 * screenHeight;
	dimen = 0.45 * screenWidth;
	RelativeLayout.LayoutParams linkParams = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen2.intValue());
	linkParams.addRule(RelativeLayout.CENTER_IN_PARENT, BtnCafeBazar01.getId());
	BtnLink01.setLayoutParams(linkParams);
	BtnLink01.setWidth(dimen.intValue());
	BtnLink01.setHeight(dimen2.intValue());
	leftButtonsLayout.addView(BtnLink01);

	// --- ButtonCall01
	BtnCall01 = new Button(this);
	BtnCall01.setText("با ما تماس بگیرید");
	BtnCall01.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	BtnCall01.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.35 * screenHeight;
	dimen = 0.45 * screenWidth;
	RelativeLayout.LayoutParams callParams = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen2.intValue());
	callParams.addRule(RelativeLayout.CENTER_IN_PARENT, BtnCafeBazar01.getId());
	BtnCall01.setLayoutParams(callParams);
	BtnCall01.setWidth(dimen.intValue());
	BtnCall01.setHeight(dimen2.intValue());
	leftButtonsLayout.addView(BtnCall01);

	// --- ButtonSms01
	BtnSms01 = new Button(this);
	BtnSms01.setText("ارسال پیامک");
	BtnSms01.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.35 * screenHeight;
	dimen = 0.45 * screenWidth;
	RelativeLayout.LayoutParams smsParams = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen2.intValue());
	smsParams.addRule(RelativeLayout.CENTER_IN_PARENT, BtnCafeBazar01.getId());
	BtnSms01.setLayoutParams(smsParams);
	BtnSms01.setWidth(dimen.intValue());
	BtnSms01.setHeight(dimen2.intValue());
	leftButtonsLayout.addView(BtnSms01);

	// --- end left containerLayout
	left01.addView(leftButtonsLayout);

	// --- end ghaleb 01 left side
	ghaleb01.addView(left01);

	// --- Right 01 container
	LinearLayout rightBox = new LinearLayout(this);
	rightBox.setOrientation(LinearLayout.VERTICAL);
	rightBox.setGravity(Gravity.CENTER);
	LinearLayout.LayoutParams rightBoxParams = new LinearLayout.LayoutParams(
			0, RelativeLayout.LayoutParams.MATCH_PARENT, 0.5f);
	rightBox.setGravity(Gravity.CENTER);
	rightBox.setLayoutParams(rightBoxParams);

	// - right RelativeLayout
	right01 = new RelativeLayout(this);
	RelativeLayout.LayoutParams right01Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	right01.setLayoutParams(right01Params);

	// -- add banner slide show
	imgsld01 = new ImageView(this);
	RelativeLayout.LayoutParams imgsld01Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	imgsld01Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, imgsld01.getId());
	imgsld01Params.addRule(RelativeLayout.CENTER_HORIZONTAL, imgsld01.getId());
	imgsld01.setLayoutParams(imgsld01Params);
	right01.addView(imgsld01);

	// Close btn01
	btnClose01 = new Button(this);
	btnClose01.setVisibility(View.VISIBLE);
	// The close button is a square of 30% of screenHeight pinned to the top right of the slider area.
	dimen = 0.3 * screenHeight;
	btnClose01.setWidth(dimen.intValue());
	btnClose01.setHeight(dimen.intValue());
	RelativeLayout.LayoutParams btnClose01Params = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen.intValue());
	btnClose01Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, btnClose01.getId());
	btnClose01Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, btnClose01.getId());
	btnClose01.setLayoutParams(btnClose01Params);
	right01.addView(btnClose01);

	// end right01container
	// end right containerLayout
	rightBox.addView(right01);

	// end side by side container
	ghaleb01.addView(rightBox);

	activity_main_win.addView(ghaleb01);

	// --- ghaleb02
	ghaleb02 = new LinearLayout(this);
	// Layout "2" mirrors layout "1": slider and close button on the left half, logo, texts and
	// buttons on the right.
	ghaleb02.setOrientation(LinearLayout.HORIZONTAL);
	ghaleb02.setVisibility(View.INVISIBLE);
	RelativeLayout.LayoutParams ghaleb02Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	ghaleb02.setLayoutParams(ghaleb02Params);

	// -- left box
	LinearLayout leftBox02 = new LinearLayout(this);
	leftBox02.setOrientation(LinearLayout.VERTICAL);
	leftBox02.setGravity(Gravity.CENTER);
	LinearLayout.LayoutParams leftBox02Params = new LinearLayout.LayoutParams(0,
			RelativeLayout.LayoutParams.MATCH_PARENT, 0.5f);
	leftBox02.setGravity(Gravity.CENTER);
	leftBox02.setLayoutParams(leftBox02Params);
	
	// - left RelativeLayout
	left02 = new RelativeLayout(this);
	RelativeLayout.LayoutParams left02Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	left02.setLayoutParams(left02Params);

	// -- add banner slide show
	imgsld02 = new ImageView(this);
	RelativeLayout.LayoutParams imgsld02Params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
	                RelativeLayout.LayoutParams.MATCH_PARENT);
	imgsld02.setLayoutParams(imgsld02Params);	
	left02.addView(imgsld02);

	// Close btn02
	btnClose02 = new Button(this);
	btnClose02.setVisibility(View.VISIBLE);
	dimen = 0.3 * screenHeight;
	btnClose02.setWidth(dimen.intValue());
	btnClose02.setHeight(dimen.intValue());
	RelativeLayout.LayoutParams btnClose02Params = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen.intValue());
	btnClose02Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, btnClose02.getId());
	btnClose02Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, btnClose02.getId());
	btnClose02.setLayoutParams(btnClose02Params);
	left02.addView(btnClose02);

	// end left02container
	// end left containerLayout
	leftBox02.addView(left02);

	// end side by side container
	ghaleb02.addView(leftBox02);

	//---right box

	right02 = new LinearLayout(this);
	right02.setOrientation(LinearLayout.VERTICAL);
	right02.setGravity(Gravity.CENTER_HORIZONTAL);
	LinearLayout.LayoutParams right02Params = new LinearLayout.LayoutParams(
			0, RelativeLayout.LayoutParams.MATCH_PARENT, 0.5f);
	right02.setGravity(Gravity.CENTER);
	right02.setLayoutParams(right02Params);
	
	// --- Logo Image View
	imgLogo02 = new ImageView(this);
	dimen = 0.3 * screenWidth;
	RelativeLayout.LayoutParams imgLogo02Params = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen.intValue());
	imgLogo02Params.topMargin = Double.valueOf(0.05 * screenHeight).intValue();
	imgLogo02.setLayoutParams(imgLogo02Params);
	right02.addView(imgLogo02);

	// --- Title TextView right
	txtOnvan02 = new TextView(this);
	txtOnvan02.setText("TextView");
	txtOnvan02.setTextSize(30);
	txtOnvan02.setTextColor(Color.parseColor("#ffffff"));
	txtOnvan02.setGravity(Gravity.CENTER);
	RelativeLayout.LayoutParams txtOnvan02Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	dimen = 0.025 * screenHeight;
	txtOnvan02Params.topMargin = imgLogo02.getBottom() + dimen.intValue();
	txtOnvan02.setLayoutParams(txtOnvan02Params);
	right02.addView(txtOnvan02);

	// --- Des TextView right
	txtDes02 = new TextView(this);
	txtDes02.setText("TextView");
	txtDes02.setTextSize(18);
	txtDes02.setTextColor(Color.parseColor("#ffffff"));
	txtDes02.setGravity(Gravity.CENTER);
	RelativeLayout.LayoutParams txtDes02Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	dimen = 0.025 * screenHeight;
	txtDes02Params.topMargin = txtOnvan02.getBottom() + dimen.intValue();
	txtDes02.setLayoutParams(txtDes02Params);
	right02.addView(txtDes02);

	// --- buttons RelativeLayout
	RelativeLayout rightButtons02Layout = new RelativeLayout(this);
	dimen = 0.35 * screenHeight;
	dimen2 = 0.45 * screenWidth;
	// The button container has a fixed size of 45% width by 35% height, and its children carry no
	// placement rules, so all buttons stack at its top-left corner.
	RelativeLayout.LayoutParams rightButtons02Params = new RelativeLayout.LayoutParams(
			dimen2.intValue(), dimen.intValue());
	dimen = 0.025 * screenHeight;
	rightButtons02Params.topMargin = txtDes02.getBottom() + dimen.intValue();
	rightButtons02Layout.setLayoutParams(rightButtons02Params);

	// --- Button Cafebazar
	BtnCafeBazar02 = new Button(this);
	BtnCafeBazar02.setText("");
	dimen2 = 0.25 * screenHeight;
	dimen = 0.35 * screenWidth;
	BtnCafeBazar02.setWidth(dimen.intValue());
	BtnCafeBazar02.setHeight(dimen2.intValue());
	rightButtons02Layout.addView(BtnCafeBazar02);

	// --- Button Playstore
	BtnPlayStor02 = new Button(this);
	BtnPlayStor02.setText("");
	dimen2 = 0.25 * screenHeight;
	dimen = 0.35 * screenWidth;
	BtnPlayStor02.setWidth(dimen.intValue());
	BtnPlayStor02.setHeight(dimen2.intValue());
	rightButtons02Layout.addView(BtnPlayStor02);

	// --- Button Intent Play
	BtnIntent02 = new Button(this);
	BtnIntent02.setText("دانلود از اینجا");
	BtnIntent02.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.2 * screenHeight;
	dimen = 0.35 * screenWidth;
	BtnIntent02.setWidth(dimen.intValue());
	BtnIntent02.setHeight(dimen2.intValue());
	rightButtons02Layout.addView(BtnIntent02);

	// --- ButtonLink
	BtnLink02 = new Button(this);
	BtnLink02.setText("دانلود از اینجا");
	BtnLink02.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.2 * screenHeight;
	dimen = 0.35 * screenWidth;
	BtnLink02.setWidth(dimen.intValue());
	BtnLink02.setHeight(dimen2.intValue());
	rightButtons02Layout.addView(BtnLink02);

	// --- ButtonCall02
	BtnCall02 = new Button(this);
	BtnCall02.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	BtnCall02.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.25 * screenHeight;
	dimen = 0.35 * screenWidth;
	BtnCall02.setWidth(dimen.intValue());
	BtnCall02.setHeight(dimen2.intValue());
	rightButtons02Layout.addView(BtnCall02);

	// --- ButtonSms02
	BtnSms02 = new Button(this);
	BtnSms02.setText("ارسال پیامک");
	BtnSms02.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.25 * screenHeight;
	dimen = 0.35 * screenWidth;
	BtnSms02.setWidth(dimen.intValue());
	BtnSms02.setHeight(dimen2.intValue());
	rightButtons02Layout.addView(BtnSms02);

	// --- end right containerLayout
	right02.addView(rightButtons02Layout);
	
	//end right box
	
	// end side by side container
	ghaleb02.addView(right02);

	// add ghaleb02 to main layout
	activity_main_win.addView(ghaleb02);

	// --- ghaleb03
	ghaleb03 = new LinearLayout(this);
	// Layout "3": logo, texts and buttons on the left, and on the right a 2×2 grid of the four
	// banners with the close button above it.
	ghaleb03.setOrientation(LinearLayout.HORIZONTAL);
	ghaleb03.setVisibility(View.INVISIBLE);
	RelativeLayout.LayoutParams ghaleb03Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	ghaleb03.setLayoutParams(ghaleb03Params);

	// -- left box
	left03 = new LinearLayout(this);
	left03.setOrientation(LinearLayout.VERTICAL);
	left03.setGravity(Gravity.CENTER);
	LinearLayout.LayoutParams left03Params = new LinearLayout.LayoutParams(0,
			RelativeLayout.LayoutParams.MATCH_PARENT, 0.5f);
	left03.setLayoutParams(left03Params);

	// --- Logo Image View
	imgLogo03 = new ImageView(this);
	dimen = 0.2 * screenWidth;
	RelativeLayout.LayoutParams imgLogo03Params = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen.intValue());
	imgLogo03Params.topMargin = Double.valueOf(0.05 * screenHeight).intValue();
	imgLogo03.setLayoutParams(imgLogo03Params);
	left03.addView(imgLogo03);

	// --- Title TextView left
	txtOnvan03 = new TextView(this);
	txtOnvan03.setText("TextView");
	txtOnvan03.setTextSize(30);
	txtOnvan03.setTextColor(Color.parseColor("#ffffff"));
	txtOnvan03.setGravity(Gravity.CENTER);
	RelativeLayout.LayoutParams txtOnvan03Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	dimen = 0.025 * screenHeight;
	txtOnvan03Params.topMargin = imgLogo03.getBottom() + dimen.intValue();
	txtOnvan03.setLayoutParams(txtOnvan03Params);
	left03.addView(txtOnvan03);

	// --- Des TextView left
	txtDes03 = new TextView(this);
	txtDes03.setText("TextView");
	txtDes03.setTextSize(18);
	txtDes03.setTextColor(Color.parseColor("#ffffff"));
	txtDes03.setGravity(Gravity.CENTER);
	RelativeLayout.LayoutParams txtDes03Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	dimen = 0.025 * screenHeight;
	txtDes03Params.topMargin = txtOnvan03.getBottom() + dimen.intValue();
	txtDes03.setLayoutParams(txtDes03Params);
	left03.addView(txtDes03);

	// --- buttons RelativeLayout
	RelativeLayout leftButtons03Layout = new RelativeLayout(this);
	// The container is 50% of screenWidth by 35% of screenHeight; its buttons also carry no rules and
	// overlap at the top-left corner.
	dimen = 0.5 * screenWidth;
	dimen2 = 0.35 * screenHeight;
	RelativeLayout.LayoutParams leftButtons03Params = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen2.intValue());
	dimen = 0.025 * screenHeight;
	leftButtons03Params.topMargin = txtDes03.getBottom() + dimen.intValue();
	leftButtons03Layout.setLayoutParams(leftButtons03Params);

	// --- Button Cafebazar
	BtnCafeBazar03 = new Button(this);
	BtnCafeBazar03.setText("");
	dimen2 = 0.35 * screenHeight;
	dimen = 0.45 * screenWidth;
	BtnCafeBazar03.setWidth(dimen.intValue());
	BtnCafeBazar03.setHeight(dimen2.intValue());
	leftButtons03Layout.addView(BtnCafeBazar03);

	// --- Button Playstore
	BtnPlayStor03 = new Button(this);
	BtnPlayStor03.setText("");
	dimen2 = 0.35 * screenHeight;
	dimen = 0.45 * screenWidth;
	BtnPlayStor03.setWidth(dimen.intValue());
	BtnPlayStor03.setHeight(dimen2.intValue());
	leftButtons03Layout.addView(BtnPlayStor03);

	// --- Button Intent Play
	BtnIntent03 = new Button(this);
	BtnIntent03.setText("دانلود از اینجا");
	BtnIntent03.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.3 * screenHeight;
	dimen = 0.45 * screenWidth;
	BtnIntent03.setWidth(dimen.intValue());
	BtnIntent03.setHeight(dimen2.intValue());
	leftButtons03Layout.addView(BtnIntent03);

	// --- ButtonLink
	BtnLink03 = new Button(this);
	BtnLink03.setText("دانلود از اینجا");
	BtnLink03.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.3 * screenHeight;
	dimen = 0.45 * screenWidth;
	BtnLink03.setWidth(dimen.intValue());
	BtnLink03.setHeight(dimen2.intValue());
	leftButtons03Layout.addView(BtnLink03);

	// --- ButtonCall03
	BtnCall03 = new Button(this);
	BtnCall03.setText("با ما تماس بگیرید");
	BtnCall03.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.35 * screenHeight;
	dimen = 0.45 * screenWidth;
	BtnCall03.setWidth(dimen.intValue());
	BtnCall03.setHeight(dimen2.intValue());
	leftButtons03Layout.addView(BtnCall03);

	// --- ButtonSms03
	BtnSms03 = new Button(this);
	BtnSms03.setText("ارسال پیامک");
	BtnSms03.setTextColor(Color.parseColor("#ffffff"));
	dimen2 = 0.35 * screenHeight;
	dimen = 0.45 * screenWidth;
	BtnSms03.setWidth(dimen.intValue());
	BtnSms03.setHeight(dimen2.intValue());
	leftButtons03Layout.addView(BtnSms03);

	// --- end left containerLayout
	left03.addView(leftButtons03Layout);

	// --- end left03container
	ghaleb03.addView(left03);

	// -- Right 03 container
	LinearLayout rightBox03 = new LinearLayout(this);
	rightBox03.setOrientation(LinearLayout.VERTICAL);
	rightBox03.setGravity(Gravity.CENTER);
	LinearLayout.LayoutParams rightBox03Params = new LinearLayout.LayoutParams(
			0, RelativeLayout.LayoutParams.MATCH_PARENT, 0.5f);
	rightBox03.setLayoutParams(rightBox03Params);

	// - right RelativeLayout
	right03 = new RelativeLayout(this);
	RelativeLayout.LayoutParams right03Params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	dimen = 0.025 * screenHeight;
	right03.setLayoutParams(right03Params);

	// -- banner images grid
	LinearLayout rightContent = new LinearLayout(this);
	rightContent.setOrientation(LinearLayout.VERTICAL);
	RelativeLayout.LayoutParams rightContentParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	rightContent.setLayoutParams(rightContentParams);

	// -- first row
	LinearLayout imagesRow1 = new LinearLayout(this);
	imagesRow1.setOrientation(LinearLayout.HORIZONTAL);
	LinearLayout.LayoutParams imagesRow1Params = new LinearLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
	imagesRow1.setLayoutParams(imagesRow1Params);

	LinearLayout img01Column = new LinearLayout(this);
	img01Column.setOrientation(LinearLayout.VERTICAL);
	img01Column.setGravity(Gravity.BOTTOM);
	LinearLayout.LayoutParams img01ColumnParams = new LinearLayout.LayoutParams(
			0, RelativeLayout.LayoutParams.MATCH_PARENT, 0.5f);
	img01Column.setLayoutParams(img01ColumnParams);

	img01 = new ImageView(this);
	LinearLayout.LayoutParams img01Params = new LinearLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	img01Params.gravity = Gravity.RIGHT;
	dimen = 0.05 * screenWidth;
	img01Params.rightMargin = dimen.intValue();
	img01Params.bottomMargin = dimen.intValue();
	img01.setLayoutParams(img01Params);
	img01Column.addView(img01);
	imagesRow1.addView(img01Column);

	LinearLayout img02Column = new LinearLayout(this);
	img02Column.setOrientation(LinearLayout.VERTICAL);
	img02Column.setGravity(Gravity.BOTTOM);
	LinearLayout.LayoutParams img02ColumnParams = new LinearLayout.LayoutParams(
			0, RelativeLayout.LayoutParams.MATCH_PARENT, 0.5f);
	img02Column.setLayoutParams(img02ColumnParams);

	img02 = new ImageView(this);
	LinearLayout.LayoutParams img02Params = new LinearLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	img02Params.gravity = Gravity.LEFT;
	dimen = 0.05 * screenWidth;
	img02Params.leftMargin = dimen.intValue();
	img02Params.bottomMargin = dimen.intValue();
	img02.setLayoutParams(img02Params);
	img02Column.addView(img02);
	imagesRow1.addView(img02Column);

	rightContent.addView(imagesRow1);

	// second row
	LinearLayout imagesRow2 = new LinearLayout(this);
	imagesRow2.setOrientation(LinearLayout.HORIZONTAL);
	LinearLayout.LayoutParams imagesRow2Params = new LinearLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
	imagesRow2.setLayoutParams(imagesRow2Params);

	LinearLayout img03Column = new LinearLayout(this);
	img03Column.setOrientation(LinearLayout.VERTICAL);
	img03Column.setGravity(Gravity.TOP);
	LinearLayout.LayoutParams img03ColumnParams = new LinearLayout.LayoutParams(
			0, RelativeLayout.LayoutParams.MATCH_PARENT, 0.5f);
	img03Column.setLayoutParams(img03ColumnParams);

	img03 = new ImageView(this);
	LinearLayout.LayoutParams img03Params = new LinearLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	img03Params.gravity = Gravity.RIGHT;
	dimen = 0.05 * screenWidth;
	img03Params.rightMargin = dimen.intValue();
	img03Params.topMargin = dimen.intValue();
	img03.setLayoutParams(img03Params);
	img03Column.addView(img03);
	imagesRow2.addView(img03Column);

	LinearLayout img04Column = new LinearLayout(this);
	img04Column.setOrientation(LinearLayout.VERTICAL);
	img04Column.setGravity(Gravity.TOP);
	LinearLayout.LayoutParams img04ColumnParams = new LinearLayout.LayoutParams(
			0, RelativeLayout.LayoutParams.MATCH_PARENT, 0.5f);
	img04Column.setLayoutParams(img04ColumnParams);

	img04 = new ImageView(this);
	LinearLayout.LayoutParams img04Params = new LinearLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	img04Params.gravity = Gravity.LEFT;
	dimen = 0.05 * screenWidth;
	img04Params.leftMargin = dimen.intValue();
	img04Params.topMargin = dimen.intValue();
	img04.setLayoutParams(img04Params);
	img04Column.addView(img04);
	imagesRow2.addView(img04Column);

	rightContent.addView(imagesRow2);

	right03.addView(rightContent);

	// Close btn03
	btnClose03 = new Button(this);
	btnClose03.setVisibility(View.VISIBLE);
	// This close button is sized from screenWidth (20%) rather than screenHeight as in the other two
	// layouts, and is added after the grid so it draws on top of the banners.
	dimen = 0.2 * screenWidth;
	btnClose03.setWidth(dimen.intValue());
	btnClose03.setHeight(dimen.intValue());
	RelativeLayout.LayoutParams btnClose03Params = new RelativeLayout.LayoutParams(
			dimen.intValue(), dimen.intValue());
	btnClose03Params.addRule(RelativeLayout.ALIGN_PARENT_TOP, btnClose03.getId());
	btnClose03Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, btnClose03.getId());
	btnClose03.setLayoutParams(btnClose03Params);
	right03.addView(btnClose03);

	// end right03container
	// end right containerLayout
	rightBox03.addView(right03);

	// end side by side container
	ghaleb03.addView(rightBox03);

	activity_main_win.addView(ghaleb03);
	
	//--- set content view
	setContentView(activity_main_win);

	// Runs once the views exist so the buttons get their art or fallback labels immediately;
	// onCreate later clears some of those labels again while wiring the buttons.
	LoadBtnArt();
	LoadBtns();

}

}
