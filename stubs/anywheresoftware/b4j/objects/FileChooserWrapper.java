// Replacement of the runtime class FileChooserWrapper.
package anywheresoftware.b4j.objects;

import java.io.File;

import javafx.stage.FileChooser;

public class FileChooserWrapper extends ObjectWrapper<FileChooser> {
	public void Initialize() {
		setObject(new FileChooser());
	}

	/** The chosen path, or "" when cancelled. */
	public String ShowSave(Form owner) {
		File file = getObject().showSaveDialog(owner.getObject());
		return file == null ? "" : file.getPath();
	}
}
