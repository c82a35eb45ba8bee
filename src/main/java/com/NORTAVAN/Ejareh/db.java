/*
 * Keeps the app's local data in one SQLite file, mys.db in internal storage, behind static helpers
 * that create tables, insert rows, read them back and change single fields. _process_globals must
 * run first so that _mydb exists, then _createtables opens the file and creates any missing
 * tables, and every other helper works through that one open handle. Readers flatten rows into
 * '%'-joined strings, return one column of the first matching row, or collect one fixed row's
 * columns into a List by position. The have_ helpers count rows so callers can test a table before
 * reading row 0. Most updates, and the sys and user readers, address only the row whose id is 1.
 */
package com.NORTAVAN.Ejareh;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/**
 * All methods are static and share the single _mydb connection, so callers use the module without
 * creating an instance.
 */
public class db {
private static db mostCurrent = new db();
/**
 * Shared connection: it is null until _process_globals builds it and unopened until _createtables
 * initializes it, so no helper has a database to work on before both have run.
 */
public static SQL _mydb = null;
public Common __c = null;
public main _main = null;
public home _home = null;
public product _product = null;
public webreaderaddress _webreaderaddress = null;
public addproduct _addproduct = null;
public addcatgory _addcatgory = null;
public fnstrings _fnstrings = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
public imagedownloader _imagedownloader = null;
public imagedownloadtodisk _imagedownloadtodisk = null;
public category _category = null;
/**
 * A code module has no object instance, so asking for one always throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Inserts one category row with all three values bound as parameters, and id comes from
 * AUTOINCREMENT. subjectId arrives as text into an INTEGER column, where SQLite's type affinity
 * stores a numeric-looking string such as "7" as the number 7.
 */
public static String  _add_categoryadd(anywheresoftware.b4a.BA _ba,String _name,String _subjectid,String _pictute) throws Exception{
 _mydb.ExecNonQuery2("INSERT INTO categoryAdd (name,subjectId,pictute) VALUES(?,?,?)",Common.ArrayToList(new Object[]{(Object)(_name),(Object)(_subjectid),(Object)(_pictute)}));
return "";
}
/**
 * _have_install only asks whether at least one row exists, so repeated calls add duplicate rows
 * without changing its answer.
 */
public static String  _add_install(anywheresoftware.b4a.BA _ba,String _names) throws Exception{
 _mydb.ExecNonQuery2("INSERT INTO installS (nameS) VALUES(?)",Common.ArrayToList(new Object[]{(Object)(_names)}));
return "";
}
/**
 * Binds 19 values by position in the same order as the column list. Adding or moving a column
 * means changing the SQL and the array together, or values land in the wrong columns.
 */
public static String  _add_product(anywheresoftware.b4a.BA _ba,String _name,String _description,String _pictute,String _pictutes,int _subject,String _ostan,String _shahr,int _tel,int _telmob,String _emails,String _address,String _latlon,String _website,String _telegram,String _insta,String _price,int _star,int _vijeh,int _webid) throws Exception{
 _mydb.ExecNonQuery2("INSERT INTO product (name,description,pictute,pictutes,Subject,Ostan,Shahr,Tel,TelMob,Emails,Address,LatLon,WebSite,Telegram,Insta,Price,star,Vijeh,WebId) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{(Object)(_name),(Object)(_description),(Object)(_pictute),(Object)(_pictutes),(Object)(_subject),(Object)(_ostan),(Object)(_shahr),(Object)(_tel),(Object)(_telmob),(Object)(_emails),(Object)(_address),(Object)(_latlon),(Object)(_website),(Object)(_telegram),(Object)(_insta),(Object)(_price),(Object)(_star),(Object)(_vijeh),(Object)(_webid)}));
return "";
}
/**
 * _get_sys and _update_sys touch only id 1. In a fresh table the first insert gets id 1, and later
 * inserts get higher ids that those helpers never see.
 */
public static String  _add_sys(anywheresoftware.b4a.BA _ba,int _setsplash,int _help1,int _help2,int _help3,int _help4) throws Exception{
 _mydb.ExecNonQuery2("INSERT INTO sys (setSplash,help1,help2,help3,help4) VALUES(?,?,?,?,?)",Common.ArrayToList(new Object[]{(Object)(_setsplash),(Object)(_help1),(Object)(_help2),(Object)(_help3),(Object)(_help4)}));
return "";
}
/**
 * As with sys, the user readers and updates use only id 1, so only the first user inserted into a
 * fresh table is ever read or changed.
 */
public static String  _add_user(anywheresoftware.b4a.BA _ba,String _codemorref,String _mobile,int _taeedcod,int _webid,String _unicode,int _dollar,String _username,String _namefamili,String _city) throws Exception{
 _mydb.ExecNonQuery2("INSERT INTO user (CodeMorref,mobile,taeedCod,WebId,uniCode,dollar,username,nameFamili,city) VALUES(?,?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{(Object)(_codemorref),(Object)(_mobile),(Object)(_taeedcod),(Object)(_webid),(Object)(_unicode),(Object)(_dollar),(Object)(_username),(Object)(_namefamili),(Object)(_city)}));
return "";
}
/**
 * idp is not declared unique, so inserting the same idp twice makes two rows: _get_interest_id
 * then reads whichever comes first, while the idp updates change both.
 */
public static String  _addinterest(anywheresoftware.b4a.BA _ba,int _idp,int _idu,int _dell,int _sync) throws Exception{
 _mydb.ExecNonQuery2("insert into interest (idp,idu,dell,sync) values(?,?,?,?)",Common.ArrayToList(new Object[]{(Object)(_idp),(Object)(_idu),(Object)(_dell),(Object)(_sync)}));
return "";
}
/**
 * _update_load_open and _update_load_coffe write to id 1, while _get_load reads whatever row comes
 * first, with no id filter.
 */
public static String  _addload(anywheresoftware.b4a.BA _ba,int _open,int _coffenazar) throws Exception{
 _mydb.ExecNonQuery2("insert into load (open,coffenazar) values(?,?)",Common.ArrayToList(new Object[]{(Object)(_open),(Object)(_coffenazar)}));
return "";
}
/**
 * The True flag makes Initialize create mys.db if it is absent. Each CREATE TABLE IF NOT EXISTS
 * leaves an existing table and its data untouched, so repeated calls are harmless, but a changed
 * column list is never applied to a table that already exists.
 */
public static String  _createtables(anywheresoftware.b4a.BA _ba) throws Exception{
 _mydb.Initialize(Common.File.getDirInternal(),"mys.db",anywheresoftware.b4a.keywords.Common.True);
 // LatLon is declared near the end here, while inserts and reads name it after Address; since
 // every statement names its columns, the declared order does not matter.
 _mydb.ExecNonQuery("CREATE TABLE IF NOT EXISTS product (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, description TEXT, pictute TEXT , pictutes TEXT, Subject INTEGER , Ostan Text , Shahr Text , Tel INTEGER , TelMob INTEGER , Emails Text , Address Text , WebSite Text , Telegram Text , Insta Text , LatLon Double ,Price Text,star INTEGER, Vijeh INTEGER ,WebId INTEGER)");
 _mydb.ExecNonQuery("CREATE TABLE IF NOT EXISTS categoryAdd (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, subjectId INTEGER , pictute TEXT)");
 _mydb.ExecNonQuery("CREATE TABLE IF NOT EXISTS SubCategoryAdd (id INTEGER PRIMARY KEY AUTOINCREMENT, sub INTEGER, undrSub INTEGER)");
 _mydb.ExecNonQuery("CREATE TABLE IF NOT EXISTS user (id INTEGER PRIMARY KEY AUTOINCREMENT, CodeMorref TEXT, mobile TEXT,taeedCod INTEGER,WebId INTEGER,uniCode TEXT,dollar INTEGER,username TEXT,nameFamili TEXT,city TEXT  )");
 _mydb.ExecNonQuery("CREATE TABLE IF NOT EXISTS sys (id INTEGER PRIMARY KEY AUTOINCREMENT, setSplash INTEGER ,help1 INTEGER,help2 INTEGER,help3 INTEGER,help4 INTEGER )");
 _mydb.ExecNonQuery("CREATE TABLE IF NOT EXISTS installS (id INTEGER PRIMARY KEY AUTOINCREMENT ,nameS TEXT)");
 _mydb.ExecNonQuery("CREATE TABLE IF NOT EXISTS load (id INTEGER PRIMARY KEY AUTOINCREMENT ,open INTEGER,coffenazar INTEGER)");
 _mydb.ExecNonQuery("CREATE TABLE IF NOT EXISTS interest (id INTEGER PRIMARY KEY AUTOINCREMENT ,idp INTEGER,idu INTEGER,dell INTEGER,sync INTEGER)");
return "";
}
/**
 * Drops the whole sys table, not just its rows, so every sys helper fails on the missing table
 * until _createtables runs again.
 */
public static String  _delete_sys(anywheresoftware.b4a.BA _ba) throws Exception{
 _mydb.ExecNonQuery("DROP TABLE IF EXISTS sys");
return "";
}
/**
 * Returns one string per category row, in whatever order SQLite yields since there is no ORDER BY;
 * an empty table gives an empty list. Example: row (3, "Cars", 7, "a.png") becomes
 * "3%Cars%7%a.png". Nothing escapes a '%' inside a value.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_categoryadd(anywheresoftware.b4a.BA _ba) throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.collections.List _list_records = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int step4;
int limit4;
_list_records = new anywheresoftware.b4a.objects.collections.List();
_list_records.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT id,name,subjectId,pictute FROM categoryAdd")));
step4 = 1;
// limit is rowCount - 1, so zero rows give -1 and the body never runs. step is fixed at 1, so only
// the first half of the loop test ever applies.
limit4 = (int) (_cursor1.getRowCount()-1);
for (_j = 0 ; (step4 > 0 && _j <= limit4) || (step4 < 0 && _j >= limit4); _j = ((int)(0 + _j + step4)) ) {
_cursor1.setPosition(_j);
// each row is packed into one string with its columns separated by '%'
_list_records.Add((Object)(_cursor1.GetString("id")+"%"+_cursor1.GetString("name")+"%"+_cursor1.GetString("subjectId")+"%"+_cursor1.GetString("pictute")));
 }
;
_cursor1.Close();
return _list_records;
}
/**
 * Joins the idp of every row with dell = 1, putting a '%' before each. Example: idps 4 and 9 give
 * "%4%9", so splitting on '%' yields an empty first field. With no match the result is "".
 */
public static String  _get_interest(anywheresoftware.b4a.BA _ba) throws Exception{
int _j = 0;
String _ns = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int step5;
int limit5;
_ns = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT idp FROM interest where dell = 1")));
step5 = 1;
limit5 = (int) (_cursor1.getRowCount()-1);
for (_j = 0 ; (step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5); _j = ((int)(0 + _j + step5)) ) {
_cursor1.setPosition(_j);
_ns = _ns+"%"+_cursor1.GetString("idp");
 }
;
_cursor1.Close();
return _ns;
}
/**
 * Returns the column named by _item, which must be one of idp, idu, dell or sync, from the first
 * row with this idp. The int idp is turned into text inside the SQL. A matching row must exist,
 * because reading position 0 of an empty cursor fails.
 */
public static String  _get_interest_id(anywheresoftware.b4a.BA _ba,String _item,int _idp) throws Exception{
String _result = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT idp,idu,dell,sync FROM interest where idp ="+BA.NumberToString(_idp))));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetString(_item);
_cursor1.Close();
return _result;
}
/**
 * Returns only the first row with sync = 0, as "idp%idu%dell", for example "4%2%1". Call
 * _have_interest_nosync first, since an empty result has no row 0.
 */
public static String  _get_interest_nosync(anywheresoftware.b4a.BA _ba) throws Exception{
String _result = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT idp,idu,dell,sync FROM interest where sync = 0")));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetString("idp")+"%"+_cursor1.GetString("idu")+"%"+_cursor1.GetString("dell");
_cursor1.Close();
return _result;
}
/**
 * Returns one column (id, open or coffenazar) of the first load row as text; the table must hold a
 * row, which _have_load reports.
 */
public static String  _get_load(anywheresoftware.b4a.BA _ba,String _item) throws Exception{
String _result = "";
anywheresoftware.b4a.objects.collections.List _list_records = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_list_records = new anywheresoftware.b4a.objects.collections.List();
_list_records.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT id,open,coffenazar FROM load")));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetString(_item);
_cursor1.Close();
return _result;
}
/**
 * Flattens each product row into 20 '%'-joined fields in the SELECT's order, so after a split
 * LatLon is index 12 and WebId index 19. Numbers come back as text through GetString. A NULL
 * column yields null, which Java string concatenation writes as "null".
 */
public static anywheresoftware.b4a.objects.collections.List  _get_product(anywheresoftware.b4a.BA _ba) throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.collections.List _list_records = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int step4;
int limit4;
_list_records = new anywheresoftware.b4a.objects.collections.List();
_list_records.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT id,name,description,pictute,pictutes,Subject,Ostan,Shahr,Tel,TelMob,Emails,Address,LatLon,WebSite,Telegram,Insta,Price,star,Vijeh,WebId FROM product")));
step4 = 1;
limit4 = (int) (_cursor1.getRowCount()-1);
for (_j = 0 ; (step4 > 0 && _j <= limit4) || (step4 < 0 && _j >= limit4); _j = ((int)(0 + _j + step4)) ) {
_cursor1.setPosition(_j);
_list_records.Add((Object)(_cursor1.GetString("id")+"%"+_cursor1.GetString("name")+"%"+_cursor1.GetString("description")+"%"+_cursor1.GetString("pictute")+"%"+_cursor1.GetString("pictutes")+"%"+_cursor1.GetString("Subject")+"%"+_cursor1.GetString("Ostan")+"%"+_cursor1.GetString("Shahr")+"%"+_cursor1.GetString("Tel")+"%"+_cursor1.GetString("TelMob")+"%"+_cursor1.GetString("Emails")+"%"+_cursor1.GetString("Address")+"%"+_cursor1.GetString("LatLon")+"%"+_cursor1.GetString("WebSite")+"%"+_cursor1.GetString("Telegram")+"%"+_cursor1.GetString("Insta")+"%"+_cursor1.GetString("Price")+"%"+_cursor1.GetString("star")+"%"+_cursor1.GetString("Vijeh")+"%"+_cursor1.GetString("WebId")));
 }
;
_cursor1.Close();
return _list_records;
}
/**
 * One list entry per product row, holding the pictutes value unsplit.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_productpictureslides(anywheresoftware.b4a.BA _ba) throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.collections.List _list_records = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int step4;
int limit4;
_list_records = new anywheresoftware.b4a.objects.collections.List();
_list_records.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT pictutes FROM product")));
step4 = 1;
limit4 = (int) (_cursor1.getRowCount()-1);
for (_j = 0 ; (step4 > 0 && _j <= limit4) || (step4 < 0 && _j >= limit4); _j = ((int)(0 + _j + step4)) ) {
_cursor1.setPosition(_j);
_list_records.Add((Object)(_cursor1.GetString("pictutes")));
 }
;
_cursor1.Close();
return _list_records;
}
/**
 * Runs the same query and builds the same 20-field strings as _get_product, so the two return
 * identical lists.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_products(anywheresoftware.b4a.BA _ba) throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.collections.List _list_records = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int step4;
int limit4;
_list_records = new anywheresoftware.b4a.objects.collections.List();
_list_records.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT id,name,description,pictute,pictutes,Subject,Ostan,Shahr,Tel,TelMob,Emails,Address,LatLon,WebSite,Telegram,Insta,Price,star,Vijeh,WebId FROM product")));
step4 = 1;
limit4 = (int) (_cursor1.getRowCount()-1);
for (_j = 0 ; (step4 > 0 && _j <= limit4) || (step4 < 0 && _j >= limit4); _j = ((int)(0 + _j + step4)) ) {
_cursor1.setPosition(_j);
_list_records.Add((Object)(_cursor1.GetString("id")+"%"+_cursor1.GetString("name")+"%"+_cursor1.GetString("description")+"%"+_cursor1.GetString("pictute")+"%"+_cursor1.GetString("pictutes")+"%"+_cursor1.GetString("Subject")+"%"+_cursor1.GetString("Ostan")+"%"+_cursor1.GetString("Shahr")+"%"+_cursor1.GetString("Tel")+"%"+_cursor1.GetString("TelMob")+"%"+_cursor1.GetString("Emails")+"%"+_cursor1.GetString("Address")+"%"+_cursor1.GetString("LatLon")+"%"+_cursor1.GetString("WebSite")+"%"+_cursor1.GetString("Telegram")+"%"+_cursor1.GetString("Insta")+"%"+_cursor1.GetString("Price")+"%"+_cursor1.GetString("star")+"%"+_cursor1.GetString("Vijeh")+"%"+_cursor1.GetString("WebId")));
 }
;
_cursor1.Close();
return _list_records;
}
/**
 * Row id 1 must exist. Its six values go in a fixed order: index 0 id, 1 setSplash, 2 to 5 help1
 * to help4. Code that reads by index depends on this Add order.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_sys(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _list_records = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_list_records = new anywheresoftware.b4a.objects.collections.List();
_list_records.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT id,setSplash,help1,help2,help3,help4 FROM sys where id=1")));
_cursor1.setPosition((int) (0));
_list_records.Add((Object)(_cursor1.GetString("id")));
_list_records.Add((Object)(_cursor1.GetString("setSplash")));
_list_records.Add((Object)(_cursor1.GetString("help1")));
_list_records.Add((Object)(_cursor1.GetString("help2")));
_list_records.Add((Object)(_cursor1.GetString("help3")));
_list_records.Add((Object)(_cursor1.GetString("help4")));
_cursor1.Close();
return _list_records;
}
/**
 * Row id 1 must exist. Index order: 0 id, 1 CodeMorref, 2 mobile, 3 taeedCod, 4 WebId, 5 uniCode,
 * 6 dollar, 7 username, 8 nameFamili, 9 city.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_user(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _list_records = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_list_records = new anywheresoftware.b4a.objects.collections.List();
_list_records.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT id,CodeMorref,mobile,taeedCod,WebId,uniCode,dollar,username,nameFamili,city FROM user where id=1")));
_cursor1.setPosition((int) (0));
_list_records.Add((Object)(_cursor1.GetString("id")));
_list_records.Add((Object)(_cursor1.GetString("CodeMorref")));
_list_records.Add((Object)(_cursor1.GetString("mobile")));
_list_records.Add((Object)(_cursor1.GetString("taeedCod")));
_list_records.Add((Object)(_cursor1.GetString("WebId")));
_list_records.Add((Object)(_cursor1.GetString("uniCode")));
_list_records.Add((Object)(_cursor1.GetString("dollar")));
_list_records.Add((Object)(_cursor1.GetString("username")));
_list_records.Add((Object)(_cursor1.GetString("nameFamili")));
_list_records.Add((Object)(_cursor1.GetString("city")));
_cursor1.Close();
return _list_records;
}
/**
 * count() always returns exactly one row, even for an empty table, so reading position 0 is valid
 * here. The column is fetched by its literal name "count(id)".
 */
public static boolean  _have_categoryadd(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _result = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("select count(id) from categoryAdd")));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetInt("count(id)")>0;
_cursor1.Close();
return _result;
}
/**
 * True once any installS row exists, however many duplicates have been added.
 */
