/*
 * Finds every class ending in Binding in this package on the test classpath, inflates each through
 * its static inflate(LayoutInflater) with the app theme, and fails listing each binding whose
 * inflate threw. Failures are gathered rather than stopping at the first one, so one run reports
 * every broken layout.
 */
package com.landavan.juhuang.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.landavan.juhuang.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every binding class in the build inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

  @Test
  public void everyBindingFindsItsViews() throws Exception {
    // The test lives in the same package as the generated bindings, so its package name gives
    // their folder.
    String pkg = BindingsInflateTest.class.getPackage().getName();
    // Sorted and without duplicates, so a class seen under two classpath roots is tried once and
    // failures appear in name order.
    TreeSet<String> names = new TreeSet<>();
    // Each classpath root holding this package is visited; each must be a folder on disk, since a
    // jar URL does not convert to a File.
    for (URL dir : Collections.list(
        BindingsInflateTest.class.getClassLoader().getResources(pkg.replace('.', '/')))) {
      for (File f : new File(dir.toURI()).listFiles()) {
        String n = f.getName();
        // Nested classes such as Foo$1.class do not match this suffix, so only top-level bindings
        // are taken.
        if (n.endsWith("Binding.class")) {
          names.add(n.substring(0, n.length() - ".class".length()));
        }
      }
    }
    // Keeps the test from passing with nothing checked when the folder search finds no classes.
    assertFalse("no binding classes found", names.isEmpty());
    // The theme wrapper lets layouts resolve theme attributes, which the bare application context
    // would not.
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), R.style.AppTheme));
    List<String> failures = new ArrayList<>();
    for (String name : names) {
      // getMethod throws if a class has no such method, which ends the test at once instead of
      // adding to the list.
      Method inflate = Class.forName(pkg + "." + name).getMethod("inflate", LayoutInflater.class);
      try {
        // The receiver is null because inflate is static.
        inflate.invoke(null, inflater);
      } catch (InvocationTargetException e) {
        // The cause carries the real error, such as a view binding's missing required view.
        failures.add(name + ": " + e.getCause());
      }
    }
    assertTrue(names.size() + " bindings, failing:\n" + String.join("\n", failures), failures.isEmpty());
  }
}
