// Replacement of the runtime class DirectoryChooserWrapper.
package anywheresoftware.b4j.objects;

import java.io.File;

import javafx.stage.DirectoryChooser;

public class DirectoryChooserWrapper extends ObjectWrapper<DirectoryChooser> {
	public void Initialize() {
		setObject(new DirectoryChooser());
	}

	/** The chosen folder's path, or "" when cancelled. */
	public String Show(Form owner) {
		File folder = getObject().showDialog(owner.getObject());
		return folder == null ? "" : folder.getPath();
	}
}