public static boolean  _have_install(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _result = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("select count(id) from installS")));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetInt("count(id)")>0;
_cursor1.Close();
return _result;
}
/**
 * True when the interest table holds any row, whatever its dell or sync values.
 */
public static boolean  _have_interest(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _result = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("select count(id) from interest")));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetInt("count(id)")>0;
_cursor1.Close();
return _result;
}
/**
 * True when at least one row has this idp. Because idp has INTEGER affinity, SQLite compares a
 * bound text "4" as the number 4, so a numeric string matches.
 */
public static boolean  _have_interest_byid(anywheresoftware.b4a.BA _ba,String _idp) throws Exception{
boolean _result = false;
anywheresoftware.b4a.objects.collections.List _list_records = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_list_records = new anywheresoftware.b4a.objects.collections.List();
_list_records.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// the id is bound as a parameter; a null id matches no row
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery2("SELECT count(id) FROM interest where idp = ?",new String[]{_idp == null ? "" : _idp})));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetInt("count(id)")>0;
_cursor1.Close();
return _result;
}
/**
 * True when some row still has sync = 0, which is the test to make before calling
 * _get_interest_nosync.
 */
public static boolean  _have_interest_nosync(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _result = false;
anywheresoftware.b4a.objects.collections.List _list_records = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_list_records = new anywheresoftware.b4a.objects.collections.List();
_list_records.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("SELECT count(id) FROM interest where sync = 0")));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetInt("count(id)")>0;
_cursor1.Close();
return _result;
}
/**
 * True for any load row, not specifically id 1, which the load updates target.
 */
