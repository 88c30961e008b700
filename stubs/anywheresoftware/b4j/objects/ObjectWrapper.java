// Part of the runtime replacement: holds the JavaFX object that a wrapper stands for.
package anywheresoftware.b4j.objects;

public class ObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
