// Replacement of the runtime class PaneWrapper: a pane that loads a layout from the assets.
package anywheresoftware.b4j.objects;

import java.io.InputStream;
import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.layout.Pane;

public class PaneWrapper {
	public static class ConcretePaneWrapper extends ObjectWrapper<Pane> {
		/**
		 * Loads the layout name + ".fxml" into this pane. Each view goes into the module's field "_" + its
		 * name in lower case, and a button's action raises "<name>_action".
		 */
		@SuppressWarnings("unchecked")
		public void LoadLayout(BA ba, String name) throws Exception {
			FXMLLoader loader = new FXMLLoader();
			try (InputStream in = Common.File.OpenInput(Common.File.getDirAssets(), name + ".fxml")) {
				getObject().getChildren().add(loader.load(in));
			}
			for (java.util.Map.Entry<String, Object> e : loader.getNamespace().entrySet()) {
				if (!(e.getValue() instanceof Node))
					continue;
				String view = e.getKey().toLowerCase();
				Node node = (Node) e.getValue();
				try {
					Field field = ba.module.getDeclaredField("_" + view);
					((ObjectWrapper<Node>) field.get(null)).setObject(node);
				} catch (NoSuchFieldException ignored) {
				}
				if (node instanceof ButtonBase)
					((ButtonBase) node).setOnAction(a -> ba.raiseEvent(node, view + "_action"));
			}
		}
	}
}