public static boolean  _have_load(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _result = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("select count(id) from load")));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetInt("count(id)")>0;
_cursor1.Close();
return _result;
}
/**
 * True when the product table holds at least one row.
 */
public static boolean  _have_product(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _result = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("select count(id) from product")));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetInt("count(id)")>0;
_cursor1.Close();
return _result;
}
/**
 * True for any sys row, while _get_sys needs id 1 in particular; after _delete_sys this fails
 * until the table is recreated.
 */
public static boolean  _have_sys(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _result = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("select count(id) from sys")));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetInt("count(id)")>0;
_cursor1.Close();
return _result;
}
/**
 * True for any user row, while _get_user and the user updates need id 1 specifically.
 */
public static boolean  _have_user(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _result = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_mydb.ExecQuery("select count(id) from user")));
_cursor1.setPosition((int) (0));
_result = _cursor1.GetInt("count(id)")>0;
_cursor1.Close();
return _result;
}
/**
 * Builds the SQL wrapper without opening any file. Calling this again replaces _mydb with a fresh,
 * unopened wrapper, so _createtables would be needed again.
 */
public static String  _process_globals() throws Exception{
_mydb = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Changes only the city of row 1. When that row is missing, the UPDATE matches nothing and raises
 * no error.
 */
public static String  _update_city(anywheresoftware.b4a.BA _ba,String _city) throws Exception{
_mydb.ExecNonQuery2("UPDATE user set city=? where id=1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_city)}));
return "";
}
/**
 * Sets dell on every row with this idp, not just the first. The idp is written into the SQL while
 * dell is bound. Setting dell to 1 adds the idp to what _get_interest returns.
 */
public static String  _update_interest_dell(anywheresoftware.b4a.BA _ba,int _idp,int _dell) throws Exception{
_mydb.ExecNonQuery2("UPDATE interest set  dell=? where idp="+BA.NumberToString(_idp),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_dell)}));
return "";
}
/**
 * Sets sync on every row with this idp. Any nonzero value drops those rows from the sync = 0 set,
 * so the next _get_interest_nosync returns the next pending row.
 */
