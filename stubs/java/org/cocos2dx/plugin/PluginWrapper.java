/* Stand-in for cocos2d-x plugin-x's PluginWrapper: runs the plugins' tasks on the main thread. */
package org.cocos2dx.plugin;

import android.content.Context;
import android.os.Handler;

public class PluginWrapper {
	private static Handler sMainThreadHandler;

	public static void init(Context context) {
		sMainThreadHandler = new Handler(context.getMainLooper());
	}

	public static void runOnMainThread(Runnable task) {
		sMainThreadHandler.post(task);
	}
}
