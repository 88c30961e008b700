// Replacement of the runtime class List: a list over the items it is given, so that changes show in them.
package anywheresoftware.b4a.objects.collections;

public class List {
	private final java.util.List<Object> items;

	public List(java.util.List<Object> items) {
		this.items = items;
	}

	public int getSize() {
		return items.size();
	}

	public Object Get(int index) {
		return items.get(index);
	}

	public void Add(Object item) {
		items.add(item);
	}

	public void Clear() {
		items.clear();
	}

	public void RemoveAt(int index) {
		items.remove(index);
	}
}
