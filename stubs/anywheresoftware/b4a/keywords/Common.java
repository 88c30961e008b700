// Replacement of the runtime class Common: the keywords and the File object that main calls.
package anywheresoftware.b4a.keywords;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
	public static final boolean False = false;

	/** Nothing here is scaled, so the density is not kept. */
	public static void setDensity(double dpi) {
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static void ExitApplication2(int code) {
		System.exit(code);
	}

	/** Files and folders. A folder of "" means the name is the whole path. */
	public static class File {
		private static final String DirAssets = "AssetsDir";

		private static java.io.File file(String dir, String name) {
			return dir.equals("") ? new java.io.File(name) : new java.io.File(dir, name);
		}

		public static String getDirApp() {
			return System.getProperty("user.dir");
		}

		/** The assets are the files under Files/ on the class path. */
		public static String getDirAssets() {
			return DirAssets;
		}

		public static boolean Exists(String dir, String name) {
			return file(dir, name).exists();
		}

		public static boolean IsDirectory(String dir, String name) {
			return file(dir, name).isDirectory();
		}

		public static boolean Delete(String dir, String name) {
			return file(dir, name).delete();
		}

		public static List ListFiles(String dir) {
			return new List(new ArrayList<>(Arrays.asList(new java.io.File(dir).list())));
		}

		public static InputStream OpenInput(String dir, String name) throws Exception {
			if (dir.equals(DirAssets)) {
				InputStream in = Common.class.getResourceAsStream("/Files/" + name);
				if (in == null)
					throw new java.io.FileNotFoundException(name);
				return in;
			}
			return new FileInputStream(file(dir, name));
		}

		/** Reads a Map from a key=value text file. */
		public static Map ReadMap(String dir, String name) throws Exception {
			Properties props = new Properties();
			try (InputStream in = OpenInput(dir, name)) {
				props.load(in);
			}
			Map map = new Map();
			map.Initialize();
			for (String key : props.stringPropertyNames())
				map.Put(key, props.getProperty(key));
			return map;
		}

		/** Writes a Map to a key=value text file. */
		public static void WriteMap(String dir, String name, Map map) throws Exception {
			Properties props = new Properties();
			for (java.util.Map.Entry<Object, Object> e : map.entries())
				props.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			try (OutputStream out = new FileOutputStream(file(dir, name))) {
				props.store(out, null);
			}
		}
	}
}
