// Stand-in for the adr.stringfunctions B4A class library: only the string helpers the Ejareh modules call.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class stringfunctions {
    public String _initialize(BA ba) { return ""; }

    /** Splits text on the literal separator; an empty text gives an empty list, a trailing separator adds no item. */
    public List _vvvvvv5(String text, String separator) {
        List l = new List();
        l.Initialize();
        if (text == null || text.length() == 0) return l;
        for (String s : text.split(java.util.regex.Pattern.quote(separator))) l.Add(s);
        return l;
    }

    /** Position of search in text, -1 when absent. */
    public int _vvv4(String text, String search) { return text.indexOf(search); }

    /** Returns text with every oldText replaced by newText. */
    public String _vvvvvvv2(String text, String newText, String oldText) { return text.replace(oldText, newText); }
}
