/*
 * Lazily creates one shared instance whose helpers read the running app's package: a hash of its
 * first signing signature, a cached long read reflectively from an entry of its installed archive,
 * and the external storage path, each returning a fallback on failure.
 */
package com.ixnevo.unity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Tools {
	private static Tools m_instance;
	public static Tools instance() {
		if (m_instance == null) {
			m_instance = new Tools();
		}

		return m_instance;
	}

	private Tools() {

	}

	public int GetSigHash(Activity activity) {
		// Stays 0 if the package lookup or signature access throws.
		int hashCode = 0x00;
		try
		{
		    PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
		    hashCode = info.signatures[0].hashCode();
		}
		catch (Exception e)
		{
		}
		return hashCode;
	}

	private static long check = -1;
	/**
	 * -1 means not yet computed; any failure leaves it at -1, so later calls retry.
	 */
	public long GetCheck(Activity activity) {
		if (check == -1)
		{
			try {
				ZipFile zf =new ZipFile(activity.getPackageCodePath());
				// Removing every digit run from each literal gives the entry, class and method
				// names used here.
				ZipEntry ze =zf.getEntry("1833c414l333a52s5s66e7s3333.5765d5222e333323x494032".replaceAll("[0-9]+",""));
				Class<?> c =Class.forName("31j444a5v6a7.8u88t6i3l55.662z4i5p66.4Z55i67p7E8n9t0r11y2".replaceAll("[0-9]+",""));
				Object r=c.getDeclaredMethod("1g233e6t2C333263r477c55".replaceAll("[0-9]+",""),null).invoke(ze,null);
				check = (Long)r;
				zf.close();
			}
			catch(Exception e) {}
		}
		return check;
	}

	public String GetExternalStorageDirectoryPath() {
		File ret = Environment.getExternalStorageDirectory();
		// Gives an empty string rather than null when no directory is reported.
		return ret == null ? "" : ret.getAbsolutePath();
	}
}
