/*
 * Robolectric tests checking that Tools is a single shared instance, returns the first package
 * signature's hash, reads a CRC from the APK zip, and reports the external storage path.
 */
package com.ixnevo.unity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.Signature;
import android.os.Environment;

import java.io.File;
import java.util.Collections;
import java.util.zip.ZipFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	@Test public void instance() {
		assertSame(Tools.instance(), Tools.instance());
	}

	@Test public void sigHash() {
		Activity a = Robolectric.setupActivity(Activity.class);
		// With no signatures set up, zero is expected.
		assertEquals(0, Tools.instance().GetSigHash(a));
		Signature s = new Signature("01");
		shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).signatures = new Signature[] { s, new Signature("02") };
		// Two signatures are set, and only the first one's hash is expected, so their order
		// matters.
		assertEquals(s.hashCode(), Tools.instance().GetSigHash(a));
	}

	@Test public void check() throws Exception {
		final File apk = new File("target/t.apk");
		apk.delete();
		Activity a = new Activity() { public String getPackageCodePath() { return apk.getPath(); } };
		// The APK was just deleted, so a missing file should give -1.
		assertEquals(-1, Tools.instance().GetCheck(a));
		com.android.dx.command.Main.main(new String[] { "--dex", "--output=" + apk, "target/classes" });
		// dx packs the compiled classes into the APK, and the expected value is the CRC of its
		// second zip entry.
		assertEquals(Collections.list(new ZipFile(apk).entries()).get(1).getCrc(), Tools.instance().GetCheck(a));
	}

	@Test public void path() {
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), Tools.instance().GetExternalStorageDirectoryPath());
	}
}
