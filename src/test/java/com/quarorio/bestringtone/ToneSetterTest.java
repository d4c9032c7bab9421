/*
 * Checks what the more dialog's options do. Each test grants storage permission first, then picks
 * a row's option and checks the result. The result is read from the system settings, the media
 * store rows it points to, the toast shown or the activity started. Row positions index the
 * Ringtone tab, whose order MainActivityTest pins down.
 */
package com.quarorio.bestringtone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * The more button's dialog: set a row's tone as ringtone, alarm or notification tone, or share it.
 */
public class ToneSetterTest extends AppTest {
    ContentResolver resolver;

    /**
     * JUnit runs AppTest's launch before this, so activity already exists here.
     */
    @Before
    public void grantStorage() {
        // Granted so that the app's storage permission check passes, unless a test denies it
        // again.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        resolver = activity.getContentResolver();
        // Leaves out the start's own permission request
        shadowOf(activity).clearNextStartedActivities();
    }

    // Opens the row's dialog and taps one of its options
    AlertDialog choose(int position, int optionId) {
        // Opening, tapping and idling in turn. The option must also close its dialog, so a later
        // getLatestAlertDialog finds only a dialog opened after this one.
        tap(position, R.id.moreOption);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(optionId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    // Asserts that uri holds the bytes of rawId, titled title, with the given flag column set
    void assertCopy(Uri uri, int rawId, String title, String flag) throws IOException {
        // The projection puts the title at index 0 and the flag at index 1. A flag stored as true
        // reads back as 1.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.TITLE, flag}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(title, cursor.getString(0));
            assertEquals(1, cursor.getInt(1));
        }
        // Compares every byte, so a partial copy fails.
        assertArrayEquals(activity.getResources().openRawResource(rawId).readAllBytes(),
                resolver.openInputStream(uri).readAllBytes());
    }

    @Test
    public void moreButtonSetsThatRowsToneAsRingtoneAlarmOrNotification() throws IOException {
        // Row 2 is Broken Angel. The RINGTONE setting holds the URI that was made the default, and
        // that URI must lead to the copy.
        choose(2, R.id.setRingtone);
        assertEquals("Broken Angel is set as your ringtone", ShadowToast.getTextOfLatestToast());
        assertCopy(Uri.parse(Settings.System.getString(resolver, Settings.System.RINGTONE)),
                R.raw.broken_angel, "Broken Angel", MediaStore.Audio.AudioColumns.IS_RINGTONE);
        // Row 31 is Sweet Alarm, and the ALARM_ALERT setting must point to its copy.
        choose(31, R.id.setAlarm);
        assertCopy(Uri.parse(Settings.System.getString(resolver, Settings.System.ALARM_ALERT)),
                R.raw.sweet_alarm, "Sweet Alarm", MediaStore.Audio.AudioColumns.IS_ALARM);
        // Row 13 is Google, and the NOTIFICATION_SOUND setting must point to its copy.
        choose(13, R.id.setNotification);
        assertCopy(Uri.parse(Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND)),
                R.raw.google, "Google", MediaStore.Audio.AudioColumns.IS_NOTIFICATION);
    }

    @Test
    public void settingNeedsStoragePermissionAndWriteSettingsGrant() {
        // Without storage permission the alarm option only shows this toast.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choose(0, R.id.setAlarm);
        assertEquals("Failed ! You don't have permission,So you have to give the file access permission",
                ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the write-settings app op errored, the app may not write system settings. Setting a
        // tone must then ask through a dialog instead.
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        choose(0, R.id.setRingtone);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // OK must close the dialog and open the system screen where this app can be allowed to
        // write settings.
        alert.findViewById(R.id.okBtn).performClick();
        assertFalse(alert.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The screen is aimed at this app's own package.
        assertEquals("package:com.quarorio.bestringtone", settings.getDataString());

        choose(0, R.id.setNotification);
        alert = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel closes the dialog and starts nothing.
        alert.findViewById(R.id.cancelBtn).performClick();
        assertFalse(alert.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // None of the attempts above, the denied alarm included, may leave any of the three
        // defaults written.
        assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));
        assertNull(Settings.System.getString(resolver, Settings.System.ALARM_ALERT));
        assertNull(Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND));
    }

    @Test
    public void shareSendsACopyOfTheTone() throws IOException {
        // Row 0 is Alan Walker - Fade.
        choose(0, R.id.shareTone);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Masking with the flag checks that it is set without depending on any other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant lets the app that receives the share open the content URI.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The media store reports the MIME type stored with the copy, which is the WAV type, and
        // the bytes must match the raw tone.
        assertEquals("audio/x-wav", resolver.getType(uri));
        assertArrayEquals(activity.getResources().openRawResource(R.raw.alan_walker_fade).readAllBytes(),
                resolver.openInputStream(uri).readAllBytes());
    }
}
