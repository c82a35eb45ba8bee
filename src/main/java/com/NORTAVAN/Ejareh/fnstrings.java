/*
 * String helpers (code module). _convertlocatetoen switches the process locale to English, so that
 * numbers are formatted and parsed with Latin digits whatever the device language is.
 */
package com.NORTAVAN.Ejareh;

import anywheresoftware.b4a.BA;

public class fnstrings {
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _convertlocatetoen(BA _ba) throws Exception{
java.util.Locale.setDefault(java.util.Locale.ENGLISH);
android.content.res.Resources _res = _ba.context.getResources();
android.content.res.Configuration _conf = new android.content.res.Configuration(_res.getConfiguration());
_conf.setLocale(java.util.Locale.ENGLISH);
_res.updateConfiguration(_conf,_res.getDisplayMetrics());
return "";
}
}
