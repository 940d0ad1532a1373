import java.applet.Applet;

public class Refresher extends Applet implements Runnable {

	private volatile Thread worker_thread = null;

	private final static long DEFAULT_SLEEP_INTERVAL = 30000;
	private static long sleep_interval = DEFAULT_SLEEP_INTERVAL;

	public void start() {
		worker_thread = new Thread(this, "refresher");
		worker_thread.start();
	}

	public void stop() {
		// Clearing this makes a sleeping run() skip the refresh when it wakes, since it fires only
		// while it is the current worker.
		worker_thread = null;
	}

	public void run() {
		try {
			// Wait before firing the refresh
			Thread.sleep(sleep_interval);

			// Fire only if this thread is the current worker thread
			if (Thread.currentThread() == worker_thread)
				getAppletContext().showDocument(getDocumentBase());
		} catch (Exception e) {
		}
	}

}
