// Stand-in for the B4A runtime's B4AClass: a class module instance with its own BA.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();
    boolean IsInitialized();

    /** Base of generated class modules; ba is set by their innerInitialize. */
    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;
        public BA getBA() { return ba; }
        public boolean IsInitialized() { return ba != null; }
    }
}
