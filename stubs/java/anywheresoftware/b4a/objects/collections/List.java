// Stand-in for the B4A runtime's List: a B4A list wrapping java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;
import java.util.Collections;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() { setObject(new ArrayList<Object>()); }
    public void Initialize2(List other) { setObject(other.getObject()); }
    public void Add(Object item) { getObject().add(item); }
    public void AddAll(List other) { getObject().addAll(other.getObject()); }
    public void InsertAt(int index, Object item) { getObject().add(index, item); }
    public Object Get(int index) { return getObject().get(index); }
    public void Set(int index, Object item) { getObject().set(index, item); }
    public void RemoveAt(int index) { getObject().remove(index); }
    public int IndexOf(Object item) { return getObject().indexOf(item); }
    public void Clear() { getObject().clear(); }
    public int getSize() { return getObject().size(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void Sort(boolean ascending) {
        java.util.List l = getObject();
        Collections.sort(l);
        if (!ascending) Collections.reverse(l);
    }
}
