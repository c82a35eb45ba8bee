/*
 * Shows a system alert dialog built from intent extras, with no layout of its own, and finishes
 * once either button is pressed. Both buttons append a record to notilog.arp holding the
 * notification id, a fixed "-1", the date as yyyyMMdd, the time as HHmm, and status "3" for
 * confirm or "4" for cancel. The positive button then performs the action named by
 * dialogActionType: "1" launches this app, "4" opens an activity class inside this package, "5"
 * and "6" view a URI, "9" opens the dialer, "10" composes an SMS, "11" composes an email, and "7"
 * opens an Instagram profile with a web fallback. Any other type views dialogActionUrl as a URI.
 */
package arp.com.adok;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowAlertActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The launching intent must carry extras, and dialogActionType must be non-null, because
        // it is compared with compareTo once the positive button is tapped.
        this.displayAlert(intent);
    }

    private void displayAlert(Intent intent) {

        final String id = intent.getExtras().getString("NotiId");
        String dialogTitle = intent.getExtras().getString("dialogTitle");
        String btnYesText = intent.getExtras().getString("btnYesText");
        String btnNoText = intent.getExtras().getString("btnNoText");
        String dialogMessage = intent.getExtras().getString("dialogMessage");
        final String dialogActionType = intent.getExtras().getString("dialogActionType");
        final String dialogActionUrl = intent.getExtras().getString("dialogActionUrl");

        AlertDialog.Builder builder;
        // Uses the Material alert theme on Lollipop and later, and the default dialog theme before
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setPositiveButton(btnYesText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //user has seen notification and confirmed that...
                        Calendar c = Calendar.getInstance();
                        // Locale.US keeps the digits ASCII whatever the device language. The date
                        // is eight digits (year, month, day), and a time of 9:05 in the morning
                        // becomes "0905".
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        String date = df.format(c.getTime());
                        SimpleDateFormat df1 = new SimpleDateFormat("HHmm", Locale.US);
                        String time = df1.format(c.getTime());
                        //write that to file
                        try {
                            // Reads the whole log, appends one record and writes the array back.
                            // The record is saved before the action runs, so it is kept even if
                            // the action then fails.
                            JSONArray jes=starter.readJson(starter.FolderPathMe,"notilog.arp");
                            JSONObject j=new JSONObject();
                            j.put("0",id);
                            j.put("1","-1");
                            j.put("2",date);
                            j.put("3",time);
                            j.put("4","3");
                            jes.put(j);
                            starter.writeJson(starter.FolderPathMe,"notilog.arp",jes);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Types are matched by exact string comparison, and any value not listed
                        // falls through to the final view-URI branch.
                        if (dialogActionType.compareTo("1") == 0) {
                            //open the developer app
                            Intent notiIntent = ShowAlertActivity.this.getPackageManager().getLaunchIntentForPackage(ShowAlertActivity.this.getPackageName());
                            notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ShowAlertActivity.this.startActivity(notiIntent);
                        }
                        else if (dialogActionType.compareTo("4") == 0) {
                            //open the activity
                            Intent notiIntent = new Intent();
                            // dialogActionUrl is a class name relative to the package. For
                            // example, "ui.Shop" becomes "<package>.ui.Shop".
                            notiIntent.setComponent(new ComponentName(ShowAlertActivity.this.getPackageName(),ShowAlertActivity.this.getPackageName() + "." +dialogActionUrl));
                            notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ShowAlertActivity.this.startActivity(notiIntent);
                        }
                        else if (dialogActionType.compareTo("5")==0) {
                            Uri uri=Uri.parse(dialogActionUrl);
                            Intent notiIntent =new Intent(Intent.ACTION_VIEW, uri);
                            notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                ShowAlertActivity.this.startActivity(notiIntent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        else if (dialogActionType.compareTo("6") == 0) {
                            Intent notiIntent = new Intent(Intent.ACTION_VIEW);
                            notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            notiIntent.setData(Uri.parse(dialogActionUrl));
                            try {
                                ShowAlertActivity.this.startActivity(notiIntent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        else if (dialogActionType.compareTo("9") == 0) {
                            //dial the phone number given in dialogActionUrl
                            Intent notiIntent = new Intent(Intent.ACTION_DIAL,Uri.fromParts("tel", dialogActionUrl, null));
                            // The dialer is started from the application context, which needs
                            // NEW_TASK because it is not an activity.
                            notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ShowAlertActivity.this.getApplicationContext().startActivity(notiIntent);
                        }
                        else if (dialogActionType.compareTo("10") == 0) {
                            //send a message; dialogActionUrl is "number_dot_message text"
                            Intent notiIntent = new Intent(Intent.ACTION_VIEW);
                            notiIntent.setType("vnd.android-dir/mms-sms");
                            // For example, "5551234_dot_Hello" gives the address "5551234" and the
                            // body "Hello". Without the separator, the whole string is the address
                            // and the body is empty.
                            String[] s = dialogActionUrl.split("_dot_");
                            notiIntent.putExtra("address", s[0]);
                            notiIntent.putExtra("sms_body", s.length > 1 ? s[1] : "");
                            notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                ShowAlertActivity.this.getApplicationContext().startActivity(notiIntent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        else if(dialogActionType.compareTo("11")==0) {
                            //send an e-mail; dialogActionUrl is "address_dot_subject_dot_body"
                            String[] s = dialogActionUrl.split("_dot_");

                            Intent notiIntent = new Intent(Intent.ACTION_SENDTO);
                            notiIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
                            notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // For example, "x_dot_y_dot_z" gives recipient x, subject y and body
                            // z. Missing parts become empty strings, but the recipient is always
                            // s[0].
                            String[] addresses = {s[0]};
                            notiIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
                            notiIntent.putExtra(Intent.EXTRA_SUBJECT, s.length > 1 ? s[1] : "");
                            notiIntent.putExtra(Intent.EXTRA_TEXT, s.length > 2 ? s[2] : "");
                            // When no app handles mailto, nothing is started and no exception is
                            // thrown.
                            if (notiIntent.resolveActivity(ShowAlertActivity.this.getApplicationContext().getPackageManager()) != null) {
                                ShowAlertActivity.this.getApplicationContext().startActivity(notiIntent);
                            }
                        }
                        else if (dialogActionType.compareTo("7")==0){
                            // The "/_u/" form is aimed at the Instagram app through setPackage. If
                            // that app is absent, ActivityNotFoundException switches to the plain
                            // web profile URL with no package restriction.
                            Uri uri = Uri.parse("http://instagram.com/_u/"+dialogActionUrl);
                            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
                            instagramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            instagramIntent.setPackage("com.instagram.android");
                            try {
                                ShowAlertActivity.this.getApplicationContext().startActivity(instagramIntent);
                            } catch (ActivityNotFoundException e) {
                                Intent webIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/"+dialogActionUrl));
                                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ShowAlertActivity.this.getApplicationContext().startActivity(webIntent);
                            }
                        }
                        else{
                            // Default for any unlisted type: dialogActionUrl is opened with
                            // ACTION_VIEW, and an ActivityNotFoundException is only printed.
                            Intent notiIntent = new Intent(Intent.ACTION_VIEW);
                            notiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            notiIntent.setData(Uri.parse(dialogActionUrl));
                            try {
                                ShowAlertActivity.this.getApplicationContext().startActivity(notiIntent); // browser
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        // Finishes after every action branch, so this dialog-only activity leaves
                        // the back stack.
                        ShowAlertActivity.this.finish();
                    }
                })
                .setNegativeButton(btnNoText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //player has seen notification but cancelled...
                        Calendar c = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        String date = df.format(c.getTime());
                        SimpleDateFormat df1 = new SimpleDateFormat("HHmm", Locale.US);
                        String time = df1.format(c.getTime());
                        //mark notification as seen, but cancelled
                        try {
                            JSONArray jes=starter.readJson(starter.FolderPathMe,"notilog.arp");
                            JSONObject j=new JSONObject();
                            j.put("0",id);
                            j.put("1","-1");
                            j.put("2",date);
                            j.put("3",time);
                            // Status "4" marks a cancel, against "3" for a confirm. No action runs
                            // on this path.
                            j.put("4","4");
                            jes.put(j);
                            starter.writeJson(starter.FolderPathMe,"notilog.arp",jes);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ShowAlertActivity.this.finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_info)
                .show();
    }
}
