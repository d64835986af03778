/*
 * Keeps the latest stack trace handed to onCatchException in lastCrash, each new one overwriting
 * the last.
 */
package com.brivezo.app;

/** The library's application base as an app would extend it (the image loader is set up in onCreate). */
public class LibTestApplication extends BrivezoApplication {
	String lastCrash;

	@Override
	protected void onCatchException(String stacktrace) {
		lastCrash = stacktrace;
	}
}
