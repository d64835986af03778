/*
 * Nests the version data one level deep: the outer object holds a Version, which carries an int
 * version number and a path String.
 */
package com.drabelix.android.model;

import java.io.Serializable;

/**
 * The latest app version.
 */
public class UpDateApk implements Serializable {

	private Version version;

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

	/** A released version and where to download it. */
	public static class Version implements Serializable {
		/**
		 * As an int, it compares with another build's number by plain integer order (for example
		 * 12 > 11), and it reads 0 when unset.
		 */
		private int version;
		private String path;

		public int getVersion() {
			return version;
		}

		public void setVersion(int version) {
			this.version = version;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}
	}

}
