package com.dream.keigezhushou.Activity.acty.listen.local;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's audio: files on the external storage and the media store's rows for them, as the media
 * scanner keeps them (the audio table of authority "media"); the media player can open each file.
 */
public final class DeviceMusic extends ContentProvider {
    private static final String[] COLUMNS = {Media._ID, Media.TITLE, Media.ARTIST, Media.ALBUM, Media.ALBUM_ID, Media.DATA,
            Media.DURATION, Media.MIME_TYPE, Media.IS_MUSIC, Media.IS_RINGTONE, Media.IS_ALARM, Media.IS_NOTIFICATION};
    private final List<Object[]> rows = new ArrayList<>();

    /** An empty media store on the device. */
    public static DeviceMusic install() {
        return Robolectric.setupContentProvider(DeviceMusic.class, MediaStore.AUTHORITY);
    }

    /**
     * A file of the given length under the external storage, which the player opens as audio of that length:
     * 100 bytes a second, each holding the number of its second.
     */
    public static File file(String path, int ms) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        byte[] data = new byte[ms / 10];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i / 100);
        }
        Files.write(file.toPath(), data);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return file;
    }

    /** An audio file, scanned: music, or (music false) a ringtone. */
    public File audio(String path, String title, String artist, int ms, boolean music) throws IOException {
        File file = file(path, ms);
        ContentValues values = new ContentValues();
        values.put(Media.DATA, file.getPath());
        values.put(Media.TITLE, title);
        values.put(Media.ARTIST, artist);
        values.put(Media.ALBUM, title);
        values.put(Media.DURATION, ms);
        values.put(Media.IS_MUSIC, music);
        values.put(Media.IS_RINGTONE, !music);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The value of the column in the row the uri names (as the store gives it back: flags as 0/1). */
    public synchronized Object value(Uri row, String column) {
        for (Object[] r : rows) {
            if (String.valueOf(r[0]).equals(row.getLastPathSegment())) {
                return r[java.util.Arrays.asList(COLUMNS).indexOf(column)];
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (uri.getPath().startsWith("/external/audio/albums")) {
            return new MatrixCursor(new String[]{"album_art"});
        }
        if (!uri.getPath().startsWith("/external/audio/media")) {
            return null;
        }
        String[] columns = projection == null ? COLUMNS : projection;
        String id = selection != null && selection.startsWith(Media._ID) ? args[0]
                : uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : null;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] r : rows) {
            if (id == null || id.equals(String.valueOf(r[0]))) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = r[java.util.Arrays.asList(COLUMNS).indexOf(columns[i])];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Object[] row = new Object[COLUMNS.length];
        row[0] = rows.size() + 1;
        for (int i = 1; i < COLUMNS.length; i++) {
            Object v = values.get(COLUMNS[i]);
            row[i] = v instanceof Boolean ? ((Boolean) v ? 1 : 0) : v;
        }
        row[4] = 0;
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
