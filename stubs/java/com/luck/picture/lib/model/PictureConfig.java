// Stand-in for PictureSelector 1.x's PictureConfig (not served by any registry): openPhoto picks
// the newest images (or videos) in the device's MediaStore, up to the configured count, and
// reports them on the main thread; preview hands a file to the system viewer.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static PictureConfig sInstance;
    private FunctionConfig config = new FunctionConfig();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static synchronized PictureConfig getPictureConfig() {
        if (sInstance == null) {
            sInstance = new PictureConfig();
        }
        return sInstance;
    }

    public static void init(FunctionConfig config) {
        getPictureConfig().config = config;
    }

    /** Calls back only when there is something to pick, as the real picker cannot confirm an empty choice. */
    public void openPhoto(Activity activity, final OnSelectResultCallback callback) {
        int type = config.type;
        int max = config.selectMode == 2 ? 1 : Math.max(1, config.maxSelectNum);
        Uri uri = mediaUri(type);
        final List<LocalMedia> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        } catch (SecurityException e) {
            // no permission to read the media store: nothing to pick
        }
        if (cursor != null) {
            try {
                while (result.size() < max && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        result.add(new LocalMedia(path, type));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        if (!result.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSelectSuccess(result);
                }
            });
        }
    }

    public void externalPicturePreview(Activity activity, int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        String path = medias.get(position).getPath();
        Uri base = mediaUri(medias.get(position).getType());
        Uri uri = Uri.fromFile(new File(path));
        try {
            Cursor cursor = activity.getContentResolver().query(base, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    uri = ContentUris.withAppendedId(base, cursor.getLong(0));
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            // keep the file uri
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, medias.get(position).getType() == 2 ? "video/*" : "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // no viewer installed, or a file uri the platform refuses to share
        }
    }

    private static Uri mediaUri(int type) {
        return type == 2
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }
}
