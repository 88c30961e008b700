// Replacement of the runtime class ButtonWrapper; its action is joined by PaneWrapper.LoadLayout.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Button;

public class ButtonWrapper extends ObjectWrapper<Button> {
}
