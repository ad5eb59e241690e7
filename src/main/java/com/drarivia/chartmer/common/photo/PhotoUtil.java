/*
 * Lets the user pick an image source from a list dialog, launches the camera or gallery with
 * request code FROM_PHOTO or FROM_ALBUM, and turns the returned result into a file path. takePhoto
 * stores the planned camera file path in the static mCurrentPhotoPath and onActivityResultAboveL
 * reads it later, so a camera result can only be resolved after takePhoto ran in the same process.
 * It also decodes Base64 image strings, re-encodes them as JPEG under a size limit and writes them
 * to storage with a gallery scan.
 */
package com.drarivia.chartmer.common.photo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.garrinex.commonlib.utils.DialogUtil;
import com.drarivia.chartmer.R;
import com.drarivia.chartmer.config.DatasConfig;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PhotoUtil {
    private static final String TAG = PhotoUtil.class.getSimpleName();

    /**
     * Layout types understood by EnumListAdapter.
     */
    public static final String TYPE_DEFAULT = "TYPE_DEFAULT";
    public static final String TYPE_INTENTION_LEVEL = "TYPE_INTENTION_LEVEL";
    /**
     * Static, so one listener serves every activity using these dialogs; the last
     * setOnCheckPictureList call wins, and it may be null.
     */
    private static onCheckPictureListener onCheckPictureList;

    /**
     * Request codes passed to startActivityForResult; the caller must hand the same value back to
     * onActivityResultAboveL.
     */
    public static final int FROM_ALBUM = 1;
    public static final int FROM_PHOTO = 2;
    /**
     * Path of the file the camera was told to write, kept between takePhoto and the result
     * callback.
     */
    private static String mCurrentPhotoPath;

    /**
     * 显示选择照片对话框
     *
     * @param activity
     */
    public static void showSelectImageDialog(Activity activity) {
        // RxPermissions asks for camera and storage together and emits true only when both are
        // granted; otherwise a toast is shown and no dialog opens.
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    // The list order matches the dialog rows, so the clicked position indexes
                    // straight into idNameBeens.
                    final List<IdNameBean> idNameBeens = new ArrayList<IdNameBean>();
                    idNameBeens.add(new IdNameBean("0", "拍照"));
                    idNameBeens.add(new IdNameBean("1", "从相册选择"));
                    idNameBeens.add(new IdNameBean("2", "查看已上传照片"));
                    Dialog dialog = showDefaultSelectedListDialog(activity, idNameBeens, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                            IdNameBean idNameBean = idNameBeens.get(position);
                            final String selId = idNameBean.getId();
                            // Choices are told apart by id: 0 launches the camera and records its
                            // output path, 1 opens the gallery, and any other id asks the
                            // registered listener to show uploaded pictures if one is set.
                            if (TextUtils.equals(selId, "0")) {
                                // Overwrites any earlier path, so only the latest capture request
                                // can be resolved.
                                mCurrentPhotoPath = takePhoto(activity, FROM_PHOTO);
                            } else if (TextUtils.equals(selId, "1")) {
                                openAlbum(activity, FROM_ALBUM);
                            } else if (onCheckPictureList != null){
                                onCheckPictureList.onCheckPictureList();
                            }
                        }
                    }, new View.OnClickListener() {
                        // The button needs no action of its own because
                        // showDefaultSelectedListDialog dismisses the dialog after calling this.
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                } else {
                    DialogUtil.makeToast(activity, "没有相机或内存卡相关的权限");
                }
            }
        });
    }

    /**
     * Same permission check and dialog as showSelectImageDialog but with only the camera and
     * gallery choices, so the picture listener is never called from here.
     */
    public static void showGenImageDialog(Activity activity) {
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    final List<IdNameBean> idNameBeens = new ArrayList<IdNameBean>();
                    idNameBeens.add(new IdNameBean("0", "拍照"));
                    idNameBeens.add(new IdNameBean("1", "从相册选择"));
                    Dialog dialog = showDefaultSelectedListDialog(activity, idNameBeens, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                            IdNameBean idNameBean = idNameBeens.get(position);
                            final String selId = idNameBean.getId();
                            if (TextUtils.equals(selId, "0")) {
                                mCurrentPhotoPath = takePhoto(activity, FROM_PHOTO);
                            } else if (TextUtils.equals(selId, "1")) {
                                openAlbum(activity, FROM_ALBUM);
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                } else {
                    DialogUtil.makeToast(activity, "没有相机或内存卡相关的权限");
                }

            }
        });
    }

    /**
     * 打开相册
     *
     * @param activity
     */
    public static void openAlbum(Activity activity, int albumCode) {
        // ACTION_PICK on the external images URI lets the user choose one gallery image; the
        // result comes back under albumCode with the picked content URI in the intent data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, albumCode);
    }

    /**
     * @param mContext
     * @param photoCode 需设置一个 photo type
     */
    public static String takePhoto(Activity mContext, int photoCode) {
        // Returns the planned file path, or an empty string when the file could not be named, in
        // which case the camera is not started.
        String picturePath = "";
        File oriPhotoFile = null;
        try {
            oriPhotoFile = createOriImageFile();
            picturePath = oriPhotoFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imgUriOri;
        if (oriPhotoFile == null) return picturePath;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imgUriOri = Uri.fromFile(oriPhotoFile);
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imgUriOri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", oriPhotoFile);
        }
        // EXTRA_OUTPUT makes the camera write the full-size image to this file rather than return
        // a thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
        mContext.startActivityForResult(intent, photoCode);
        return picturePath;
    }

    /**
     * 生成原始图片文件路径名称
     *
     * @return
     * @throws IOException
     */
    public static File createOriImageFile() throws IOException {
        // Only names the file: the directory is created if missing, but the file itself is left
        // for the camera app to write.
        File pathFile = new File(DatasConfig.CAPTURE_PATH);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        File image = new File(pathFile.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
        return image;
    }

    /**
     * Returns the image path, or "" when the photo file is absent or unknown (the process was
     * restarted while the camera was open), data is null, or the request code is neither
     * FROM_PHOTO nor FROM_ALBUM.
     */
    public static String onActivityResultAboveL(Context context, int requestCode, Intent data) {
        // A camera result is read from the path stored by takePhoto, not from data, and only if
        // that file now exists.
        if (requestCode == FROM_PHOTO && mCurrentPhotoPath != null) {
            Log.d("WaybillInfo", "接收到照片路径 mCurrentPhotoPath： " + mCurrentPhotoPath);
            File file = new File(mCurrentPhotoPath);
            if (file.exists()) {
                Uri localUri = Uri.fromFile(file);
                // The media scanner broadcast adds the new photo to the device gallery.
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                context.sendBroadcast(localIntent);
                Log.d("WaybillInfo", "发送照片广播");
                return Uri.fromFile(file).getPath();
            }
        } else if (requestCode == FROM_ALBUM) {
            if (null != data) {
                Uri selectedImage = data.getData();
                // The MediaStore DATA column holds the file system path of the picked image, read
                // from the cursor's first row.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                return picturePath;
            }
        }
        return "";
    }

    /**
     * Returns true only after the file is written and the scan broadcast sent; the user sees a
     * success or failure toast either way.
     */
    public static boolean savePicture(Context mContext, String base64Str) {
        Log.i(TAG, "----------获取数据base64Str：" + base64Str);
        Bitmap bitmap = getBitmapFromBase64(base64Str);
        Log.i(TAG, "----------转化后的bitmap：" + bitmap);
        boolean isSuccess = false;
        try {
            // If decoding failed, bitmap is null, compressBitmap returns null and saveBitmap2File
            // throws, which lands in the catch below and yields false.
            byte[] bitmapByte = compressBitmap(bitmap, 1024);
            String filaPath = saveBitmap2File(bitmapByte, DatasConfig.PICTURE_MIX_PATH, System.currentTimeMillis() + ".jpg");
            Log.i(TAG, "--------------filaPath:" + filaPath);
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filaPath));
            intent.setData(uri);
            mContext.sendBroadcast(intent);
            DialogUtil.makeToast(mContext, "图片保存成功");
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.makeToast(mContext, "图片保存失败");
        }
        return isSuccess;
    }

    /**
     * Builds a list dialog over itemList with one button, shows it and returns it so the caller
     * can attach a cancel listener. Each callback runs before the dialog dismisses itself, and
     * both must be non-null since they are called without a check.
     */
    public static Dialog showDefaultSelectedListDialog(@NonNull Context context, List<IdNameBean> itemList, final AdapterView.OnItemClickListener callback,
                                                       final View.OnClickListener btnCallback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.generallistview, null);
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Translucent);
        ListView lv = (ListView) contentView.findViewById(R.id.general_listview);
        EnumListAdapter adapter = new EnumListAdapter(context, PhotoUtil.TYPE_DEFAULT);
        adapter.addAll(itemList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.onItemClick(parent, view, position, id);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Button btn_single = (Button) contentView.findViewById(R.id.btn_single);
        btn_single.setTextColor(context.getResources().getColor(R.color.gray3));
        btn_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCallback.onClick(v);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(contentView);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 保存文件的方式输出图片
     *
     * @param bytes    -- 图片数据
     * @param path     -- 保存路径
     * @param filename -- 文件名[output.jpg]
     * @throws IOException
     */
    public static String saveBitmap2File(byte[] bytes, String path, String filename) throws IOException {
        // Null bytes stop the save before any directory or file is touched.
        if (bytes == null) {
            throw new NullPointerException("没有数据");
        }
        // mkdir makes one directory level only, so each of these steps succeeds only if its parent
        // already exists.
        File appDir = new File(DatasConfig.APP_PATH);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // path and filename are joined with no separator, so path must end with one, e.g.
        // "/x/pics/" + "1.jpg" gives "/x/pics/1.jpg".
        File myCaptureFile = new File(path + filename);
        // An existing file of that name is deleted first; if deletion fails it is only logged, and
        // the stream below overwrites the file anyway.
        if (myCaptureFile.exists()) {
            boolean success = myCaptureFile.delete();
            if (!success) {
                Log.d(TAG, "删除失败");
            }
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bos.write(bytes);
        bos.flush();
        bos.close();
        return myCaptureFile.getAbsolutePath();
    }

    /**
     * 把压缩图片的方法封装起来
     *
     * @param bitmap bitmap
     * @param size   压缩大小
     * @return bytes
     */
    public static byte[] compressBitmap(Bitmap bitmap, int size) {
        // Re-encodes as JPEG, lowering quality one step at a time from 100 until the output is at
        // most size KB.
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int quality = 100;
            Log.i("EPPartner", "------质量--------" + baos.toByteArray().length / (float) 1024);
            // Trace with size 1024: a 1500 KB encode at quality 100 is redone at 99, 98 and so on
            // until it fits. When quality would reach 0 the loop breaks, so the quality 1 bytes
            // are returned even if still too large.
            while (baos.toByteArray().length / (float) 1024 > size) {  //判断如果图片大于size k,进行压缩
                quality -= 1;//每次都减少1
                if (quality <= 0) break;
                baos.reset();//重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
            }
            return baos.toByteArray();
        } else {
            // A null bitmap gives null, which callers must expect.
            return null;
        }
    }

    /**
     * 将Base64（图片字符串）转Bitmap
     *
     * @param imageStr 图片字符串
     * @return bitmap
     */
    public static Bitmap getBitmapFromBase64(String imageStr) {
        // Only this PNG data-URI prefix is stripped, at its first occurrence; strings with other
        // prefixes reach the decoder unchanged.
        String beginFlag = "data:image/png;base64,";
        imageStr = imageStr.replaceFirst(beginFlag, "");
        Bitmap bitmap = null;
        try {
            // Invalid Base64 throws and is caught, and bytes that are not an image decode to null,
            // so both cases return null.
            byte[] bitmapArray = Base64.decode(imageStr, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Called when the third choice in showSelectImageDialog is picked.
     */
    public interface onCheckPictureListener {
        void onCheckPictureList();
    }

    public static onCheckPictureListener getOnCheckPictureList() {
        return onCheckPictureList;
    }

    public static void setOnCheckPictureList(onCheckPictureListener onCheckPictureList) {
        PhotoUtil.onCheckPictureList = onCheckPictureList;
    }
}
