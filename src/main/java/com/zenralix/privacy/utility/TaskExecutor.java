package com.zenralix.privacy.utility;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Threads that decode bitmaps off the main thread. */
final class TaskExecutor {
	static final Executor executor = Executors.newFixedThreadPool(2);

	private TaskExecutor() {}
}