public static String  _update_interest_isupdate(anywheresoftware.b4a.BA _ba,int _idp,int _sync) throws Exception{
_mydb.ExecNonQuery2("UPDATE interest set  sync=? where idp="+BA.NumberToString(_idp),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_sync)}));
return "";
}
/**
 * Changes coffenazar of row 1 and leaves open as it is.
 */
public static String  _update_load_coffe(anywheresoftware.b4a.BA _ba,int _coffenazar) throws Exception{
_mydb.ExecNonQuery2("UPDATE load set coffenazar=? where id=1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_coffenazar)}));
return "";
}
/**
 * Changes open of row 1 and leaves coffenazar as it is.
 */
public static String  _update_load_open(anywheresoftware.b4a.BA _ba,int _open) throws Exception{
_mydb.ExecNonQuery2("UPDATE load set open=? where id=1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_open)}));
return "";
}
/**
 * Overwrites all five settings of row 1 at once, binding them in order: setSplash, then help1 to
 * help4.
 */
public static String  _update_sys(anywheresoftware.b4a.BA _ba,int _setsplash,int _help1,int _help2,int _help3,int _help4) throws Exception{
_mydb.ExecNonQuery2("UPDATE sys set setSplash=? ,help1=? , help2=? , help3=? , help4=? where id=1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_setsplash),(Object)(_help1),(Object)(_help2),(Object)(_help3),(Object)(_help4)}));
return "";
}
/**
 * Changes only taeedCod and WebId of row 1, and leaves the other user columns as they are.
 */
public static String  _update_user(anywheresoftware.b4a.BA _ba,int _taeedcod,int _webid) throws Exception{
_mydb.ExecNonQuery2("UPDATE user set taeedCod=?,WebId=? where id=1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_taeedcod),(Object)(_webid)}));
return "";
}
}
