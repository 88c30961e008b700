// Replacement of the runtime class LabelWrapper.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Label;

public class LabelWrapper extends ObjectWrapper<Label> {
	public void setText(String text) {
		getObject().setText(text);
	}
}
