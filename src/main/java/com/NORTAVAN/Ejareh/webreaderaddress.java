/*
 * Static code module that holds the app's server endpoint strings and its font file name, which
 * other modules read from its public static fields. `_process_globals` fills them, building every
 * endpoint by joining the base address with a script or folder path. Until it runs, every field is
 * an empty string. The module has no usable instance, so `getObject` always throws.
 */
package com.NORTAVAN.Ejareh;

import anywheresoftware.b4a.keywords.Common;

public class webreaderaddress {
	/**
	 * Single static instance, created when the class loads.
	 */
	private static webreaderaddress mostCurrent = new webreaderaddress();
    
    public Common __c = null;
public static String _font = "";
public static String _readaddress = "";
public static String _readdata = "";
public static String _readproducttack = "";
public static String _writedata = "";
public static String _uploadfile = "";
public static String _uploadcatfile = "";
public static String _readdatacat = "";
public static String _writedatacat = "";
public static String _readfolderpic = "";
public static String _readfoldercatpic = "";
public static String _writeuser = "";
public static String _readcod = "";
public static String _checknet = "";
public static String _install = "";
public static String _getuserproduct = "";
public static String _readseting = "";
public static String _resms = "";
public static String _deletepostuser = "";
public static String _cuntactus = "";
public static String _interest = "";
public com.NORTAVAN.Ejareh.main _main = null;
public com.NORTAVAN.Ejareh.db _db = null;
public com.NORTAVAN.Ejareh.home _home = null;
public com.NORTAVAN.Ejareh.product _product = null;
public com.NORTAVAN.Ejareh.addproduct _addproduct = null;
public com.NORTAVAN.Ejareh.addcatgory _addcatgory = null;
public com.NORTAVAN.Ejareh.fnstrings _fnstrings = null;
public com.NORTAVAN.Ejareh.starter _starter = null;
public com.NORTAVAN.Ejareh.httputils2service _httputils2service = null;
public com.NORTAVAN.Ejareh.imagedownloader _imagedownloader = null;
public com.NORTAVAN.Ejareh.imagedownloadtodisk _imagedownloadtodisk = null;
public com.NORTAVAN.Ejareh.category _category = null;
/**
 * Always throws, because a code module has no wrapped object to return.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
// server endpoints used throughout the app, all relative to ReadAddress
public static String  _process_globals() throws Exception{
// Must be assigned first, because each following entry is built by concatenating onto it. Changing
// this one value moves every endpoint to a new host.
_readaddress = "http://backend.example";
_readdata = _readaddress+"/GamesData/Ejareh/ReadProduct.php";
_readproducttack = _readaddress+"/GamesData/Ejareh/readProductTack.php";
_writedata = _readaddress+"/GamesData/Ejareh/AddProduct.php";
_uploadfile = _readaddress+"/GamesData/Ejareh/upload/uploadFile.php";
_uploadcatfile = _readaddress+"/GamesData/Ejareh/catpic/upload.php";
_readdatacat = _readaddress+"/GamesData/Ejareh/readCatgory.php";
_writedatacat = _readaddress+"/GamesData/Ejareh/addCatgory.php";
// The two folder entries end with a slash, unlike the script entries, so a file name can be
// appended to them directly.
_readfolderpic = _readaddress+"/GamesData/Ejareh/upload/";
_readfoldercatpic = _readaddress+"/GamesData/Ejareh/catpic/";
_writeuser = _readaddress+"/GamesData/Ejareh/addUser.php";
_readcod = _readaddress+"/GamesData/Ejareh/taeedCode.php";
_checknet = _readaddress+"/GamesData/Ejareh/CheckNet.php";
_install = _readaddress+"/GamesData/Ejareh/install.php";
_getuserproduct = _readaddress+"/GamesData/Ejareh/getUserProduct.php";
_readseting = _readaddress+"/GamesData/Ejareh/setting.php";
_resms = _readaddress+"/GamesData/Ejareh/reSendSms.php";
_deletepostuser = _readaddress+"/GamesData/Ejareh/deletePostUser.php";
_cuntactus = _readaddress+"/GamesData/Ejareh/CuntactUs.php";
_interest = _readaddress+"/GamesData/Ejareh/Interest.php";
// A plain file name rather than a URL, so it is not built from the base address.
_font = "iransansmobile.ttf";
return "";
}
}
