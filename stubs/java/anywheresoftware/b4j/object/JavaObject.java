// Stand-in for the B4A JavaObject library: wraps any object and calls its public methods by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Calls the public method with this name and argument count; boxed ints also match int parameters. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        int n = args == null ? 0 : args.length;
        for (Method m : getObject().getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterTypes().length == n) {
                try { return m.invoke(getObject(), args); } catch (IllegalArgumentException e) { /* try the next overload */ }
            }
        throw new NoSuchMethodException(name);
    }
}
