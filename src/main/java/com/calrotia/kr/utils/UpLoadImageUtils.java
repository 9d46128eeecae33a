/*
 * Compresses local images and uploads them to UpYun in blocks, reporting each file's result to a
 * caller's listener. An entry method turns the bean's list of image paths into an RxJava stream
 * that runs on the io scheduler. For each path it shrinks the image with BitMapUtils, saves it to
 * a file, and records the saved file's name against the source path. Each saved file is then
 * signed and uploaded by upLoadImage. The switch variant also checks a per-index flag, set through
 * setContinue, before each upload and ends the stream once that flag is false. Progress is the
 * number of completed uploads in the bean's temp list divided by the number of input paths.
 */
package com.calrotia.kr.utils;

import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;

import com.calrotia.kr.base.SysApplication;
import com.calrotia.kr.bean.UpLoadImageValueBean;
import com.calrotia.kr.bean.UpLoadImgBean;
import com.calrotia.kr.conf.Constants;
import com.calrotia.kr.model.AccountManager;
import com.google.gson.Gson;
import com.upyun.library.common.UploadManager;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图片上传又拍云
 */
public class UpLoadImageUtils {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static UpLoadImageUtils sUpLoadImageUtils = new UpLoadImageUtils();
    /**
     * 代购行邮中用户头像
     */
    public static final  int HEAD_ICON = 0;
    /**
     * 添加包裹图片
     */
    public static final  int ADD_PACKAGE = 1;
    /**
     * 留言里展示的图片
     */
    public static final  int ORDER_SHOW = 2;
    /**
     * 暂停上传线程集合
     */
    private ArrayMap<Integer,Boolean> mIndexSwitchMap ;


    private UpLoadImageUtils() {
    }

    public static UpLoadImageUtils getInstance(){
        return sUpLoadImageUtils;
    }

    /**
     * 上传图片到又拍云
     * @param upLoadImageValueBean 图片参数
     * @param upLaodUtilsListener 上传图片监听
     */
    public void zoomImageAndUpLoadToYun(UpLoadImageValueBean upLoadImageValueBean ,UpLaodUtilsListener upLaodUtilsListener){
        // A new pathMap is made for each call, so file names from separate uploads are never mixed
        // together.
        zoomImageAndUpLoad(upLoadImageValueBean ,new ArrayMap<String,String>(),upLaodUtilsListener);
    }

    /**
     * 上传图片到又拍云
     * @param upLoadImageValueBean 图片参数
     * @param upLaodUtilsListener 上传图片监听
     */
    public void zoomImageAndUpLoadToYunSwitch(UpLoadImageValueBean upLoadImageValueBean ,UpLaodUtilsListener upLaodUtilsListener){
        // setContinue must already have stored a flag for the bean's index, because the takeWhile
        // check reads that flag.
        zoomImageAndUpLoadSwitch(upLoadImageValueBean,new ArrayMap<String,String>(),upLaodUtilsListener);
    }

