package com.quarorio.bestringtone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a bundled tone into the media store, then makes the copy a system default or shares it.
 */
public class ToneSetter {
    // The bundled tones are WAV files
    private static final String MIME_TYPE = "audio/x-wav";
    Context context;

    public ToneSetter(Context context) {
        this.context = context;
    }

    // type is "ringtone", "alarm" or "notification"
    public void setToneAs(int rawId, String title, String type) {
        // Any type other than "alarm" or "notification" is treated as "ringtone". A null type
        // throws at equals.
        int ringtoneType = RingtoneManager.TYPE_RINGTONE;
        String flag = MediaStore.Audio.AudioColumns.IS_RINGTONE;
        if (type.equals("alarm")) {
            ringtoneType = RingtoneManager.TYPE_ALARM;
            flag = MediaStore.Audio.AudioColumns.IS_ALARM;
        } else if (type.equals("notification")) {
            ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
            flag = MediaStore.Audio.AudioColumns.IS_NOTIFICATION;
        }
        // Each call inserts a new media entry, so setting the same tone twice leaves two copies.
        Uri uri = copyTone(rawId, title, flag);
        if (uri != null) {
            // From Android M on, writing a system default needs the app's write-settings grant.
            RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, uri);
            // ToneSetterTest expects this exact text, with type as passed, e.g. "Broken Angel is
            // set as your ringtone".
            Toast.makeText(context, title + " is set as your " + type, Toast.LENGTH_SHORT).show();
        }
    }

    public void shareTone(int rawId, String title) {
        // A null flag leaves the shared copy unmarked as ringtone, alarm or notification.
        Uri uri = copyTone(rawId, title, null);
        if (uri != null) {
            // The read grant lets the chosen app open this content URI without storage permission
            // of its own.
            Intent intent = new Intent(Intent.ACTION_SEND).setType(MIME_TYPE).putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK because context may not be an Activity
            context.startActivity(Intent.createChooser(intent, "Share " + title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Writes the raw tone's bytes to a new audio entry titled with the tone's title, with the given
     * IS_ flag column set when it is not null. Returns null, after a toast, when the copy fails.
     */
    private Uri copyTone(int rawId, String title, String flag) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, title);
        // The ".wav" suffix matches MIME_TYPE.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, title + ".wav");
        values.put(MediaStore.MediaColumns.MIME_TYPE, MIME_TYPE);
        if (flag != null) {
            // Stored as 1, which ToneSetterTest reads back with getInt.
            values.put(flag, true);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (InputStream in = context.getResources().openRawResource(rawId);
             OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // read gives -1 at end of stream and never 0 for a non-empty buffer, so only the end
            // stops the loop.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            return uri;
        } catch (IOException e) {
            Toast.makeText(context, "Failed ! The tone could not be saved", Toast.LENGTH_LONG).show();
            return null;
        }
    }
}
