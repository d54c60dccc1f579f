/*
 * Keeps every image as a Row in an in-memory list, each backed by a real file in a media-store
 * folder under the cache dir. Code working through a ContentResolver therefore gets rows, file
 * descriptors and counts back. add goes through insert, which creates an empty file, and then
 * copies the source bytes into that file. Both query overloads end in one private query that
 * treats the first selection argument as the folder name. The rows live as long as the provider
 * instance does.
 */
package cn.com.daltator.sfa;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device's media provider (authority "media"), which Robolectric doesn't have:
 * image rows with their display name, folder and file, written and read through the resolver,
 * listed by folder newest first with LIMIT/OFFSET, and counted with a "count(_id)" projection.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * bucket is the last segment of the relative path, e.g. Pictures/Camera gives Camera.
     */
    private record Row(long id, String name, String bucket, File file) {
    }

    /**
     * Kept in insertion order, oldest first; query reverses it.
     */
    private final List<Row> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded; rows start out empty.
        return true;
    }

    /** Adds an image file under Pictures/bucket, as the system gallery or another app would. */
    public Uri add(String bucket, String name, File source) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/" + bucket);
        Uri uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert has already created the target file, so the copy needs REPLACE_EXISTING or
        // Files.copy would throw FileAlreadyExistsException.
        java.nio.file.Files.copy(source.toPath(), rowOf(uri).file.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return uri;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        // The id is one more than the current row count, so the first row gets 1.
        long id = rows.size() + 1;
        File dir = new File(getContext().getCacheDir(), "media-store");
        dir.mkdirs();
        // Each row's file is named by its id, e.g. media-store/3.jpg.
        File file = new File(dir, id + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        rows.add(new Row(id, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                path.substring(path.lastIndexOf('/') + 1), file));
        return ContentUris.withAppendedId(uri, id);
    }

    private Row rowOf(Uri uri) {
        long id = ContentUris.parseId(uri);
        // A linear scan that returns null when no row has the id; openFile turns that into
        // FileNotFoundException and delete into 0.
        for (Row row : rows) if (row.id == id) return row;
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Row row = rowOf(uri);
        if (row == null) throw new FileNotFoundException(uri.toString());
        // parseMode turns mode strings such as "r" or "rw" into the open flags.
        return ParcelFileDescriptor.open(row.file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // Only the first selection argument is used, as the folder; the selection text itself is
        // ignored.
        String[] selectionArgs = args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
        // A missing LIMIT or OFFSET means no limit and no skipped rows.
        return query(projection, selectionArgs[0], args.getInt(ContentResolver.QUERY_ARG_LIMIT, Integer.MAX_VALUE),
                args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(projection, selectionArgs[0], Integer.MAX_VALUE, 0);
    }

    private Cursor query(String[] projection, String bucket, int limit, int offset) {
        List<Row> found = new ArrayList<>();
        // Inserting each match at index 0 reverses insertion order, so the newest row comes first
        // without a sort.
        for (Row row : rows) if (row.bucket.equals(bucket)) found.add(0, row);
        // A projection whose first column starts with count( gets one row holding the number of
        // matches, under that same column name.
        if (projection != null && projection[0].startsWith("count(")) {
            MatrixCursor count = new MatrixCursor(projection);
            count.addRow(new Object[]{found.size()});
            return count;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE});
        // Both bounds are checked, so an offset past the end gives an empty cursor; with five
        // matches, offset 4 and limit 2, only index 4 is returned.
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            Row row = found.get(i);
            // DATE_MODIFIED is in seconds, so the file's millisecond time is divided by 1000.
            cursor.addRow(new Object[]{row.id, row.file.lastModified() / 1000, row.name, row.file.length()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Row row = rowOf(uri);
        // Returns 1 only when the row existed and was removed from the list.
        return row != null && rows.remove(row) ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports zero rows updated.
        return 0;
    }
}