    /**
     * 压缩图片
     * @param upLoadImageValueBean 图片参数
     * @param pathMap 压缩后的的集合
     */
    private void zoomImageAndUpLoadSwitch(
        final UpLoadImageValueBean upLoadImageValueBean ,
        final ArrayMap<String,String> pathMap,
        final UpLoadImageUtils.UpLaodUtilsListener upLaodUtilsListener_switch ){
        final List<String> imagePathList = upLoadImageValueBean.getImagePathList();
        // Observable.from emits the paths in list order. subscribeOn moves the compression and the
        // uploads onto an io thread.
        Observable.from(imagePathList)
            .map(new Func1<String, File>() {
                @Override
                public File call(String s) {
                    Bitmap bitmap = BitMapUtils.efficientZoomBitMapByPath(s);
                    File file = BitMapUtils.saveImage(bitmap);
                    // pathMap is keyed by the saved file's name so that the upload callback can
                    // look up the original local path.
                    pathMap.put(file.getName(),s);
                    return file;
                }
            })
            .subscribeOn(Schedulers.io())
            .takeWhile(new Func1<File, Boolean>() {
                @Override
                public Boolean call(File file) {
                    // This uses the same lock as setContinue. A false flag written from another
                    // thread ends the stream: the image being processed is already compressed and
                    // saved but is not uploaded, and later paths are never processed.
                    synchronized (UpLoadImageUtils.this) {
                        return mIndexSwitchMap.get(upLoadImageValueBean.getIndex());
                    }
                }
            })
            .subscribe(new Action1<File>() {
                @Override
                public void call(File file) {
                    // The upload itself is asynchronous, so several files can be uploading at the
                    // same time.
                    upLoadImage(file, upLoadImageValueBean, pathMap, upLaodUtilsListener_switch);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // An error while compressing or saving ends the whole stream. The listener
                    // gets false, progress 0, and the throwable's text, and any remaining paths
                    // are skipped.
                    upLaodUtilsListener_switch.upLoadStateListener(false,0,upLoadImageValueBean.getIndex(),String.valueOf(throwable));
                }
            });
    }
    /**
     * 压缩图片
     * @param upLoadImageValueBean 图片参数
     * @param pathMap 压缩后的的集合
     * @param upLaodUtilsListener 图片上传状态返回监听
     */
    private void zoomImageAndUpLoad(final UpLoadImageValueBean upLoadImageValueBean ,final ArrayMap<String,String> pathMap, final UpLoadImageUtils.UpLaodUtilsListener upLaodUtilsListener){
        final List<String> imagePathList = upLoadImageValueBean.getImagePathList();
        // Same pipeline as the switch variant, but with no stop check, so every path is processed
        // unless an error occurs.
        Observable.from(imagePathList)
            .map(new Func1<String, File>() {
                @Override
                public File call(String s) {
                    Bitmap bitmap = BitMapUtils.efficientZoomBitMapByPath(s);
                    File file = BitMapUtils.saveImage(bitmap);
                    pathMap.put(file.getName(),s);
                    return file;
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe(new Action1<File>() {
                @Override
                public void call(File file) {
                    upLoadImage(file,upLoadImageValueBean,pathMap,upLaodUtilsListener);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    upLaodUtilsListener.upLoadStateListener(false,0,upLoadImageValueBean.getIndex(),String.valueOf(throwable));
                }
            });
    }

    /**
     * 设置是否让上传线程继续执行
     * @param index index
     */
    public void setContinue(int index,boolean isContinue){
        // Creates the map lazily under the same lock the takeWhile check reads with. A second call
        // for the same index overwrites the earlier flag.
        synchronized (this) {
            if(mIndexSwitchMap == null){
                mIndexSwitchMap = new ArrayMap<>();
            }
            mIndexSwitchMap.put(index,isContinue);
        }
    }


    /**
     * 上传图片
     * @param file 图片
     * @param upLoadImageValueBean 上传状态参数
     * @param pathMap 压缩后的的集合
     * @param upLaodUtilsListener 图片上传状态返回监听
     */
    private void upLoadImage(final File file, final UpLoadImageValueBean upLoadImageValueBean ,final ArrayMap<String,String> pathMap, final UpLoadImageUtils.UpLaodUtilsListener upLaodUtilsListener){
        // baseParamMap supplies the signature and policy. upLoadParamMap is what goes to
        // blockUpload.
        Map<String, Object> baseParamMap = new ArrayMap<>();
        final Map<String, Object> upLoadParamMap = new ArrayMap<>();
        final int type = upLoadImageValueBean.getType();
        final List<String> imagePathList = upLoadImageValueBean.getImagePathList();

        final int index = upLoadImageValueBean.getIndex();
        // Block count for the file, with 1024 passed as the block size argument. It is sent
        // together with the size and the MD5 of the file contents.
        int blockNum = UpYunUtils.getBlockNum(file, 1024);
        long length = file.length();
        String file_hex = UpYunUtils.md5Hex(file);

        // Adds 6*24*60*60 = 518400 to the value from TimeUtils.getTodayTimeLongValue().
        long expiration = TimeUtils.getTodayTimeLongValue() + 6 * 24 * 60 * 60;
        baseParamMap.put("file_size", length);
        baseParamMap.put("file_blocks", blockNum);
        baseParamMap.put("file_hash", file_hex);
        baseParamMap.put("expiration", expiration);
        //代购行邮添加代购商品上传图片路径
        final String addPackString = Constants.UPLOAD_IMG_FOR_ADD_ITEM+ SysApplication.getRandoomUUID()+".jpg";

        //代购行邮头像上传路径
        final String headUpLoadString = "/fksapp/userinfo/"+ AccountManager.getInstance().mUin +"_"+ SysApplication.getRandoomUUID()+ ".jpg" ;
        //留言图片上传路径
        final String orderShowString = Constants.UPLOAD_IMG_FOR_ORDER_SHOW + SysApplication.getRandoomUUID()+".jpg" ;

        // All three paths are built on every call, but type 0, 1 or 2 (HEAD_ICON, ADD_PACKAGE,
        // ORDER_SHOW) picks just one. Any other type leaves out both path and save-key.
        if(type == 0){
            baseParamMap.put("path",headUpLoadString);
        }else if(1 == type){
            baseParamMap.put("path", addPackString);
        }else if(2 == type){
            baseParamMap.put("path", orderShowString);
        }
        // The signature is computed after path is added, so the chosen path is part of what gets
        // signed.
        String signature = UpYunUtils.getSignature(baseParamMap, Constants.secret);
        String policy = UpYunUtils.getPolicy(baseParamMap);
        // save-key uses the same string as the policy's path, chosen by the same type check.
        if(type == 0){
            upLoadParamMap.put("save-key", headUpLoadString);
        }else if(1 == type){
            upLoadParamMap.put("save-key",addPackString);
        }else if(2 == type){
            upLoadParamMap.put("save-key", orderShowString);
        }
        upLoadParamMap.put("signature", signature);
        upLoadParamMap.put("policy", policy);
        upLoadParamMap.put("bucket", Constants.bucket);//你空间的名字
        // The callback runs when the block upload finishes and receives a success flag plus a
        // result string.
        UploadManager.getInstance().blockUpload(file, upLoadParamMap, Constants.secret, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                if(isSuccess){
                    Gson gson = new Gson();
                    // The JSON result gives the remote path, which goes into the bean's shared
                    // temp list, so progress adds up across all files of one bean.
                    UpLoadImgBean upLoadImgBean = gson.fromJson(result, UpLoadImgBean.class);
                    upLoadImageValueBean.getTempCompleteList().add(upLoadImgBean.getPath());
                    // The data sent to the listener is "remotePath,localPath", with the local path
                    // found through the compressed file's name.
                    String path = upLoadImgBean.getPath()+","+pathMap.get(file.getName());
                    // Example: with 3 paths, the second success gives 2/3*100 = 66.67, which
                    // rounds half up to 67, and the third gives 100.
                    upLaodUtilsListener.upLoadStateListener(true,new BigDecimal(
                        ((double) upLoadImageValueBean.getTempCompleteList().size()) / imagePathList.size() * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue(),index,path);
                    String[] split = path.split(",");
                }else{
                    // On failure, the result text is passed as data with progress 0.
                    upLaodUtilsListener.upLoadStateListener(false,0,index,result);
                }
            }
        }, null);
    }

    /**
     * index echoes the bean's index so a caller can tell apart several uploads running at once.
     * data holds either the path pair or error text.
     */
    public interface UpLaodUtilsListener{
        void upLoadStateListener(boolean isSucceed ,int progress , int index,String data);
    }
}
