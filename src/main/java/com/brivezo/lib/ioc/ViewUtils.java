/*
 * Reflection-based view injection: walks the target's class chain until the first android.,
 * androidx. or java. class and assigns each @InjectView field from root.findViewById. For the same
 * field it binds @OnClick or @OnCheckedChange to a no-argument method looked up by name. Lookup
 * and setAccessible happen once, at inject time; each later event only calls Method.invoke on the
 * captured target. Call inject after the views exist under root, because an id that is not found
 * leaves the field null and gets no listener.
 */
package com.brivezo.lib.ioc;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.brivezo.lib.ioc.annotations.InjectView;
import com.brivezo.lib.ioc.annotations.OnCheckedChange;
import com.brivezo.lib.ioc.annotations.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 注解注入：为{@link InjectView}字段查找视图并赋值，
 * 为{@link OnClick}/{@link OnCheckedChange}字段的视图绑定目标对象上同名的无参方法（可为私有）。
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	/** 在Activity的内容视图中查找 */
	public static void inject(Activity activity) {
		// The decor view contains the content view, so ids anywhere in the window are found.
		inject(activity, activity.getWindow().getDecorView());
	}

	/** 在root中查找，注入到target（Activity、Fragment或ViewHolder） */
	public static void inject(Object target, View root) {
		// Subclass fields are scanned first, and stopping at framework classes keeps the fields of
		// Activity or Fragment themselves out of the scan.
		for (Class<?> c = target.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				InjectView inject = field.getAnnotation(InjectView.class);
				if (inject == null) {
					continue;
				}
				View view = root.findViewById(inject.value());
				try {
					field.setAccessible(true);
					// A null view is still assigned, which overwrites any earlier value.
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("inject " + field.getName() + " failed", e);
				}
				if (view == null) {
					continue;
				}
				OnClick onClick = field.getAnnotation(OnClick.class);
				if (onClick != null) {
					// Resolving the method here fails fast with IllegalStateException at inject
					// time rather than on the first click.
					final Method m = findMethod(target, onClick.value());
					final Object t = target;
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							invoke(t, m);
						}
					});
				}
				OnCheckedChange onChecked = field.getAnnotation(OnCheckedChange.class);
				if (onChecked != null) {
					bindCheckedChange(target, view, findMethod(target, onChecked.value()));
				}
			}
		}
	}

	private static void bindCheckedChange(final Object target, View view, final Method m) {
		if (view instanceof RadioGroup) {
			((RadioGroup) view).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					invoke(target, m);
				}
			});
		} else if (view instanceof CompoundButton) {
			((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					invoke(target, m);
				}
			});
		}
	}

	private static boolean isFrameworkClass(Class<?> c) {
		String name = c.getName();
		return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
	}

	/**
	 * Searches from the concrete class upward, so a subclass method hides a same-named one higher
	 * up; only no-parameter methods match, so a method that takes a View is never found.
	 */
	private static Method findMethod(Object target, String name) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException ignored) {
			}
		}
		throw new IllegalStateException("no method " + name + "() in " + target.getClass());
	}

	private static void invoke(Object target, Method m) {
		try {
			m.invoke(target);
		} catch (Exception e) {
			throw new RuntimeException("invoke " + m.getName() + " failed", e);
		}
	}
}
