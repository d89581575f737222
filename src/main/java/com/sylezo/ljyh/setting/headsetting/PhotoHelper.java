/*
 * Provides the helpers for getting a head photo. createImageUri builds a file URI with a random
 * JPEG name in a directory on external storage. startCamera sends the capture intent that writes
 * to such a URI, and startCrop sends a crop intent set up for a square 200 by 200 output.
 * saveBitmap writes a returned bitmap as JPEG to a file URI's path. The camera and crop steps only
 * launch activities, so their results come back through the caller's onActivityResult with the
 * request codes passed in.
 */
package com.sylezo.ljyh.setting.headsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class PhotoHelper {

    /**
     * Created lazily by getInstance on the first call; the class holds no other state, so every
     * method behaves the same whichever instance runs it.
     */
    private static PhotoHelper instance;

    private PhotoHelper() {
    }

    public static PhotoHelper getInstance() {
        if (instance == null) {
            instance = new PhotoHelper();
        }
        return instance;
    }

    /**
     * 创建一条图片地址uri,用于保存拍摄的图片
     */
    @SuppressWarnings("unused")
    public Uri createImageUri(Context context, String dirName) {

        // Stays null when storage is not mounted, so callers must check the result before passing
        // it on to startCamera.
        Uri result = null;
        if (isStorageMounted()) {
            File dir = getPhotoDir(context, dirName);
            // A random UUID with its dashes removed gives each call a new file name, so repeated
            // captures don't overwrite one another.
            String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            File path = new File(dir, name);

            // A file URI, whose getPath returns the absolute file path again; saveBitmap relies on
            // that.
            result = Uri.fromFile(path);
        } else {
            Toast.makeText(context, "外部存储不存在", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * 保存裁剪之后的图片数据
     */
    @SuppressWarnings("resource")
    public void saveBitmap(Bitmap photo, Uri cuttingImageUri, int quality) {

        // Works only for URIs whose path is a local file path, such as those from createImageUri;
        // the file is created or truncated.
        String path = cuttingImageUri.getPath();

        File file = new File(path);
        try (BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file))) {
            // quality runs from 0 to 100 as the JPEG compression setting, and try-with-resources
            // closes the stream even if compress throws.
            photo.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            // 刷新此缓冲区的输出流
            bos.flush();
            // 关闭 BufferedOutputStream 流
            bos.close();
        } catch (Exception e) {
            // Write failures are only printed, so the caller gets no signal that the file wasn't
            // saved.
            e.printStackTrace();
        }
    }

    /**
     * 开启相机
     */
    @SuppressWarnings("unused")
    public void startCamera(Object object, Uri uri, int requestCode) {

        Context context = null;
        if (object != null) {
            // 获取Context
            if (object instanceof Activity) {
                // Resolved before the storage check so the toast in the else branch has a context;
                // an object of any other type leaves it null.
                context = ((Activity) object).getApplicationContext();
            } else if (object instanceof Fragment) {
                context = ((Fragment) object).getActivity();
            }
            if (isStorageMounted()) { // 如果外部存储存在
                // "android.media.action.IMAGE_CAPTURE" 只获取拍照得到的原图
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full-size image to this URI instead
                // of returning a small thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                if (object instanceof Activity) {
                    context = ((Activity) object).getApplicationContext();

                    ((Activity) object).startActivityForResult(intent, requestCode);
                } else if (object instanceof Fragment) {
                    context = ((Fragment) object).getActivity();

                    ((Fragment) object).startActivityForResult(intent, requestCode);
                }
            } else {
                Toast.makeText(context, "外部存储不存在", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri          图片的URI
     * @param cropType     裁剪输出的方式
     *                     1 : 输出到一个文件中，指定一个URI
     *                     2 : 输出一个bitmap
     *                     其他 : 不输出
     * @param outputUri    输出文件的URI
     * @param object       Activity/Fragment
     */
    public void startCrop(Object object, Uri uri, int requestCode, int cropType,
                          Uri outputUri) {

        // The extras below are read by whichever activity handles this crop action, not by the
        // platform itself.
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX , aspectY : 宽高的比例
        intent.putExtra("aspectX", 1);
        // Equal aspect values fix a square crop frame.
        intent.putExtra("aspectY", 1);

        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 200);
        // The cropped result is requested at 200 by 200 pixels.
        intent.putExtra("outputY", 200);

        // 输出的文件格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        intent.putExtra("scale", true); // 是否保留比例
        intent.putExtra("noFaceDetection", true); // 是否去除人脸识别

        // cropType 1 writes the crop to outputUri, which the caller then reads; 2 asks for the
        // bitmap back in the result intent; any other value sets neither extra.
        switch (cropType) {
            case 1:
                // 输出到文件
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri); // 指定输出地址
                intent.putExtra("return-data", false); // 不返回data数据
                break;
            case 2:
                intent.putExtra("return-data", true); // 返回切割之后的图

                break;
            default:
                break;
        }

        // A null object sends nothing, and a non-null object that is neither an Activity nor a
        // Fragment throws.
        if (object != null) {
            if (object instanceof Activity) {
                ((Activity) object).startActivityForResult(intent, requestCode);
            } else if (object instanceof Fragment) {
                ((Fragment) object).startActivityForResult(intent, requestCode);
            } else {
                throw new RuntimeException("出错了...startPhotoZoom...首参数object，必须是Fragment/Activity");
            }
        }

    }

    /**
     * 获取相册存储路径
     */
    public File getPhotoDir(Context context, String dirName) {
        File file = null;
        if (this.isStorageMounted()) {
            String filePath = null;
            try {
                // The canonical form resolves symbolic links in the external storage path.
                filePath = Environment.getExternalStorageDirectory()
                        .getCanonicalFile().toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // dirName may be nested, for example "app/head", because mkdirs creates every missing
            // parent.
            file = new File(filePath + File.separator + dirName);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            Toast.makeText(context, "外部存储不存在", Toast.LENGTH_SHORT).show();
        }
        // Null when storage is not mounted.
        return file;
    }

    public boolean isStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts, so a read-only mount returns false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }
}
