/*
 * Creates a Fragment by reflection through its public no-argument constructor; any failure,
 * including a wrong class, is rethrown as IllegalArgumentException with the cause.
 */
package com.brivezo.app;

import androidx.fragment.app.Fragment;

/**
 * 按类创建Fragment（需有公开的无参构造）
 */
public final class FragmentFactory {

	private FragmentFactory() {
	}

	public static Fragment create(Class<?> fragmentClass) {
		try {
			return (Fragment) fragmentClass.getConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("can not create fragment: " + fragmentClass, e);
		}
	}
}
