// Replacement of the runtime class Form: a window with a root pane. Closing it raises mainform_closed.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class Form extends ObjectWrapper<Stage> {
	private final PaneWrapper.ConcretePaneWrapper rootPane = new PaneWrapper.ConcretePaneWrapper();

	public void initWithStage(BA ba, Stage stage, double width, double height) {
		setObject(stage);
		rootPane.setObject(new Pane());
		stage.setScene(new Scene(rootPane.getObject(), width, height));
		stage.setOnHidden(e -> ba.raiseEvent(this, "mainform_closed"));
	}

	public PaneWrapper.ConcretePaneWrapper getRootPane() {
		return rootPane;
	}

	public void Show() {
		getObject().show();
	}

	public void setTitle(String title) {
		getObject().setTitle(title);
	}
}
