/*
 * Tests the JavaFX program class main end to end. start launches it once on a background thread,
 * with a temporary input folder and a settings.txt in the working directory, and captures what it
 * prints while starting. Tests then set the three text fields, fire buttons on the FX thread
 * through press, and answer message boxes with answer and native file dialogs with chooser, which
 * drives the xdotool command. Main's static fields carry over between tests, and only the first
 * test has a fixed place in the order, so tests set the fields and list they depend on first.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.*;
import java.util.concurrent.*;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;
import org.junit.jupiter.api.*;

/** Drives main's subs through the window's buttons, with the program started once for the whole class. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class mainTest {
	/**
	 * Temporary input folder holding a.txt, b.txt and an empty subfolder sub; settings.txt names
	 * it as input.
	 */
	static Path folder;
	/**
	 * Standard output captured while the program started; the first test checks it.
	 */
	static String printed;

	@BeforeAll
	static void start() throws Exception {
		folder = Files.createTempDirectory("input");
		Files.writeString(folder.resolve("a.txt"), "alpha");
		Files.writeString(folder.resolve("b.txt"), "bravo");
		Files.createDirectory(folder.resolve("sub"));
		Files.writeString(Path.of("settings.txt"), "input=" + folder + "\noutput=out.db\npassword=secret\n");
		// System.out is swapped only around startProgram, so output from later tests goes to the
		// console again.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		startProgram();
		System.setOut(out);
		printed = buffer.toString();
		// Keeps the FX platform running when the close-request test hides the last window, which
		// would otherwise end it for the remaining tests.
		Platform.setImplicitExit(false);
	}

	static void startProgram() throws Exception {
		// Application.launch blocks until the program ends, so it runs on its own thread; the loop
		// polls until main has set its form's Stage, and the empty fx task returns only after
		// tasks already queued on the FX thread have run.
		new Thread(() -> Application.launch(main.class)).start();
		while (main._mainform == null || main._mainform.getObject() == null)
			Thread.sleep(100);
		fx(() -> null);
	}

	/**
	 * Runs the task on the FX thread and blocks the caller for its result, up to 30 seconds; an
	 * exception in the task comes back wrapped in ExecutionException.
	 */
	static <T> T fx(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		Platform.runLater(future);
		return future.get(30, TimeUnit.SECONDS);
	}

	static Stage stage() {
		return main._mainform.getObject();
	}

	/** Presses the button on the FX thread without waiting, as it may open a dialog. */
	static FutureTask<Object> press(String id) {
		// The future completes only when the button's sub returns, which is after any modal box it
		// opened has been closed.
		FutureTask<Object> future = new FutureTask<>(() -> ((Button) stage().getScene().lookup("#" + id)).fire(), null);
		Platform.runLater(future);
		return future;
	}

	/** Waits for a message box, presses its button with that text and returns its message. */
	static String answer(String button) throws Exception {
		// Polls every 100 ms, up to 300 times (about 30 seconds). Each poll searches the open
		// windows on the FX thread for a DialogPane with a button of exactly that text; it fires
		// the button and returns the content text, or returns null so the loop polls again.
		for (int i = 0; i < 300; i++) {
			String message = fx(() -> {
				for (Window window : Window.getWindows())
					if (window.getScene().getRoot() instanceof DialogPane) {
						DialogPane pane = (DialogPane) window.getScene().getRoot();
						for (ButtonType type : pane.getButtonTypes())
							if (type.getText().equals(button)) {
								((Button) pane.lookupButton(type)).fire();
								return pane.getContentText();
							}
					}
				return null;
			});
			if (message != null)
				return message;
			Thread.sleep(100);
		}
		throw new AssertionError("no message box with " + button);
	}

	/** Answers the native file dialog with xdotool: focuses it, then sends the keys. */
	static void chooser(String... keys) throws Exception {
		// --sync waits until a visible java window exists before focusing it.
		xdotool("search", "--sync", "--onlyvisible", "--classname", "^java$", "windowfocus", "--sync");
		for (String key : keys) {
			// The pause before each key gives the dialog time to react.
			Thread.sleep(500);
			// An entry starting with "/" is an absolute path, typed character by character; any
			// other entry is a key name such as Escape.
			if (key.startsWith("/"))
				xdotool("type", "--delay", "20", key);
			else
				xdotool("key", key);
		}
	}

	static void xdotool(String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of("xdotool"));
		command.addAll(List.of(args));
		// A nonzero exit from xdotool, such as a search that finds no window, fails the test.
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	static List<Object> items() throws Exception {
		List<Object> items = fx(() -> new ArrayList<>(main._tvfiles.getObject().getItems()));
		// Sorting by natural order keeps the checks independent of the order of the folder
		// listing.
		items.sort(null);
		return items;
	}

	static void set(String folder, String output, String password) throws Exception {
		fx(() -> {
			main._txtfolder.setText(folder);
			main._txtoutput.setText(output);
			main._txtpassword.setText(password);
			return null;
		});
	}

	@Test
	@Order(1)
	void startShowsTheLayoutAndRestoresSettings() throws Exception {
		// Runs first, so the fields still hold what settings.txt restored; the list holds the two
		// files, not the folder sub.
		assertTrue(printed.contains("Program started."));
		assertEquals("Secured Assets", stage().getTitle());
		assertEquals(540, stage().getScene().getWidth());
		assertEquals(480, stage().getScene().getHeight());
		assertNotNull(main._img1.getObject().getImage());
		assertEquals("", fx(() -> main._lblstatus.getObject().getText()));
		assertEquals(List.of(folder.toString(), "out.db", "secret"),
				fx(() -> List.of(main._txtfolder.getText(), main._txtoutput.getText(), main._txtpassword.getText())));
		assertEquals(List.of("a.txt", "b.txt"), items());
	}

	@Test
	void listFilesSkipsSubfoldersAndEmptiesForAMissingFolder() throws Exception {
		set(folder.toString(), "", "");
		// A stale item shows that listing replaces the items instead of appending to them.
		fx(() -> main._tvfiles.getObject().getItems().setAll("old"));
		press("btnlistfiles").get(30, TimeUnit.SECONDS);
		assertEquals(List.of("a.txt", "b.txt"), items());
		set(folder.resolve("missing").toString(), "", "");
		press("btnlistfiles").get(30, TimeUnit.SECONDS);
		assertEquals(List.of(), items());
	}

	@Test
	void browseInputListsTheChosenFolderAndCancelChangesNothing() throws Exception {
		Path chosen = Files.createTempDirectory("chosen");
		Files.writeString(chosen.resolve("c.txt"), "charlie");
		set("", "", "");
		Future<Object> browse = press("btnbrowseinput");
		chooser("alt+Home", "ctrl+l", chosen + "/", "Delete", "Return");
		browse.get(30, TimeUnit.SECONDS);
		assertEquals(chosen.toString(), fx(() -> main._txtfolder.getText()));
		assertEquals(List.of("c.txt"), items());
		browse = press("btnbrowseinput");
		chooser("Escape");
		// Escape cancels; the folder text and the list keep the first choice.
		browse.get(30, TimeUnit.SECONDS);
		assertEquals(chosen.toString(), fx(() -> main._txtfolder.getText()));
		assertEquals(List.of("c.txt"), items());
	}

	@Test
	void browseOutputTakesTheChosenPathOrEmptyOnCancel() throws Exception {
		String path = folder.resolve("chosen.db").toString();
		Future<Object> browse = press("btnbrowseoutput");
		chooser(path, "Return");
		browse.get(30, TimeUnit.SECONDS);
		assertEquals(path, fx(() -> main._txtoutput.getText()));
		browse = press("btnbrowseoutput");
		chooser("Escape");
		browse.get(30, TimeUnit.SECONDS);
		// Unlike folder browsing, cancelling the save dialog empties the output field.
		assertEquals("", fx(() -> main._txtoutput.getText()));
	}

	@Test
	void removeAsksAndRemovesOnlyOnYes() throws Exception {
		fx(() -> main._tvfiles.getObject().getItems().setAll("a.txt", "b.txt"));
		// With nothing selected the sub must return without a modal box; otherwise get would time
		// out.
		press("btnremove").get(30, TimeUnit.SECONDS);
		assertEquals(List.of("a.txt", "b.txt"), items());
		// Index 1 is b.txt, in the order just set; answering No keeps both items.
		fx(() -> { main._tvfiles.getObject().getSelectionModel().select(1); return null; });
		Future<Object> remove = press("btnremove");
		assertEquals("Are you sure to remove 'b.txt' file from list?", answer("No"));
		remove.get(30, TimeUnit.SECONDS);
		assertEquals(List.of("a.txt", "b.txt"), items());
		remove = press("btnremove");
		answer("Yes");
		remove.get(30, TimeUnit.SECONDS);
		assertEquals(List.of("a.txt"), items());
	}

	@Test
	void closingTheWindowSavesTheSettingsButNotThePassword() throws Exception {
		set("in", "out", "pw");
		fx(() -> {
			// The unconsumed close request hides the stage, which the Form stub turns into
			// mainform_closed, and that saves the settings.
			stage().fireEvent(new WindowEvent(stage(), WindowEvent.WINDOW_CLOSE_REQUEST));
			return null;
		});
		Properties saved = new Properties();
		try (Reader in = Files.newBufferedReader(Path.of("settings.txt"))) {
			saved.load(in);
		}
		assertEquals(Map.of("input", "in", "output", "out", "password", ""), saved);
		// Shown again for the tests that follow.
		fx(() -> { stage().show(); return null; });
	}

	@Test
	void exitEndsTheProcessWithCodeZero() throws Exception {
		String java = ProcessHandle.current().info().command().orElseThrow();
		// Same Java executable and class path, but a fresh working directory, so the child finds
		// no settings.txt.
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), mainTest.class.getName())
				.directory(Files.createTempDirectory("app").toFile()).inheritIO().start();
		// Passes only if the child ends within 60 seconds with code 0.
		assertTrue(child.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, child.exitValue());
	}

	/** The child process of exitEndsTheProcessWithCodeZero: starts the program and presses btnexit. */
	public static void main(String[] args) throws Exception {
		startProgram();
		press("btnexit");
		Thread.sleep(30000);
		// Exit code 3 makes the parent's check fail if btnexit has not ended the process within 30
		// seconds.
		System.exit(3);
	}

	@Test
	void buildStoresEveryListedFileEncrypted() throws Exception {
		Path output = Files.createTempDirectory("output").resolve("assets.db");
		// Non-database content, so the build succeeds only if it replaces an existing output file.
		Files.writeString(output, "an old output file, not a database");
		set(folder.toString(), output.toString(), "secret");
		press("btnlistfiles").get(30, TimeUnit.SECONDS);
		Future<Object> build = press("btnbuild");
		assertEquals("Database created successfully", answer("OK"));
		build.get(30, TimeUnit.SECONDS);
		assertEquals(List.of("", "", ""),
				fx(() -> List.of(main._txtfolder.getText(), main._txtoutput.getText(), main._txtpassword.getText())));
		assertEquals(List.of(), items());
		Map<String, byte[]> values = new TreeMap<>();
		try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + output);
				ResultSet rows = db.createStatement().executeQuery("SELECT key, value FROM store")) {
			while (rows.next())
				values.put(rows.getString(1), rows.getBytes(2));
		}
		assertEquals(Set.of("a.txt", "b.txt"), values.keySet());
		for (String name : values.keySet()) {
			byte[] plain = Files.readAllBytes(folder.resolve(name));
			// ISO_8859_1 maps each byte to one character, so this checks that the stored bytes
			// contain no copy of the plain bytes.
			assertFalse(new String(values.get(name), StandardCharsets.ISO_8859_1).contains(new String(plain, StandardCharsets.ISO_8859_1)));
			assertArrayEquals(plain, decrypt(values.get(name), "secret"));
			// A wrong password derives a different key, so GCM's tag check rejects the value.
			assertThrows(AEADBadTagException.class, () -> decrypt(values.get(name), "wrong"));
		}
	}

	/**
	 * Reads the layout keyvaluestore writes: bytes 0–15 are the PBKDF2 salt, 16–27 the IV, and
	 * from 28 the ciphertext with its 128-bit tag. For example, the 5-byte a.txt gives 28 + 5 + 16
	 * = 49 bytes.
	 */
	static byte[] decrypt(byte[] value, String password) throws Exception {
		byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
				.generateSecret(new PBEKeySpec(password.toCharArray(), Arrays.copyOf(value, 16), 65536, 256)).getEncoded();
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, value, 16, 12));
		return cipher.doFinal(value, 28, value.length - 28);
	}

	@Test
	void buildNeedsAnOutputAndAPassword() throws Exception {
		Path output = folder.resolve("never.db");
		fx(() -> main._tvfiles.getObject().getItems().setAll("a.txt"));
		set(folder.toString(), "", "secret");
		Future<Object> build = press("btnbuild");
		assertEquals("Output file is missing.", answer("OK"));
		build.get(30, TimeUnit.SECONDS);
		set(folder.toString(), output.toString(), "");
		build = press("btnbuild");
		assertEquals("Password is missing.", answer("OK"));
		build.get(30, TimeUnit.SECONDS);
		// Neither refusal creates the output file; the fields and the list are left as they were.
		assertFalse(Files.exists(output));
		assertEquals(List.of(folder.toString(), output.toString(), ""),
				fx(() -> List.of(main._txtfolder.getText(), main._txtoutput.getText(), main._txtpassword.getText())));
		assertEquals(List.of("a.txt"), items());
	}
}
