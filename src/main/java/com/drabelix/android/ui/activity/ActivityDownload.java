/*
 * Shows a locally saved list of Gallery records and lets the user delete entries. If the data file
 * exists, onStart deserializes the list from it with an object stream that rejects any class
 * isStoredType does not accept, then builds a fresh adapter over the list. Each delete removes the
 * item from the in-memory list, refreshes the adapter and rewrites the whole remaining list to the
 * same file.
 */
package com.drabelix.android.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.drabelix.android.R;
import com.drabelix.android.adapter.AdapterDownloadSingleGallery;
import com.drabelix.android.model.Gallery;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class ActivityDownload extends ActivityBaseCommonTitle implements
		AdapterDownloadSingleGallery.OnDeleteItem {
	private ListView lv;
	/**
	 * Starts empty, so the adapter still has a list when the file is missing or cannot be read; a
	 * failed read keeps whatever list was held before.
	 */
	private List<Gallery> list = new ArrayList<Gallery>();
	private AdapterDownloadSingleGallery mAdapter;
	private File file;

	@Override
	protected int initContentView() {
		return R.layout.activity_download;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lv = (ListView) findViewById(R.id.lv);
		file = new File("/mnt/sdcard/babyPlan/data.txt");

		
	}
	@Override
	protected void onStart() {
		super.onStart();
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);
				// resolveClass is called for each class descriptor in the stream, covering the
				// list class and its element classes, so one rejected name makes readObject throw
				// InvalidClassException, which the IOException catch below handles.
				ObjectInputStream ois = new ObjectInputStream(fis) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc)
							throws IOException, ClassNotFoundException {
						if (!isStoredType(desc.getName())) {
							throw new InvalidClassException(desc.getName());
						}
						return super.resolveClass(desc);
					}
				};
				list = (List<Gallery>) ois.readObject();
				
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
		// onStart runs every time the activity becomes visible again, so the list is reread and a
		// new adapter is attached on each visit.
		mAdapter = new AdapterDownloadSingleGallery(this, list);
		mAdapter.setOnDeleteItem(this);
		lv.setAdapter(mAdapter);
	}

	/**
	 * Array names are unwrapped first, e.g. "[[Lcom.drabelix.android.model.Gallery;" becomes
	 * "com.drabelix.android.model.Gallery". Primitive arrays such as "[I" are accepted at once.
	 */
	private static boolean isStoredType(String name) {
		int i = 0;
		while (i < name.length() && name.charAt(i) == '[') {
			i++;
		}
		if (i > 0) {
			// A name made only of brackets also returns here, because i reaches the end of the
			// name.
			if (i >= name.length() || name.charAt(i) != 'L') {
				return true;
			}
			name = name.substring(i + 1, name.length() - 1);
		}
		// Non-array names are checked directly against the prefixes; for example
		// "java.util.ArrayList" passes, and a class from any other package is rejected.
		return name.startsWith("java.lang.") || name.startsWith("java.util.")
				|| name.startsWith("com.drabelix.android.model.");
	}
	@Override
	public void onDeleteItem(int position) {
		// 删除适配器图片
		list.remove(position);
		mAdapter.notifyDataSetChanged();
		// 删除本地
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// Opening the FileOutputStream truncates the file, so the whole remaining list is
			// written each time, and after the last delete the file holds an empty list. If the
			// write fails, the item is already gone from memory and stays on disk.
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(list);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// the object stream must be closed first so its buffer is flushed
				if (oos != null) {
					oos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

}
