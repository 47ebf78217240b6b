/* Stand-in for the cocos2d-x engine's activity: a plain Activity; there is no GL thread here. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;

public class Cocos2dxActivity extends Activity {

	public void runOnGLThread(Runnable task) {
		// Runs the task at once on the calling thread, unlike cocos2d-x, which queues it for the
		// GL thread.
		task.run();
	}

	public void showDialog(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).show();
	}
}
