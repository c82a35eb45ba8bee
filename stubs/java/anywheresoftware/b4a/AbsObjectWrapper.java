// Stand-in for the B4A runtime's AbsObjectWrapper: base of all B4A wrappers, holds the wrapped object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() { return object; }

    public void setObject(T o) { object = o; }

    public boolean IsInitialized() { return object != null; }

    @SuppressWarnings("unchecked")
    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }

    @Override public String toString() { return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object); }
    @Override public boolean equals(Object o) {
        if (o instanceof ObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
        return object == null ? o == null : object.equals(o);
    }
    @Override public int hashCode() { return object == null ? 0 : object.hashCode(); }
}
