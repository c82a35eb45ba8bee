// Stand-in for the Reflection library: calls methods and constructors by name through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    private static Class<?> type(String name) throws ClassNotFoundException {
        // Only int, long, float, double and boolean names map to primitive classes here. Any other
        // name, such as byte, short or char, goes to Class.forName, which throws
        // ClassNotFoundException for a primitive name. The Reflection library maps those primitive
        // names as well.
        switch (name) {
            case "java.lang.int": case "int": return int.class;
            case "java.lang.long": case "long": return long.class;
            case "java.lang.float": case "float": return float.class;
            case "java.lang.double": case "double": return double.class;
            case "java.lang.boolean": case "boolean": return boolean.class;
            default: return Class.forName(name);
        }
    }
    private static Class<?>[] types(String[] names) throws ClassNotFoundException {
        Class<?>[] t = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++) t[i] = type(names[i]);
        return t;
    }

    private static Method find(Class<?> c, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try { Method m = k.getDeclaredMethod(name, types); m.setAccessible(true); return m; } catch (NoSuchMethodException e) { }
        }
        return c.getMethod(name, types);
    }

    /** Calls the no-argument method on Target. */
    public Object RunMethod(String method) throws Exception { return find(Target.getClass(), method, new Class<?>[0]).invoke(Target); }
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t = type(type);
        return find(Target.getClass(), method, new Class<?>[]{t}).invoke(Target, convert(arg, t));
    }
    public Object RunMethod4(String method, Object[] args, String[] typeNames) throws Exception {
        return find(Target.getClass(), method, types(typeNames)).invoke(Target, args);
    }
    public Object RunStaticMethod(String className, String method, Object[] args, String[] typeNames) throws Exception {
        if (args == null) { args = new Object[0]; typeNames = new String[0]; }
        return find(Class.forName(className), method, types(typeNames)).invoke(null, args);
    }
    public Object CreateObject(String className) throws Exception { return Class.forName(className).getConstructor().newInstance(); }
    public Object CreateObject2(String className, Object[] args, String[] typeNames) throws Exception {
        return Class.forName(className).getConstructor(types(typeNames)).newInstance(args);
    }
    public Object GetField(String field) throws Exception {
        java.lang.reflect.Field f = findField(Target.getClass(), field);
        return f.get(Target);
    }
    public void SetField(String field, String value, String type) throws Exception {
        findField(Target.getClass(), field).set(Target, convert(value, type(type)));
    }
    private static java.lang.reflect.Field findField(Class<?> c, String name) throws NoSuchFieldException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try { java.lang.reflect.Field f = k.getDeclaredField(name); f.setAccessible(true); return f; } catch (NoSuchFieldException e) { }
        }
        throw new NoSuchFieldException(name);
    }
    private static Object convert(String v, Class<?> t) {
        if (t == int.class) return Integer.parseInt(v);
        if (t == long.class) return Long.parseLong(v);
        if (t == float.class) return Float.parseFloat(v);
        if (t == double.class) return Double.parseDouble(v);
        if (t == boolean.class) return Boolean.parseBoolean(v);
        return v;
    }
}
