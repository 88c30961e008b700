// Replacement of the runtime class BA: finds a module's subs by name and raises events to them.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public Class<?> module;
	private final HashMap<String, Method> subs = new HashMap<>();

	public void loadHtSubs(Class<?> cls) {
		module = cls;
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				subs.put(m.getName(), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub "_" + event in lower case; an exception it throws is printed and the program goes on. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		Method sub = subs.get("_" + event.toLowerCase());
		if (sub == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			printException(e.getCause(), true);
		} catch (IllegalAccessException e) {
			printException(e, true);
		}
		return null;
	}

	public static void Log(String message) {
		System.out.println(message);
	}

	public static void printException(Throwable e, boolean print) {
		if (print)
			e.printStackTrace();
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}
}
