/*
 * One HTTP request (class module). _initialize names the job and sets the module that gets the
 * JobDone event; _download, _poststring and _postfile describe the request and hand the job to the
 * httputils2service service, which runs it on a background thread and stores the reply in a temp
 * file named after _taskid. When it ends, _complete raises JobDone(job) on the target; _success and
 * _errormessage tell the outcome, _getstring / _getinputstream / _getbitmap read the reply and
 * _release deletes it.
 */
package com.NORTAVAN.Ejareh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.NORTAVAN.Ejareh.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			 this.getClass().getMethod("_class_globals", httpjob.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
/**
 * Request: the URL, and the body for a POST (null for a GET).
 */
public String _url = "";
public byte[] _postdata = null;
/**
 * Set by the service when it takes the job; also the temp file name of the reply.
 */
public int _taskid = 0;
public com.NORTAVAN.Ejareh.main _main = null;
public com.NORTAVAN.Ejareh.db _db = null;
public com.NORTAVAN.Ejareh.home _home = null;
public com.NORTAVAN.Ejareh.product _product = null;
public com.NORTAVAN.Ejareh.webreaderaddress _webreaderaddress = null;
public com.NORTAVAN.Ejareh.addproduct _addproduct = null;
public com.NORTAVAN.Ejareh.addcatgory _addcatgory = null;
public com.NORTAVAN.Ejareh.fnstrings _fnstrings = null;
public com.NORTAVAN.Ejareh.starter _starter = null;
public com.NORTAVAN.Ejareh.httputils2service _httputils2service = null;
public com.NORTAVAN.Ejareh.imagedownloader _imagedownloader = null;
public com.NORTAVAN.Ejareh.imagedownloadtodisk _imagedownloadtodisk = null;
public com.NORTAVAN.Ejareh.category _category = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_url = "";
_postdata = null;
_taskid = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_url = _link;
_postdata = null;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(httputils2service.getObject()),"SubmitJob",this);
return "";
}
public String  _postbytes(String _link,byte[] _data) throws Exception{
_url = _link;
_postdata = _data;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(httputils2service.getObject()),"SubmitJob",this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_postbytes(_link,_text.getBytes("UTF8"));
return "";
}
/**
 * The file's bytes are the raw body, e.g. an upload with its name in the URL's query.
 */
public String  _postfile(String _link,String _dir,String _filename) throws Exception{
_postbytes(_link,anywheresoftware.b4a.keywords.Common.File.ReadBytes(_dir,_filename));
return "";
}
/**
 * Called by the service on the main thread once _success and _errormessage are set.
 */
public String  _complete(int _id) throws Exception{
_taskid = _id;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public String  _getstring() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.ReadString(httputils2service._tempfolder,BA.NumberToString(_taskid));
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.OpenInput(httputils2service._tempfolder,BA.NumberToString(_taskid));
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
return anywheresoftware.b4a.keywords.Common.LoadBitmap(httputils2service._tempfolder,BA.NumberToString(_taskid));
}
public String  _release() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._tempfolder,BA.NumberToString(_taskid));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
