// Replacement of the runtime class Msgboxes: modal message boxes.
package anywheresoftware.b4a.agraham.jmsgboxes;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;

public class Msgboxes {
	private static Alert alert(Alert.AlertType type, String message, String title) {
		Alert alert = new Alert(type, message);
		alert.setTitle(title);
		alert.setHeaderText(null);
		return alert;
	}

	/** Shows the message and waits until it is closed. */
	public void Show(String message, String title) {
		alert(Alert.AlertType.INFORMATION, message, title).showAndWait();
	}

	/** Shows the message with these button texts (empty: no such button): -1 positive, -2 negative, -3 cancel. */
	public int Show2(String message, String title, String positive, String negative, String cancel) {
		Alert alert = alert(Alert.AlertType.NONE, message, title);
		String[] texts = { positive, negative, cancel };
		ButtonData[] kinds = { ButtonData.YES, ButtonData.NO, ButtonData.CANCEL_CLOSE };
		for (int i = 0; i < texts.length; i++)
			if (!texts[i].equals(""))
				alert.getButtonTypes().add(new ButtonType(texts[i], kinds[i]));
		ButtonData answer = alert.showAndWait().map(ButtonType::getButtonData).orElse(ButtonData.CANCEL_CLOSE);
		return answer == ButtonData.YES ? -1 : answer == ButtonData.NO ? -2 : -3;
	}
}
