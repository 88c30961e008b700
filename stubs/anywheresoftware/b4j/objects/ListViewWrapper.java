// Replacement of the runtime class ListViewWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ListView;

public class ListViewWrapper extends ObjectWrapper<ListView<Object>> {
	/** A List over the ListView's own items, so that a change shows at once. */
	public List getItems() {
		return new List(getObject().getItems());
	}

	public int getSelectedIndex() {
		return getObject().getSelectionModel().getSelectedIndex();
	}

	public Object getSelectedItem() {
		return getObject().getSelectionModel().getSelectedItem();
	}
}
