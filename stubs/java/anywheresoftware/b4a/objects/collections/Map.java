// Stand-in for the B4A runtime's Map: an insertion-ordered B4A map wrapping java.util.LinkedHashMap.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() { setObject(new LinkedHashMap<Object, Object>()); }
    public Object Put(Object key, Object value) { return getObject().put(key, value); }
    public Object Get(Object key) { return getObject().get(key); }
    public Object GetDefault(Object key, Object def) { java.util.Map<Object, Object> m = getObject(); return m.containsKey(key) ? m.get(key) : def; }
    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }
    public Object Remove(Object key) { return getObject().remove(key); }
    public void Clear() { getObject().clear(); }
    public int getSize() { return getObject().size(); }
    public Object GetKeyAt(int index) { return at(index, true); }
    public Object GetValueAt(int index) { return at(index, false); }

    private Object at(int index, boolean key) {
        Iterator<java.util.Map.Entry<Object, Object>> it = getObject().entrySet().iterator();
        for (int i = 0; i < index; i++) it.next();
        java.util.Map.Entry<Object, Object> e = it.next();
        return key ? e.getKey() : e.getValue();
    }
}
