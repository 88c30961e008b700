// Replacement of the runtime class ImageViewWrapper and its ImageWrapper.
package anywheresoftware.b4j.objects;

import java.io.InputStream;

import anywheresoftware.b4a.keywords.Common;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ImageViewWrapper extends ObjectWrapper<ImageView> {
	public void SetImage(Image image) {
		getObject().setImage(image);
	}

	public static class ImageWrapper extends ObjectWrapper<Image> {
		public void Initialize(String dir, String name) throws Exception {
			try (InputStream in = Common.File.OpenInput(dir, name)) {
				setObject(new Image(in));
			}
		}
	}
}
