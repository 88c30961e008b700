// Replacement of the runtime class JFX; main only creates it.
package anywheresoftware.b4j.objects;

public class JFX {
}
